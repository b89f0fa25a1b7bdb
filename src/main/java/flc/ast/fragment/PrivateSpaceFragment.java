/*
 * Shows one category of the private space (pictures, videos, audio or documents, picked by the
 * position given to newInstance) in a RecyclerView and handles taps on its rows. Pictures and
 * videos are grouped into albums by PhoneAlbumAdapter, and selections are mirrored into the shared
 * PhoneAlbumManager. Audio and documents are read from the ps_audio and ps_documents folders under
 * the external-first files path. Tapping a row opens a viewer or toggles its selection, depending
 * on flag. The per-row circle menu can share, show details for, or delete a file. The add button
 * asks for the matching permission and hands off to a callback that holds this fragment.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.R;
import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.WordDetailsActivity;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.AudioAdapter;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;
import flc.ast.databinding.FragmentPrivateSpaceBinding;
import flc.ast.dialog.FileInformationDialog;
import flc.ast.util.AppScheduleSpConfig;
import flc.ast.util.PhoneAlbumManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import popup.CirclePop;
import reader.TextFileOpener;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * The fragment is its own item and child click listener for every adapter it builds, so
 * onItemClickCallback has to work out which adapter fired by testing its type.
 */
public class PrivateSpaceFragment extends BaseNoModelFragment<FragmentPrivateSpaceBinding> {

    private int flag;//0选择  1进入详情页面

    /**
     * Category index: 0 pictures, 1 videos, 2 audio, 3 documents. It picks the layout, adapter,
     * loader, permission and menu actions.
     */
    private int mPos;

    /**
     * The position is written straight into the field. It is not kept in a Bundle, so only this
     * new instance carries it.
     */
    public static PrivateSpaceFragment newInstance(int mPos) {
        PrivateSpaceFragment fragment = new PrivateSpaceFragment();
        fragment.mPos = mPos;
        return fragment;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_private_space;
    }

    public DocumentsAdapter mDocumentsAdapter;
    public AudioAdapter mAudioAdapter;
    /**
     * Shared manager that keeps a list of selected album items. Album and child taps add entries
     * to it and remove them again.
     */
    private PhoneAlbumManager mInstance;
    public PhoneAlbumAdapter mPhoneAlbumAdapter;

    /**
     * Each case builds a layout manager and an adapter, copies flag into the adapter's view mode,
     * registers child click ids and then loads data. Pictures and videos share one album adapter;
     * audio uses a two-column grid.
     */
    @Override
    public void initData() {
        switch (mPos) {
            case 0:
            case 1:
                mInstance = PhoneAlbumManager.getInstance();
                mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mPhoneAlbumAdapter = new PhoneAlbumAdapter();
                mDataBinding.recyclerView.setAdapter(mPhoneAlbumAdapter);
                // The adapter reads flag at the moment it is built. A later change to flag is not
                // pushed to it by this code.
                mPhoneAlbumAdapter.albumViewType = flag;
                mPhoneAlbumAdapter.addChildClickViewIds(R.id.ivPathSelect);
                mPhoneAlbumAdapter.setOnItemClickListener(this);
                mPhoneAlbumAdapter.setOnItemChildClickListener(this);
                // Cases 0 and 1 differ only in the loader they call, so one block serves both.
                if (mPos == 0) {
                    getPicData();
                } else {
                    getVideoData();
                }
                break;

            case 2:
                mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                mAudioAdapter = new AudioAdapter();
                mDataBinding.recyclerView.setAdapter(mAudioAdapter);
                mAudioAdapter.viewMode = flag;
                mAudioAdapter.addChildClickViewIds(R.id.cbAudioSelect, R.id.ivAudioMore);
                mAudioAdapter.setOnItemChildClickListener(this);
                getAudioData();
                break;

            case 3:
                mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mDocumentsAdapter = new DocumentsAdapter();
                mDataBinding.recyclerView.setAdapter(mDocumentsAdapter);
                mDocumentsAdapter.viewMode = flag;
                mDocumentsAdapter.addChildClickViewIds(R.id.cbDocumentsSelect, R.id.ivDocumentsMore);
                mDocumentsAdapter.setOnItemChildClickListener(this);
                getDocumentsData();
                break;
        }
    }

    /**
     * Loading is handed to RxUtil with a callback that holds this fragment. That callback fills
     * mPhoneAlbumAdapter.
     */
    private void getPicData() {
        RxUtil.create(new PrivateSpacePicLoadCallback(this));
    }

    private void getVideoData() {
        RxUtil.create(new PrivateSpaceVideoLoadCallback(this));
    }

    /**
     * Only value ever given to flag in this class, so rows open their viewers instead of toggling
     * selection.
     */
    @Override
    public void initView() {
        flag = 1;
        mDataBinding.firstImage.setOnClickListener(view -> initViewClick(view));
    }

    /**
     * Each category asks for its own permission. Documents need manage-external-storage access and
     * get a different explanation text. Cases 0 and 1 share the image and video permission.
     */
    private void initViewClick(View view) {
        switch (mPos) {
            case 0:
            case 1:
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.clean_permission_tips)).callback(new PrivateSpaceAddPermission(this)).request();
                break;
            case 2:
                StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO").reqPermissionDesc(getString(R.string.clean_permission_tips)).callback(new PrivateSpaceAddAudioPermission(this)).request();
                break;
            case 3:
                StkPermissionHelper.reqManageExternalStoragePermission().reqPermissionDesc(getString(R.string.clean_permission_back_tips)).callback(new PrivateSpaceAddDocumentPermission(this)).request();
                break;
        }
    }

    /**
     * Request codes 100 to 103 match categories 0 to 3. A successful return from an import screen
     * reloads that category. Cancelled results and unknown codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    getPicData();
                    break;
                case 101:
                    getVideoData();
                    break;
                case 102:
                    getAudioData();
                    break;
                case 103:
                    getDocumentsData();
                    break;
            }
        }
    }

    /**
     * Builds one AudioBean per file in ps_audio, with its duration read through MediaUtil. The
     * whole list replaces the adapter data.
     */
    private void getAudioData() {
        List<AudioBean> audioBeans = new ArrayList<>();
        // 获取 audio 目录下所有语音
        List<File> files = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/ps_audio");
        // An empty folder shows the empty view and returns before setList, so the adapter keeps
        // its old rows, hidden behind the empty view.
        if (files.size() == 0) {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
            mDataBinding.recyclerView.setVisibility(View.GONE);
            return;
        } else {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        for (File file : files) {
            String path = file.getPath();
            // lastModified is in milliseconds, so dividing by 1000 stores seconds. For example,
            // 1700000000123 becomes 1700000000.
            AudioBean bean = new AudioBean(path, file.getName(), file.length(), file.lastModified() / 1000, null, null, MediaUtil.getDuration(path));
            audioBeans.add(bean);
        }
        mAudioAdapter.setList(audioBeans);
    }

    /**
     * Same flow as getAudioData, but files in ps_documents become MediaInfo items with no
     * duration.
     */
    private void getDocumentsData() {
        List<MediaInfo> documentsBeans = new ArrayList<>();
        // 获取 documents 目录下所有文档
        List<File> files = FileUtils.listFilesInDir(PathUtils.getFilesPathExternalFirst() + "/ps_documents");
        if (files.size() == 0) {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
            mDataBinding.recyclerView.setVisibility(View.GONE);
            return;
        } else {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        for (File file : files) {
            String path = file.getPath();
            MediaInfo bean = new MediaInfo(path, file.getName(), file.length(), file.lastModified() / 1000, null, null);
            documentsBeans.add(bean);
        }
        mDocumentsAdapter.setList(documentsBeans);
    }

    /**
     * Handles item and child clicks from all four adapter types. Album rows only react to their
     * select icon. Child photos and videos either open in PicVideoActivity or toggle. Audio and
     * document rows react to their checkbox id and their more icon.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        if (adapter instanceof PhoneAlbumAdapter) {
            if (v.getId() == R.id.ivPathSelect) {
                PhoneAlbumBean phoneAlbumBean = mPhoneAlbumAdapter.getItem(position);
                phoneAlbumBean.setSelected(!phoneAlbumBean.isSelected());
                // Selecting an album selects or clears every child in it, and the manager gets the
                // whole child list added or removed to match.
                for (PhoneAlbumBean.ClassBean classBean : phoneAlbumBean.getClassBeanList()) {
                    classBean.setSelected(phoneAlbumBean.isSelected());
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (phoneAlbumBean.isSelected()) {
                    mInstance.addBeans(phoneAlbumBean.getClassBeanList());
                } else {
                    mInstance.removeBeans(phoneAlbumBean.getClassBeanList());
                }
            }
        } else if (adapter instanceof AlbumChildAdapter) {
            AlbumChildAdapter albumChildAdapter = (AlbumChildAdapter) adapter;
            PhoneAlbumBean.ClassBean childBean = albumChildAdapter.getItem(position);
            // When flag is 1 the child opens in the viewer. Its path and image-or-video kind are
            // passed through static fields that PicVideoActivity reads after startActivity.
            if (flag == 1) {
                PicVideoActivity.mIsPic = MimeUtils.isImgMimeType(childBean.getPath());
                PicVideoActivity.mFilePath = childBean.getPath();
                startActivity(PicVideoActivity.class);
            } else {
                childBean.setSelected(!childBean.isSelected());
                albumChildAdapter.notifyDataSetChanged();
                // 全部选中时相册才算选中
                boolean isSelect = true;
                // For example, an album with three children, two already selected: selecting the
                // third leaves no unselected child, so the album turns selected. Clearing any one
                // child clears the album.
                for (PhoneAlbumBean.ClassBean classBean : albumChildAdapter.getData()) {
                    if (!classBean.isSelected()) {
                        isSelect = false;
                        break;
                    }
                }
                // phoneAlbum is the parent album bean held by the child adapter. Its change shows
                // up through mPhoneAlbumAdapter, which is refreshed next.
                albumChildAdapter.phoneAlbum.setSelected(isSelect);
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (childBean.isSelected()) {
                    mInstance.addBean(childBean, true);
                } else {
                    mInstance.removeBean(childBean, true);
                }
            }
        } else if (adapter instanceof AudioAdapter) {
            AudioBean bean = mAudioAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.cbAudioSelect:
                    if (flag == 1) {
                        SeeAudioActivity.seeAudioPath = bean.getPath();
                        startActivity(SeeAudioActivity.class);
                    } else {
                        // Flips the selection and refreshes only this row, not the whole list.
                        if (bean.isSelected()) {
                            bean.setSelected(false);
                        } else {
                            bean.setSelected(true);
                        }
                        mAudioAdapter.notifyItemChanged(position);
                    }
                    break;
                case R.id.ivAudioMore:
                    // The menu is built first, because setTouchView is called on the mCirclePop
                    // that initPopMenu has just assigned.
                    initPopMenu(mPos, bean.getPath(), mAudioAdapter, position);
                    mCirclePop.setTouchView(v);
                    break;
            }

        } else if (adapter instanceof DocumentsAdapter) {
            MediaInfo bean = mDocumentsAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.cbDocumentsSelect:
                    if (flag == 1) {
                        // Only the exact endings .txt and .TXT open in the text reader. A name
                        // such as notes.Txt goes to WordDetailsActivity, which gets its name and
                        // path through static fields.
                        if (bean.getPath().endsWith(".txt") || bean.getPath().endsWith(".TXT")) {
                            TextFileOpener.open(mContext, new File(bean.getPath()));
                        } else {
                            WordDetailsActivity.wordDetailsName = bean.getName();
                            WordDetailsActivity.wordDetailsPath = bean.getPath();
                            startActivity(WordDetailsActivity.class);
                        }
                    } else {
                        if (bean.isSelected()) {
                            bean.setSelected(false);
                        } else {
                            bean.setSelected(true);
                        }
                        mDocumentsAdapter.notifyItemChanged(position);
                    }
                    break;
                case R.id.ivDocumentsMore:
                    initPopMenu(mPos, bean.getPath(), mDocumentsAdapter, position);
                    mCirclePop.setTouchView(v);
                    break;
            }
        }
    }

    /**
     * A new CirclePop is inflated each time and stored in mCirclePop, so the dismiss calls in the
     * actions close the menu that was last opened. Wallpaper, restore and recover entries are
     * hidden, leaving share, info and remove.
     */
    private void initPopMenu(int pos, String path, BaseQuickAdapter adapter, int position) {
        // pos 0 图片 1 视频 2 语音 3 所有文档
        CirclePop circlePop = CirclePop.create();
        circlePop.context = mContext;
        circlePop.contentView = null;
        circlePop.layoutId = R.layout.pop_circle_menu;
        circlePop.apply();
        mCirclePop = circlePop;
        TextView tvShare = mCirclePop.findViewById(R.id.tvShare);
        TextView tvInfo = mCirclePop.findViewById(R.id.tvInfo);
        TextView tvRemove = mCirclePop.findViewById(R.id.tvRemove);
        TextView tvSetWall = mCirclePop.findViewById(R.id.tvSetWall);
        TextView tvRestore = mCirclePop.findViewById(R.id.tvRestore);
        View tvRecover = mCirclePop.findViewById(R.id.tvRecover);
        tvSetWall.setVisibility(View.GONE); //隐藏
        tvRestore.setVisibility(View.GONE); //隐藏
        tvRecover.setVisibility(View.GONE); //隐藏

        // The lambdas capture the category, path, adapter and position as they were when the menu
        // opened.
        tvShare.setOnClickListener(view -> {
            popMenuShare(pos, path, view);
        });
        tvInfo.setOnClickListener(view -> {
            popMenuInfo(path, view);
        });
        tvRemove.setOnClickListener(view -> {
            popMenuRemove(adapter, position, pos, view);
        });
    }

    private CirclePop mCirclePop;

    /**
     * Only categories 2 and 3 have a share action. Any other value just closes the menu.
     */
    private void popMenuShare(int pos, String path, View view) {
        mCirclePop.dismiss();
        switch (pos) {
            case 2://audio
                IntentUtil.shareAudio(mContext, path);
                break;
            case 3://file
                IntentUtil.shareFile(mContext, path);
                break;
        }
    }

    /**
     * Closes the menu, then shows a dialog for the file at path.
     */
    private void popMenuInfo(String path, View view) {
        mCirclePop.dismiss();
        FileInformationDialog fileInformationDialog = new FileInformationDialog(mContext);
        fileInformationDialog.setCurrentFile(path);
        fileInformationDialog.show();
    }

    /**
     * Deletes the file on disk, removes the row, then saves the remaining list as JSON. Audio is
     * saved under key_ps_audio_list and documents under key_ps_file_list. Any other type saves
     * nothing, but the file is still deleted.
     */
    private void popMenuRemove(BaseQuickAdapter adapter, int position, int type, View view) {
        mCirclePop.dismiss();
        // The file and then the row are removed first, so the list saved below is what remains and
        // a reload does not bring the entry back.
        FileUtils.delete(((MediaInfo) adapter.getItem(position)).getPath());
        // removeAt shifts the later rows up, so the positions captured by menus that are already
        // built would now point at different items.
        adapter.removeAt(position);
        switch (type) {
            case 2:
                List<AudioBean> audioBeanList = adapter.getData();
                AppScheduleSpConfig.scheduleSp.put("key_ps_audio_list", GsonUtils.toJson(audioBeanList));
                break;
            case 3:
                List<MediaInfo> fileList = adapter.getData();
                AppScheduleSpConfig.scheduleSp.put("key_ps_file_list", GsonUtils.toJson(fileList));
                break;
        }
        ToastUtils.showShort(getString(R.string.warning_removed));
    }

    // Accessor used by the permission callbacks
    public static int getPos(PrivateSpaceFragment fragment) {
        return fragment.mPos;
    }
}
