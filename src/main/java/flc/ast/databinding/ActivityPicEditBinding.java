/*
 * Stores the views of the picture edit layout, six ImageViews, two layouts and a save label, in
 * public final fields set once by the constructor; with 0 passed to ViewDataBinding the binding
 * tracks no observable fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the picture edit menu; instances come from the Impl subclass.
 */
public abstract class ActivityPicEditBinding extends ViewDataBinding {
    public final ImageView ivAdjust;
    public final ImageView ivBack;
    public final ImageView ivClip;
    public final ImageView ivImage;
    public final ImageView ivPen;
    public final ImageView ivText;
    public final RelativeLayout container;
    public final TextView tvSave;
    /**
     * container (a RelativeLayout) and imageContainer (a FrameLayout) are different views, so code
     * that adds children has to choose between them deliberately.
     */
    public final FrameLayout imageContainer;

    /**
     * With six ImageView parameters, a swapped argument compiles and quietly binds the wrong view.
     */
    public ActivityPicEditBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivAdjust,
            ImageView ivBack, ImageView ivClip, ImageView ivImage, ImageView ivPen, ImageView ivText,
            RelativeLayout container, TextView tvSave, FrameLayout imageContainer) {
        super(dataBindingComponent, view, 0);
        this.ivAdjust = ivAdjust;
        this.ivBack = ivBack;
        this.ivClip = ivClip;
        this.ivImage = ivImage;
        this.ivPen = ivPen;
        this.ivText = ivText;
        this.container = container;
        this.tvSave = tvSave;
        this.imageContainer = imageContainer;
    }
}
