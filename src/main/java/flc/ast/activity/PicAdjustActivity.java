/*
 * Previews brightness, saturation and contrast changes on the bitmap held in the static sBitmap.
 * Three labels each show one seek bar and hide the others. Moving a bar maps its progress into
 * that setting's ColorTuneRange and stores the result in the matching field. The image is then
 * re-rendered from sBitmap with all three current values, so changes never stack on an already
 * adjusted image. Loading in initView and saving through saveAdjust both go through RxUtil with
 * callback objects that hold this activity.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import com.valtaza.imgedit.model.ColorTuneRange;

import flc.ast.R;
import flc.ast.databinding.ActivityPicAdjustBinding;

import imageutil.BitmapColorUtil;
import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PicAdjustActivity extends BaseNoModelActivity<ActivityPicAdjustBinding>
        implements SeekBar.OnSeekBarChangeListener {
    //要调整的原图
    public static Bitmap sBitmap;
    //亮度
    private float mBrightness = 1.0f;
    //饱和度
    private float mSaturation = 1.0f;
    //对比度
    private float mContrast = 0.0f;
    /**
     * Latest rendered result shown in the image view; replaced, and the old one recycled, on each
     * bar change.
     */
    private Bitmap mRetBitmap;

    /**
     * 根据bar最大值、最小值以及范围来计算真正的值。
     *
     * @param seekBar  滑动条
     * @param progress 进度，(value-min)/range = (progress-seekBar min)/(seekBar max - seekBar min)
     * @return 真正的值
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private float calSeekBarRealValue(SeekBar seekBar, int progress, ColorTuneRange range) {
        // Needs API 26 because SeekBar.getMin exists only from that level.
        int bMax = seekBar.getMax();
        int bMin = seekBar.getMin();
        int bRange = bMax - bMin;
        // Maps progress linearly onto the range. For a bar from 0 to 200 at progress 50 and a
        // range with min -1 and span 2, per is 0.25 and the result is -0.5. A bar whose max equals
        // its min gives a zero divisor, so the result is NaN or infinite.
        float per = (progress - bMin) * 1f / bRange;
        float tmpValue = range.getRange() * per;
        return range.getMin() + tmpValue;
    }

    /**
     * 根据值在范围中的比例来计算bar的位置。
     *
     * @param seekBar 滑动条
     * @param value   真正的值
     * @return 实际在bar的progress
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private int calSeekBarProgress(SeekBar seekBar, float value, ColorTuneRange range) {
        int result = 0;
        float per = ((value - range.getMin()) / range.getRange());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = (int) (seekBar.getMin() + ((seekBar.getMin() - seekBar.getMin()) * per));
        }
        return result;
    }

    /**
     * Hides all three bars and deselects all labels, so the tab click that follows can show just
     * one.
     */
    private void clearViewShow() {
        mDataBinding.sbLight.setVisibility(View.GONE);
        mDataBinding.sbDegree.setVisibility(View.GONE);
        mDataBinding.sbSaturation.setVisibility(View.GONE);
        mDataBinding.tvSaturation.setSelected(false);
        mDataBinding.tvLight.setSelected(false);
        mDataBinding.tvDegree.setSelected(false);
    }

    private void saveAdjust(boolean isSave) {
        // The flag goes to PicAdjustCallback: the save button passes false and the preview button
        // passes true.
        showDialog(getString(R.string.saveing));
        RxUtil.create(new PicAdjustCallback(this, isSave));
    }

    private void updateImageViewBitmap() {
        // Keeps the old result until the new one is on screen, so the view never draws a recycled
        // bitmap; sBitmap itself is never recycled, and if adjustBitmap returns null the old image
        // stays shown.
        Bitmap oldBitmap = mRetBitmap;
        mRetBitmap = BitmapColorUtil.adjustBitmap(sBitmap, mBrightness, mSaturation, mContrast);
        if (mRetBitmap != null) {
            mDataBinding.ivPictureAdjust.setImageBitmap(mRetBitmap);
            if (oldBitmap != null && !oldBitmap.isRecycled() && oldBitmap != sBitmap) {
                oldBitmap.recycle();
            }
        }
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_pic_adjust;
    }

    @Override
    public void initView() {
        // Hands image loading to RxUtil with a callback object holding this activity.
        RxUtil.create(new PicBitmapLoadCallback(this));

        mDataBinding.ivPictureAdjustBack.setOnClickListener(this);
        mDataBinding.tvPictureAdjustSave.setOnClickListener(this);
        mDataBinding.tvDegree.setOnClickListener(this);
        mDataBinding.tvLight.setOnClickListener(this);
        mDataBinding.tvSaturation.setOnClickListener(this);
        mDataBinding.sbDegree.setOnSeekBarChangeListener(this);
        mDataBinding.sbLight.setOnSeekBarChangeListener(this);
        mDataBinding.sbSaturation.setOnSeekBarChangeListener(this);
        mDataBinding.ivAdjustCancel.setOnClickListener(this);
        mDataBinding.ivAdjustConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Simulates a tap, so the brightness bar is shown and selected through the same path as a
        // user tap.
        mDataBinding.tvLight.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rv_title:
                onBackPressed();
                break;
            case R.id.tv_degree:
                clearViewShow();
                mDataBinding.tvDegree.setSelected(true);
                mDataBinding.sbDegree.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_light:
                clearViewShow();
                mDataBinding.tvLight.setSelected(true);
                mDataBinding.sbLight.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_saturation:
                clearViewShow();
                mDataBinding.tvSaturation.setSelected(true);
                mDataBinding.sbSaturation.setVisibility(View.VISIBLE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivReturn:
                onBackPressed();
                break;
            case R.id.tvSave:
                saveAdjust(false);
                break;
            case R.id.tvPreview:
                saveAdjust(true);
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set in code also re-renders. Each case updates only its
        // own field, while the render always uses all three values.
        switch (seekBar.getId()) {
            case R.id.sb_degree:
                mContrast = calSeekBarRealValue(mDataBinding.sbDegree, progress,
                        ColorTuneRange.CONTRAST);
                updateImageViewBitmap();
                break;
            case R.id.sb_light:
                mBrightness = calSeekBarRealValue(mDataBinding.sbLight, progress,
                        ColorTuneRange.BRIGHTNESS);
                updateImageViewBitmap();
                break;
            case R.id.sb_saturation:
                mSaturation = calSeekBarRealValue(mDataBinding.sbSaturation, progress,
                        ColorTuneRange.SATURATION);
                updateImageViewBitmap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
