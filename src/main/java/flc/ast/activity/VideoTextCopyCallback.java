/*
 * Copies a finished video from the app's private storage into public media in the background. It
 * then toasts success, closes the dialog, opens HomeActivity and finishes VideoTextActivity.
 */
package flc.ast.activity;

import android.net.Uri;

import flc.ast.HomeActivity;
import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoTextCopyCallback implements RxUtil.Callback {
    public final VideoTextActivity activity;
    public final String path;

    public VideoTextCopyCallback(VideoTextActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        e.onNext(FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, path));
    }

    @Override
    public void accept(Object result) {
        Uri insertUri = (Uri) result;
        com.blankj.utilcode.util.ToastUtils.showShort(R.string.video_text_save_success);
        activity.dismissDialog();
        activity.startActivity(HomeActivity.class);
        // Finishing after starting HomeActivity removes the editor from the back stack, so going
        // back does not return to it.
        activity.finish();
    }
}
