/*
 * A MediaPlayer prepared listener whose behaviour depends on type, with owner cast to a different
 * class in each branch.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final Object owner;

    public VideoPreparedListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // type 0: apply the playback speed of VideoShiftingActivity; otherwise record the video size for VideoTextActivity
        switch (type) {
            // Here owner must be a SeekBarListener whose activity is a VideoShiftingActivity. The
            // player's speed is set to that activity's current speed before playback starts, so
            // playback begins at the chosen rate.
            case 0: {
                PlaybackParams playbackParams = mp.getPlaybackParams();
                VideoShiftingActivity shiftingActivity = (VideoShiftingActivity) ((SeekBarListener) this.owner).activity;
                playbackParams.setSpeed(VideoShiftingActivity.getCurSpeed(shiftingActivity));
                mp.setPlaybackParams(playbackParams);
                VideoShiftingActivity.startPlayback(shiftingActivity);
                break;
            }
            // Any other type expects owner to be the VideoTextActivity itself and stores the
            // video's pixel width and height on it; VideoTextActivity registers this listener with
            // type 1.
            default: {
                VideoTextActivity activity = (VideoTextActivity) this.owner;
                VideoTextActivity.setVideoWidth(activity, mp.getVideoWidth());
                VideoTextActivity.setVideoHeight(activity, mp.getVideoHeight());
                break;
            }
        }
    }
}
