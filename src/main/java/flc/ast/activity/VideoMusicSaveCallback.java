/*
 * Copies the activity's selected music file into public storage on a background thread through
 * RxUtil. When the copy's result arrives, it closes the progress dialog and shows a short toast;
 * the emitted Uri itself is not used.
 */
package flc.ast.activity;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoMusicSaveCallback implements RxUtil.Callback {
    public final VideoMusicActivity activity;

    public VideoMusicSaveCallback(VideoMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        VideoMusicActivity activity = this.activity;
        emitter.onNext(FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, VideoMusicActivity.getSelectMusicPath(activity)));
    }

    @Override
    public final void accept(Object uri) {
        this.activity.dismissDialog();
        com.blankj.utilcode.util.ToastUtils.showShort(2131886835);
    }
}
