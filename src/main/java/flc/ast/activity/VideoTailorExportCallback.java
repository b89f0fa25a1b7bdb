/*
 * Receives the outcome of a trim export for VideoTailorActivity. Failure closes the dialog and
 * shows a centred toast with the video-save failure text. On success with saveToPublic set, it
 * reopens a saving dialog and hands the output path to VideoTailorSaveCallback for the public
 * copy. Otherwise it stores the path in VideoEditActivity.seeVideoPath and finishes the activity.
 */
package flc.ast.activity;

import android.content.res.Resources;
import android.view.Gravity;

import flc.ast.R;

import stark.common.basic.utils.RxUtil;

public final class VideoTailorExportCallback implements editor.ExportCallback {
    public final VideoTailorActivity activity;
    public final boolean saveToPublic;

    public VideoTailorExportCallback(VideoTailorActivity activity, boolean saveToPublic) {
        this.activity = activity;
        this.saveToPublic = saveToPublic;
    }

    @Override
    public final void onFailure() {
        this.activity.dismissDialog();
        com.blankj.utilcode.util.ToastUtils toastUtil = com.blankj.utilcode.util.ToastUtils.make();
        toastUtil.setGravity(Gravity.CENTER, 0, 0);
        String text;
        try {
            text = com.blankj.utilcode.util.Utils.getApp().getString(R.string.save_video_fail);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // When the string resource cannot be read, the toast shows the numeric resource id
            // instead.
            text = String.valueOf(R.string.save_video_fail);
        }
        toastUtil.show(text);
    }

    @Override
    public final void onProgress(int progress) {
        VideoTailorActivity activity = this.activity;
        // The dialog text is rebuilt on each progress call with the percentage.
        activity.showDialog(activity.getString(2131887161, progress, "%"));
    }

    @Override
    public final void onSuccess(String outputPath) {
        VideoTailorActivity activity = this.activity;
        activity.dismissDialog();
        if (this.saveToPublic) {
            // The dialog closed just above is reopened with the saving text;
            // VideoTailorSaveCallback dismisses it after copying.
            activity.showDialog(activity.getString(R.string.save_ing));
            RxUtil.create(new VideoTailorSaveCallback(this, outputPath));
        } else {
            VideoEditActivity.seeVideoPath = outputPath;
            activity.finish();
        }
    }
}
