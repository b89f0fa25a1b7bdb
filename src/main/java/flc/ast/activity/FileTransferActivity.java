/*
 * Lets the user pick photos or videos grouped by album and send them. The static sPic decides
 * which loader initData starts, and the loaders fill PhoneAlbumAdapter through RxUtil callbacks.
 * Selection is recorded in two places: a flag on each bean, and the selected list of the
 * PhoneAlbumManager singleton. Album toggles, item toggles and select-all update both, and the
 * manager reports count changes through the registered listener. Send turns the selected beans
 * into FileInfo transferables, hands them to TransferableSendManager, saves their paths through
 * SPUtil and opens the send QR dialog. onDestroy clears the shared selection and unregisters the
 * listener.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.valtaza.file.transfer.core.FileInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.PhoneAlbumBean;
import flc.ast.databinding.ActivityFileTransferBinding;
import flc.ast.dialog.FileSendQrDialog;
import flc.ast.util.OnCountChangedListener;
import flc.ast.util.PhoneAlbumManager;

import java.util.ArrayList;
import java.util.List;

import records.MediaItem;

import stark.common.basic.constant.FileType;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class FileTransferActivity extends BaseAc<ActivityFileTransferBinding> {

    /**
     * Set this before the activity starts. true loads photos and false loads videos, and the title
     * text follows the same choice.
     */
    public static boolean sPic;
    private PhoneAlbumAdapter mPhoneAlbumAdapter;
    private boolean hasSelectAll;
    private PhoneAlbumManager mInstance;
    /**
     * Total number of items across all albums, recomputed by getTotalCount.
     */
    private int totalIndex;
    /**
     * Album view type passed to the adapter. initView sets it to 2 before initData reads it.
     */
    private int flag;
    /**
     * Registered with PhoneAlbumManager in initData and removed in onDestroy.
     */
    private OnCountChangedListener iDataChangeListener = new SelectionCountCallback(this, 1);

    @Override
    public int onCreate() {
        return R.layout.activity_file_transfer;
    }


    @Override
    public void initView() {
        // These reset the per-launch state. initData relies on flag already holding its value.
        flag = 2;
        hasSelectAll = false;
        totalIndex = 0;
        mDataBinding.tvSend.setText(getText(R.string.all));
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.ivSelectAll.setOnClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // A please-wait dialog covers the asynchronous album load that starts at the end of this
        // method.
        showDialog(getString(R.string.please_wait));
        mDataBinding.tvTitle.setText(sPic ? R.string.photo : R.string.video);
        mInstance = PhoneAlbumManager.getInstance();
        mInstance.addListener(iDataChangeListener);
        mDataBinding.rvAlbum.setLayoutManager(new LinearLayoutManager(mContext));
        mPhoneAlbumAdapter = new PhoneAlbumAdapter();
        mDataBinding.rvAlbum.setAdapter(mPhoneAlbumAdapter);
        mPhoneAlbumAdapter.albumViewType = flag;
        mPhoneAlbumAdapter.addChildClickViewIds(R.id.ivPathSelect);
        mPhoneAlbumAdapter.setOnItemClickListener(this);
        mPhoneAlbumAdapter.setOnItemChildClickListener(this);
        if (sPic) {
            getPicData();
        } else {
            getVideoData();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivTitleBack) {
            finish();
        } else if (view.getId() == R.id.ivDeleteSelect) {
            // Select-all flips hasSelectAll, shows the new state on the icon, and applies it to
            // every album and item.
            hasSelectAll = !hasSelectAll;
            mDataBinding.ivSelectAll.setSelected(hasSelectAll);
            setHasSelectAll(hasSelectAll);
        } else if (view.getId() == R.id.f_button_1) {
            Send();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mInstance is still null if initData never ran. Clearing selected leaves the singleton
        // empty for the next screen that uses it.
        if (mInstance != null) {
            mInstance.selected.clear();
            mInstance.listeners.remove(iDataChangeListener);
        }
    }

    /**
     * 发送
     */
    private void Send() {
        // The manager's shared selected list decides whether anything is chosen. If it is empty, a
        // toast is shown and nothing is sent.
        ArrayList<PhoneAlbumBean.ClassBean> selected = mInstance.selected;
        if (selected.size() == 0) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.select_a_file);
            return;
        }
        ArrayList<Transferable> list = new ArrayList<>();
        // The transfer list is rebuilt by scanning each item's own selected flag across all
        // albums. Items whose path is neither an image nor a video are skipped. For example, 3
        // selected beans where one is another type produce 2 FileInfo entries.
        for (int i = 0; i < mPhoneAlbumAdapter.getData().size(); i++) {
            for (int j = 0; j < mPhoneAlbumAdapter.getData().get(i).getClassBeanList().size(); j++) {
                PhoneAlbumBean.ClassBean bean = mPhoneAlbumAdapter.getData().get(i).getClassBeanList().get(j);
                if (bean.isSelected()) {
                    if (MimeUtils.isImgMimeType(bean.getPath())) {
                        list.add(new FileInfo(bean.getName(), bean.getUriString(), FileType.IMAGE, bean.getSize()));
                    } else if (MimeUtils.isVideoMimeType(bean.getPath())) {
                        list.add(new FileInfo(bean.getName(), bean.getUriString(), FileType.VIDEO, bean.getSize()));
                    }
                }
            }
        }
        // The list is redrawn and totalIndex is recounted before the transferables are handed
        // over.
        mPhoneAlbumAdapter.notifyDataSetChanged();
        getTotalCount();
        //设置传输对象
        TransferableSendManager.getInstance().setTransferables(list);

        // Paths come from the manager's selected list rather than from the adapter. They are
        // stored as a list of MediaItem under the TypeToken's generic type.
        List<MediaItem> serializables = new ArrayList<>();
        for (PhoneAlbumBean.ClassBean classBean : selected) {
            serializables.add(new MediaItem(classBean.getPath()));
        }
        SPUtil.putObject(mContext, serializables, new TypeToken<List<MediaItem>>() {
        }.getType());
        new FileSendQrDialog(mContext).show();
    }

    /**
     * Sets the flag on every album and item. It then passes all items to the manager in a single
     * add or remove call, depending on isSelectAll.
     */
    public void setHasSelectAll(boolean isSelectAll) {
        ArrayList<PhoneAlbumBean.ClassBean> beans = new ArrayList<>();
        for (PhoneAlbumBean phoneAlbumBean : mPhoneAlbumAdapter.getData()) {
            phoneAlbumBean.setSelected(isSelectAll);
            beans.addAll(phoneAlbumBean.getClassBeanList());
            for (PhoneAlbumBean.ClassBean classBean : phoneAlbumBean.getClassBeanList()) {
                classBean.setSelected(isSelectAll);
            }
        }
        if (isSelectAll) {
            mInstance.addBeans(beans);
        } else {
            mInstance.removeBeans(beans);
        }
        mPhoneAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * 获取图片数据
     */
    private void getPicData() {
        RxUtil.create(new TransferImageAlbumCallback(this));
    }

    /**
     * 获取视频数据
     */
    private void getVideoData() {
        RxUtil.create(new TransferVideoAlbumCallback(this));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Two adapters report here. The album list's select button toggles a whole album, and an
        // album's child adapter toggles a single item.
        if (adapter instanceof PhoneAlbumAdapter) {
            if (view.getId() == R.id.ivPathSelect) {
                PhoneAlbumBean phoneAlbum = mPhoneAlbumAdapter.getItem(position);
                // The album's new flag is copied to each of its items. All of its items are then
                // added to or removed from the manager together.
                phoneAlbum.setSelected(!phoneAlbum.isSelected());
                for (PhoneAlbumBean.ClassBean classBean : phoneAlbum.getClassBeanList()) {
                    classBean.setSelected(phoneAlbum.isSelected());
                }
                mPhoneAlbumAdapter.notifyDataSetChanged();
                if (phoneAlbum.isSelected()) {
                    mInstance.addBeans(phoneAlbum.getClassBeanList());
                } else {
                    mInstance.removeBeans(phoneAlbum.getClassBeanList());
                }
            }
        } else if (adapter instanceof AlbumChildAdapter) {
            AlbumChildAdapter albumChildAdapter = (AlbumChildAdapter) adapter;
            PhoneAlbumBean.ClassBean classBean = albumChildAdapter.getItem(position);
            classBean.setSelected(!classBean.isSelected());
            albumChildAdapter.notifyDataSetChanged();
            // After a single item is toggled, its album is marked selected only if every item in
            // it is selected. For example, 4 of 5 selected leaves the album unselected.
            boolean isAllSelected = true;
            for (PhoneAlbumBean.ClassBean bean : albumChildAdapter.getData()) {
                if (!bean.isSelected()) {
                    isAllSelected = false;
                    break;
                }
            }
            albumChildAdapter.phoneAlbum.setSelected(isAllSelected);
            mPhoneAlbumAdapter.notifyDataSetChanged();
            if (classBean.isSelected()) {
                mInstance.addBean(classBean, true);
            } else {
                mInstance.removeBean(classBean, true);
            }
        }
    }

    private void getTotalCount() {
        // Resets totalIndex to zero before summing. For example, albums holding 3 and 5 items give
        // totalIndex 8.
        totalIndex = 0;
        for (PhoneAlbumBean classBean : mPhoneAlbumAdapter.getData()) {
            totalIndex += classBean.getClassBeanList().size();
        }
    }

    // Accessors used by the loader and selection callbacks
    public static PhoneAlbumAdapter getPhoneAlbumAdapter(FileTransferActivity activity) {
        return activity.mPhoneAlbumAdapter;
    }

    /**
     * Lets a callback recompute totalIndex after it changes the adapter's data.
     */
    public static void recountTotal(FileTransferActivity activity) {
        activity.getTotalCount();
    }

    public static int getTotalIndex(FileTransferActivity activity) {
        return activity.totalIndex;
    }

    public static boolean getHasSelectAll(FileTransferActivity activity) {
        return activity.hasSelectAll;
    }

    /**
     * Changes only the flag. The select-all icon's selected state is set only in onClick.
     */
    public static void assignHasSelectAll(FileTransferActivity activity, boolean hasSelectAll) {
        activity.hasSelectAll = hasSelectAll;
    }
}
