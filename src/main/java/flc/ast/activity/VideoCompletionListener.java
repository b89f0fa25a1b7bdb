/*
 * A completion listener shared by five video screens, where the index chosen at construction says
 * which activity class the stored reference really is. When playback ends it seeks the player to 1
 * ms and calls that activity's static stop helper, so the view shows an early frame and the
 * play-state UI resets.
 */
package flc.ast.activity;

import android.media.MediaPlayer;

import stark.common.basic.base.BaseNoModelActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int index;
    /**
     * Typed as the common base class so that one field can hold any of the five activities.
     */
    public final BaseNoModelActivity activity;

    public VideoCompletionListener(BaseNoModelActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // Rewinds the finished video and stops playback on the activity selected by index.
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The index must match the activity's real class, or the cast throws ClassCastException;
        // VideoEditActivity, for instance, passes 0. Any index outside 0 to 3 is treated as
        // VideoTextActivity.
        switch (this.index) {
            case 0:
                mediaPlayer.seekTo(1);
                VideoEditActivity.stopPlayback((VideoEditActivity) this.activity);
                return;
            case 1:
                mediaPlayer.seekTo(1);
                VideoMusicActivity.stopPlayback((VideoMusicActivity) this.activity);
                return;
            case 2:
                mediaPlayer.seekTo(1);
                VideoShiftingActivity.stopPlayback((VideoShiftingActivity) this.activity);
                return;
            case 3:
                mediaPlayer.seekTo(1);
                VideoTailorActivity.stopPlayback((VideoTailorActivity) this.activity);
                return;
            default:
                mediaPlayer.seekTo(1);
                VideoTextActivity.callStopTime((VideoTextActivity) this.activity);
                return;
        }
    }
}
