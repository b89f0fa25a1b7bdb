/*
 * Loads documents of the given types on a background thread through RxUtil and shows them in
 * AddPsActivity. doBackground passes docTypes to MediaLoader.loadDoc, removes entries whose file
 * is missing and emits the result. accept switches between the empty and content views, gives a
 * non-empty list to the documents adapter and dismisses the progress dialog in every case.
 */
package flc.ast.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.RxUtil;

public final class AddPsDocCallback implements RxUtil.Callback {
    public final AddPsActivity activity;
    /**
     * Type filter passed unchanged to MediaLoader.loadDoc; this class never changes it.
     */
    public final ArrayList docTypes;

    public AddPsDocCallback(AddPsActivity addPsActivity, ArrayList docTypes) {
        this.activity = addPsActivity;
        this.docTypes = docTypes;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        java.util.List list = stark.common.basic.media.MediaLoader.loadDoc(this.docTypes);
        // Drop entries whose file no longer exists
        for (int i = 0; i < list.size(); i++) {
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(((MediaInfo) list.get(i)).getPath())) {
                list.remove(i);
                // Decrementing after a removal re-examines the element that moved into index i, so
                // consecutive missing files are all dropped.
                i--;
            }
        }
        emitter.onNext(list);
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
            AddPsActivity.getDocumentsAdapter(addPsActivity).setList(list);
        }
        addPsActivity.dismissDialog();
    }
}
