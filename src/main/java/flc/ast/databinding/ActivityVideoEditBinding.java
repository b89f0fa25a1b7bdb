/*
 * Holds the video edit menu's six ImageViews, its preview label and its VideoView in public final
 * fields assigned once by the constructor; the 0 sent to ViewDataBinding leaves the binding with
 * no observable fields to track.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the video edit menu; instances come from the Impl subclass.
 */
public abstract class ActivityVideoEditBinding extends ViewDataBinding {
    public final ImageView ivRvTitle;
    public final ImageView ivMusic;
    public final ImageView ivTailorVideo;
    public final ImageView ivSpeed;
    public final ImageView ivTailor;
    public final ImageView ivText;
    public final TextView tvPreview;
    public final VideoView videoView;

    /**
     * All six ImageView parameters share one type, so any swap in the caller's argument order
     * compiles yet binds the wrong view.
     */
    public ActivityVideoEditBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivRvTitle,
            ImageView ivMusic, ImageView ivTailorVideo, ImageView ivSpeed, ImageView ivTailor, ImageView ivText,
            TextView tvPreview, VideoView videoView) {
        super(dataBindingComponent, view, 0);
        this.ivRvTitle = ivRvTitle;
        this.ivMusic = ivMusic;
        this.ivTailorVideo = ivTailorVideo;
        this.ivSpeed = ivSpeed;
        this.ivTailor = ivTailor;
        this.ivText = ivText;
        this.tvPreview = tvPreview;
        this.videoView = videoView;
    }
}
