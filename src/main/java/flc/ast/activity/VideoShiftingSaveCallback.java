/*
 * Second stage of a speed-change export that saves to public storage. The background step copies
 * the exported private video to public storage. accept then shows a toast, closes the dialog,
 * opens HomeActivity and finishes VideoShiftingActivity. The activity is reached through the
 * export callback that created this object.
 */
package flc.ast.activity;

import flc.ast.HomeActivity;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoShiftingSaveCallback implements RxUtil.Callback {
    public final VideoShiftingExportCallback exportCallback;
    public final String videoPath;

    public VideoShiftingSaveCallback(VideoShiftingExportCallback exportCallback, String videoPath) {
        this.exportCallback = exportCallback;
        this.videoPath = videoPath;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(this.exportCallback.activity.mContext, this.videoPath));
    }

    @Override
    public final void accept(Object uri) {
        com.blankj.utilcode.util.ToastUtils.showShort(2131886833);
        VideoShiftingExportCallback exportCallback = this.exportCallback;
        exportCallback.activity.dismissDialog();
        VideoShiftingActivity activity = exportCallback.activity;
        activity.startActivity(HomeActivity.class);
        activity.finish();
    }
}
