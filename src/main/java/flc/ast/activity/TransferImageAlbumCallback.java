/*
 * Loads image albums in the background for FileTransferActivity. On the main thread it swaps the
 * empty view and the album list, gives the result to the album adapter, recounts the total and
 * closes the dialog.
 */
package flc.ast.activity;

import android.view.View;

import flc.ast.util.PhoneAlbumLoader;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class TransferImageAlbumCallback implements RxUtil.Callback {
    public final FileTransferActivity activity;

    public TransferImageAlbumCallback(FileTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter emitter) {
        List imageAlbums = PhoneAlbumLoader.getInstance().loadImageAlbums();
        emitter.onNext(imageAlbums);
    }

    @Override
    public void accept(Object result) {
        List data = (List) result;
        // Here the empty view is shown when the list is empty, and the album list when it is not.
        if (data == null || data.isEmpty()) {
            activity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
            activity.mDataBinding.rvAlbum.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.emptyView.setVisibility(View.GONE);
            activity.mDataBinding.rvAlbum.setVisibility(View.VISIBLE);
        }
        // The adapter receives every result, including an empty one, so albums from a previous
        // load are replaced. recountTotal runs afterward so the total reflects the new list.
        FileTransferActivity.getPhoneAlbumAdapter(activity).setList(data);
        FileTransferActivity.recountTotal(activity);
        activity.dismissDialog();
    }
}
