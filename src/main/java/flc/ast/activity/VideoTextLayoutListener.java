/*
 * Resizes the text sticker in VideoTextActivity to the video view's new bounds on every layout
 * change, so the sticker covers the same area as the video. The size comes from the new edges; for
 * example, left 0 and right 1080 give a width of 1080.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.FrameLayout;

public final class VideoTextLayoutListener implements View.OnLayoutChangeListener {
    public final VideoTextActivity activity;

    public VideoTextLayoutListener(VideoTextActivity videoTextActivity) {
        this.activity = videoTextActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        VideoTextActivity videoTextActivity = this.activity;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoTextActivity.mDataBinding.textStickerView.getLayoutParams();
        layoutParams.width = right - left;
        layoutParams.height = bottom - top;
        videoTextActivity.mDataBinding.textStickerView.setLayoutParams(layoutParams);
    }
}
