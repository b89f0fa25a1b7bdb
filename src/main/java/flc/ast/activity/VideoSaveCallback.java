/*
 * Copies the edited video to public storage for VideoEditActivity. doBackground calls
 * FileP2pUtil.copyPrivateVideoToPublic on seeVideoPath and emits the returned Uri. When that value
 * is delivered, accept shows a toast, dismisses the dialog opened before the save, starts
 * HomeActivity and finishes the edit screen.
 */
package flc.ast.activity;

import android.net.Uri;

import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoSaveCallback implements RxUtil.Callback {
    public final VideoEditActivity activity;

    public VideoSaveCallback(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

    @Override
    public final void accept(Object obj) {
        Uri uri = (Uri) obj;
        com.blankj.utilcode.util.ToastUtils.showShort(2131886833);
        VideoEditActivity videoEditActivity = this.activity;
        videoEditActivity.dismissDialog();
        videoEditActivity.startActivity(HomeActivity.class);
        videoEditActivity.finish();
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        VideoEditActivity videoEditActivity = this.activity;
        // The static path is read when the task runs, so the copy uses whatever seeVideoPath holds
        // at that moment.
        observableEmitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(videoEditActivity.mContext, VideoEditActivity.seeVideoPath));
    }
}
