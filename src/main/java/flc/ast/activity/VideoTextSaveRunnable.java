/*
 * Runs the last step of a text-on-video export for VideoTextActivity, with type choosing between
 * the finished and failed outcomes.
 */
package flc.ast.activity;

import app.misc.ActionHolder;

/**
 * Finishes a text export. holder carries the VideoTextExportCallback and the output path.
 */
public final class VideoTextSaveRunnable implements Runnable {
    public final int type;
    public final ActionHolder holder;

    public VideoTextSaveRunnable(ActionHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // type 0: export finished; otherwise export failed
        switch (type) {
            case 0: {
                ActionHolder contextHolder = this.holder;
                VideoTextExportCallback outerCallback = (VideoTextExportCallback) contextHolder.holder;
                // The export dialog is closed before either follow-up, so the saving dialog opened
                // by callSaveVideoText replaces it.
                outerCallback.activity.dismissDialog();
                boolean isExport = outerCallback.exportVideo;
                String path = (String) contextHolder.payload;
                VideoTextActivity activity = outerCallback.activity;
                // exportVideo true continues to the public copy through callSaveVideoText. false
                // hands the path to VideoEditActivity.seeVideoPath and closes the screen without
                // copying.
                if (isExport) {
                    VideoTextActivity.callSaveVideoText(activity, path);
                } else {
                    VideoEditActivity.seeVideoPath = path;
                    activity.finish();
                }
                break;
            }

            default: {
                com.blankj.utilcode.util.ToastUtils.showShort(2131887163);
                ActionHolder failureHolder = this.holder;
                // On failure the output path is deleted before the dialog closes.
                com.blankj.utilcode.util.FileUtils.delete((String) failureHolder.payload);
                ((VideoTextExportCallback) failureHolder.holder).activity.dismissDialog();
                break;
            }
        }
    }
}
