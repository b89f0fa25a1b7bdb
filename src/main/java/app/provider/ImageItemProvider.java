/*
 * Binds a transfer-record media item into a grid cell. Glide loads the thumbnail from the item's
 * path. Files that are not png, jpg or jpeg get a duration label, which a DurationLoader fills in
 * the background through RxUtil. A selection icon appears only while the owning
 * TranRecordMediaAdapter is in edit mode.
 */
package app.provider;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.adapter.TranRecordMediaAdapter;

import stark.common.basic.utils.RxUtil;

public final class ImageItemProvider extends BaseItemProvider {
    public final TranRecordMediaAdapter adapter;

    public ImageItemProvider(TranRecordMediaAdapter mediaAdapter) {
        this.adapter = mediaAdapter;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        records.MediaItem mediaItem = (records.MediaItem) obj;
        Glide.with(getContext()).load(mediaItem.path).into((ImageView) baseViewHolder.getView(2131362237));
        // The extension test ignores case, so PNG and Jpeg also count as pictures; any other
        // extension, or none, takes the duration branch.
        String extension = FileUtils.getFileExtension(mediaItem.path);
        // Files that are not pictures show their duration, loaded in the background.
        if (extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
            baseViewHolder.getView(2131362837).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(2131362837).setVisibility(View.VISIBLE);
            // The loader tags the label with this item, so a late result from an earlier bind of
            // the same reused holder is discarded.
            RxUtil.create(new DurationLoader(mediaItem, baseViewHolder));
        }
        // In edit mode the icon shows one of two drawables, chosen by the item's selected flag.
        if (this.adapter.editMode) {
            baseViewHolder.getView(2131362238).setVisibility(View.VISIBLE);
            if (mediaItem.selected) {
                baseViewHolder.setImageResource(2131362238, 2131231049);
                return;
            } else {
                baseViewHolder.setImageResource(2131362238, 2131231030);
                return;
            }
        }
        // Outside edit mode the icon is INVISIBLE, so it still keeps its space in the cell.
        baseViewHolder.getView(2131362238).setVisibility(View.INVISIBLE);
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return 2131559720;
    }
}
