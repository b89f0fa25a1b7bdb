package flc.ast.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the video player of the video screen; instances come from the Impl subclass.
 */
public abstract class ActivitySeeVideoBinding extends ViewDataBinding {
    public final StandardGSYVideoPlayer videoPlayer;

    public ActivitySeeVideoBinding(DataBindingComponent dataBindingComponent, View view,
            StandardGSYVideoPlayer videoPlayer) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.videoPlayer = videoPlayer;
    }
}
