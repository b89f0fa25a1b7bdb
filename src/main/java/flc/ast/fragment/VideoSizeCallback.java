/*
 * Loads entries with SelectMediaLoader.loadMedia(context, 2), removes any whose file is gone, and
 * shows the summed getSize of the rest in tvVideoSize. doBackground emits the filtered list, and
 * accept formats the total with Formatter.formatFileSize.
 */
package flc.ast.fragment;

import android.text.format.Formatter;

import com.valtaza.picselect.entity.SelectMediaEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class VideoSizeCallback implements RxUtil.Callback<List<SelectMediaEntity>> {
    public final HomeFragment fragment;

    public VideoSizeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<SelectMediaEntity> list) {
        long sum = 0;
        for (SelectMediaEntity entity : list) {
            sum += entity.getSize();
        }
        String sumStr = Formatter.formatFileSize(fragment.mContext, sum);
        fragment.mDataBinding.tvVideoSize.setText(sumStr);
    }

    @Override
    public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
        ArrayList<SelectMediaEntity> videos = medialoader.SelectMediaLoader.loadMedia(fragment.mContext, 2);
        // Stepping i back after a removal keeps the loop from skipping the entry that shifted into
        // the freed slot.
        for (int i = 0; i < videos.size(); i++) {
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(videos.get(i).getPath())) {
                videos.remove(i);
                i--;
            }
        }
        emitter.onNext(videos);
    }
}
