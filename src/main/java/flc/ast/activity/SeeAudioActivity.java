/*
 * Plays the audio file whose path callers store in the static seeAudioPath before launching, so
 * that path must be set first. initView creates the player and its listener and wires the buttons,
 * and initData shows the file name and size and starts playback. The play button toggles pause and
 * resume, and the back button finishes. Playback pauses in onPause and stops in onDestroy.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivitySeeAudioBinding;

import stark.common.basic.media.audio.AudioPlayerImpl;

public class SeeAudioActivity extends BaseAc<ActivitySeeAudioBinding> {

    public static String seeAudioPath;
    private AudioPlayerImpl mAudioPlayer;

    @Override
    public int onCreate() {
        return 2131558471;
    }

    @Override
    public void initView() {
        // The progress bar only displays progress; user dragging is disabled.
        mDataBinding.sbProgress.setEnabled(false);
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new SeeAudioPlayerListener(this));
        mDataBinding.ivAudioBack.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mDataBinding.tvAudioFileName.setText(com.blankj.utilcode.util.FileUtils.getFileName(seeAudioPath));
        mDataBinding.tvAudioFileSize.setText(com.blankj.utilcode.util.FileUtils.getSize(seeAudioPath));
        // Relies on initView having already created mAudioPlayer.
        mAudioPlayer.play(seeAudioPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362232:
                finish();
                break;
            case 2131362233:
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers teardown happening before initView created the player.
        if (mAudioPlayer != null) mAudioPlayer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) mAudioPlayer.pause();
    }
}
