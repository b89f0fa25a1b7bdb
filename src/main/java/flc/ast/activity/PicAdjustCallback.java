/*
 * Turns the adjusted picture into a bitmap through RxUtil's two-step callback: doBackground draws
 * the activity's picContainer view into a Bitmap and emits it, then accept receives that bitmap
 * and closes the activity's dialog. If saveToGallery is set, accept saves a JPEG to the album,
 * shows a toast and opens HomeActivity before finishing. Otherwise it places the bitmap in
 * PicEditActivity's static sBitmap field for that screen to pick up.
 */
package flc.ast.activity;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.HomeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.BitmapUtil;
import stark.common.basic.utils.RxUtil;

public final class PicAdjustCallback implements RxUtil.Callback {
    public final boolean saveToGallery;
    public final PicAdjustActivity activity;

    public PicAdjustCallback(PicAdjustActivity activity, boolean saveToGallery) {
        this.activity = activity;
        this.saveToGallery = saveToGallery;
    }

    @Override
    public final void accept(Object object) {
        Bitmap bitmap = (Bitmap) object;
        PicAdjustActivity activity = this.activity;
        activity.dismissDialog();
        // A null result only dismisses the dialog, so the activity stays open.
        if (bitmap == null) {
            return;
        }
        // Either store the result and go home, or hand it back to the editor
        if (this.saveToGallery) {
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            ToastUtils.showShort(2131886833);
            activity.startActivity(HomeActivity.class);
            activity.finish();
        } else {
            // The bitmap passes through a static field rather than an Intent, so it must be set
            // before finish().
            PicEditActivity.sBitmap = bitmap;
            activity.finish();
        }
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        Bitmap bitmap = BitmapUtil.view2Bitmap(this.activity.mDataBinding.picContainer);
        emitter.onNext(bitmap);
    }
}
