/*
 * Exposes the video music layout's four ImageViews, audio label, StkRecycleView and VideoView as
 * public final fields set once in the constructor; ViewDataBinding is passed 0, so no observable
 * fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the video music screen; instances come from the Impl subclass.
 */
public abstract class ActivityVideoMusicBinding extends ViewDataBinding {
    public final ImageView ivReturn;
    /**
     * Declared ImageView, so only ImageView methods apply to tvSave without a cast.
     */
    public final ImageView tvSave;
    public final ImageView ivMusicBack;
    public final ImageView ivMusicVideo;
    public final TextView tvAudio;
    public final StkRecycleView rvMusic;
    public final VideoView videoView;

    /**
     * ivReturn, tvSave, ivMusicBack and ivMusicVideo are consecutive ImageView parameters, so the
     * call site's order decides which field gets each view.
     */
    public ActivityVideoMusicBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivReturn,
            ImageView tvSave, ImageView ivMusicBack, ImageView ivMusicVideo, TextView tvAudio, StkRecycleView rvMusic,
            VideoView videoView) {
        super(dataBindingComponent, view, 0);
        this.ivReturn = ivReturn;
        this.tvSave = tvSave;
        this.ivMusicBack = ivMusicBack;
        this.ivMusicVideo = ivMusicVideo;
        this.tvAudio = tvAudio;
        this.rvMusic = rvMusic;
        this.videoView = videoView;
    }
}
