/*
 * Fetches the names of installed non-system packages in the background and, on the main thread,
 * closes the loading dialog and puts the names into the adapter the caller supplied.
 */
package flc.ast.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.apkextract.lib.model.AeUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class PackageListCallback implements RxUtil.Callback {
    public final FileManageActivity activity;
    public final BaseQuickAdapter adapter;

    public PackageListCallback(FileManageActivity activity, BaseQuickAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        e.onNext(AeUtil.getNoSystemInstalledPackageNames());
    }

    @Override
    public void accept(Object result) {
        List<String> data = (List<String>) result;
        activity.dismissDialog();
        // The list goes to the adapter passed in, so it appears wherever that adapter is attached
        // rather than in a fixed view of the activity.
        adapter.setList(data);
    }
}
