/*
 * Burns the text sticker onto a video. doBackground renders the sticker view to a bitmap and saves
 * it as a PNG; accept then overlays that PNG on the source video with EpEditor, writing a new MP4.
 * Depending on exportVideo, the finished file is either copied to public storage through
 * VideoTextCopyCallback or passed to the ActionHolder. accept reads the imagePath that
 * doBackground sets, so it relies on running after it.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.graphics.Bitmap;

import app.misc.ActionHolder;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoTextExportCallback implements RxUtil.Callback {
    public final VideoTextActivity activity;
    public final boolean exportVideo;
    /**
     * Not final because the path only exists once doBackground generates it; accept reads it from
     * the main thread.
     */
    public String imagePath;

    public VideoTextExportCallback(VideoTextActivity activity, boolean exportVideo) {
        this.activity = activity;
        this.exportVideo = exportVideo;
    }

    @Override
    public void doBackground(ObservableEmitter e) {
        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.view2Bitmap(activity.mDataBinding.textStickerView);
        imagePath = FileUtil.generateFilePath("/image", ".png");
        // Emits whether the rendered text overlay could be saved as a PNG
        e.onNext(com.blankj.utilcode.util.ImageUtils.save(bitmap, com.blankj.utilcode.util.FileUtils.getFileByPath(imagePath),
            Bitmap.CompressFormat.PNG));
    }

    @Override
    public void accept(Object result) {
        if ((Boolean) result) {
            // Placed at 0,0 and sized to the video's width and height, so the overlay spans the
            // full frame.
            EpDraw draw = new EpDraw(imagePath, 0, 0,
                VideoTextActivity.getVideoWidth(activity),
                VideoTextActivity.getVideoHeight(activity), false);
            draw.setRotate(0);
            final String videoPath = FileUtil.generateFilePath("/appVideo", ".mp4");
            // The source is the static videoTextPath on VideoTextActivity, so that field must be
            // set before this runs.
            EpVideo epVideo = new EpVideo(VideoTextActivity.videoTextPath);
            epVideo.addDraw(draw);
            // Shows progress and, through VideoTextSaveRunnable, the failure and the hand-back.
            final ActionHolder holder = new ActionHolder(0, this, videoPath);
            // EpEditor reports back through this listener. Progress and failure are forwarded to
            // the holder unchanged, and only success branches on exportVideo.
            EpEditor.exec(epVideo, new EpEditor.OutputOption(videoPath), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // With exportVideo false, the holder hands videoPath back to the editor.
                    if (exportVideo) {
                        // Starts a second background task that copies the new MP4 to public
                        // storage and then closes the editor screen.
                        RxUtil.create(
                            new VideoTextCopyCallback(activity, videoPath));
                    } else {
                        holder.onSuccess();
                    }
                }

                @Override
                public void onFailure() {
                    holder.onFailure();
                }

                @Override
                public void onProgress(float progress) {
                    holder.onProgress(progress);
                }
            });
        } else {
            // When the PNG could not be saved, no video work starts; the dialog is closed and a
            // toast is shown instead.
            activity.dismissDialog();
            com.blankj.utilcode.util.ToastUtils.showShort(2131887163);
        }
    }
}
