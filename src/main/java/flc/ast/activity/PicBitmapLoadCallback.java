/*
 * Decodes PicAdjustActivity's static source image through Glide on a background thread and, back
 * on the main thread, puts the bitmap into the adjust image view.
 */
package flc.ast.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.concurrent.ExecutionException;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.RxUtil;

public final class PicBitmapLoadCallback implements RxUtil.Callback {
    public final PicAdjustActivity activity;

    public PicBitmapLoadCallback(PicAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter emitter) {
        // Decode at half the screen size
        int width = DensityUtil.getWith(activity.mContext) / 2;
        // For a 1080 by 2340 screen the request is 540 by 1170; integer division drops an odd
        // pixel, so 1081 also gives 540.
        int height = DensityUtil.getHeight(activity.mContext) / 2;
        FutureTarget<Bitmap> futureTarget =
            Glide.with(activity.mContext).asBitmap().load(PicAdjustActivity.sBitmap)
                .submit(width, height);
        Bitmap bitmap = null;
        try {
            // get blocks this background thread until Glide finishes. On ExecutionException or
            // InterruptedException the trace is printed and nothing is emitted.
            bitmap = futureTarget.get();
            emitter.onNext(bitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accept(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap leaves the image view as it was.
        if (bitmap != null) {
            activity.mDataBinding.ivPictureAdjust.setImageBitmap(bitmap);
        }
    }
}
