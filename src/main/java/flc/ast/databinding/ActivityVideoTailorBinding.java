/*
 * Holds the video trim layout's ScrollClipVideoTrackView, four ImageViews, preview label and
 * VideoView as public final fields, each set once in the constructor; ViewDataBinding receives 0,
 * so the binding tracks no observable fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

/**
 * Holds the views of the video trim screen; instances come from the Impl subclass.
 */
public abstract class ActivityVideoTailorBinding extends ViewDataBinding {
    public final ScrollClipVideoTrackView trackView;
    public final ImageView ivBack;
    public final ImageView ivReturn;
    /**
     * Declared ImageView, so only ImageView methods apply to tvSave without a cast.
     */
    public final ImageView tvSave;
    public final ImageView ivTailorVideo;
    public final TextView tvPreview;
    public final VideoView videoView;

    /**
     * ivBack, ivReturn, tvSave and ivTailorVideo are consecutive ImageViews, so only the argument
     * order at the call site ties each to its field.
     */
    public ActivityVideoTailorBinding(DataBindingComponent dataBindingComponent, View view,
            ScrollClipVideoTrackView trackView, ImageView ivBack, ImageView ivReturn, ImageView tvSave,
            ImageView ivTailorVideo, TextView tvPreview, VideoView videoView) {
        super(dataBindingComponent, view, 0);
        this.trackView = trackView;
        this.ivBack = ivBack;
        this.ivReturn = ivReturn;
        this.tvSave = tvSave;
        this.ivTailorVideo = ivTailorVideo;
        this.tvPreview = tvPreview;
        this.videoView = videoView;
    }
}
