/*
 * Loads the device's video albums and shows them in AddPsActivity. doBackground emits the loaded
 * list, and accept toggles the empty and content views, fills the adapter and closes the loading
 * dialog.
 */
package flc.ast.activity;

import android.view.View;

import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Same as AddPsImageAlbumCallback, but loads video albums.
 */
public final class AddPsVideoAlbumCallback implements RxUtil.Callback {
    public final AddPsActivity activity;

    public AddPsVideoAlbumCallback(AddPsActivity addPsActivity) {
        this.activity = addPsActivity;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        // Each call emits exactly one list.
        emitter.onNext(flc.ast.util.PhoneAlbumLoader.getInstance().loadVideoAlbums());
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        AddPsActivity addPsActivity = this.activity;
        // A null list and an empty list both show the empty view.
        if (list == null || list.size() == 0) {
            addPsActivity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
            addPsActivity.mDataBinding.contentView.setVisibility(View.GONE);
        } else {
            addPsActivity.mDataBinding.emptyView.setVisibility(View.GONE);
            addPsActivity.mDataBinding.contentView.setVisibility(View.VISIBLE);
        }
        // Runs for empty results too, so earlier albums in the adapter are replaced.
        AddPsActivity.getPhoneAlbumAdapter(addPsActivity).setList(list);
        // The dialog closes last, after the adapter already holds the new list.
        addPsActivity.dismissDialog();
    }
}
