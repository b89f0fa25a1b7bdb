/*
 * Lists MusicBean entries with a single MultiItemProvider built with 3, passing 1 to the base
 * adapter.
 */
package flc.ast.adapter;

import app.provider.MultiItemProvider;

import flc.ast.bean.MusicBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class MusicAdapter extends StkProviderMultiAdapter<MusicBean> {
    public MusicAdapter() {
        super(1);
        addItemProvider(new MultiItemProvider(3));
    }
}
