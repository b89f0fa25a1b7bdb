/*
 * Runnable shared by two screens, with taskType choosing its behaviour. Type 0 sets
 * PicClipActivity's crop rectangle to the image's current bitmap bounds once. Any other type
 * checks VideoTailorActivity's player, stops playback at the trim end, and reposts itself on that
 * activity's handler every second until it is removed.
 */
package flc.ast.activity;

import stark.common.basic.base.BaseNoModelActivity;

public final class DelayedUpdateTask implements Runnable {
    public final int taskType;
    public final BaseNoModelActivity activity;

    public DelayedUpdateTask(BaseNoModelActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                PicClipActivity clipActivity = (PicClipActivity) activity;
                clipActivity.mDataBinding.cropView.setCropRect(clipActivity.mDataBinding.ivImage.getBitmapRect());

                break;
            default:
                VideoTailorActivity tailorActivity = (VideoTailorActivity) activity;
                // An end time of zero or less means no end is set. With an end of 5000 and a
                // position of 5200, playback stops.
                if (VideoTailorActivity.getTailorEndTime(tailorActivity) > 0L
                        && tailorActivity.mDataBinding.videoView.getCurrentPosition() >= VideoTailorActivity.getTailorEndTime(tailorActivity)) {
                    VideoTailorActivity.stopPlayback(tailorActivity);
                }

                VideoTailorActivity.getHandler(tailorActivity).postDelayed(this, 1000L);
        }
    }
}
