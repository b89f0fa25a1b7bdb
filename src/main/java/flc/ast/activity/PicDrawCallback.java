/*
 * Captures the drawing area of PicDrawActivity as a bitmap in the background. On the result it
 * dismisses the progress dialog, then, depending on saveOnFinish, either saves a PNG to the album,
 * shows a toast and returns home, or hands the bitmap to PicEditActivity through its static
 * sBitmap and closes.
 */
package flc.ast.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.HomeActivity;
import flc.ast.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.RxUtil;

public final class PicDrawCallback implements RxUtil.Callback {
    public final PicDrawActivity activity;
    public final boolean saveOnFinish;

    public PicDrawCallback(PicDrawActivity activity, boolean saveOnFinish) {
        this.activity = activity;
        this.saveOnFinish = saveOnFinish;
    }

    @Override
    public final void accept(Object result) {
        Bitmap bitmap = (Bitmap) result;
        PicDrawActivity activity = this.activity;
        activity.dismissDialog();
        // A null snapshot leaves the screen open, with only the dialog dismissed.
        if (bitmap != null) {
            if (this.saveOnFinish) {
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                ToastUtils.showShort(R.string.copy_save_result);
                activity.startActivity(HomeActivity.class);
                activity.finish();
            } else {
                PicEditActivity.sBitmap = bitmap;
                activity.finish();
            }
        }

    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        // The capture is the container as it is drawn at that moment, at the view's size, so edits
        // made after this call are not included.
        emitter.onNext(ImageUtils.view2Bitmap(activity.mDataBinding.imageContainer));
    }
}
