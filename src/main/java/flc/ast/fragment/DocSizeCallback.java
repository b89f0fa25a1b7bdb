/*
 * Loads document entries for the given MIME types through MediaLoader.loadDoc, drops any whose
 * path no longer exists, and shows their summed size in tvDocSize. doBackground emits the filtered
 * list, and accept adds up getSize of each entry and formats the total.
 */
package flc.ast.fragment;

import android.text.format.Formatter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;

public final class DocSizeCallback implements RxUtil.Callback<List<MediaInfo>> {
    public final ArrayList mimeTypes;
    public final HomeFragment fragment;

    public DocSizeCallback(HomeFragment fragment, ArrayList mimeTypes) {
        this.fragment = fragment;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public void accept(List<MediaInfo> list) {
        long sum = 0;
        for(MediaInfo item : list) {
            sum += item.getSize();
        }
        String totalStr = Formatter.formatFileSize(fragment.mContext, sum);
        fragment.mDataBinding.tvDocSize.setText(totalStr);
    }

    @Override
    public void doBackground(ObservableEmitter<List<MediaInfo>> emitter) {
        List<MediaInfo> list = MediaLoader.loadDoc(mimeTypes);
        for (int i = 0; i < list.size(); i++){
            // After a removal, i is stepped back so the element that shifted into slot i is
            // checked next. For example, in [a, gone, b], b moves to index 1 and is still tested.
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(list.get(i).getPath())) {
                list.remove(i);
                i--;
            }
        }
        emitter.onNext(list);
    }
}
