/*
 * Previews the video at the static seeVideoPath and sends it on to the editing screens. onResume
 * reloads that path into the VideoView and seeks to 1 ms on every return, so the view always
 * reflects the field's current value. One click id finishes and another toggles playback, and
 * VideoCompletionListener with index 0 resets the play state when playback ends. onClickCallback
 * copies the path into the target activity's static field before starting it, and the save action
 * shows a dialog and runs VideoSaveCallback.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.databinding.ActivityVideoEditBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class VideoEditActivity extends BaseNoModelActivity<ActivityVideoEditBinding> {

    public static String seeVideoPath;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 0x00000010);
        return 2131558478;
    }

    @Override
    public void initView() {
        // Index 0 makes the shared listener cast to this class and call stopPlayback.
        mDataBinding.videoView.setOnCompletionListener(new VideoCompletionListener(this, 0));
        mDataBinding.ivRvTitle.setOnClickListener(this);
        mDataBinding.tvPreview.setOnClickListener(this);
        mDataBinding.ivMusic.setOnClickListener(this);
        mDataBinding.ivTailor.setOnClickListener(this);
        mDataBinding.ivText.setOnClickListener(this);
        mDataBinding.ivSpeed.setOnClickListener(this);
        mDataBinding.ivTailorVideo.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Two ids are handled here; every other id goes to super.onClick.
        if (v.getId() == 2131362185) {
            finish();
        } else if (v.getId() == 2131362225) {
            // The direction comes from isPlaying, so the toggle follows the view's actual state
            // rather than a stored flag.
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
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case 2131362240:
                // Each target reads its input from a static field, so the field must be set before
                // startActivity; the trim screen also gets the duration from MediaUtil.
                VideoTailorActivity.videoTailorPath = seeVideoPath;
                VideoTailorActivity.videoTailorDuration = MediaUtil.getDuration(seeVideoPath);
                startActivity(VideoTailorActivity.class);
                break;
            case 2131362215:
                VideoMusicActivity.videoMusicPath = seeVideoPath;
                startActivity(VideoMusicActivity.class);
                break;
            case 2131362241:
                VideoTextActivity.videoTextPath = seeVideoPath;
                startActivity(VideoTextActivity.class);
                break;
            case 2131362235:
                VideoShiftingActivity.videoShiftingPath = seeVideoPath;
                startActivity(VideoShiftingActivity.class);
                break;
            case 2131362818:
                // VideoSaveCallback.accept dismisses this dialog after the copy result arrives.
                showDialog(getString(2131886836));
                RxUtil.create(new VideoSaveCallback(this));
                break;
        }
    }

    private void startTime() {
        mDataBinding.videoView.start();
        // ivTailorVideo's selected state mirrors whether the video is playing.
        mDataBinding.ivTailorVideo.setSelected(true);
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivTailorVideo.setSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The path is loaded on every resume, not just once, and then seeks to 1 ms.
        mDataBinding.videoView.setVideoPath(seeVideoPath);
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the view and clears the selected state as the screen is torn down.
        stopTime();
    }

    /**
     * Static entry point for VideoCompletionListener, which cannot call the private stopTime.
     */
    public static void stopPlayback(VideoEditActivity videoEditActivity) {
        videoEditActivity.stopTime();
    }
}
