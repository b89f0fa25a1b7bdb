package task;

import VideoHandle.OnEditorListener;

import flc.ast.activity.VideoMusicActivity;
import flc.ast.activity.VideoMusicTaskRunnable;

/**
 * Listens to the music merge. path is the temporary music file, removed after success.
 */
public final class VideoMusicTask implements OnEditorListener {
    public final VideoMusicActivity activity;
    public final String path;

    public VideoMusicTask(VideoMusicActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new VideoMusicTaskRunnable(this, 0));
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new VideoMusicTaskRunnable(this, 1));
    }

    @Override
    public void onProgress(float progress) {
        // Same text as the dialog the merge starts with, e.g. 0.456 shows 45.
        activity.showDialog(activity.getString(flc.ast.R.string.dialog_hint, (int) (progress * 100), "%"));
    }
}
