/*
 * Browses external storage one folder at a time, with entering folders, going up or home, marking
 * one file to copy and pasting it, renaming, creating folders, sorting and viewing file details.
 * mCurrentRootPath is the shared cursor: each navigation step sets it and then calls getMoveData,
 * which rebuilds mMediaBeanList from that folder and hands it to the DocumentsAdapter. The copy
 * mark lives in SPUtils under "copy_file", so it outlasts folder changes, and the paste button's
 * visibility follows it. The two CirclePop menus are rebuilt on each opening, and the methods they
 * trigger dismiss them first, so those methods assume the matching menu was created.
 */
package flc.ast.activity;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.novelreader.read.base.adapter.ItemClickDispatcher;

import comparator.ContactComparator;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.databinding.ActivityPhoneRamBinding;
import flc.ast.dialog.FileInformationDialog;
import flc.ast.dialog.InputDialog;
import flc.ast.dialog.SortDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.StateListener;
import popup.CirclePop;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.FastClickUtil;

public class PhoneRamActivity extends BaseAc<ActivityPhoneRamBinding> {

    /**
     * Folder being shown, without a trailing separator; starts at the external storage root in
     * initData.
     */
    private String mCurrentRootPath;
    /**
     * Sort mode: 0 is name, 1 is date and 2 is size. getMoveData does not apply it, so a freshly
     * loaded list is in the order FileUtils.listFilesInDir returns.
     */
    private int pos;
    /**
     * Menu for sorting and adding a folder, rebuilt by initPopMenu2 each time it opens.
     */
    private CirclePop mCirclePop2;
    /**
     * Per-item menu, rebuilt by initPopMenu on each tap of an item's more icon.
     */
    private CirclePop mCirclePop;

    /**
     * One list instance reused for every folder: getMoveData clears and refills it rather than
     * creating a new one.
     */
    private List<MediaInfo> mMediaBeanList;

    private DocumentsAdapter mDocumentsAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_phone_ram;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.ivPhoneRamComplete);

        //初始排序为名字排序
        pos = 0;
        //点击事件
        mMediaBeanList = new ArrayList<>();
        mDataBinding.ivPhoneRamBack.setOnClickListener(this);
        mDataBinding.ivPhoneRamAction.setOnClickListener(this);
        mDataBinding.ivPhoneRamHome.setOnClickListener(this);
        mDataBinding.ivPhoneRamPaste.setOnClickListener(this);

        mDataBinding.tvRvTitle.setText(R.string.control_the_memory);

        mDataBinding.rvPhoneRamView.setLayoutManager(new LinearLayoutManager(mContext));
        mDocumentsAdapter = new DocumentsAdapter();
        mDocumentsAdapter.viewMode = 1;
        mDataBinding.rvPhoneRamView.setAdapter(mDocumentsAdapter);
        // Registers the select box and more icon as child click targets, handled by this
        // activity's item callback.
        mDocumentsAdapter.addChildClickViewIds(R.id.cbDocumentsSelect, R.id.ivDocumentsMore);
        mDocumentsAdapter.setOnItemChildClickListener(this);

    }

    @Override
    public void initData() {
        String path = Environment.getExternalStorageDirectory().getPath();
        mCurrentRootPath = path;
        getMoveData(path);
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // At the storage root back leaves normally; anywhere else it moves up one level. For
        // "/storage/emulated/0/Download" the last separator is at index 19, substring(0, 20) gives
        // "/storage/emulated/0/", and dropping the last character gives "/storage/emulated/0",
        // which matches the root, so the next back press leaves.
        String storePath = Environment.getExternalStorageDirectory().getPath();
        // Plain string equality, so the cursor must keep the same form getPath returns, with no
        // trailing separator.
        if (mCurrentRootPath.equals(storePath)) {
            super.onBackPressed();
        } else {
            //取上级目录，结尾带分隔符
            String temp = "";
            if (!StringUtils.isSpace(mCurrentRootPath)) {
                int lastIndexOf = mCurrentRootPath.lastIndexOf(File.separator);
                if (lastIndexOf != -1) {
                    temp = mCurrentRootPath.substring(0, lastIndexOf + 1);
                }
            }
            mCurrentRootPath = temp;
            // Removes the separator the substring kept, so the parent path has the same form as
            // the root string compared above.
            temp = temp.substring(0, temp.length() - 1);
            mCurrentRootPath = temp;
            getMoveData(mCurrentRootPath);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_rv_title) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivAppMore://排序、新建菜单
                // Rebuilt before each showing, so openSortDialog and openNewFileDialog dismiss the
                // instance that is actually on screen.
                initPopMenu2();
                mCirclePop2.showAsDropDown(v);
                break;
            case R.id.iv_phone_ram_home://回到存储根目录
                String rootPath = Environment.getExternalStorageDirectory().getPath();
                // Resets the cursor before loading, so back, paste and new folders then work from
                // the root.
                mCurrentRootPath = rootPath;
                getMoveData(rootPath);
                break;
            case R.id.iv_phone_ram_paste://粘贴按钮
                Copy();
                break;
            default:
                break;
        }
    }

    /**
     * 将标记的文件粘贴到当前目录
     */
    private void Copy() {
        // Reads the marked path; the paste button is hidden while no mark is stored.
        File sourceFile = new File(SPUtils.getInstance("", MODE_PRIVATE).getString("copy_file"));
        File targetFile = new File(mCurrentRootPath);
        // Recreates the current folder if it no longer exists.
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        String name = File.separator + sourceFile.getName();
        // The destination keeps the source name inside the current folder, e.g. "/a/b.txt" marked
        // and pasted while in "/c" gives "/c/b.txt".
        File file = new File(targetFile.getPath() + name);
        boolean copied;
        if (sourceFile.isDirectory()) {
            copied = FileUtils.copy(sourceFile, file);
        } else {
            copied = FileUtils.copy(sourceFile, file);
        }
        // A failed paste, e.g. into the file's own folder, keeps the mark
        if (!copied) {
            ToastUtils.showShort(R.string.paste_fail);
            return;
        }
        ToastUtils.showShort(R.string.pasted);
        // The mark is cleared only after a successful copy, and the reload that follows then hides
        // the paste button.
        SPUtils.getInstance("", MODE_PRIVATE).remove("copy_file");
        getMoveData(mCurrentRootPath);
    }

    /**
     * 查看文件详细信息
     */
    public void openFileInformation(String currentFile, View view) {
        mCirclePop.dismiss();
        FileInformationDialog informationDialog = new FileInformationDialog(mContext);
        informationDialog.setCurrentFile(currentFile);
        informationDialog.show();
    }

    /**
     * 加载目录下的文件列表
     */
    private void getMoveData(String path) {
        // The paste button shows only while a copy mark is stored.
        mDataBinding.ivPhoneRamPaste.setVisibility(TextUtils.isEmpty(SPUtils.getInstance("", MODE_PRIVATE).getString("copy_file"))
                ? View.GONE : View.VISIBLE);
        mDataBinding.tvPhoneRamPath.setText(getString(R.string.current_path, path));
        List<File> dirs = FileUtils.listFilesInDir(path);
        // An empty folder shows the placeholder and returns early, leaving the adapter's earlier
        // items in place behind the hidden list.
        if (dirs.size() == 0) {
            mDataBinding.tvPhoneRamNone.setVisibility(View.VISIBLE);
            mDataBinding.rvPhoneRamView.setVisibility(View.GONE);
            return;
        }
        mDataBinding.tvPhoneRamNone.setVisibility(View.GONE);
        mDataBinding.rvPhoneRamView.setVisibility(View.VISIBLE);
        mMediaBeanList.clear();
        for (File file : dirs) {
            // Size is file.length() in bytes and the time is cut from milliseconds to seconds,
            // e.g. 1500000000999 becomes 1500000000; the last two fields stay null.
            mMediaBeanList.add(new MediaInfo(file.getPath(), file.getName(), file.length(), file.lastModified() / 1000, null, null));
        }
        // Jumps to the top so a newly entered folder starts at its first entry.
        mDataBinding.rvPhoneRamView.scrollToPosition(0);
        mDocumentsAdapter.setList(mMediaBeanList);
    }

    /**
     * 给需要复制的文件做标记
     */
    public void markFileForCopy(String currentFile, View view) {
        mCirclePop.dismiss();
        // Only one file can be marked at a time: a new mark overwrites the old one.
        SPUtils.getInstance("", MODE_PRIVATE).put("copy_file", currentFile);
        ToastUtils.showShort(R.string.marked);
        mDataBinding.ivPhoneRamPaste.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a fresh per-item menu whose listeners carry this item's path, plus its adapter
     * position for rename, and an integer code choosing the action.
     */
    private void initPopMenu(String currentFile, int position) {
        //文件操作的弹出
        int layoutId = R.layout.pop_document;
        View contentView = null;
        mCirclePop = CirclePop.create();
        mCirclePop.context = this;
        mCirclePop.contentView = contentView;
        mCirclePop.layoutId = layoutId;
        mCirclePop.apply();
        TextView tvCopyMark = (TextView) mCirclePop.findViewById(R.id.tv_copy_mark);
        TextView tvCheckFile = (TextView) mCirclePop.findViewById(R.id.tv_check_file);
        TextView tvRenameDocMark = (TextView) mCirclePop.findViewById(R.id.tv_rename_doc_mark);

        tvCheckFile.setOnClickListener(new PhoneRamClickListener(this, currentFile, 1));
        tvCopyMark.setOnClickListener(new PhoneRamClickListener(this, currentFile, 0));
        tvRenameDocMark.setOnClickListener(new ItemClickDispatcher(this, currentFile, position, 3));
    }

    private void initPopMenu2() {
        //排序、添加
        int layoutId = R.layout.pop_video_title_two;
        View contentView = null;
        mCirclePop2 = CirclePop.create();
        mCirclePop2.context = this;
        mCirclePop2.contentView = contentView;
        mCirclePop2.layoutId = layoutId;
        mCirclePop2.apply();
        TextView tvVideoRenew = (TextView) mCirclePop2.findViewById(R.id.tv_add_file_action);
        TextView tvVideoSort = (TextView) mCirclePop2.findViewById(R.id.tv_sort);

        // Sort and new-folder options share one listener class, told apart by codes 0 and 1.
        tvVideoSort.setOnClickListener(new PhoneRamActionClickListener(this, 0));
        tvVideoRenew.setOnClickListener(new PhoneRamActionClickListener(this, 1));
    }

    /**
     * 新建文件夹
     */
    public void openNewFileDialog(View view) {
        mCirclePop2.dismiss();
        InputDialog dialog = new InputDialog(mContext);
        dialog.setAdd(true);
        // Same callback class the sort dialog receives.
        dialog.setListener(new PhoneRamDialogCallback(this));
        dialog.show();
    }

    /**
     * 重命名
     */
    public void openRenameDialog(String currentFile, int position, View view) {
        mCirclePop.dismiss();
        InputDialog dialog = new InputDialog(mContext);
        dialog.setAdd(false);
        dialog.setFileName(FileUtils.getFileName(currentFile));
        // The listener gets the old path and the adapter position of the item being renamed.
        dialog.setListener(new StateListener(this, currentFile, position));
        dialog.show();
    }

    /**
     * 打开排序对话框
     */
    public void openSortDialog(View view) {
        mCirclePop2.dismiss();
        SortDialog dialog = new SortDialog(mContext);
        // Passes the current mode so the dialog can preselect it.
        dialog.setPos(pos);
        dialog.setListener(new PhoneRamDialogCallback(this));
        dialog.show();
    }

    public DocumentsAdapter getDocumentsAdapter() {
        return mDocumentsAdapter;
    }

    public String getCurrentRootPath() {
        return mCurrentRootPath;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item is looked up by adapter position before checking which child view was tapped.
        MediaInfo mediaBean = mDocumentsAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ivDocumentsMore:
                initPopMenu(mediaBean.getPath(), position);
                mCirclePop.showAsDropDown(view);
                break;
            case R.id.cbDocumentsSelect:
                String path = mediaBean.getPath();
                File file = FileUtils.getFileByPath(path);
                // Only directories are entered; other taps do nothing.
                if (FileUtils.isDir(file)) {
                    mCurrentRootPath = path;
                    getMoveData(mCurrentRootPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按名字来进行排序
     */
    public void sortByName(List<MediaInfo> mediaBeans) {
        // Sorts the given list in place and then redraws the whole adapter, so the list passed
        // should be the one the adapter shows; pos records the mode for the next sort dialog.
        pos = 0;
        Collections.sort(mediaBeans, new ContactComparator(1));
        mDocumentsAdapter.notifyDataSetChanged();
    }

    /**
     * 按时间来进行排序
     */
    public void sortByDate(List<MediaInfo> mediaBeans) {
        // Same pattern as sortByName; in each sort method the comparator code is one more than the
        // pos value stored.
        pos = 1;
        Collections.sort(mediaBeans, new ContactComparator(2));
        mDocumentsAdapter.notifyDataSetChanged();
    }

    /**
     * 按大小来进行排序
     */
    public void sortBySize(List<MediaInfo> mediaBeans) {
        pos = 2;
        Collections.sort(mediaBeans, new ContactComparator(3));
        mDocumentsAdapter.notifyDataSetChanged();
    }

    // Accessors used by the click listener and dialog callback classes
    public static String getCurrentRootPath(PhoneRamActivity activity) {
        return activity.mCurrentRootPath;
    }

    public static DocumentsAdapter getDocumentsAdapter(PhoneRamActivity activity) {
        return activity.mDocumentsAdapter;
    }

    /**
     * Exposes the private loader to callback classes; it does not change mCurrentRootPath, so
     * callers should pass the folder already current.
     */
    public static void getMoveData(PhoneRamActivity activity, String path) {
        activity.getMoveData(path);
    }

    public static void markFileForCopy(PhoneRamActivity activity, String currentFile, View view) {
        activity.markFileForCopy(currentFile, view);
    }

    public static void openFileInformation(PhoneRamActivity activity, String currentFile, View view) {
        activity.openFileInformation(currentFile, view);
    }

    public static void openNewFileDialog(PhoneRamActivity activity, View view) {
        activity.openNewFileDialog(view);
    }

    public static void openSortDialog(PhoneRamActivity activity, View view) {
        activity.openSortDialog(view);
    }
}
