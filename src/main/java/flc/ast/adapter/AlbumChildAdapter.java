/*
 * Shows PhoneAlbumBean.ClassBean entries through an AlbumItemProvider that is given this adapter,
 * and with it the public phoneAlbum and albumIndex fields that callers set.
 */
package flc.ast.adapter;

import app.provider.AlbumItemProvider;

import flc.ast.bean.PhoneAlbumBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class AlbumChildAdapter extends StkProviderMultiAdapter<PhoneAlbumBean.ClassBean> {
    public PhoneAlbumBean phoneAlbum;
    public int albumIndex;

    public AlbumChildAdapter() {
        super(3);
        addItemProvider(new AlbumItemProvider(this));
        notifyDataSetChanged();
    }
}
