/*
 * Continues a VideoMusicActivity save when permission is granted by calling its static
 * saveWithProgress. Only onGranted is overridden here.
 */
package flc.ast.activity;

import stark.common.basic.utils.StkPermissionHelper;

public final class VideoMusicPermissionCallback extends StkPermissionHelper.ACallback {
    public final VideoMusicActivity activity;

    public VideoMusicPermissionCallback(VideoMusicActivity videoMusicActivity) {
        this.activity = videoMusicActivity;
    }

    @Override
    public final void onGranted() {
        VideoMusicActivity.saveWithProgress(this.activity);
    }
}
