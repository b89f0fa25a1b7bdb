/*
 * Seek bar listener shared by two screens and chosen by mode. Mode 0 sets PicDrawActivity's brush
 * size from the progress and stores it as the pen or erase size. Any other mode drives
 * VideoShiftingActivity's playback speed: dragging updates the stored speed and its label, and
 * releasing the bar reloads the video with a new prepared listener. Each active branch casts
 * activity, so the mode must match the screen passed in.
 */
package flc.ast.activity;

import android.widget.SeekBar;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.ProgressConvertUtil;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final BaseNoModelActivity activity;

    public SeekBarListener(BaseNoModelActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void onSeekStarted(SeekBar seekBar) {
    }

    private void onSeekFinished(SeekBar seekBar) {
    }

    private void onSeekUpdated(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                PicDrawActivity drawActivity = (PicDrawActivity) activity;
                // Both branches give the brush the raw progress as its size. The pen-type check
                // only decides which stored size records it.
                if (PicDrawActivity.isPenType(drawActivity)) {
                    PicDrawActivity.getPenBrush(drawActivity).setSize(progress);
                    PicDrawActivity.setPenSize(drawActivity, progress);
                } else {
                    PicDrawActivity.getPenBrush(drawActivity).setSize(progress);
                    PicDrawActivity.setEraseSize(drawActivity, progress);
                }
                break;
            default:
                if (fromUser) {
                    // Maps progress on a 100-step bar into the range 0.25 to 4.0. Only user drags
                    // change the speed, so a setProgress from code leaves it alone.
                    float speed = ProgressConvertUtil.progress2value(progress, 0.25F, 4.0F, 100);
                    VideoShiftingActivity shiftingActivity = (VideoShiftingActivity) activity;
                    VideoShiftingActivity.setCurSpeed(shiftingActivity, speed);
                    shiftingActivity.mDataBinding.tvCurSpeed.setText("" + VideoShiftingActivity.getCurSpeed(shiftingActivity));
                }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                break;
            default:
                VideoShiftingActivity shiftingActivity = (VideoShiftingActivity) activity;
                // The speed takes effect only when the finger lifts: the video is set again from
                // the static path and a new prepared listener is attached.
                shiftingActivity.mDataBinding.videoView.setVideoPath(VideoShiftingActivity.videoShiftingPath);
                shiftingActivity.mDataBinding.videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
        }

    }
}
