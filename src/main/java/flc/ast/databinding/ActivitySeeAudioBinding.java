package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the audio player screen; instances come from the Impl subclass.
 */
public abstract class ActivitySeeAudioBinding extends ViewDataBinding {
    public final ImageView a;
    public final ImageView ivPlay;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView e;
    public final TextView f;
    public final TextView tvTotalTime;

    public ActivitySeeAudioBinding(DataBindingComponent dataBindingComponent, View view, ImageView a, ImageView ivPlay,
            SeekBar sbProgress, TextView tvCurrentTime, TextView e, TextView f, TextView tvTotalTime) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super((Object) dataBindingComponent, view, 0);
        this.a = a;
        this.ivPlay = ivPlay;
        this.sbProgress = sbProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.e = e;
        this.f = f;
        this.tvTotalTime = tvTotalTime;
    }
}
