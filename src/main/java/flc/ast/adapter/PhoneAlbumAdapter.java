/*
 * Shows PhoneAlbumBean entries through one PhoneAlbumItemProvider that is given this adapter,
 * along with the public albumViewType field that callers set.
 */
package flc.ast.adapter;

import app.provider.PhoneAlbumItemProvider;

import flc.ast.bean.PhoneAlbumBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PhoneAlbumAdapter extends StkProviderMultiAdapter<PhoneAlbumBean> {
    public int albumViewType;

    public PhoneAlbumAdapter() {
        addItemProvider(new PhoneAlbumItemProvider(this));
    }
}
