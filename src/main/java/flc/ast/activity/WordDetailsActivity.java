/*
 * Shows a document inside a TbsReaderView that is added to the layout, with the file's name above
 * it and an image that closes the screen. The static wordDetailsName and wordDetailsPath must be
 * set before launch. initView builds the reader view, initData asks it whether the file's
 * extension can be opened and only then opens the file, and onDestroy stops the reader.
 */
package flc.ast.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.TbsReaderView;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityWordDetailsBinding;

import text.StringUtil;

public class WordDetailsActivity extends BaseAc<ActivityWordDetailsBinding> {
    public static String wordDetailsName;
    public static String wordDetailsPath;

    private TbsReaderView mTbsReaderView;

    @Override
    public int onCreate() {
        return R.layout.activity_word_details;
    }

    @Override
    public void initView() {
        mDataBinding.text.setText(wordDetailsName);

        // The reader callback ignores every action it receives.
        mTbsReaderView = new TbsReaderView(mContext, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        mTbsReaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDataBinding.layout.addView(mTbsReaderView);

        mDataBinding.image.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String rootPath = com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst();
        // Builds the reader's temp folder under the app files path, adding a slash when the root
        // lacks one; for example, /data/files becomes /data/files/tbs/TbsReaderTemp/.
        String tbsReaderTemp = StringUtil.concat(!rootPath.endsWith("/") ? rootPath.concat("/") : rootPath, "tbs/TbsReaderTemp/");
        Bundle bundle = new Bundle();
        bundle.putString("filePath", wordDetailsPath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen decides from the file extension alone; when it returns false, the layout keeps
        // an empty reader view and nothing is opened.
        boolean canOpen = mTbsReaderView.preOpen(com.blankj.utilcode.util.FileUtils.getFileExtension(wordDetailsPath), false);
        Log.e("WordDetailsActivity", "ret:" + canOpen);
        if (canOpen) {
            mTbsReaderView.openFile(bundle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the reader.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }
}
