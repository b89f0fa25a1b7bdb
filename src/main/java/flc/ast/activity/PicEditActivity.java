/*
 * Shows the shared bitmap and opens one of four editors on it. Each editor button copies the
 * current sBitmap into that editor's static sBitmap field before starting it. onResume reloads the
 * image view from sBitmap each time the page comes to the front, so on return it shows whatever
 * bitmap the field then holds. Saving shows a dialog and runs PicEditSaveCallback through RxUtil.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.view.View;

import flc.ast.R;
import flc.ast.databinding.ActivityPicEditBinding;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PicEditActivity extends BaseNoModelActivity<ActivityPicEditBinding> {

    public static Bitmap sBitmap;

    /**
     * Left empty because the image is set in onResume, which also runs on the first show.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(PicEditActivity.this);
        mDataBinding.tvSave.setOnClickListener(PicEditActivity.this);
        mDataBinding.ivClip.setOnClickListener(PicEditActivity.this);
        mDataBinding.ivPen.setOnClickListener(PicEditActivity.this);
        mDataBinding.ivText.setOnClickListener(PicEditActivity.this);
        mDataBinding.ivAdjust.setOnClickListener(PicEditActivity.this);
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this, 16);
        return R.layout.activity_pic_edit;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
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
        // The target's static field must be set before startActivity, since the editors shown here
        // read it during their own setup.
        switch (view.getId()) {
            case 2131362179:
                PicAdjustActivity.sBitmap = sBitmap;
                startActivity(PicAdjustActivity.class);
                break;
            case 2131362221:
                PicDrawActivity.sBitmap = sBitmap;
                startActivity(PicDrawActivity.class);
                break;
            case 2131362241:
                PicFontActivity.sBitmap = sBitmap;
                startActivity(PicFontActivity.class);
                break;
            case 2131362187:
                PicClipActivity.sBitmap = sBitmap;
                startActivity(PicClipActivity.class);
                break;
            case 2131362818:
                save();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.ivImage.setImageBitmap(sBitmap);
    }

    private void save() {
        showDialog(getString(2131886836));
        RxUtil.create(new PicEditSaveCallback(this));
    }
}
