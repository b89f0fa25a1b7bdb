/*
 * Loads the device's audio list on a background thread through RxUtil and shows it in
 * AddPsActivity. doBackground asks MediaLoader for audio, drops entries whose path no longer
 * exists and emits the list. accept then switches between the empty and content views, fills the
 * activity's audio adapter and closes the progress dialog.
 */
package flc.ast.activity;

import android.view.View;

import java.util.List;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public final class AddPsAudioCallback implements RxUtil.Callback {
    public final AddPsActivity activity;

    public AddPsAudioCallback(AddPsActivity addPsActivity) {
        this.activity = addPsActivity;
    }

    @Override
    public final void doBackground(io.reactivex.rxjava3.core.ObservableEmitter emitter) {
        java.util.List list = stark.common.basic.media.MediaLoader.loadAudio();
        // Drop entries whose file no longer exists
        for (int i = 0; i < list.size(); i++) {
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(((AudioBean) list.get(i)).getPath())) {
                list.remove(i);
                // Stepping the index back after a removal rechecks the element that shifted into
                // slot i. For example, removing index 2 of five entries makes the old index 3 the
                // new index 2, and that entry is checked next instead of skipped.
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
            AddPsActivity.getAudioAdapter(addPsActivity).setList(list);
        }
        addPsActivity.dismissDialog();
    }
}
