/*
 * A screen that plays a video, lets the user type text onto a sticker overlay in a colour picked
 * from a row, and exports the result. The VideoView reports its size through VideoPreparedListener
 * and its layout changes through VideoTextLayoutListener, which sizes the sticker to match. Saving
 * pauses playback, hides the sticker's help box and starts VideoTextExportCallback.
 * VideoTextSaveRunnable later calls back into saveVideoText or finishes the screen. The static
 * accessors give those helper classes access to private fields and methods.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.R;
import flc.ast.adapter.PenColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityVideoTextBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class VideoTextActivity extends BaseNoModelActivity<ActivityVideoTextBinding> {
    /**
     * Path of the video to edit, read once in initView, so it must be assigned before the screen
     * starts; being static, it keeps its last value until reassigned.
     */
    public static String videoTextPath;
    public static int getVideoWidth(VideoTextActivity activity) {
        return activity.videoWidth;
    }

    public static int getVideoHeight(VideoTextActivity activity) {
        return activity.videoHeight;
    }

    public static void setVideoWidth(VideoTextActivity activity, int value) {
        activity.videoWidth = value;
    }

    public static void setVideoHeight(VideoTextActivity activity, int value) {
        activity.videoHeight = value;
    }

    /**
     * Called by VideoTextSaveRunnable when the export was requested with the public flag; it
     * starts copying the exported file at path.
     */
    public static void callSaveVideoText(VideoTextActivity activity, String path) {
        activity.saveVideoText(path);
    }

    public static void callStopTime(VideoTextActivity activity) {
        activity.stopTime();
    }
    private PenColorAdapter mTextAdapter;
    private int videoWidth;
    private int videoHeight;
    /**
     * Index of the selected colour; it starts at 1 to match the single ColorBean created with
     * selected true in getTextData.
     */
    private int tmpPos = 1;
    private List<ColorBean> mColorBeanList;

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_video_text;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing here stops playback and resets the play button once the screen is gone.
        stopTime();
    }

    @Override
    public void initView() {
        mColorBeanList = new ArrayList<>();
        mDataBinding.videoView.setVideoPath(videoTextPath);
        // Positions playback at 1 ms before play is pressed; onResume repeats this so the video
        // returns to its start each time the screen comes back.
        mDataBinding.videoView.seekTo(1);
        // Type 1 selects the branch of VideoPreparedListener that records the video's width and
        // height on this activity.
        mDataBinding.videoView.setOnPreparedListener(new VideoPreparedListener(this, 1));
        // Keeps the text sticker the same size as the video view whenever the view is laid out
        // again.
        mDataBinding.videoView.addOnLayoutChangeListener(new VideoTextLayoutListener(this));
        mDataBinding.videoView.setOnCompletionListener(new VideoCompletionListener(this, 4));
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivExport.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivGenerate.setOnClickListener(this);
        mDataBinding.ivClose.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTextAdapter = new PenColorAdapter();
        mDataBinding.rvColor.setAdapter(mTextAdapter);
        mTextAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getTextData();
    }

    /**
     * Fills the colour row in a fixed order; the entry at tmpPos, index 1, is the preselected one.
     */
    private void getTextData() {
        mColorBeanList.add(new ColorBean(Color.parseColor("#FFFFFF"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#222222"), true));
        mColorBeanList.add(new ColorBean(Color.parseColor("#FDAAAA"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#5E8C4F"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#46D5AF"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#46D5AF"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#3C2C82"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#4053F0"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#F7B854"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#51FFB0"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#6DF9FF"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#446AFF"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#A362FF"), false));
        mColorBeanList.add(new ColorBean(Color.parseColor("#E661FF"), false));
        mTextAdapter.setList(mColorBeanList);
        // The sticker starts in the preselected colour, so typed text matches the highlighted
        // swatch before any tap.
        mDataBinding.textStickerView.setTextColor(mColorBeanList.get(tmpPos).getColor());
        mTextAdapter.setList(mColorBeanList);
    }

    /**
     * tvPreview calls save with true and tvSave with false; the remaining id only closes the
     * screen, and any other id does nothing.
     */
    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id != R.id.tvPreview) {
            if (id != R.id.tvSave) {
                if (id == 2131362186) {
                    finish();
                }
            } else {
                save(false);
            }
        } else {
            save(true);
        }
    }

    /**
     * Pauses the video and hides the sticker's help box before the export starts; the progress
     * dialog opens at 0 percent.
     */
    private void save(boolean saveToPublic) {
        stopTime();
        showDialog(getString(2131887164, 0, "%"));
        mDataBinding.textStickerView.setShowHelpBox(false);
        RxUtil.create(new VideoTextExportCallback(this, saveToPublic));
    }

    /**
     * Reopens the dialog with the saving text while VideoTextCopyCallback copies path in the
     * background.
     */
    private void saveVideoText(String path) {
        showDialog(getString(R.string.save_ing));
        RxUtil.create(new VideoTextCopyCallback(this, path));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns the video to its start whenever the screen resumes.
        mDataBinding.videoView.seekTo(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362185:
                finish();
                break;
            // The same control toggles playback, choosing pause or play from the player's current
            // state.
            case R.id.ivVideo:
                if (mDataBinding.videoView.isPlaying()) {
                    stopTime();
                } else {
                    startTime();
                }
                break;
            case R.id.ivGenerate:
                // Empty input shows a toast and leaves the sticker text unchanged; otherwise the
                // typed text replaces the sticker's text.
                if (TextUtils.isEmpty(mDataBinding.etText.getText().toString())) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.enter_id);
                } else {
                    mDataBinding.textStickerView.setText(mDataBinding.etText.getText().toString());
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Play state and the ivPlay selected flag are changed together so the button reflects the
     * player; stopTime mirrors this for pause.
     */
    private void startTime() {
        mDataBinding.videoView.start();
        mDataBinding.ivPlay.setSelected(true);
    }

    private void stopTime() {
        mDataBinding.videoView.pause();
        mDataBinding.ivPlay.setSelected(false);
    }

    /**
     * Moves the selection from tmpPos to position, refreshes the whole row and applies the new
     * colour. Tapping the already selected item clears and sets the same entry, so it stays
     * selected. For example, from tmpPos 1, tapping 4 deselects entry 1, selects entry 4 and
     * colours the text with entry 4.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        mTextAdapter.getItem(tmpPos).setSelected(false);
        mTextAdapter.getItem(position).setSelected(true);
        tmpPos = position;
        mTextAdapter.notifyDataSetChanged();
        mDataBinding.textStickerView.setTextColor(mTextAdapter.getItem(position).getColor());
    }
}
