/*
 * Shows a bitmap handed in through the static sBitmap field, with a crop view over it and a
 * horizontal row of aspect-ratio choices. initData builds the ratio adapter from the shared static
 * list and then calls onShow, which needs that adapter to exist because it attaches the ratio
 * listener to it. Both crop-apply click ids go through applyCropImage, which shows a progress
 * dialog and hands the work to RxUtil with a PicClipCallback that carries the save-to-album flag.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.imgedit.adapter.CropAdapter;
import com.valtaza.imgedit.model.RatioItem;
import com.valtaza.imgedit.view.CropImageView;

import flc.ast.R;
import flc.ast.databinding.ActivityPicClipBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PicClipActivity extends BaseNoModelActivity<ActivityPicClipBinding> {

    public static Bitmap sBitmap;
    public CropImageView mCropView;
    private CropAdapter mCropAdapter;

    /**
     * The static block fills this once per class load, and every instance shares it. Each
     * RatioItem number is the first side divided by the second, e.g. "3:4" gives 3 / 4 = 0.75 and
     * "2:1" gives 2. The first entry uses -1f instead of a ratio.
     */
    private static List<RatioItem> dataList = new ArrayList<>();

    static {
        dataList.add(new RatioItem("自由裁剪", -1f, 2131231128));
        dataList.add(new RatioItem("1:1", 1f, 2131231118));
        dataList.add(new RatioItem("1:2", 0.5f, 2131231119));
        dataList.add(new RatioItem("1:3", 0.33333334f, 2131231120));
        dataList.add(new RatioItem("2:3", 0.6666667f, 2131231122));
        dataList.add(new RatioItem("3:4", 0.75f, 2131231125));
        dataList.add(new RatioItem("2:1", 2f, 2131231121));
        dataList.add(new RatioItem("3:1", 3f, 2131231123));
        dataList.add(new RatioItem("3:2", 1.5f, 2131231124));
        dataList.add(new RatioItem("4:3", 1.3333334f, 2131231126));
    }

    private void onShow() {
        mCropView = mDataBinding.cropView;
        mCropView.setVisibility(View.VISIBLE);

        mDataBinding.ivImage.setImageBitmap(sBitmap);
        mDataBinding.ivImage.setDisplayType(com.valtaza.imgedit.view.imagezoom.ImageViewTouch.DisplayType.FIT_TO_SCREEN);
        mDataBinding.ivImage.setScaleEnabled(false); //禁止缩放

        // The task is posted rather than run inline, so it runs on a later pass of the main
        // thread, after this setup call has returned.
        mDataBinding.ivImage.post(new DelayedUpdateTask(this, 0));

        mCropAdapter.listener = new PicClipScaleListener(this);
    }

    public void applyCropImage(boolean saveToAlbum) {
        showDialog(getString(2131886340));
        RxUtil.create(new PicClipCallback(this,saveToAlbum));
    }

    @Override
    public void initData() {
        //初始化裁剪的比例图标
        mDataBinding.rvRatio.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mCropAdapter = new CropAdapter(dataList);
        mDataBinding.rvRatio.setAdapter(mCropAdapter);

        onShow();
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.ivCancel.setOnClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_pic_clip;
    }

    @Override
    public void onClick(View v) {
        // When FastClickUtil reports a fast click, the tap is ignored, so one quick double tap
        // cannot start the crop callback twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case 2131362818:
                applyCropImage(true);
                break;
            case 2131362191:
                applyCropImage(false);
                break;
            case 2131362186:
                finish();
                break;
            case 2131362185:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
