/*
 * Loads entries with SelectMediaLoader.loadMedia(context, 1), removes any whose file is gone, and
 * shows the summed getSize of the rest in tvImageSize. doBackground emits the filtered list, and
 * accept formats the total with Formatter.formatFileSize.
 */
package flc.ast.fragment;

import android.text.format.Formatter;

import com.valtaza.picselect.entity.SelectMediaEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class ImageSizeCallback implements RxUtil.Callback<List<SelectMediaEntity>> {
    public final HomeFragment fragment;

    public ImageSizeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<SelectMediaEntity> list) {
        long sum = 0;
        for(SelectMediaEntity item : list) {
            sum += item.getSize();
        }
        String totalStr = Formatter.formatFileSize(fragment.mContext, sum);
        fragment.mDataBinding.tvImageSize.setText(totalStr);
    }

    @Override
    public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
        ArrayList<SelectMediaEntity> images = medialoader.SelectMediaLoader.loadMedia(fragment.mContext, 1);
        // Stepping i back after a removal keeps the loop from skipping the entry that shifted into
        // the freed slot.
        for (int i = 0; i < images.size(); i++){
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(images.get(i).getPath())) {
                images.remove(i);
                i--;
            }
        }
        emitter.onNext(images);
    }
}
