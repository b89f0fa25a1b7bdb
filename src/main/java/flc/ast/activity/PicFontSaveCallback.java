/*
 * Completes a text-on-picture save started by PicFontSaveTask. The background step renders the
 * image container to a Bitmap. After closing the dialog, accept either saves the bitmap to the
 * album as a PNG and goes home, or, when saveToFile is false, passes it to PicEditActivity through
 * its static sBitmap and closes the text screen.
 */
package flc.ast.activity;

import android.graphics.Bitmap;

import flc.ast.HomeActivity;
import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class PicFontSaveCallback implements RxUtil.Callback {
    public final PicFontSaveTask task;

    public PicFontSaveCallback(PicFontSaveTask task) {
      this.task = task;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        PicFontSaveTask task = this.task;
        PicFontActivity activity = task.activity;
        activity.dismissDialog();
        // A null bitmap only closes the dialog. The screen stays open and no message is shown.
        if (bitmap == null) {
            return;
        }
        if (task.saveToFile) {
            com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.save_success_tip);
            activity.startActivity(HomeActivity.class);
            activity.finish();
            return;
        }
        // The bitmap is left in the static sBitmap rather than saved, so it is still available
        // after this screen finishes.
        PicEditActivity.sBitmap = bitmap;
        activity.finish();
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        emitter.onNext(com.blankj.utilcode.util.ImageUtils.view2Bitmap(this.task.activity.mDataBinding.imageContainer));
    }
}
