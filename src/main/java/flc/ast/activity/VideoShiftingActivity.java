/*
 * The seek bar's listener is a SeekBarListener that gets this activity, and the static accessors
 * at the end expose mCurSpeed and the playback controls to such helpers. Preview and Save both
 * stop playback and call VideoEditUtil.changeSpeed with the current speed. They differ only in the
 * flag passed to VideoShiftingExportCallback.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.R;
import flc.ast.databinding.ActivityVideoShiftingBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.StatusBarUtils;

import video.VideoEditUtil;

/**
 * Previews videoShiftingPath muted and renders it at the speed chosen on the seek bar, either as a
 * preview or as a save.
 */
public class VideoShiftingActivity extends BaseNoModelActivity<ActivityVideoShiftingBinding> {

    public static String videoShiftingPath;
    /**
     * The starting speed of 1.0 is both the label text and the value converted into the seek bar's
     * first position.
     */
    private float mCurSpeed = 1.0f;
    /**
     * Seek bar positions run from 0 to 100 and are mapped onto the speed range by
     * ProgressConvertUtil.
     */
    private static final int MAX_PROGRESS = 100;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_video_shifting;
    }

    @Override
    public void initView() {
        mDataBinding.videoView.setVideoPath(videoShiftingPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setVolume(0.0f, 0.0f));
        mDataBinding.videoView.setOnCompletionListener(mediaPlayer -> stopTime());
        mDataBinding.tvCurSpeed.setText("" + mCurSpeed);
        // This label has to match the 4.0 upper bound given to value2Progress below; changing one
        // without the other makes the label disagree with the bar.
        mDataBinding.tvMaxSpeed.setText("4.0");
        mDataBinding.sbSpeed.setMax(MAX_PROGRESS);
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvPreview.setOnClickListener(this);
        mDataBinding.ivVideo.setOnClickListener(this);
        mDataBinding.ivReturn.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);

        // Speed range is 0.25x to 4.0x
        int progress = ProgressConvertUtil.value2Progress(mCurSpeed, 0.25f, 4.0f, MAX_PROGRESS);
        // Because the listener is already attached, this call triggers its onProgressChanged with
        // fromUser false when the position moves from 0.
        mDataBinding.sbSpeed.setProgress(progress);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_rv_title) {
            finish();
        } else if (id == R.id.ivVideo) {
            if (mDataBinding.videoView.isPlaying()) {
                stopTime();
            } else {
                startTime();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivReturn) {
            finish();
        } else if (id == R.id.tvPreview) {
            save(true);
        } else if (id == R.id.tvSave) {
            save(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
    }

    private void save(boolean isGallery) {
        // Playback is paused first so the preview is not running during the render; the dialog
        // opens at 0 percent.
        stopTime();
        showDialog(getString(R.string.video_speed_save,0,"%"));
        // isGallery is not used here and only travels to the callback, so both buttons run the
        // same render.
        VideoEditUtil.INSTANCE.changeSpeed(videoShiftingPath, mCurSpeed, new VideoShiftingExportCallback(this, isGallery));
    }

    private void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivVideo.setSelected(true);
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivVideo.setSelected(false);
    }

    // Accessors used by the helper listeners of this activity
    public static float getCurSpeed(VideoShiftingActivity act) {
        return act.mCurSpeed;
    }

    public static void setCurSpeed(VideoShiftingActivity act, float speed) {
        act.mCurSpeed = speed;
    }

    public static void stopPlayback(VideoShiftingActivity act) {
        act.stopTime();
    }

    public static void startPlayback(VideoShiftingActivity act) {
        act.startTime();
    }
}
