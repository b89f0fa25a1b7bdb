/*
 * Previews a single picture or video whose path and kind are set beforehand in the static
 * mFilePath and mIsPic fields. mIsPic picks the title string and hides the play button for
 * pictures, and it later decides the edit and share targets. Edit hands the file to the picture or
 * video editor and then copies it into the recent-files folder. Delete removes the file, closes
 * the file manager pages and then this page.
 */
package flc.ast.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityPicVideoBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.IntentUtil;

public class PicVideoActivity extends BaseAc<ActivityPicVideoBinding> {

    public static String mFilePath;
    public static boolean mIsPic;

    @Override
    public void initData() {
        // The same path is loaded here for both pictures and videos.
        Glide.with(mContext).load(mFilePath).into(mDataBinding.ivImage);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.tvTitle.setText(getString(mIsPic ? 2131886692 : 2131887149));
        // Pictures get no play button. With the view gone it also takes no clicks, so the play
        // case below is reached only for videos.
        mDataBinding.ivPlay.setVisibility(mIsPic ? View.GONE : View.VISIBLE);

        mDataBinding.ivBack.setOnClickListener(PicVideoActivity.this);
        mDataBinding.tvDelete.setOnClickListener(PicVideoActivity.this);
        mDataBinding.tvEdit.setOnClickListener(PicVideoActivity.this);
        mDataBinding.tvShare.setOnClickListener(PicVideoActivity.this);
        mDataBinding.ivPlay.setOnClickListener(PicVideoActivity.this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_video;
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
        switch (view.getId()) {
            case 2131362757:
                FileUtils.delete(mFilePath);
                // Close every open file manager page so it reloads without the deleted file
                for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                    if (activity.getClass().equals(FileManageActivity.class)) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
                finish();
                // The toast is shown after finish is called. finish does not end the method, so
                // the remaining lines still run.
                com.blankj.utilcode.util.ToastUtils.showShort(getString(2131886233));
                break;
            case 2131362774:
                if (mIsPic) {
                    // A blank or whitespace-only path gives a null bitmap without a decode
                    // attempt. A file that BitmapFactory fails to decode also leaves null in the
                    // field.
                    PicEditActivity.sBitmap = com.blankj.utilcode.util.StringUtils.isSpace(mFilePath) ? null : BitmapFactory.decodeFile(mFilePath);
                    startActivity(PicEditActivity.class);
                } else {
                    VideoEditActivity.seeVideoPath = mFilePath;
                    startActivity(VideoEditActivity.class);
                }
                // The copy keeps the file's extension, e.g. "x/a.mp4" gives ".mp4", and a name
                // without one gives none.
                String newPath = FileUtil.generateFilePath("/recently_file", AddPsActivity.suffix(mFilePath));
                FileUtils.copy(mFilePath, newPath);
                break;
            case 2131362225:
                SeeVideoActivity.seeVideoPath = mFilePath;
                // Uses the same string resource as this page's title for videos.
                SeeVideoActivity.seeVideoTitle = getString(2131887149);
                startActivity(SeeVideoActivity.class);
                break;
            case 2131362832://分享
                if (mIsPic) {
                    IntentUtil.shareImage(mContext,null,mFilePath);
                } else {
                    IntentUtil.shareVideo(mContext,mFilePath);
                }
                break;
        }
    }
}
