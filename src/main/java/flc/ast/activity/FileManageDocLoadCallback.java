/*
 * Scans documents from the given file list on a background thread, filters out paths that no
 * longer exist on disk, and hands the survivors to the documents adapter on the main thread. If
 * nothing is left, the empty view replaces the list. In either case the loading dialog closes
 * last.
 */
package flc.ast.activity;

import android.view.View;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.RxUtil;

public final class FileManageDocLoadCallback implements RxUtil.Callback {
    public final FileManageActivity activity;
    /**
     * Given to MediaLoader.loadDoc exactly as received; this class never modifies it.
     */
    public final ArrayList fileList;

    public FileManageDocLoadCallback(FileManageActivity activity, ArrayList fileList) {
        this.activity = activity;
        this.fileList = fileList;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        List<MediaInfo> resList = MediaLoader.loadDoc(fileList);
        // Drop entries whose file no longer exists
        for (int i = 0; i < resList.size(); i++) {
            MediaInfo mediaInfo = resList.get(i);
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(mediaInfo.getPath())) {
                // Decrementing i after remove keeps the scan on the element that just moved into
                // this slot; e.g. [x, y, z] with x missing checks y next at index 0 rather than
                // jumping to z.
                resList.remove(i);
                i--;
            }
        }
        e.onNext(resList);
    }

    @Override
    public void accept(Object result) {
        List<MediaInfo> data = (List<MediaInfo>) result;
        // On an empty list the adapter is not touched, so its earlier items stay loaded behind the
        // hidden list.
        if (data != null && !data.isEmpty()) {
            activity.mDataBinding.emptyView.setVisibility(View.GONE);
            activity.mDataBinding.recyclerView.setVisibility(View.VISIBLE);
            FileManageActivity.getDocumentsAdapter(activity).setList(data);
        } else {
            activity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
            activity.mDataBinding.recyclerView.setVisibility(View.GONE);
        }
        activity.dismissDialog();
    }
}
