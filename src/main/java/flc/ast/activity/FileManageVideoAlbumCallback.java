/*
 * Loads the phone's video albums in the background. On the main thread it toggles the empty view
 * against the album list, gives the result to the album adapter, and refreshes the total count
 * before closing the dialog.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.util.PhoneAlbumLoader;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class FileManageVideoAlbumCallback implements RxUtil.Callback {
    public final FileManageActivity activity;

    public FileManageVideoAlbumCallback(FileManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter emitter) {
        List videoAlbums = PhoneAlbumLoader.getInstance().loadVideoAlbums();
        emitter.onNext(videoAlbums);
    }

    @Override
    public void accept(Object result) {
        List data = (List) result;
        if (data != null && !data.isEmpty()) {
            activity.mDataBinding.emptyView.setVisibility(View.GONE);
            activity.mDataBinding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            activity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
            activity.mDataBinding.recyclerView.setVisibility(View.GONE);
        }
        // Called for every result, empty or not, so the adapter never keeps albums from an earlier
        // load; refreshTotalCount follows so the count matches the list just set.
        FileManageActivity.getPhoneAlbumAdapter(activity).setList(data);
        FileManageActivity.refreshTotalCount(activity);
        activity.dismissDialog();
    }
}
