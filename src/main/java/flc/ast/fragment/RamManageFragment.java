/*
 * Shows used and total space for internal storage and, when one is present, for the first SD card.
 * It also lists the files in the recently_file folder under the external-first files path.
 * initView fills the storage bars and sets up the list adapter, and onResume reloads the list from
 * disk each time the page returns. Tapping a row's more icon builds a popup whose entries call
 * shareFile, showFileInfo or deleteItem for that row's path. Tapping the row's select view opens
 * the file in a viewer chosen by MIME type or extension, and several viewer activities are fed
 * through static fields set right before they start.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.image.imageviewer.ImageViewerActivity;

import flc.ast.R;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.activity.WordDetailsActivity;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.databinding.FragmentRamManageBinding;
import flc.ast.dialog.FileInformationDialog;
import flc.ast.util.PinyinUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.Str2NumUtil;

public class RamManageFragment extends BaseNoModelFragment<FragmentRamManageBinding> {

    /**
     * Adapter for the recent-files list; getDocumentsData replaces its items as a whole.
     */
    public DocumentsAdapter mDocumentsAdapter;
    /**
     * Popup for the row menu. initPopMenu replaces it with a new instance on every tap, and the
     * menu actions dismiss whichever instance is current.
     */
    private popup.CirclePop mCirclePop;

    @Override
    public int onCreate() {
        return R.layout.fragment_ram_manage;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        // Both storage bars are disabled and are driven only by the code below.
        mDataBinding.internalProgress.setEnabled(false);
        mDataBinding.sdCardProgress.setEnabled(false);
        StatFs iStatFs = StorageUtil.getInternalMemory();
        // Used bytes are (total blocks − available blocks) × block size. For example, 1,000 blocks
        // with 400 available at 4,096 bytes each give 600 × 4,096 = 2,457,600 bytes.
        long mSize = (iStatFs.getBlockCountLong() - iStatFs.getAvailableBlocksLong()) * iStatFs.getBlockSizeLong();
        String mTotal = StorageUtil.getTotalMemorySize(mContext, iStatFs);
        String mUsed = Formatter.formatFileSize(mContext, mSize);
        // The max and the progress come from the number extracted from the formatted total and
        // used strings. That number is parsed to a float and cast to int, which drops any
        // fraction.
        int progressMax = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(mTotal), 100.f);
        int progressProgress = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(mUsed), 50.f);
        mDataBinding.internalProgress.setMax(progressMax);
        mDataBinding.internalProgress.setProgress(progressProgress);
        mDataBinding.tvInternalTotal.setText(mTotal);
        mDataBinding.tvInternalUsed.setText(mUsed);
        List<StatFs> listS = StorageUtil.getSDCardMemory(mContext);
        // A null or empty list is treated as no SD card, which shows noSdCardView and hides the
        // two SD text views.
        boolean noSdMem = listS == null || listS.size() == 0;
        if (!noSdMem) {
            mDataBinding.noSdCardView.setVisibility(View.GONE);
            mDataBinding.tvSdCardTotal.setVisibility(View.VISIBLE);
            mDataBinding.tvSdCardUsed.setVisibility(View.VISIBLE);
            // Only the first card in the list is measured, using the same arithmetic as internal
            // storage.
            iStatFs = listS.get(0);
            mSize = (iStatFs.getBlockCountLong() - iStatFs.getAvailableBlocksLong()) * iStatFs.getBlockSizeLong();
            mTotal = StorageUtil.getTotalMemorySize(mContext, iStatFs);
            mUsed = Formatter.formatFileSize(mContext, mSize);
            progressMax = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(mTotal), 100.f);
            progressProgress = (int) Str2NumUtil.parse(PinyinUtil.extractNumber(mUsed), 50.f);
            mDataBinding.sdCardProgress.setMax(progressMax);
            mDataBinding.sdCardProgress.setProgress(progressProgress);
            mDataBinding.tvSdCardTotal.setText(mTotal);
            mDataBinding.tvSdCardUsed.setText(mUsed);
        } else {
            mDataBinding.noSdCardView.setVisibility(View.VISIBLE);
            mDataBinding.tvSdCardTotal.setVisibility(View.GONE);
            mDataBinding.tvSdCardUsed.setVisibility(View.GONE);
        }
        mDataBinding.btnManageStorage.setOnClickListener(v -> requestStoragePermission(v));
        mDataBinding.rvDocuments.setLayoutManager(new LinearLayoutManager(mContext));
        mDocumentsAdapter = new DocumentsAdapter();
        mDataBinding.rvDocuments.setAdapter(mDocumentsAdapter);
        mDocumentsAdapter.viewMode = 1;
        // These two child ids are the ones onItemClickCallback tells apart by view id.
        mDocumentsAdapter.addChildClickViewIds(R.id.cbDocumentsSelect, R.id.ivDocumentsMore);
        mDocumentsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes files that were added or deleted while the page was away show up
        // when it returns.
        getDocumentsData();
    }

    /**
     * Asks for all-files access. RamManagePermissionCallback runs with this fragment once access
     * is granted.
     */
    private void requestStoragePermission(View v) {
        StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.need_store_all_file)).callback(new RamManagePermissionCallback(this)).request();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaInfo mMediaInfo = mDocumentsAdapter.getItem(position);
        // ivDocumentsMore opens the popup menu anchored to the tapped view. cbDocumentsSelect opens
        // the file in a viewer chosen by its type.
        if (view.getId() == R.id.ivDocumentsMore) {
            initPopMenu(mMediaInfo.getPath(), mDocumentsAdapter, position);
            mCirclePop.show(view);
        } else if (view.getId() == R.id.cbDocumentsSelect) {
            // Directories are ignored; only paths that are not directories are opened.
            if (!com.blankj.utilcode.util.FileUtils.isDir(com.blankj.utilcode.util.FileUtils.getFileByPath(mMediaInfo.getPath()))) {
                if (MimeUtils.isImgMimeType(mMediaInfo.getPath())) {
                    String path = mMediaInfo.getPath();
                    com.king.image.imageviewer.ImageViewer viewer = com.king.image.imageviewer.ImageViewer.INSTANCE;
                    // ImageViewer.INSTANCE is shared, so its images and loader are cleared and
                    // then set to a one-item list holding this path before ImageViewerActivity
                    // starts.
                    viewer.images = null;
                    viewer.imageLoader = null;
                    ArrayList<String> list = new ArrayList<>();
                    list.add(path);
                    viewer.images = list;
                    viewer.imageLoader = new com.king.image.imageviewer.loader.GlideImageLoader();
                    // The tapped view is passed as the shared element named "shared_element" for
                    // the transition into the viewer.
                    startActivity(new Intent(getContext(), ImageViewerActivity.class),
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "shared_element")
                                    .toBundle());
                } else if (MimeUtils.isVideoMimeType(mMediaInfo.getPath())) {
                    // The path is stored in the static field before the activity is started.
                    SeeVideoActivity.seeVideoPath = mMediaInfo.getPath();
                    startActivity(SeeVideoActivity.class);
                } else if (MimeUtils.isAudioMimeType(mMediaInfo.getPath())) {
                    SeeAudioActivity.seeAudioPath = mMediaInfo.getPath();
                    startActivity(SeeAudioActivity.class);
                } else if (mMediaInfo.getPath().endsWith(".doc") || mMediaInfo.getPath().endsWith(".docx")) {
                    WordDetailsActivity.wordDetailsName = mMediaInfo.getName();
                    WordDetailsActivity.wordDetailsPath = mMediaInfo.getPath();
                    startActivity(WordDetailsActivity.class);
                } else if (mMediaInfo.getPath().endsWith(".xls") || mMediaInfo.getPath().endsWith(".xlsx")) {
                    WordDetailsActivity.wordDetailsName = mMediaInfo.getName();
                    WordDetailsActivity.wordDetailsPath = mMediaInfo.getPath();
                    startActivity(WordDetailsActivity.class);
                } else if (mMediaInfo.getPath().endsWith(".ppt") || mMediaInfo.getPath().endsWith(".pptx")) {
                    WordDetailsActivity.wordDetailsName = mMediaInfo.getName();
                    WordDetailsActivity.wordDetailsPath = mMediaInfo.getPath();
                    startActivity(WordDetailsActivity.class);
                } else if (mMediaInfo.getPath().endsWith(".zip")) {
                    WordDetailsActivity.wordDetailsName = mMediaInfo.getName();
                    WordDetailsActivity.wordDetailsPath = mMediaInfo.getPath();
                    startActivity(WordDetailsActivity.class);
                } else if (mMediaInfo.getPath().endsWith(".pdf")) {
                    WordDetailsActivity.wordDetailsName = mMediaInfo.getName();
                    WordDetailsActivity.wordDetailsPath = mMediaInfo.getPath();
                    startActivity(WordDetailsActivity.class);
                } else if (mMediaInfo.getPath().endsWith(".txt")) {
                    // Text files open through TextFileOpener; a path that matches none of the
                    // checks is left unopened.
                    reader.TextFileOpener.open(mContext, new File(mMediaInfo.getPath()));
                }
            }
        }
    }

    /**
     * Builds a fresh popup from pop_file_item_menu and hides rename, copy and share. The remaining
     * three entries get lambdas that capture this row's path and position: the open entry calls
     * shareFile, info calls showFileInfo and delete calls deleteItem.
     */
    private void initPopMenu(String itemPath, BaseQuickAdapter adapter, int position) {
        mCirclePop = popup.CirclePop.create();
        mCirclePop.context = mContext;
        mCirclePop.contentView = null;
        mCirclePop.layoutId = R.layout.pop_file_item_menu;
        mCirclePop.apply();
        TextView tvOpen = (TextView) mCirclePop.findViewById(R.id.tv_open_by);
        TextView tvInfo = (TextView) mCirclePop.findViewById(R.id.tv_see_info);
        TextView tvDelete = (TextView) mCirclePop.findViewById(R.id.tv_delete);
        TextView tvRename = (TextView) mCirclePop.findViewById(R.id.tv_rename);
        TextView tvCopy = (TextView) mCirclePop.findViewById(R.id.tv_copy_to);
        View tvShare = mCirclePop.findViewById(R.id.tv_share_to);
        tvRename.setVisibility(View.GONE);
        tvCopy.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);
        tvOpen.setOnClickListener(v -> shareFile(itemPath, v));
        tvInfo.setOnClickListener(v -> showFileInfo(itemPath, v));
        tvDelete.setOnClickListener(v -> deleteItem(adapter, position, itemPath, v));
    }

    private void getDocumentsData() {
        List<MediaInfo> mediaInfoList = new ArrayList<>();
        // Reads the recently_file directory under PathUtils.getFilesPathExternalFirst(), and each
        // file becomes one MediaInfo row.
        List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDir(com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst() + "/recently_file");
        // With no files, the empty view is shown and the method returns before setList, so the
        // adapter keeps its previous items while the list is hidden.
        if (files.size() == 0) {
            mDataBinding.noFileView.setVisibility(View.VISIBLE);
            mDataBinding.rvDocuments.setVisibility(View.GONE);
            return;
        } else {
            mDataBinding.noFileView.setVisibility(View.GONE);
            mDataBinding.rvDocuments.setVisibility(View.VISIBLE);
        }
        for (File file : files) {
            // lastModified is in milliseconds and is divided by 1000 to give seconds; for example,
            // 5,000 ms becomes 5. The two trailing fields are passed as null.
            mediaInfoList.add(new MediaInfo(file.getPath(), file.getName(), file.length(), file.lastModified() / 1000L, null, null));
        }
        mDocumentsAdapter.setList(mediaInfoList);
    }

    /**
     * Removes the row from the adapter, deletes the file, then reloads the list from disk, so the
     * shown rows end up matching the directory. The success toast is shown whatever the delete
     * call returned.
     */
    private void deleteItem(BaseQuickAdapter adapter, int position, String itemPath, View v) {
        mCirclePop.dismiss();
        adapter.removeAt(position);
        com.blankj.utilcode.util.FileUtils.delete(itemPath);
        getDocumentsData();
        ToastUtils.showShort(getString(R.string.delete_success));
    }

    private void showFileInfo(String itemPath, View v) {
        mCirclePop.dismiss();
        FileInformationDialog dialog = new FileInformationDialog(mContext);
        dialog.setCurrentFile(itemPath);
        dialog.show();
    }

    /**
     * Shares by type: images, videos and audio each get their own IntentUtil call, and any other
     * path goes through shareFile. Images pass an empty string as the second argument.
     */
    private void shareFile(String itemPath, View v) {
        mCirclePop.dismiss();
        if (MimeUtils.isImgMimeType(itemPath)) {
            IntentUtil.shareImage(mContext, "", itemPath);
        } else if (MimeUtils.isVideoMimeType(itemPath)) {
            IntentUtil.shareVideo(mContext, itemPath);
        } else if (MimeUtils.isAudioMimeType(itemPath)) {
            IntentUtil.shareAudio(mContext, itemPath);
        } else {
            IntentUtil.shareFile(mContext, itemPath);
        }
    }

    // Accessors used by the click listener classes
    public static void invokeDeleteItem(RamManageFragment fragment, BaseQuickAdapter adapter, int position,
            String itemPath, View v) {
        fragment.deleteItem(adapter, position, itemPath, v);
    }

    public static void invokeShareFile(RamManageFragment fragment, String itemPath, View v) {
        fragment.shareFile(itemPath, v);
    }

    public static void invokeShowFileInfo(RamManageFragment fragment, String itemPath, View v) {
        fragment.showFileInfo(itemPath, v);
    }
}
