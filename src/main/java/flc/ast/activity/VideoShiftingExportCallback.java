/*
 * Receives the outcome of a speed-change export for VideoShiftingActivity. Progress calls refresh
 * the dialog text, and failure closes the dialog and shows a centred toast. On success it either
 * starts VideoShiftingSaveCallback to copy the output into public storage, or puts the path in
 * VideoEditActivity.seeVideoPath and finishes the activity.
 */
package flc.ast.activity;

import android.content.res.Resources;
import android.view.Gravity;

import flc.ast.R;

import stark.common.basic.utils.RxUtil;

public final class VideoShiftingExportCallback implements editor.ExportCallback {
    public final VideoShiftingActivity activity;
    public final boolean saveToPublic;

    public VideoShiftingExportCallback(VideoShiftingActivity activity, boolean saveToPublic) {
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
            text = com.blankj.utilcode.util.Utils.getApp().getString(R.string.save_fail);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // If the string lookup throws, the toast falls back to showing the resource id as a
            // number.
            text = String.valueOf(R.string.save_fail);
        }
        toastUtil.show(text);
    }

    @Override
    public final void onProgress(int progress) {
        VideoShiftingActivity activity = this.activity;
        activity.showDialog(activity.getString(2131887159, progress, "%"));
    }

    @Override
    public final void onSuccess(String outputPath) {
        VideoShiftingActivity activity = this.activity;
        activity.dismissDialog();
        if (this.saveToPublic) {
            // The dialog is reopened with the saving text, and VideoShiftingSaveCallback dismisses
            // it when the copy completes.
            activity.showDialog(activity.getString(R.string.save_ing));
            RxUtil.create(new VideoShiftingSaveCallback(this, outputPath));
        } else {
            VideoEditActivity.seeVideoPath = outputPath;
            activity.finish();
        }
    }
}
