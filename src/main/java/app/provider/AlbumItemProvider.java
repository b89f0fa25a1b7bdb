/*
 * Binds one album child entry into a grid cell: Glide loads the entry's path into the image view,
 * a marker mirrors its selected flag, and a duration label appears only when the duration is
 * nonzero. The owning AlbumChildAdapter's albumIndex decides whether the marker is shown.
 */
package app.provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.bean.PhoneAlbumBean;

import stark.common.basic.utils.TimeUtil;

public final class AlbumItemProvider extends BaseItemProvider {
    public final AlbumChildAdapter adapter;

    public AlbumItemProvider(AlbumChildAdapter albumChildAdapter) {
        this.adapter = albumChildAdapter;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        PhoneAlbumBean.ClassBean classBean = (PhoneAlbumBean.ClassBean) obj;
        ImageView imageView = baseViewHolder.getView(2131362180);
        Glide.with(getContext()).load(classBean.getPath()).into(imageView);
        baseViewHolder.getView(2131362181).setSelected(classBean.isSelected());
        // The marker is hidden when albumIndex is 1; any other value shows it.
        baseViewHolder.setGone(2131362181, this.adapter.albumIndex == 1);
        // A zero duration hides both the duration text and its companion view, and the method
        // returns before setting any text.
        if (classBean.getDuration() == 0L) {
            baseViewHolder.setGone(2131362736, true);
            baseViewHolder.setGone(2131362161, true);
            return;
        }
        // Both views are made visible again because holders are reused, and a cell last bound to a
        // zero-duration entry would still have them gone.
        baseViewHolder.setGone(2131362736, false);
        baseViewHolder.setGone(2131362161, false);
        baseViewHolder.setText(2131362736, TimeUtil.getMmss(classBean.getDuration()));
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return 2131559705;
    }
}
