/*
 * Shows the audio player's state on the audio screen. The play button's selected state follows
 * playback. Each time update resets the seek bar range to the duration and shows the current and
 * total time as mm:ss.
 */
package flc.ast.activity;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

public final class SeeAudioPlayerListener implements IAudioPlayer.IListener {
    public final SeeAudioActivity activity;

    public SeeAudioPlayerListener(SeeAudioActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onPlayChange(boolean isPlaying) {
        if (isPlaying) {
            this.activity.mDataBinding.ivPlay.setSelected(true);
        } else {
            this.activity.mDataBinding.ivPlay.setSelected(false);
        }
    }

    @Override
    public final void onUpdatePlayTime(int curTime, int duration) {
        // Setting max before progress keeps the new position from being clamped to an older,
        // shorter range.
        this.activity.mDataBinding.sbProgress.setMax(duration);
        this.activity.mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(duration));
        this.activity.mDataBinding.sbProgress.setProgress(curTime);
        this.activity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(curTime));
    }
}
