/*
 * Offers typed references to the ten views of the video text screen, handed in once by a subclass
 * and kept in public final fields. Nothing is observed or rebound here, so screen code drives the
 * text input, the colour list, the sticker overlay and the video view directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.TextStickerView;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the video text screen; instances come from the Impl subclass.
 */
public abstract class ActivityVideoTextBinding extends ViewDataBinding {
    public final EditText etText;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ImageView ivSave;
    public final ImageView ivPlay;
    public final ImageView ivGenerate;
    public final StkRecycleView rvColor;
    /**
     * Declared as TextView rather than ImageView, so code may set text on it despite its prefix.
     */
    public final TextView ivExport;
    public final TextStickerView textStickerView;
    public final VideoView videoView;

    /**
     * Arguments are stored as given, without checks, so a null view leaves its field null.
     */
    public ActivityVideoTextBinding(DataBindingComponent dataBindingComponent, View view, EditText etText,
            ImageView ivBack, ImageView ivClose, ImageView ivSave, ImageView ivPlay, ImageView ivGenerate,
            StkRecycleView rvColor, TextView ivExport, TextStickerView textStickerView, VideoView videoView) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.etText = etText;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.ivPlay = ivPlay;
        this.ivGenerate = ivGenerate;
        this.rvColor = rvColor;
        this.ivExport = ivExport;
        this.textStickerView = textStickerView;
        this.videoView = videoView;
    }
}
