/*
 * Lists one kind of on-device content chosen by the static fileManageType (pictures or videos
 * grouped in albums, audio, installed apps, documents or zip archives) and lets the user browse,
 * multi-select, delete, share, inspect, export or extract it. initData builds the adapter for that
 * type and hands loading to RxUtil tasks whose callbacks are built with this activity and reach
 * its private state through the static accessors at the end. Selection is kept in two places: for
 * pictures and videos in the album manager's selected list, and for audio and documents in each
 * item's own flag, counted by totalIndex. flag switches between browse mode, where a tap opens an
 * item, and multi-select mode, where a tap toggles it.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.AeUtil;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.AppAdapter;
import flc.ast.adapter.AudioAdapter;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;
import flc.ast.databinding.ActivityFileManageBinding;
import flc.ast.dialog.FileInformationDialog;
import flc.ast.util.OnCountChangedListener;
import flc.ast.util.PhoneAlbumManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import popup.CirclePop;
import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import reader.TextFileOpener;

/**
 * Because fileManageType is static, the caller sets it before starting this screen and it keeps
 * its value afterwards; onClick also rewrites it from 6 to 5 when the extracted-files folder is
 * opened.
 */
public class FileManageActivity extends BaseAc<ActivityFileManageBinding> {

    // 1: pictures, 2: videos, 3: audio, 4: installed apps, 5: documents, 6: zip archives
    public static int fileManageType;
    private PhoneAlbumAdapter mPhoneAlbumAdapter;
    private AudioAdapter mAudioAdapter;
    private DocumentsAdapter mDocumentsAdapter;
    private AppAdapter mAppAdapter;
    /**
     * Rebuilt by initPopMenu each time a more button is tapped, so the dismiss calls in the menu
     * handlers act on the latest menu.
     */
    private CirclePop mCirclePop;
    // 1: browse mode, 2: multi-select mode
    private int flag;

    /**
     * For audio and documents this is the number of items whose selected flag is set, kept in step
     * by each toggle, select-all and delete; for pictures and videos getTotalCount sets it to the
     * count of all items in all albums instead.
     */
    private int totalIndex;
    /**
     * Set only for pictures and videos and null for every other type, which is why onDestroy
     * checks it before use.
     */
    private PhoneAlbumManager mInstance;
    /**
     * Registered with the album manager in initData for types 1 and 2, and removed from it again
     * in onDestroy.
     */
    private OnCountChangedListener iDataChangeListener = new SelectionCountCallback(this, 0);

    @Override
    public int onCreate() {
        return R.layout.activity_file_manage;
    }

    @Override
    public void initData() {
        // The loading dialog is opened before the switch, so every type starts with it while its
        // data loads.
        showDialog(getString(R.string.dialog_data_load));
        switch (fileManageType) {
            case 1:
            case 2:
                mDataBinding.tvTitle.setText(fileManageType == 1 ? R.string.pic : R.string.video);
                mInstance = PhoneAlbumManager.getInstance();
                mInstance.addListener(iDataChangeListener);
                mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mPhoneAlbumAdapter = new PhoneAlbumAdapter();
                mDataBinding.recyclerView.setAdapter(mPhoneAlbumAdapter);
                // Each adapter copies flag as its starting view mode; onClick later sets these
                // fields directly whenever the mode changes.
                mPhoneAlbumAdapter.albumViewType = flag;
                // Only the album's select icon is a child click target; both item clicks and child
                // clicks from this adapter are sent to this activity.
                mPhoneAlbumAdapter.addChildClickViewIds(R.id.ivPathSelect);
                mPhoneAlbumAdapter.setOnItemClickListener(this);
                mPhoneAlbumAdapter.setOnItemChildClickListener(this);
                if (fileManageType == 1) {
                    getPicData();
                } else {
                    getVideoData();
                }
                break;
            case 3:
                mDataBinding.tvTitle.setText(R.string.audio);
                // Audio is laid out as a two-column grid, while every other type uses a
                // single-column list.
                mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                mAudioAdapter = new AudioAdapter();
                mDataBinding.recyclerView.setAdapter(mAudioAdapter);
                mAudioAdapter.viewMode = flag;
                mAudioAdapter.addChildClickViewIds(R.id.cbAudioSelect, R.id.ivAudioMore);
                mAudioAdapter.setOnItemChildClickListener(this);
                getAudioData();
                break;
            case 4:
                mDataBinding.tvTitle.setText(R.string.installed_apk);
                // For installed apps, the right title action opens the exported-APK screen instead
                // of entering multi-select.
                mDataBinding.tvTitleRight.setText(R.string.look_exported);
                mDataBinding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext));
                mAppAdapter = new AppAdapter();
                mAppAdapter.setOnItemChildClickListener(this);
                mAppAdapter.addChildClickViewIds(R.id.ivAppMore);
                mDataBinding.recyclerView.setAdapter(mAppAdapter);
                loadInstalledApkData(mAppAdapter);
                break;
            case 5:
            case 6:
                // Documents and zip archives share DocumentsAdapter and differ only in the MIME
                // filter, the loader callback and the right title action.
                mDataBinding.tvTitle.setText(fileManageType == 5 ? R.string.documents : R.string.zip);
                mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mDocumentsAdapter = new DocumentsAdapter();
                mDataBinding.recyclerView.setAdapter(mDocumentsAdapter);
                mDocumentsAdapter.viewMode = flag;
                mDocumentsAdapter.addChildClickViewIds(R.id.cbDocumentsSelect, R.id.ivDocumentsMore);
                mDocumentsAdapter.setOnItemChildClickListener(this);
                if (fileManageType == 5) {
                    getDocumentsData();
                } else {
                    // Zip mode relabels the right action, so its click lists the extracted folder
                    // instead of entering multi-select.
                    mDataBinding.tvTitleRight.setText(R.string.decompression);
                    getZipData();
                }
                break;
        }
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        // The screen starts in browse mode with nothing selected and a zero count.
        flag = 1;
        hasSelectAll = false;
        totalIndex = 0;
        mDataBinding.ivTitleBack.setOnClickListener(this);
        mDataBinding.tvTitleRight.setOnClickListener(this);
        mDataBinding.ivDeleteSelect.setOnClickListener(this);
        mDataBinding.tvTitleLeft.setOnClickListener(this);
        mDataBinding.tvSelectCount.setOnClickListener(this);
        mDataBinding.tvSelectCountShare.setOnClickListener(this);
    }

    private void getPicData() {
        // Loading runs on an RxUtil task whose callback holds this activity; videos and audio
        // below follow the same pattern.
        RxUtil.create(new FileManageImageAlbumCallback(this));
    }

    private void getVideoData() {
        RxUtil.create(new FileManageVideoAlbumCallback(this));
    }

    private void getAudioData() {
        RxUtil.create(new FileManageAudioLoadCallback(this));
    }

    private void getDocumentsData() {
        // The filter holds the standard MIME types for plain text, PDF, and both the old binary
        // and the XML-based Word, Excel and PowerPoint formats.
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("text/plain");
        typeList.add("application/pdf");
        typeList.add("application/msword");
        typeList.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        typeList.add("application/vnd.ms-excel");
        typeList.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        typeList.add("application/vnd.ms-powerpoint");
        typeList.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        RxUtil.create(new FileManageDocListCallback(this, typeList));
    }

    private void getZipData() {
        ArrayList<String> typeList = new ArrayList<>();
        // Zip mode filters on a single MIME type and uses a different callback class from the
        // document list.
        typeList.add("application/zip");
        RxUtil.create(new FileManageDocLoadCallback(this, typeList));
    }

    /**
     * Builds the list for the extracted-files folder directly on the calling thread and replaces
     * the documents adapter's data with it.
     */
    private void getDecompressData() {
        List<MediaInfo> fileList = new ArrayList<>();
        // The folder is appDecompression under the app's files path, which PathUtils takes from
        // external storage first.
        String path = com.blankj.utilcode.util.PathUtils.getFilesPathExternalFirst() + "/appDecompression";
        List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDir(path);
        // An empty folder empties the adapter too, so no row of the zip list stays behind it.
        if (files.size() == 0) {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
            mDataBinding.recyclerView.setVisibility(View.GONE);
            mDocumentsAdapter.setList(fileList);
            return;
        } else {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        // Each file becomes a MediaInfo holding path, name, size in bytes and modification time in
        // seconds, with the last two fields null; for example, a lastModified of 5000 ms is stored
        // as 5.
        for (File file : files) {
            MediaInfo mediaInfo = new MediaInfo(
                file.getPath(),
                file.getName(), file.length(),
                file.lastModified() / 1000,
                null, null);
            fileList.add(mediaInfo);
        }
        mDocumentsAdapter.setList(fileList);
    }

    /**
     * Handles the title bar and the select bar; tvSelectCount is registered in initView but is not
     * matched here, so it falls through to super.onClick.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTitleBack) {
            finish();
        } else if (v.getId() == R.id.tvTitleRight) {
            // The right title action means three things: it opens exported APKs for type 4,
            // switches zip mode to the extracted folder for type 6, and enters multi-select for
            // every other type.
            if (fileManageType == 4) {
                startActivity(ExportedActivity.class);
                return;
            } else if (fileManageType == 6) {
                mDataBinding.tvTitle.setText(R.string.decompression_file);
                // Rewriting the static type to 5 makes every later switch treat the extracted
                // files as documents, so select, delete and share work on them; the back arrow
                // still finishes the activity instead of returning to the zip list.
                fileManageType = 5;
                getDecompressData();
                mDataBinding.tvTitleRight.setText(R.string.select);
                return;
            }
            mDataBinding.tvTitleRight.setVisibility(View.GONE);
            mDataBinding.tvTitleLeft.setVisibility(View.VISIBLE);
            mDataBinding.flSelectBar.setVisibility(View.VISIBLE);
            // Only types 1, 2, 3 and 5 get this far, because 4 and 6 returned above, so the app
            // and zip lists never enter multi-select.
            flag = 2;
            switch (fileManageType) {
                case 1:
                case 2:
                    mPhoneAlbumAdapter.albumViewType = 2;
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAudioAdapter.viewMode = 2;
                    mAudioAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mDocumentsAdapter.viewMode = 2;
                    mDocumentsAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (v.getId() == R.id.tvTitleLeft) {
            // Leaving multi-select clears every selection, so the next time it is entered nothing
            // is selected.
            mDataBinding.tvTitleLeft.setVisibility(View.GONE);
            mDataBinding.tvTitleRight.setVisibility(View.VISIBLE);
            mDataBinding.flSelectBar.setVisibility(View.GONE);
            flag = 1;
            switch (fileManageType) {
                case 1:
                case 2:
                    setHasSelectAll(false);
                    mPhoneAlbumAdapter.albumViewType = flag;
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAudioAdapter.viewMode = 1;
                    for (AudioBean audioBean : mAudioAdapter.getData()) {
                        audioBean.setSelected(false);
                    }
                    mAudioAdapter.notifyDataSetChanged();
                    totalIndex = 0;
                    hasSelectAll = false;
                    break;
                case 5:
                    mDocumentsAdapter.viewMode = 1;
                    for (MediaInfo mediaInfo : mDocumentsAdapter.getData()) {
                        mediaInfo.setSelected(false);
                    }
                    mDocumentsAdapter.notifyDataSetChanged();
                    totalIndex = 0;
                    hasSelectAll = false;
                    break;
            }
        } else if (v.getId() == R.id.tvSelectCountShare) {
            startShare();
        } else if (v.getId() == R.id.ivDeleteSelect) {
            // ivDeleteSelect acts as a select-all toggle: each press flips hasSelectAll and
            // applies the new value to every item of the current type.
            hasSelectAll = !hasSelectAll;
            switch (fileManageType) {
                case 1:
                case 2:
                    mDataBinding.ivDeleteSelect.setSelected(hasSelectAll);
                    setHasSelectAll(hasSelectAll);
                    break;
                case 3:
                    for (AudioBean audioBean : mAudioAdapter.getData()) {
                        audioBean.setSelected(hasSelectAll);
                    }
                    mAudioAdapter.notifyDataSetChanged();
                    mDataBinding.ivDeleteSelect.setSelected(hasSelectAll);
                    // The count jumps straight to the list size or to zero; for example,
                    // select-all on five audio items gives totalIndex 5, and one later toggle
                    // brings it to 4 and hasSelectAll back to false.
                    totalIndex = hasSelectAll ? mAudioAdapter.getData().size() : 0;
                    break;
                case 5:
                    for (MediaInfo mediaInfo : mDocumentsAdapter.getData()) {
                        mediaInfo.setSelected(hasSelectAll);
                    }
                    mDocumentsAdapter.notifyDataSetChanged();
                    mDataBinding.ivDeleteSelect.setSelected(hasSelectAll);
                    totalIndex = hasSelectAll ? mDocumentsAdapter.getData().size() : 0;
                    break;
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Deleting from the select bar is started here rather than in onClick.
     */
    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvSelectCount) {
            startDelete();
        }
    }

    /**
     * Deletes every selected item of the current type through the content resolver and drops it
     * from the list; when nothing is left, it shows the empty view and brings the title bar out of
     * multi-select.
     */
    private void startDelete() {
        switch (fileManageType) {
            case 1:
            case 2:
                // Pictures and videos check the manager's shared selection rather than totalIndex,
                // because in this mode totalIndex holds the total number of items.
                if (mInstance.selected.size() == 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.no_select_file_hint);
                    return;
                }
                for (int i = 0; i < mPhoneAlbumAdapter.getData().size(); i++) {
                    for (int j = 0; j < mPhoneAlbumAdapter.getData().get(i).getClassBeanList().size(); j++) {
                        if (mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j).isSelected()) {
                            // The URI comes from UriUtils.file2Uri for the item's path; afterwards
                            // the item is removed from the manager and from its album.
                            mContext
                                .getContentResolver()
                                .delete(
                                    com.blankj.utilcode.util.UriUtils.file2Uri(new File(mPhoneAlbumAdapter
                                        .getData()
                                        .get(i)
                                        .getClassBeanList()
                                        .get(j)
                                        .getPath())),
                                    null,
                                    null);
                            mInstance.removeBean(
                                mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j), true);
                            mPhoneAlbumAdapter.getData().get(i).getClassBeanList().remove(j);
                            // Stepping j back after a removal keeps the item that slid into slot j
                            // from being skipped; with selected items a and b, a is removed at 0,
                            // j becomes -1, and the loop's increment brings it back to 0, where b
                            // now sits.
                            j -= 1;
                        }
                    }
                    // An album that is still flagged as selected is removed as a whole; its flag
                    // follows its items in onItemClickCallback and setHasSelectAll, so its item
                    // list has already been emptied by the loop above.
                    if (mPhoneAlbumAdapter.getData().get(i).isSelected()) {
                        mPhoneAlbumAdapter.getData().remove(i);
                        i -= 1;
                    }
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                // getTotalCount resets totalIndex to the number of items left across all albums.
                getTotalCount();
                // When the last album is gone, the empty view replaces the list and the select bar
                // gives way to the normal title actions.
                if (mPhoneAlbumAdapter.getData().size() == 0) {
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.ivTitleBack.setVisibility(View.VISIBLE);
                    mDataBinding.tvTitleRight.setVisibility(View.VISIBLE);
                    mDataBinding.flSelectBar.setVisibility(View.GONE);
                    mDataBinding.tvTitleLeft.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (totalIndex == 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.no_select_file_hint);
                    return;
                }
                for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                    if (mAudioAdapter.getData().get(i).isSelected()) {
                        mContext.getContentResolver()
                            .delete(
                                com.blankj.utilcode.util.UriUtils.file2Uri(
                                    new File(mAudioAdapter.getData().get(i).getPath())), null, null);
                        // removeAt changes the adapter's data in place, so i steps back for the
                        // same reason j does above.
                        mAudioAdapter.removeAt(i);
                        i -= 1;
                    }
                }
                totalIndex = 0;
                if (mAudioAdapter.getData().size() == 0) {
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.ivTitleBack.setVisibility(View.VISIBLE);
                    mDataBinding.tvTitleRight.setVisibility(View.VISIBLE);
                    mDataBinding.flSelectBar.setVisibility(View.GONE);
                    mDataBinding.tvTitleLeft.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (totalIndex == 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.no_select_file_hint);
                    return;
                }
                for (int i = 0; i < mDocumentsAdapter.getData().size(); i++) {
                    if (mDocumentsAdapter.getData().get(i).isSelected()) {
                        mContext.getContentResolver()
                            .delete(
                                com.blankj.utilcode.util.UriUtils.file2Uri(
                                    new File(mDocumentsAdapter.getData().get(i).getPath())),
                                null,
                                null);
                        mDocumentsAdapter.removeAt(i);
                        i -= 1;
                    }
                }
                totalIndex = 0;
                if (mDocumentsAdapter.getData().size() == 0) {
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.recyclerView.setVisibility(View.GONE);
                    mDataBinding.ivTitleBack.setVisibility(View.VISIBLE);
                    mDataBinding.tvTitleRight.setVisibility(View.VISIBLE);
                    mDataBinding.flSelectBar.setVisibility(View.GONE);
                    mDataBinding.tvTitleLeft.setVisibility(View.GONE);
                }
                break;
        }
        // The success toast appears whenever no early return was taken, including when the list
        // has just emptied.
        com.blankj.utilcode.util.ToastUtils.showShort(R.string.delete_file_success);
    }

    /**
     * Sharing needs exactly one selected item; none or several show the only-one hint and nothing
     * is shared.
     */
    private void startShare() {
        switch (fileManageType) {
            case 1:
            case 2:
                ArrayList<PhoneAlbumBean.ClassBean> selected = mInstance.selected;
                if (selected.size() != 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.only_select_one);
                    return;
                }
                if (fileManageType == 1) {
                    IntentUtil.shareImage(mContext, "", selected.get(0).getPath());
                } else {
                    IntentUtil.shareVideo(mContext, selected.get(0).getPath());
                }
                getTotalCount();
                break;
            case 3:
                // totalIndex must be exactly 1, and the loop then finds and shares the flagged
                // item.
                if (totalIndex != 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.only_select_one);
                    return;
                }
                for (int i = 0; i < mAudioAdapter.getData().size(); i++) {
                    if (mAudioAdapter.getData().get(i).isSelected()) {
                        IntentUtil.shareAudio(mContext, mAudioAdapter.getData().get(i).getPath());
                    }
                }
                totalIndex = 0;
                break;
            case 5:
                if (totalIndex != 1) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.only_select_one);
                    return;
                }
                for (int i = 0; i < mDocumentsAdapter.getData().size(); i++) {
                    if (mDocumentsAdapter.getData().get(i).isSelected()) {
                        IntentUtil.shareFile(mContext, mDocumentsAdapter.getData().get(i).getPath());
                    }
                }
                totalIndex = 0;
                break;
        }
    }

    /**
     * Select-all state of the select bar; ivDeleteSelect flips it, and for audio and documents
     * each single toggle recomputes it.
     */
    private boolean hasSelectAll;

    /**
     * Every album and item gets the same state, and the manager's selection is updated to match.
     */
    public void setHasSelectAll(boolean selectAll) {
        // All items are collected first, so the manager is updated by one addBeans or removeBeans
        // call after the flags are set.
        List<PhoneAlbumBean.ClassBean> selected = new ArrayList<>();
        for (PhoneAlbumBean album : mPhoneAlbumAdapter.getData()) {
            album.setSelected(selectAll);
            selected.addAll(album.getClassBeanList());
            for (PhoneAlbumBean.ClassBean classBean : album.getClassBeanList()) {
                classBean.setSelected(selectAll);
            }
        }
        if (selectAll) {
            mInstance.addBeans(selected);
        } else {
            mInstance.removeBeans(selected);
        }
        mPhoneAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches first by the adapter's class and then by the id of the clicked view.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
        int position) {
        if (adapter instanceof PhoneAlbumAdapter) {
            // Toggling an album's select icon gives all of its items the album's new state and
            // adds them to, or removes them from, the manager together.
            if (view.getId() == R.id.ivPathSelect) {
                PhoneAlbumBean album = mPhoneAlbumAdapter.getItem(position);
                album.setSelected(!album.isSelected());
                for (PhoneAlbumBean.ClassBean classBean : album.getClassBeanList()) {
                    classBean.setSelected(album.isSelected());
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (album.isSelected()) {
                    mInstance.addBeans(album.getClassBeanList());
                } else {
                    mInstance.removeBeans(album.getClassBeanList());
                }
            }
        } else if (adapter instanceof AlbumChildAdapter) {
            // AlbumChildAdapter holds one album's items, and its phoneAlbum field holds the album
            // itself.
            AlbumChildAdapter albumChildAdapter = (AlbumChildAdapter) adapter;
            PhoneAlbumBean.ClassBean classBean = albumChildAdapter.getItem(position);
            if (flag == 1) {
                // In browse mode a tap opens the viewer, passing the path, and whether its MIME
                // type is an image, through PicVideoActivity's static fields, which are set before
                // startActivity.
                PicVideoActivity.mIsPic = MimeUtils.isImgMimeType(classBean.getPath());
                PicVideoActivity.mFilePath = classBean.getPath();
                startActivity(PicVideoActivity.class);
                return;
            }
            classBean.setSelected(!classBean.isSelected());
            albumChildAdapter.notifyDataSetChanged();
            // the album is selected only when all of its items are selected
            boolean allSelected = true;
            for (PhoneAlbumBean.ClassBean bean : albumChildAdapter.getData()) {
                if (!bean.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            // Example: in an album of three items with two selected, selecting the third makes
            // allSelected true and the album's flag follows; deselecting any item clears it again.
            albumChildAdapter.phoneAlbum.setSelected(allSelected);
            mPhoneAlbumAdapter.notifyDataSetChanged();
            if (classBean.isSelected()) {
                mInstance.addBean(classBean, true);
            } else {
                mInstance.removeBean(classBean, true);
            }
        } else if (adapter instanceof AudioAdapter) {
            AudioBean audioBean = mAudioAdapter.getItem(position);
            if (view.getId() == R.id.ivAudioMore) {
                // The popup is rebuilt for this item from the current type, path and position,
                // then shown anchored at the more button.
                initPopMenu(fileManageType, audioBean.getPath(), mAudioAdapter, position);
                mCirclePop.show(view);
            } else if (view.getId() == R.id.cbAudioSelect) {
                // The select box also serves as the open control in browse mode.
                if (flag == 1) {
                    SeeAudioActivity.seeAudioPath = audioBean.getPath();
                    startActivity(SeeAudioActivity.class);
                } else {
                    if (audioBean.isSelected()) {
                        audioBean.setSelected(false);
                        totalIndex--;
                    } else {
                        audioBean.setSelected(true);
                        totalIndex++;
                    }
                    mAudioAdapter.notifyItemChanged(position);
                    // Select-all follows the count; with three items, selecting the third makes 3
                    // == 3 and turns on the select-all icon.
                    hasSelectAll = totalIndex == mAudioAdapter.getData().size();

                    mDataBinding.ivDeleteSelect.setSelected(hasSelectAll);
                }
            }
        } else if (adapter instanceof DocumentsAdapter) {
            MediaInfo mediaInfo = mDocumentsAdapter.getItem(position);
            if (view.getId() == R.id.ivDocumentsMore) {
                initPopMenu(fileManageType, mediaInfo.getPath(), mDocumentsAdapter, position);
                mCirclePop.show(view);
            } else if (view.getId() == R.id.cbDocumentsSelect) {
                if (flag == 1) {
                    // Only a .txt or .TXT extension opens in the text reader; every other file,
                    // including zip files in type 6, goes to WordDetailsActivity through its
                    // static fields.
                    if (mediaInfo.getPath().endsWith(".txt") || mediaInfo.getPath()
                        .endsWith(".TXT")) {
                        TextFileOpener.open(mContext, new File(mediaInfo.getPath()));
                    } else {
                        WordDetailsActivity.wordDetailsName = mediaInfo.getName();
                        WordDetailsActivity.wordDetailsPath = mediaInfo.getPath();
                        startActivity(WordDetailsActivity.class);
                    }
                } else {
                    if (mediaInfo.isSelected()) {
                        mediaInfo.setSelected(false);
                        totalIndex--;
                    } else {
                        mediaInfo.setSelected(true);
                        totalIndex++;
                    }
                    mDocumentsAdapter.notifyItemChanged(position);
                    hasSelectAll = totalIndex == mDocumentsAdapter.getData().size();
                    mDataBinding.ivDeleteSelect.setSelected(hasSelectAll);
                }
            }
        } else if (adapter instanceof AppAdapter) {
            if (view.getId() == R.id.ivAppMore) {
                // AppAdapter's items are package name strings, and the popup's path argument
                // carries that package name.
                String packageName = mAppAdapter.getItem(position);
                initPopMenu(fileManageType, packageName, mAppAdapter, position);
                mCirclePop.show(view);
            }
        }
    }

    /**
     * Sums the item lists of all albums, so the result is the total item count, not the selected
     * count; for example, albums of 4 and 2 items give 6.
     */
    private void getTotalCount() {
        totalIndex = 0;
        for (PhoneAlbumBean album : mPhoneAlbumAdapter.getData()) {
            totalIndex += album.getClassBeanList().size();
        }
    }

    /**
     * Clears the album manager's selection and detaches this activity's listener from it;
     * mInstance is null for every type other than pictures and videos.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) {
            mInstance.selected.clear();
            mInstance.listeners.remove(iDataChangeListener);
        }
    }

    /**
     * Builds a new CirclePop from pop_file_manage for one item and wires its actions, with each
     * lambda capturing that item's type, path, adapter and position.
     */
    private void initPopMenu(final int actionType, final String path,
        final BaseQuickAdapter adapter, final int position) {
        mCirclePop = CirclePop.create();
        mCirclePop.context = this;
        mCirclePop.contentView = null;
        mCirclePop.layoutId = R.layout.pop_file_manage;
        mCirclePop.apply();

        TextView tvShareForPop = (TextView) mCirclePop.findViewById(R.id.tvShareForPop);
        TextView tvDetailForPop = (TextView) mCirclePop.findViewById(R.id.tvDetailForPop);
        TextView tvExportAllForPop = (TextView) mCirclePop.findViewById(R.id.tvExportAllForPop);
        TextView tvInstallDeleteForPop = (TextView) mCirclePop.findViewById(R.id.tvInstallDeleteForPop);
        TextView tvExportForPop = (TextView) mCirclePop.findViewById(R.id.tvExportForPop);
        View leftLine = mCirclePop.findViewById(R.id.leftLine);

        // Export-all and its divider appear only in zip mode, single export appears only for apps,
        // and the delete action appears for every type except apps.
        tvExportAllForPop.setVisibility(actionType == 6 ? View.VISIBLE : View.GONE);
        leftLine.setVisibility(actionType == 6 ? View.VISIBLE : View.GONE);
        tvExportForPop.setVisibility(actionType == 4 ? View.VISIBLE : View.GONE);
        tvInstallDeleteForPop.setVisibility(actionType == 4 ? View.GONE : View.VISIBLE);

        tvShareForPop.setOnClickListener(v -> shareFromPopMenu(actionType, path, v));
        tvDetailForPop.setOnClickListener(v -> detailFromPopMenu(actionType, path, v));
        tvInstallDeleteForPop.setOnClickListener(
            v -> deleteFromPopMenu(path, adapter, position, v));
        tvExportForPop.setOnClickListener(v -> exportFromPopMenu(path, v));
        tvExportAllForPop.setOnClickListener(v -> exportAllFromPopMenu(path, v));
    }

    /**
     * Each action dismisses the popup first; for apps the path is a package name, so the installed
     * APK is shared by package.
     */
    private void shareFromPopMenu(int actionType, String path, View v) {
        mCirclePop.dismiss();
        switch (actionType) {
            case 3:
                IntentUtil.shareAudio(mContext, path);
                break;
            case 5:
            case 6:
                IntentUtil.shareFile(mContext, path);
                break;
            case 4:
                AeUtil.shareInstalledApk(path);
                break;
        }
    }

    /**
     * Apps open the system app details screen for the package, while files show
     * FileInformationDialog for the path.
     */
    private void detailFromPopMenu(int actionType, String path, View v) {
        mCirclePop.dismiss();
        if (actionType == 4) {
            lookAppDetail(path);
        } else {
            FileInformationDialog dialog = new FileInformationDialog(mContext);
            dialog.setCurrentFile(path);
            dialog.show();
        }
    }

    /**
     * 此版本不适用删除安装包
     *
     * @param path
     */
    private void deleteFromPopMenu(String path, BaseQuickAdapter adapter, int position, View v) {
        // A failed delete leaves the list untouched; on success, the row at the position captured
        // when the menu opened is removed.
        mCirclePop.dismiss();
        if (!com.blankj.utilcode.util.FileUtils.delete(path)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.delete_file_fail);
            return;
        }
        adapter.removeAt(position);
        com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.delete_file_success));
    }

    private void exportFromPopMenu(String path, View v) {
        mCirclePop.dismiss();
        handleExport(path);
    }

    /**
     * Extraction of the zip at path runs on an RxUtil task behind its own progress dialog.
     */
    private void exportAllFromPopMenu(String path, View v) {
        mCirclePop.dismiss();
        showDialog(getString(R.string.decompression_ing));
        RxUtil.create(new DecompressCallback(this, path));
    }

    /**
     * showDialog is called again here, after the call initData already made for this type.
     */
    private void loadInstalledApkData(BaseQuickAdapter adapter) {
        showDialog(getString(R.string.dialog_data_load));
        RxUtil.create(new PackageListCallback(this, adapter));
    }

    /**
     * Asks for all-files storage access with a description, and StoragePermissionCallback keeps
     * the package name for the step after the request.
     */
    private void handleExport(String path) {
        StkPermissionHelper.reqManageExternalStoragePermission()
            .reqPermissionDesc(getString(R.string.permission_desc_file_manage))
            .callback(new StoragePermissionCallback(this, path))
            .request();
    }

    /**
     * Runs the APK export for the package on an RxUtil task behind a progress dialog.
     */
    private void startExport(String path) {
        showDialog(getString(R.string.exporting_apk_hint));
        RxUtil.create(new ApkExportCallback(this, path));
    }

    /**
     * path is a package name; if opening the settings screen throws, the exception is printed
     * instead of ending the activity.
     */
    private void lookAppDetail(String path) {
        Intent intent = com.blankj.utilcode.util.IntentUtils.getLaunchAppDetailsSettingsIntent(path, false);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and the next are named targets for the dialog buttons below and for the static
     * bridges, and both simply start the export.
     */
    private void startExportFromDialog(String packageName, View v) {
        startExport(packageName);
    }

    private void startExportOnRetry(String packageName, View v) {
        startExport(packageName);
    }

    /**
     * If an earlier export of this package exists, the dialog asks to overwrite: confirm on the
     * left starts the export, and cancel on the right has no listener. Otherwise a dialog naming
     * the app and the export folder starts the export from its right button.
     */
    private void exportAfterGetPermission(String packageName) {
        if (AeExporter.getInstance().isExportExist(packageName)) {
            String content = getString(R.string.overwrite_title,
                AeExporter.getExportFileName(packageName),
                AeExporter.getExportRootDir());
            new GeneralEvtDialog.Builder(this)
                .title(getString(R.string.overwrite))
                .content(content)
                .leftBtnText(getString(R.string.confirm))
                .leftBtnListener(v -> startExportFromDialog(packageName, v))
                .rightBtnText(getString(R.string.cancel))
                .rightBtnTextColor(Color.parseColor("#0000FF"))
                .build()
                .show();

            return;
        }

        String content = getString(R.string.export_dialog_title,
            com.blankj.utilcode.util.AppUtils.getAppName(packageName),
            AeExporter.getExportRootDir());

        new GeneralEvtDialog.Builder(this)
            .title(getString(R.string.overwrite))
            .content(content)
            .rightBtnListener(v -> startExportOnRetry(packageName, v))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build()
            .show();
    }

    // Accessors used by the loader, selection and click listener classes
    public static PhoneAlbumAdapter getPhoneAlbumAdapter(FileManageActivity activity) {
        return activity.mPhoneAlbumAdapter;
    }

    public static AudioAdapter getAudioAdapter(FileManageActivity activity) {
        return activity.mAudioAdapter;
    }

    public static DocumentsAdapter getDocumentsAdapter(FileManageActivity activity) {
        return activity.mDocumentsAdapter;
    }

    public static CirclePop getCirclePop(FileManageActivity activity) {
        return activity.mCirclePop;
    }

    public static void refreshTotalCount(FileManageActivity activity) {
        // Lets the helper classes recompute totalIndex as the total number of album items.
        activity.getTotalCount();
    }

    public static int getTotalIndex(FileManageActivity activity) {
        return activity.totalIndex;
    }

    public static boolean getHasSelectAll(FileManageActivity activity) {
        return activity.hasSelectAll;
    }

    public static void setHasSelectAllValue(FileManageActivity activity, boolean hasSelectAll) {
        // Sets the field only; the select-all icon and the item flags are left to the caller.
        activity.hasSelectAll = hasSelectAll;
    }

    public static void shareFromPopMenu(FileManageActivity activity, int actionType, String path, View v) {
        activity.shareFromPopMenu(actionType, path, v);
    }

    public static void detailFromPopMenu(FileManageActivity activity, int actionType, String path, View v) {
        activity.detailFromPopMenu(actionType, path, v);
    }

    public static void deleteFromPopMenu(FileManageActivity activity, String path, BaseQuickAdapter adapter,
            int position, View v) {
        activity.deleteFromPopMenu(path, adapter, position, v);
    }

    public static void exportFromPopMenu(FileManageActivity activity, String path, View v) {
        activity.exportFromPopMenu(path, v);
    }

    public static void exportAllFromPopMenu(FileManageActivity activity, String path, View v) {
        activity.exportAllFromPopMenu(path, v);
    }

    public static void startExportFromDialog(FileManageActivity activity, String packageName, View v) {
        activity.startExportFromDialog(packageName, v);
    }

    public static void startExportOnRetry(FileManageActivity activity, String packageName, View v) {
        activity.startExportOnRetry(packageName, v);
    }

    /**
     * Entry point into the overwrite-or-export dialogs for a package, for code outside this class.
     */
    public static void exportAfterPermission(FileManageActivity activity, String packageName) {
        activity.exportAfterGetPermission(packageName);
    }
}
