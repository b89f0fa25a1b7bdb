/*
 * Exports the APK for one path on a background thread, then reports the outcome with a toast and
 * closes the progress dialog; doBackground emits the exporter's return value and accept reads it
 * back as a Boolean.
 */
package flc.ast.activity;

import com.valtaza.apkextract.lib.model.AeExporter;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class ApkExportCallback implements RxUtil.Callback {
    public final FileManageActivity activity;
    public final String path;

    public ApkExportCallback(FileManageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        e.onNext(AeExporter.getInstance().export(path));
    }

    @Override
    public void accept(Object result) {
        // A null result counts as failure, so only an explicit true selects the success message.
        boolean imported = result != null && (Boolean) result;
        if (imported) {
            com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.apk_import_success));
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.apk_import_failed));
        }
        activity.dismissDialog();
    }
}
