/*
 * Serves two screens through one BaseNoModelActivity reference. As the crop ScaleListener for
 * PicClipActivity it rescales the crop view against the image's displayed bitmap bounds. As a
 * video player callback for SeeVideoActivity it reacts only to play errors, and the other player
 * events have empty bodies. Each active method casts activity to the screen it expects, so an
 * instance built with the wrong activity throws ClassCastException on the first such call.
 */
package flc.ast.activity;

import android.widget.Toast;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import crop.ScaleListener;

import flc.ast.R;

import stark.common.basic.base.BaseNoModelActivity;

public final class PicClipScaleListener implements ScaleListener, VideoAllCallBack {
    public final BaseNoModelActivity activity;

    public PicClipScaleListener(BaseNoModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScale(float scale) {
        PicClipActivity clipActivity = (PicClipActivity) activity;
        // Passes the image's current bitmap rectangle so that the crop box scales relative to the
        // displayed image rather than the view.
        clipActivity.mCropView.applyScale(clipActivity.mDataBinding.ivImage.getBitmapRect(), scale);
    }

    /**
     * From here on, every player event except onPlayError takes no action.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        SeeVideoActivity seeActivity = (SeeVideoActivity) activity;
        // Shows a short error toast and then closes the player screen, so a failed video never
        // stays on screen.
        Toast.makeText(seeActivity.mContext, seeActivity.getResources().getString(R.string.see_play_err), Toast.LENGTH_SHORT).show();
        seeActivity.finish();
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
    }
}
