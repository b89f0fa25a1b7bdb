/*
 * Reports the result of a VideoMusicTask back to its activity: index 0 means success and any other
 * value means failure. Both paths dismiss the progress dialog and show a toast. On success it also
 * deletes the task's temporary file, loads the selected music path into the video view, seeks to 1
 * ms and restarts playback.
 */
package flc.ast.activity;

import task.VideoMusicTask;

public final class VideoMusicTaskRunnable implements Runnable {
    public final int index;
    public final VideoMusicTask holder;

    public VideoMusicTaskRunnable(VideoMusicTask videoMusicTask, int index) {
        this.index = index;
        this.holder = videoMusicTask;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Remove the temporary file and reload the resulting video
                VideoMusicTask task = this.holder;
                VideoMusicActivity videoMusicActivity = task.activity;
                videoMusicActivity.dismissDialog();
                com.blankj.utilcode.util.ToastUtils.showShort(2131887156);
                // task.path is deleted before the reload, and the view loads a different path, the
                // one from getSelectMusicPath.
                com.blankj.utilcode.util.FileUtils.delete(task.path);
                videoMusicActivity.mDataBinding.videoView.setVideoPath(VideoMusicActivity.getSelectMusicPath(videoMusicActivity));
                videoMusicActivity.mDataBinding.videoView.seekTo(1);
                VideoMusicActivity.startPlayback(videoMusicActivity);
                return;
            default:
                VideoMusicTask task2 = this.holder;
                VideoMusicActivity videoMusicActivity2 = task2.activity;
                videoMusicActivity2.dismissDialog();
                // On failure the view is left as it was; the user only sees the toast.
                com.blankj.utilcode.util.ToastUtils.showShort(2131887154);
                return;
        }
    }
}
