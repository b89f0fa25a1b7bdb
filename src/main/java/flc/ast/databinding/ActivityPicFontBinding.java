/*
 * Exposes the picture text layout's views to its screen as typed public final fields, set once by
 * the subclass constructor, so the screen reads the text input and the sticker view directly
 * rather than by id lookup; nothing here keeps state.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.TextStickerView;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the picture text screen; instances come from the Impl subclass.
 */
public abstract class ActivityPicFontBinding extends ViewDataBinding {
    public final EditText etText;
    public final FrameLayout imageContainer;
    public final ImageView ivBack;
    public final ImageView ivCancel;
    public final ImageView ivConfirm;
    public final ImageView ivImage;
    public final StkRecycleView rvColor;
    /**
     * Typed as ImageView despite its prefix, so no TextView methods are reachable through it.
     */
    public final ImageView tvFinish;
    public final TextView tvSave;
    /**
     * Typed as the image-edit library's TextStickerView, so its own methods are reachable here
     * without a cast.
     */
    public final TextStickerView textStickerView;

    /**
     * Four ImageView parameters run back to back from ivBack to ivImage, so swapping two still
     * compiles but wires the wrong views.
     */
    public ActivityPicFontBinding(DataBindingComponent dataBindingComponent, View view, EditText etText,
            FrameLayout imageContainer, ImageView ivBack, ImageView ivCancel, ImageView ivConfirm, ImageView ivImage,
            StkRecycleView rvColor, ImageView tvFinish, TextView tvSave, TextStickerView textStickerView) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.etText = etText;
        this.imageContainer = imageContainer;
        this.ivBack = ivBack;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
        this.ivImage = ivImage;
        this.rvColor = rvColor;
        this.tvFinish = tvFinish;
        this.tvSave = tvSave;
        this.textStickerView = textStickerView;
    }
}
