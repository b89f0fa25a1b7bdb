/*
 * Gives the crop screen its views as public final fields, including the CropImageView, the
 * ImageViewTouch and the StkRecycleView rvRatio, each set once by the constructor; ViewDataBinding
 * receives 0, so the binding tracks no observable fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.CropImageView;
import com.valtaza.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the picture crop screen; instances come from the Impl subclass.
 */
public abstract class ActivityPicClipBinding extends ViewDataBinding {
    public final CropImageView cropView;
    public final ImageView ivBack;
    public final ImageView ivCancel;
    public final ImageView ivConfirm;
    public final ImageViewTouch ivImage;
    public final StkRecycleView rvRatio;
    public final TextView tvSave;

    /**
     * ivBack, ivCancel and ivConfirm are ImageViews taken one after another, so the call site's
     * argument order is the only thing tying each to its view.
     */
    public ActivityPicClipBinding(DataBindingComponent dataBindingComponent, View view, CropImageView cropView,
            ImageView ivBack, ImageView ivCancel, ImageView ivConfirm, ImageViewTouch ivImage, StkRecycleView rvRatio,
            TextView tvSave) {
        super(dataBindingComponent, view, 0);
        this.cropView = cropView;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
        this.ivImage = ivImage;
        this.rvRatio = rvRatio;
        this.tvSave = tvSave;
    }
}
