package flc.ast.activity;

import android.view.View;

import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.util.PhoneAlbumLoader;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Loads image albums for the transfer screen.
 */
public final class TransferInstalledAppsCallback implements RxUtil.Callback {
    public final FileTransferActivity activity;

    public TransferInstalledAppsCallback(FileTransferActivity activity) {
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
