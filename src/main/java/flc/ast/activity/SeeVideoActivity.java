/*
 * Shows a GSY video player for the static path and title that callers set before starting the
 * screen. initView configures the player, makes its title and back button visible, and ties an
 * OrientationUtils to it. It routes fullscreen and back clicks to ActivityClickListener with
 * indices 0 and 1, starts playback and registers a PicClipScaleListener callback. Lifecycle
 * methods pause and resume the video, and onDestroy releases all GSY players and the orientation
 * listener.
 */
package flc.ast.activity;

import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.databinding.ActivitySeeVideoBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.StatusBarUtils;

public class SeeVideoActivity extends BaseNoModelActivity<ActivitySeeVideoBinding> {

    public static String seeVideoTitle, seeVideoPath;
    OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer videoPlayer;

    @Override
    public int onCreate() {
        return 2131558472;
    }

    @Override
    public void initView() {
        StatusBarUtils.with(this).setColor(getResources().getColor(2131100104)).init();
        videoPlayer = mDataBinding.videoPlayer;
        // The boolean is GSY's cache-while-playing flag; seeVideoTitle fills the player's title
        // view.
        videoPlayer.setUp(seeVideoPath, true, seeVideoTitle);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new ActivityClickListener(this, 0));
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new ActivityClickListener(this, 1));
        videoPlayer.startPlayLogic();
        videoPlayer.setVideoAllCallBack(new PicClipScaleListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Clearing the callback first keeps the player from calling back into an activity that is
        // leaving.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // orientationUtils is created in initView, so this line relies on that having run.
        orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }
}
