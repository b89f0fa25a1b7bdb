/*
 * Exposes the picture adjust layout's views to its screen as typed public final fields, set once
 * by the subclass constructor, so the screen reaches each control as a field instead of by id
 * lookup. It has no logic; the image view comes from the image-edit library.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.imagezoom.ImageViewTouch;

/**
 * Holds the views of the picture adjust screen; instances come from the Impl subclass.
 */
public abstract class ActivityPicAdjustBinding extends ViewDataBinding {
    public final ImageView ivPictureAdjustBack;
    public final ImageView ivAdjustCancel;
    public final ImageView ivAdjustConfirm;
    /**
     * Typed as the library's ImageViewTouch, so that class's own methods are reachable without a
     * cast.
     */
    public final ImageViewTouch ivPictureAdjust;
    public final SeekBar sbDegree;
    public final SeekBar sbLight;
    public final SeekBar sbSaturation;
    public final TextView tvDegree;
    public final TextView tvLight;
    public final TextView tvSaturation;
    public final TextView tvPictureAdjustSave;
    public final FrameLayout picContainer;

    /**
     * The three SeekBar parameters, and the four TextView ones right after them, each share a
     * type, so swapping two of the same type still compiles but wires the wrong views.
     */
    public ActivityPicAdjustBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivPictureAdjustBack,
            ImageView ivAdjustCancel, ImageView ivAdjustConfirm, ImageViewTouch ivPictureAdjust, SeekBar sbDegree,
            SeekBar sbLight, SeekBar sbSaturation, TextView tvDegree, TextView tvLight, TextView tvSaturation,
            TextView tvPictureAdjustSave, FrameLayout picContainer) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.ivPictureAdjustBack = ivPictureAdjustBack;
        this.ivAdjustCancel = ivAdjustCancel;
        this.ivAdjustConfirm = ivAdjustConfirm;
        this.ivPictureAdjust = ivPictureAdjust;
        this.sbDegree = sbDegree;
        this.sbLight = sbLight;
        this.sbSaturation = sbSaturation;
        this.tvDegree = tvDegree;
        this.tvLight = tvLight;
        this.tvSaturation = tvSaturation;
        this.tvPictureAdjustSave = tvPictureAdjustSave;
        this.picContainer = picContainer;
    }
}
