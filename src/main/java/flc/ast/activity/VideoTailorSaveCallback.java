/*
 * Second stage of a trim export that saves to public storage. The background step copies the
 * exported private file to public storage through the owning export callback's activity context.
 * accept then shows a toast, closes the dialog, opens HomeActivity and finishes
 * VideoTailorActivity.
 */
package flc.ast.activity;

import flc.ast.HomeActivity;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoTailorSaveCallback implements RxUtil.Callback {
    public final VideoTailorExportCallback outerCallback;
    public final String videoPath;

    public VideoTailorSaveCallback(VideoTailorExportCallback outerCallback, String videoPath) {
        this.outerCallback = outerCallback;
        this.videoPath = videoPath;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(this.outerCallback.activity.mContext, this.videoPath));
    }

    @Override
    public final void accept(Object uri) {
        com.blankj.utilcode.util.ToastUtils.showShort(2131886833);
        VideoTailorExportCallback videoTailorExportCallback = this.outerCallback;
        videoTailorExportCallback.activity.dismissDialog();
        VideoTailorActivity activity = videoTailorExportCallback.activity;
        activity.startActivity(HomeActivity.class);
        activity.finish();
    }
}
