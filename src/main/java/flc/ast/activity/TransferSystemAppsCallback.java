package flc.ast.activity;

import android.view.View;

import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.util.PhoneAlbumLoader;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Loads video albums for the transfer screen.
 */
public final class TransferSystemAppsCallback implements RxUtil.Callback {
    public final FileTransferActivity activity;

    public TransferSystemAppsCallback(FileTransferActivity activity) {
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
        // Here view b is shown when the list is empty, and c when it is not.
        if (data == null || data.isEmpty()) {
            ((ActivityFileTransferBinding) activity.mDataBinding).emptyView.setVisibility(View.VISIBLE);
            ((ActivityFileTransferBinding) activity.mDataBinding).rvAlbum.setVisibility(View.GONE);
        } else {
            ((ActivityFileTransferBinding) activity.mDataBinding).emptyView.setVisibility(View.GONE);
            ((ActivityFileTransferBinding) activity.mDataBinding).rvAlbum.setVisibility(View.VISIBLE);
        }
        // Always replaces the adapter's list, including with an empty or null result.
        FileTransferActivity.getPhoneAlbumAdapter(activity).setList(data);
        // The recount runs after setList so it follows the new list.
        FileTransferActivity.recountTotal(activity);
        activity.dismissDialog();
    }
}
