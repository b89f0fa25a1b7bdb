/*
 * Stores the video speed layout's four ImageViews, SeekBar, three TextViews and VideoView in
 * public final fields that the constructor assigns once; passing 0 to ViewDataBinding means no
 * observable fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the video speed screen; instances come from the Impl subclass.
 */
public abstract class ActivityVideoShiftingBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivReturn;
    /**
     * Declared ImageView, so only ImageView methods apply to tvSave without a cast.
     */
    public final ImageView tvSave;
    public final ImageView ivVideo;
    public final SeekBar sbSpeed;
    public final TextView tvCurSpeed;
    public final TextView tvMaxSpeed;
    public final TextView tvPreview;
    public final VideoView videoView;

    /**
     * Four ImageViews lead the list and three TextViews follow the SeekBar, so a swap inside
     * either run compiles but binds the wrong view.
     */
    public ActivityVideoShiftingBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivBack,
            ImageView ivReturn, ImageView tvSave, ImageView ivVideo, SeekBar sbSpeed, TextView tvCurSpeed,
            TextView tvMaxSpeed, TextView tvPreview, VideoView videoView) {
        super(dataBindingComponent, view, 0);
        this.ivBack = ivBack;
        this.ivReturn = ivReturn;
        this.tvSave = tvSave;
        this.ivVideo = ivVideo;
        this.sbSpeed = sbSpeed;
        this.tvCurSpeed = tvCurSpeed;
        this.tvMaxSpeed = tvMaxSpeed;
        this.tvPreview = tvPreview;
        this.videoView = videoView;
    }
}
