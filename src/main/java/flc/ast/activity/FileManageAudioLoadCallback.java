/*
 * Loads the device's audio list in the background, drops entries whose file is gone, and on the
 * main thread either fills the activity's audio adapter or shows the empty view. doBackground
 * always emits a list, substituting an empty one when the loader returns null. accept closes the
 * loading dialog only after the views are switched.
 */
package flc.ast.activity;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public final class FileManageAudioLoadCallback implements RxUtil.Callback {
    public final FileManageActivity activity;

    public FileManageAudioLoadCallback(FileManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        List<AudioBean> resList = MediaLoader.loadAudio();
        if (resList != null) {
            // Drop entries whose file no longer exists
            for (int i = 0; i < resList.size(); i++) {
                AudioBean mediaInfo = resList.get(i);
                if (!com.blankj.utilcode.util.FileUtils.isFileExists(mediaInfo.getPath())) {
                    // Removing shifts later items down, so i is stepped back to recheck the same
                    // index; e.g. with [a, b, c] and b missing, b is removed at 1, c moves to 1,
                    // and the next pass tests c there.
                    resList.remove(i);
                    i--;
                }
            }
        } else {
            resList = new ArrayList<>();
        }
        e.onNext(resList);
    }

    @Override
    public void accept(Object result) {
        List<AudioBean> data = (List<AudioBean>) result;
        // An empty result leaves the adapter's previous data in place and only swaps which view is
        // visible.
        if (data != null && !data.isEmpty()) {
            activity.mDataBinding.emptyView.setVisibility(View.GONE);
            activity.mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            FileManageActivity.getAudioAdapter(activity).setList(data);
        } else {
            activity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
            activity.mDataBinding.recyclerView.setVisibility(View.GONE);
        }
        activity.dismissDialog();
    }
}
