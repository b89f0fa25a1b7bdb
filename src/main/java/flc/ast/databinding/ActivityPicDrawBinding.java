/*
 * Exposes the picture drawing layout's views to its screen as typed public final fields, set once
 * by the subclass constructor; the class keeps no state and runs no logic. The drawing surface is
 * typed as the library's DrawingView, so its API is used without casts.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vilyever.drawingview.DrawingView;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the picture drawing screen; instances come from the Impl subclass.
 */
public abstract class ActivityPicDrawBinding extends ViewDataBinding {
    public final DrawingView drawingView;
    public final FrameLayout imageContainer;
    public final ImageView ivBack;
    public final ImageView ivCancel;
    public final ImageView ivConfirm;
    public final ImageView ivEraser;
    public final ImageView ivImage;
    public final ImageView ivPen;
    /**
     * Typed as the library's StkRecycleView, so its own methods are reachable without a cast.
     */
    public final StkRecycleView rvColor;
    public final SeekBar sbSize;
    public final TextView tvSave;

    /**
     * Six ImageView parameters run back to back from ivBack to ivPen, so swapping two still
     * compiles but wires the wrong views.
     */
    public ActivityPicDrawBinding(DataBindingComponent dataBindingComponent, View view, DrawingView drawingView,
            FrameLayout imageContainer, ImageView ivBack, ImageView ivCancel, ImageView ivConfirm, ImageView ivEraser,
            ImageView ivImage, ImageView ivPen, StkRecycleView rvColor, SeekBar sbSize, TextView tvSave) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.drawingView = drawingView;
        this.imageContainer = imageContainer;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
        this.ivEraser = ivEraser;
        this.ivImage = ivImage;
        this.ivPen = ivPen;
        this.rvColor = rvColor;
        this.sbSize = sbSize;
        this.tvSave = tvSave;
    }
}
