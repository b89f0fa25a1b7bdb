/*
 * Holds the views of the preview layout, the image, the play view, the container and four labels,
 * as public final fields filled once in the constructor; passing 0 to ViewDataBinding leaves no
 * observable fields to track.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the picture and video preview screen; instances come from the Impl subclass.
 */
public abstract class ActivityPicVideoBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivImage;
    public final ImageView ivPlay;
    public final RelativeLayout container;
    public final TextView tvDelete;
    public final TextView tvEdit;
    public final TextView tvShare;
    public final TextView tvTitle;

    /**
     * The four TextViews and the three ImageViews each share one type, so only the argument order
     * at the call site keeps every view in its right field.
     */
    public ActivityPicVideoBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivBack,
            ImageView ivImage, ImageView ivPlay, RelativeLayout container, TextView tvDelete, TextView tvEdit,
            TextView tvShare, TextView tvTitle) {
        super(dataBindingComponent, view, 0);
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.ivPlay = ivPlay;
        this.container = container;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }
}
