/*
 * Lets the user draw over a bitmap handed in through the static sBitmap field. A pen and an eraser
 * share one PenBrush, and a horizontal list of colour swatches sets its colour. initView creates
 * the adapter, the colour list and the brush, and initData then fills the swatches and sets the
 * brush colour, so it depends on initView having run first. Pen and eraser keep separate sizes,
 * which are reapplied to the brush and the size bar on each switch. The two save ids start
 * PicDrawCallback through RxUtil with a flag for saving to the album.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vilyever.drawingview.brush.drawing.PenBrush;

import flc.ast.R;
import flc.ast.adapter.PenColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPicDrawBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PicDrawActivity extends BaseNoModelActivity<ActivityPicDrawBinding> {

    public static Bitmap sBitmap;
    private List<ColorBean> mColorBeans;
    private PenColorAdapter mPenColorAdapter;
    private PenBrush mPenBrush;
    /**
     * Stored sizes for each mode. The brush only takes them when the pen or eraser case in
     * onClickCallback calls setSize, so a mode switch restores that mode's own size.
     */
    private int mPenSize = 30;
    private int mEraseSize = 30;
    /**
     * Index of the swatch marked as selected. It must match the one entry built with true in
     * getPenColorData, which is index 1.
     */
    private int mPenPos = 1;
    private boolean mHasPenType = true;

    public static boolean isPenType(PicDrawActivity activity) {
        return activity.mHasPenType;
    }

    public static PenBrush getPenBrush(PicDrawActivity activity) {
        return activity.mPenBrush;
    }

    /**
     * Only the stored value changes here, not the brush. A caller that wants the new size in
     * effect at once must also call setSize on getPenBrush(activity).
     */
    public static void setEraseSize(PicDrawActivity activity, int eraseSize) {
        activity.mEraseSize = eraseSize;
    }

    public static void setPenSize(PicDrawActivity activity, int penSize) {
        activity.mPenSize = penSize;
    }

    @Override
    public void initData() {
        mDataBinding.ivImage.setImageBitmap(sBitmap);
        getPenColorData();
    }

    @Override
    public void initView() {
        mColorBeans = new ArrayList<>();
        mPenColorAdapter = new PenColorAdapter();
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mPenColorAdapter);

        mDataBinding.ivPen.setOnClickListener(PicDrawActivity.this);
        mDataBinding.ivEraser.setOnClickListener(PicDrawActivity.this);
        mPenBrush = PenBrush.defaultBrush();
        mDataBinding.drawingView.setBrush(mPenBrush);
        mPenBrush.setSize(mPenSize);

        mPenColorAdapter.setOnItemClickListener(PicDrawActivity.this);
        mDataBinding.sbSize.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        mDataBinding.ivBack.setOnClickListener(PicDrawActivity.this);
        mDataBinding.tvSave.setOnClickListener(PicDrawActivity.this);

        mDataBinding.ivPen.setSelected(true);

        mDataBinding.ivCancel.setOnClickListener(PicDrawActivity.this);
        mDataBinding.ivConfirm.setOnClickListener(PicDrawActivity.this);
    }

    private void getPenColorData() {
        mColorBeans.clear();
        mColorBeans.add(new ColorBean(Color.parseColor("#FFFFFF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#222222"), true));
        mColorBeans.add(new ColorBean(Color.parseColor("#FDAAAA"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#5E8C4F"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#46D5AF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#46D5AF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#3C2C82"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#4053F0"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#F7B854"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#51FFB0"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#6DF9FF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#446AFF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#A362FF"), false));
        mColorBeans.add(new ColorBean(Color.parseColor("#E661FF"), false));
        mPenColorAdapter.setList(mColorBeans);

        // The brush starts with the colour of item 1, the same swatch that is marked selected and
        // that mPenPos points at.
        mPenBrush.setColor(mPenColorAdapter.getItem(1).getColor());
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_pic_draw;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Only this one id is handled directly; any other id goes to the base class's onClick.
        switch (v.getId()) {
            case 2131362185:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case 2131362186:
                onBackPressed();
                break;
            case 2131362818:
                save(true);
                break;
            case 2131362191:
                save(false);
                break;
            case 2131362221:
                mHasPenType = true;
                mPenBrush.setIsEraser(false);
                mPenBrush.setSize(mPenSize);
                mDataBinding.ivPen.setSelected(true);
                mDataBinding.ivEraser.setSelected(false);
                mDataBinding.sbSize.setProgress(mPenSize);
                break;
            // Switching to the eraser reapplies the stored eraser size. For example, after
            // setEraseSize(this, 50), both the brush size and the seek bar become 50.
            case 2131362205:
                mHasPenType = false;
                mPenBrush.setIsEraser(true);
                mPenBrush.setSize(mEraseSize);
                mDataBinding.ivPen.setSelected(false);
                mDataBinding.ivEraser.setSelected(true);
                mDataBinding.sbSize.setProgress(mEraseSize);
                break;
        }
    }

    private void save(boolean saveToAlbum) {
        showDialog(getString(2131886836));
        RxUtil.create(new PicDrawCallback(this,saveToAlbum));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The old swatch is cleared before the new one is set, so tapping the swatch that is
        // already selected leaves it selected. The brush colour changes here even while eraser
        // mode is active.
        mPenColorAdapter.getItem(mPenPos).setSelected(false);
        mPenColorAdapter.getItem(position).setSelected(true);
        mPenPos = position;
        // A full refresh rebinds every item, so both the old and the new swatch are redrawn.
        mPenColorAdapter.notifyDataSetChanged();
        mPenBrush.setColor(mPenColorAdapter.getItem(position).getColor());
    }

}
