/*
 * Makes the audio player layout's views, a SeekBar, two ImageViews and four labels, available as
 * public final fields set once in the constructor; ViewDataBinding gets 0, so no observable fields
 * are tracked.
 */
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
    public final ImageView ivAudioBack;
    public final ImageView ivPlay;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView tvAudioFileName;
    public final TextView tvAudioFileSize;
    public final TextView tvTotalTime;

    /**
     * The four TextView parameters come one after another, so their order at the call site alone
     * decides which of tvCurrentTime, tvAudioFileName, tvAudioFileSize and tvTotalTime each label
     * lands in.
     */
    public ActivitySeeAudioBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivAudioBack,
            ImageView ivPlay, SeekBar sbProgress, TextView tvCurrentTime, TextView tvAudioFileName,
            TextView tvAudioFileSize, TextView tvTotalTime) {
        super(dataBindingComponent, view, 0);
        this.ivAudioBack = ivAudioBack;
        this.ivPlay = ivPlay;
        this.sbProgress = sbProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvAudioFileName = tvAudioFileName;
        this.tvAudioFileSize = tvAudioFileSize;
        this.tvTotalTime = tvTotalTime;
    }
}
