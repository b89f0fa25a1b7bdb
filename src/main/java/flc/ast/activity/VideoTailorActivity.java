/*
 * Lets the user pick a segment of videoTailorPath on a clip track view and exports that segment
 * with VideoEditUtil.clip. The track view reports slider moves through ClipVideoListener; the two
 * clip callbacks store the bounds and seek the muted preview to the segment start. Playing the
 * preview posts mTaskUpdateTime on mHandler, and pausing removes it. The static accessors at the
 * end expose the handler, end time and stopTime to that task.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.R;
import flc.ast.databinding.ActivityVideoTailorBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.StatusBarUtils;

import trackview.ClipVideoListener;
import video.VideoEditUtil;

public class VideoTailorActivity extends BaseNoModelActivity<ActivityVideoTailorBinding> implements ClipVideoListener {

    public static String videoTailorPath;
    /**
     * Duration of the input, set by the caller along with the path; it is given to the track view
     * as both of its first two arguments.
     */
    public static long videoTailorDuration;
    /**
     * Both bounds stay 0 until a clip slider moves, and save treats that as no segment chosen.
     */
    private long tailorStartTime;
    private long tailorEndTime;
    private Handler mHandler;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_video_tailor;
    }

    @Override
    public void initView() {
        // Created on the thread running initView, so posted tasks run there; startTime and
        // stopTime use it and so need initView to have run.
        mHandler = new Handler();
        mDataBinding.videoView.setVideoPath(videoTailorPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setVolume(0.0f, 0.0f));
        mDataBinding.videoView.setOnCompletionListener(mediaPlayer -> stopTime());
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.setVideoData(videoTailorDuration, videoTailorDuration, videoTailorPath);
        mDataBinding.trackView.getClipVideoTrackView().setBorderColor(Color.parseColor("#ffffff"));
        mDataBinding.trackView.setClipVideoListener(this);
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvPreview.setOnClickListener(this);
        mDataBinding.ivReturn.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.ivTailorVideo.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_rv_title) {
            finish();
        } else if (id == R.id.ivTailorVideo) {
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
        // Opening the screen and pressing Save right away leaves both bounds at 0, so only the
        // tailor_hint toast appears.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            ToastUtils.showShort(R.string.tailor_hint);
            return;
        }
        stopTime();
        showDialog(getString(R.string.video_clip_save,0,"%"));
        // isGallery is passed only to VideoTailorExportCallback; preview and save run the same
        // clip.
        VideoEditUtil.INSTANCE.clip(videoTailorPath, tailorStartTime, tailorEndTime, new VideoTailorExportCallback(this, isGallery));
    }

    private void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivTailorVideo.setSelected(true);
        // Starts the update task at once; stopTime removes it, so it does not keep running while
        // paused or after onDestroy.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivTailorVideo.setSelected(false);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    // Periodic task that follows playback while the clip is previewed
    private final Runnable mTaskUpdateTime = new DelayedUpdateTask(this, 1);

    /**
     * Only the two clip callbacks below store anything; the split and crop callbacks do nothing.
     */
    @Override
    public void splitFirstSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime) {
    }

    @Override
    public void splitSecondSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime) {
    }

    @Override
    public void cropFirstLeftSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime) {
    }

    @Override
    public void cropFirstRightSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime) {
    }

    @Override
    public void cropSecondLeftSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime) {
    }

    @Override
    public void cropSecondRightSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime) {
    }

    @Override
    public void clipLeftSliderChange(long duration, long startTime, long endTime, long maxClipTime, long minClipTime) {
        // Each slider reports the full range, so both bounds are replaced together and the preview
        // jumps to the new start.
        tailorStartTime = startTime;
        tailorEndTime = endTime;
        // VideoView.seekTo takes milliseconds as an int, so the cast holds for starts under about
        // 24.8 days.
        mDataBinding.videoView.seekTo((int) startTime);
    }

    @Override
    public void clipRightSliderChange(long duration, long startTime, long endTime, long maxClipTime, long minClipTime) {
        tailorStartTime = startTime;
        tailorEndTime = endTime;
        mDataBinding.videoView.seekTo((int) startTime);
    }

    // Accessors used by the helper task of this activity
    public static void stopPlayback(VideoTailorActivity act) {
        act.stopTime();
    }

    public static Handler getHandler(VideoTailorActivity act) {
        return act.mHandler;
    }

    public static long getTailorEndTime(VideoTailorActivity act) {
        return act.tailorEndTime;
    }
}
