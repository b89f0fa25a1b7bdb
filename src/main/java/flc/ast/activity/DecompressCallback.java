/*
 * Unzips the archive at path into an appDecompression folder under the app's files directory,
 * preferring external storage, on a background thread. Back on the main thread it closes the
 * dialog and the circle popup, then toasts the outcome.
 */
package flc.ast.activity;

import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;

import stark.common.basic.utils.RxUtil;

public final class DecompressCallback implements RxUtil.Callback {
    public final FileManageActivity activity;
    public final String path;

    public DecompressCallback(FileManageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        // Starts as success and flips to false only when unzipping throws an IOException, so the
        // emitted flag records whether that exception occurred.
        boolean result = true;
        try {
            com.blankj.utilcode.util.ZipUtils.unzipFile(path,
                com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst()
                    + "/appDecompression");
        } catch (IOException ex) {
            ex.printStackTrace();
            result = false;
        }
        e.onNext(result);
    }

    @Override
    public void accept(Object result) {
        Boolean res = (Boolean) result;
        activity.dismissDialog();
        FileManageActivity.getCirclePop(activity).dismiss();
        com.blankj.utilcode.util.ToastUtils.showShort(res ? R.string.decompression_done : R.string.decompression_fail);
    }
}
