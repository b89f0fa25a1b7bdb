/*
 * Lets the user pick items of one media kind, picture or video albums, audio, or documents, chosen
 * by the static mPos, then copies the chosen files into a folder for that kind and returns
 * RESULT_OK. initData picks a layout manager and an adapter for the mode and starts a background
 * load through RxUtil with a callback object. Clicks toggle the selection, which is kept in the
 * PhoneAlbumManager singleton for album modes, or on the beans plus the totalIndex count for audio
 * and documents. Send reads whichever store matches the mode, and onDestroy clears the singleton's
 * selection and removes this screen's listener.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.AudioAdapter;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;
import flc.ast.databinding.ActivityAddPsBinding;
import flc.ast.util.OnCountChangedListener;
import flc.ast.util.PhoneAlbumManager;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class AddPsActivity extends BaseAc<ActivityAddPsBinding> {

    /**
     * Net number of selected audio or document items. Send treats zero as nothing chosen, and the
     * album modes leave it at zero.
     */
    private int totalIndex;
    /**
     * Set to 2 in initView and copied into whichever adapter's view-type or view-mode field is
     * created.
     */
    private int flag;
    private PhoneAlbumManager mInstance;
    /**
     * Must be set before the screen starts. It indexes the four-entry title array, so any value
     * outside 0..3 throws at the setText call in initData.
     */
    public static int mPos;
    private AudioAdapter mAudioAdapter;
    private PhoneAlbumAdapter mPhoneAlbumAdapter;
    private DocumentsAdapter mDocumentsAdapter;
    /**
     * The same instance is registered with the manager and later removed, so the removal in
     * onDestroy can find it.
     */
    private OnCountChangedListener iDataChangeListener = new EmptyProgressCallback();

    @Override
    public int onCreate() {
        return R.layout.activity_add_ps;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        flag = 2;
        totalIndex = 0;
        mDataBinding.ivTitleBack.setOnClickListener(this);
        mDataBinding.ivPsFinish.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mInstance is only assigned in modes 0 and 1, so the check covers the audio and document
        // modes.
        if (mInstance != null) {
            mInstance.selected.clear();
            mInstance.listeners.remove(iDataChangeListener);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof PhoneAlbumAdapter) {
            // The album's select icon toggles the whole album, and every child item follows its
            // new state and is added to or removed from the manager in bulk.
            if (view.getId() == R.id.ivPathSelect) {
                PhoneAlbumBean albumBean = mPhoneAlbumAdapter.getItem(position);
                albumBean.setSelected(!albumBean.isSelected());
                for (PhoneAlbumBean.ClassBean classBean : albumBean.getClassBeanList()) {
                    classBean.setSelected(albumBean.isSelected());
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (albumBean.isSelected()) {
                    mInstance.addBeans(albumBean.getClassBeanList());
                } else {
                    mInstance.removeBeans(albumBean.getClassBeanList());
                }
            }
        } else {
            if (adapter instanceof AlbumChildAdapter) {
                // A tap on one item inside an album flips only that item, then recomputes the
                // parent album's flag from its siblings.
                AlbumChildAdapter childAdapter = (AlbumChildAdapter) adapter;
                PhoneAlbumBean.ClassBean classBean = childAdapter.getItem(position);
                boolean selected = !classBean.isSelected();
                classBean.setSelected(selected);
                childAdapter.notifyDataSetChanged();
                // the album counts as selected only when all of its items are
                boolean allSelected = true;
                for (PhoneAlbumBean.ClassBean bean : childAdapter.getData()) {
                    if (!bean.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
                childAdapter.phoneAlbum.setSelected(allSelected);
                mPhoneAlbumAdapter.notifyDataSetChanged();

                if (classBean.isSelected()) {
                    mInstance.addBean(classBean, true);
                } else {
                    mInstance.removeBean(classBean, true);
                }
                // Returns so that the audio and document branches are never tested for a
                // child-adapter click.
                return;
            }

            if (adapter instanceof AudioAdapter) {
                AudioBean bean = mAudioAdapter.getItem(position);
                // Only the checkbox changes the selection, and totalIndex follows each flip:
                // select, select, deselect leaves it at 1.
                if (view.getId() == R.id.cbAudioSelect) {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        totalIndex--;
                    } else {
                        bean.setSelected(true);
                        totalIndex++;
                    }
                    mAudioAdapter.notifyItemChanged(position);
                }
            } else if (adapter instanceof DocumentsAdapter) {
                MediaInfo bean = mDocumentsAdapter.getItem(position);
                if (view.getId() == R.id.cbDocumentsSelect) {
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                        totalIndex--;
                    } else {
                        bean.setSelected(true);
                        totalIndex++;
                    }
                    mDocumentsAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void initData() {
        showDialog(getString(R.string.ps_loading_str));
        String mPosStr[] = new String[]{getString(R.string.pic_filter_video), getString(R.string.ps_text), getString(R.string.ps_audio), getString(R.string.ps_documents)};
        mDataBinding.tvTitle.setText(mPosStr[mPos]);
        // Modes 0 and 1 share the album list and the manager and differ only in which loader runs.
        // Mode 2 shows audio in a two-column grid, and mode 3 shows documents in a single column.
        switch (mPos) {
            case 0:
            case 1:
                mInstance = PhoneAlbumManager.getInstance();
                mInstance.addListener(iDataChangeListener);
                mDataBinding.contentView.setLayoutManager(new LinearLayoutManager(mContext));
                mPhoneAlbumAdapter = new PhoneAlbumAdapter();
                mDataBinding.contentView.setAdapter(mPhoneAlbumAdapter);
                mPhoneAlbumAdapter.albumViewType = flag;
                mPhoneAlbumAdapter.addChildClickViewIds(R.id.ivPathSelect);
                mPhoneAlbumAdapter.setOnItemClickListener(this);
                mPhoneAlbumAdapter.setOnItemChildClickListener(this);
                if (mPos == 0) {
                    getPicData();
                } else {
                    getVideoData();
                }
                break;

            case 2:
                mDataBinding.contentView.setLayoutManager(new GridLayoutManager(mContext, 2));
                mAudioAdapter = new AudioAdapter();
                mDataBinding.contentView.setAdapter(mAudioAdapter);
                mAudioAdapter.viewMode = flag;
                mAudioAdapter.addChildClickViewIds(R.id.cbAudioSelect, R.id.ivAudioPlay);
                mAudioAdapter.setOnItemChildClickListener(this);
                getAudioData();
                break;

            case 3:
                mDataBinding.contentView.setLayoutManager(new LinearLayoutManager(mContext));
                mDocumentsAdapter = new DocumentsAdapter();
                mDataBinding.contentView.setAdapter(mDocumentsAdapter);
                mDocumentsAdapter.viewMode = flag;
                mDocumentsAdapter.addChildClickViewIds(R.id.cbDocumentsSelect, R.id.ivDocumentsPlay);
                mDocumentsAdapter.setOnItemChildClickListener(this);
                getDocumentsData();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPsFinish:
                Send();
                break;
            case R.id.ivTitleBack:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void Send() {
        switch (mPos) {
            case 0:
            case 1:
                // The manager's list is raw, so each entry is cast to ClassBean. An empty list
                // shows a warning and keeps the screen open.
                ArrayList selectedBeanList = mInstance.selected;
                if (selectedBeanList.size() == 0) {
                    ToastUtils.showShort(R.string.ps_choose_warn);
                    return;
                }
                if (mPos == 0) {
                    for (Object object : selectedBeanList) {
                        PhoneAlbumBean.ClassBean mClassBean = (PhoneAlbumBean.ClassBean) object;
                        // Each selected file is copied on the calling thread into a fresh path
                        // under the kind's folder, keeping the source extension, before the result
                        // is set and the screen closes.
                        String filePath = FileUtil.generateFilePath("/ps_pic", suffix(mClassBean.getPath()));
                        FileUtils.copy(mClassBean.getPath(), filePath);
                    }
                } else {
                    for (Object object : selectedBeanList) {
                        PhoneAlbumBean.ClassBean mClassBean = (PhoneAlbumBean.ClassBean) object;
                        String filePath = FileUtil.generateFilePath("/ps_video", suffix(mClassBean.getPath()));
                        FileUtils.copy(mClassBean.getPath(), filePath);
                    }
                }
                setResult(RESULT_OK);
                finish();

                break;
            case 2:
                // A zero count means no audio item is selected, so the screen warns and stays
                // open.
                if (totalIndex == 0) {
                    ToastUtils.showShort(R.string.ps_choose_warn);
                    return;
                }
                // Walks every adapter item and copies those whose flag is set, rather than relying
                // on the count.
                List<AudioBean> beanList = mAudioAdapter.getData();
                for (AudioBean mMediaInfo : beanList) {
                    if (mMediaInfo.isSelected()) {
                        String filePath = FileUtil.generateFilePath("/ps_audio", suffix(mMediaInfo.getPath()));
                        FileUtils.copy(mMediaInfo.getPath(), filePath);
                    }
                }

                setResult(RESULT_OK);
                finish();
                break;

            case 3:
                if (totalIndex == 0) {
                    ToastUtils.showShort(R.string.ps_choose_warn);
                    return;
                }
                List<MediaInfo> mediaInfoList = mDocumentsAdapter.getData();
                for (MediaInfo mMediaInfo : mediaInfoList) {
                    if (mMediaInfo.isSelected()) {
                        String filePath = FileUtil.generateFilePath("/ps_documents", suffix(mMediaInfo.getPath()));
                        FileUtils.copy(mMediaInfo.getPath(), filePath);
                    }
                }

                setResult(RESULT_OK);
                finish();
                break;

        }

    }

    /**
     * These static getters let the separate loader callback classes reach the private adapters in
     * order to fill them.
     */
    public static AudioAdapter getAudioAdapter(AddPsActivity activity) {
        return activity.mAudioAdapter;
    }

    public static DocumentsAdapter getDocumentsAdapter(AddPsActivity activity) {
        return activity.mDocumentsAdapter;
    }

    public static PhoneAlbumAdapter getPhoneAlbumAdapter(AddPsActivity activity) {
        return activity.mPhoneAlbumAdapter;
    }

    // The extension of the path's file name with its dot, or "" when the name has none
    static String suffix(String path) {
        // For example, "/music/song.mp3" gives "mp3" and so ".mp3", while "/notes/README" gives ""
        // and stays "".
        String ext = FileUtils.getFileExtension(path);
        return ext.isEmpty() ? "" : "." + ext;
    }

    private void getPicData() {
        // Each loader passes this activity to its own callback class, run through RxUtil.create.
        RxUtil.create(new AddPsImageAlbumCallback(this));
    }

    private void getVideoData() {
        RxUtil.create(new AddPsVideoAlbumCallback(this));
    }

    private void getAudioData() {
        RxUtil.create(new AddPsAudioCallback(this));
    }

    private void getDocumentsData() {
        // Despite its name, the list holds eight MIME types, not file extensions, and is handed to
        // the document callback.
        ArrayList<String> extList = new ArrayList<>();
        extList.add("text/plain"); // .txt
        extList.add("application/pdf"); // .pdf
        extList.add("application/msword"); // .doc
        extList.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document"); // .docx
        extList.add("application/vnd.ms-excel"); // .xls
        extList.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"); // .xlsx
        extList.add("application/vnd.ms-powerpoint"); // .ppt
        extList.add("application/vnd.openxmlformats-officedocument.presentationml.presentation"); // .pptx
        RxUtil.create(new AddPsDocCallback(this, extList));
    }


}
