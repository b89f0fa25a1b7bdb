/*
 * Binds one album group row: its time label, an item-count text, a group selection marker and a
 * nested three-column grid of the group's child entries. Each bind builds a fresh
 * AlbumChildAdapter and passes it the outer adapter's albumViewType and the group bean. The outer
 * adapter's click and long-click listeners are then handed to the child adapter, so taps on
 * children reach the same handlers.
 */
package app.provider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;

public final class PhoneAlbumItemProvider extends BaseItemProvider {
    public final PhoneAlbumAdapter adapter;

    public PhoneAlbumItemProvider(PhoneAlbumAdapter phoneAlbumAdapter) {
        this.adapter = phoneAlbumAdapter;
    }

    @Override
    public final void convert(final BaseViewHolder baseViewHolder, Object obj) {
        final PhoneAlbumBean phoneAlbumBean = (PhoneAlbumBean) obj;
        baseViewHolder.setText(2131362805, phoneAlbumBean.getTime());
        // The count text is a formatted string resource that takes the child list's size as its
        // argument.
        baseViewHolder.setText(2131362804, this.context.getString(2131886128, phoneAlbumBean.getClassBeanList().size()));
        baseViewHolder.getView(2131362223).setSelected(phoneAlbumBean.isSelected());
        // albumViewType 1 hides the group marker, just as AlbumItemProvider hides child markers
        // when albumIndex is 1.
        baseViewHolder.setGone(2131362223, this.adapter.albumViewType == 1);
        final RecyclerView recyclerView = baseViewHolder.getView(2131362536);
        // A new layout manager and child adapter are set on every bind, so a recycled row never
        // keeps the previous group's children.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final AlbumChildAdapter albumChildAdapter = new AlbumChildAdapter();
        recyclerView.setAdapter(albumChildAdapter);
        // The mode and the group are set before setList, so they are in place when the child rows
        // bind.
        albumChildAdapter.albumIndex = this.adapter.albumViewType;
        albumChildAdapter.phoneAlbum = phoneAlbumBean;
        albumChildAdapter.setList(phoneAlbumBean.getClassBeanList());
        albumChildAdapter.setOnItemClickListener(this.adapter.getOnItemClickListener());
        albumChildAdapter.setOnItemLongClickListener(this.adapter.getOnItemLongClickListener());
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return 2131559717;
    }
}
