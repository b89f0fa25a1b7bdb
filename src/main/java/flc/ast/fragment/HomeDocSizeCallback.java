/*
 * doBackground loads the documents matching mimeTypes through MediaLoader, removes those whose
 * path no longer exists and emits the list; accept casts the emitted object back to a List of
 * MediaInfo, adds each getSize into a long and formats the total with the fragment's context.
 */
package flc.ast.fragment;

import android.text.format.Formatter;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;

/**
 * Sums the sizes of the documents of the given MIME types and shows the total in the home
 * screen's document size label.
 */
public final class HomeDocSizeCallback implements RxUtil.Callback {

    public final HomeFragment fragment;
    /**
     * Passed unchanged to MediaLoader.loadDoc on every doBackground call; the constructor keeps a
     * reference to the caller's list, so later changes to that list affect later loads.
     */
    public final ArrayList mimeTypes;

    public HomeDocSizeCallback(HomeFragment homeFragment, ArrayList mimeTypes) {
        this.fragment = homeFragment;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        HomeFragment homeFragment = this.fragment;
        long total = 0;
        for (int i = 0; i < list.size(); i++) {
            total += ((MediaInfo) list.get(i)).getSize();
        }
        homeFragment.mDataBinding.tvDocSize.setText(Formatter.formatFileSize(homeFragment.mContext, total));
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        List loadDoc = MediaLoader.loadDoc(this.mimeTypes);
        // drop entries whose file no longer exists
        for (int i = 0; i < loadDoc.size(); i++) {
            if (!FileUtils.isFileExists(((MediaInfo) loadDoc.get(i)).getPath())) {
                loadDoc.remove(i);
                // Decrementing i keeps the scan on the element that slid into the removed slot, so
                // two missing files in a row are both dropped.
                i--;
            }
        }
        observableEmitter.onNext(loadDoc);
    }
}
