/*
 * Saves the edited picture in two steps. The background step draws the image container view into a
 * Bitmap and emits it. accept then closes the wait dialog and either saves the bitmap to the album
 * as a PNG, shows a success toast and goes to the home screen, or shows a failure toast when no
 * bitmap was produced.
 */
package flc.ast.activity;

import android.graphics.Bitmap;

import flc.ast.HomeActivity;
import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class PicEditSaveCallback implements RxUtil.Callback {
    public final PicEditActivity activity;

    public PicEditSaveCallback(PicEditActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        PicEditActivity activity = this.activity;
        activity.dismissDialog();
        if (bitmap != null) {
            com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.save_success_tip);
            // Finishing right after starting HomeActivity takes the edit screen off the back
            // stack.
            activity.startActivity(HomeActivity.class);
            activity.finish();
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.save_failed_tip);
        }
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // The container is rendered as currently laid out. A null result takes the failure branch
        // in accept.
        emitter.onNext(com.blankj.utilcode.util.ImageUtils.view2Bitmap(this.activity.mDataBinding.imageContainer));
    }
}
