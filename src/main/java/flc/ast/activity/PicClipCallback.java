/*
 * Crops the image for PicClipActivity in the background. doBackground maps the on-screen crop
 * rectangle into the source bitmap's pixel space and emits that region. accept then dismisses the
 * progress dialog and, depending on saveOnFinish, either saves the crop as JPEG to the album and
 * goes home, or passes it back to PicEditActivity through the static sBitmap and closes.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import matrix.MatrixValues;

import stark.common.basic.utils.RxUtil;

public final class PicClipCallback implements RxUtil.Callback {
    public final PicClipActivity activity;
    public final boolean saveOnFinish;

    public PicClipCallback(PicClipActivity activity, boolean saveOnFinish) {
        this.activity = activity;
        this.saveOnFinish = saveOnFinish;
    }

    @Override
    public final void accept(Object result) {
        Bitmap bitmap = (Bitmap) result;
        PicClipActivity activity = this.activity;
        activity.dismissDialog();
        // On a null result only the dialog is dismissed and the screen stays open.
        if (bitmap != null) {
            if (this.saveOnFinish) {
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                ToastUtils.showShort(activity.getString(2131886833));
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
        PicClipActivity activity = this.activity;
        RectF cropRect = activity.mCropView.getCropRect();
        float[] values = new float[9];
        // getValues fills the 3x3 matrix in row-major order, which is why the array holds nine
        // floats.
        activity.mDataBinding.ivImage.getImageViewMatrix().getValues(values);
        // map the crop rect from view coordinates back to bitmap coordinates
        MatrixValues inverted = (new MatrixValues(values)).inverse();
        Matrix matrix = new Matrix();
        matrix.setValues(inverted.getValues());
        matrix.mapRect(cropRect);
        // The int casts truncate toward zero, so a left edge of 10.7 becomes 10. A region that
        // falls outside the source bitmap makes createBitmap throw IllegalArgumentException.
        emitter.onNext(Bitmap.createBitmap(PicClipActivity.sBitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height()));
    }
}
