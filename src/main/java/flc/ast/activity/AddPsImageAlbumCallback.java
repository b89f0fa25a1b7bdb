/*
 * Loads the phone's image albums on a background thread through RxUtil and shows them in
 * AddPsActivity. doBackground emits whatever PhoneAlbumLoader returns, with no existence
 * filtering. accept toggles the empty and content views and then dismisses the dialog.
 */
package flc.ast.activity;

import android.view.View;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class AddPsImageAlbumCallback implements RxUtil.Callback {
    public final AddPsActivity activity;

    public AddPsImageAlbumCallback(AddPsActivity addPsActivity) {
        this.activity = addPsActivity;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        emitter.onNext(flc.ast.util.PhoneAlbumLoader.getInstance().loadImageAlbums());
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        AddPsActivity addPsActivity = this.activity;
        if (list == null || list.size() == 0) {
            addPsActivity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
            addPsActivity.mDataBinding.contentView.setVisibility(View.GONE);
        } else {
            addPsActivity.mDataBinding.emptyView.setVisibility(View.GONE);
            addPsActivity.mDataBinding.contentView.setVisibility(View.VISIBLE);
        }
        // Unlike the audio and document callbacks, the adapter receives the list even when it is
        // null or empty.
        AddPsActivity.getPhoneAlbumAdapter(addPsActivity).setList(list);
        addPsActivity.dismissDialog();
    }
}
