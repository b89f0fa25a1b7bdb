/*
 * Shows the stored transfer history split into a send view (type 2 records) and a receive view
 * (type 1), switched by isSend, and lets the user select and delete records or their media and
 * contact entries. getRecord reloads the matching records from SPUtil into the adapter and sets
 * isHaveData, which the select-all box checks. Edit mode, entered by a long press or the
 * select-all box, turns item taps into selection toggles and shows the delete bar. deleteRecord
 * rewrites the stored list, and cancelEdit and getRecord then reset the screen. A scan result
 * comes back through onActivityResult, which opens a receive dialog and reloads the list when it
 * closes.
 */
package flc.ast.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.R;
import flc.ast.adapter.TranRecordAdapter;
import flc.ast.databinding.FragmentFileTransferBinding;
import flc.ast.dialog.TransferDialog;
import flc.ast.dialog.TransferReceiveDialog;

import java.util.ArrayList;
import java.util.List;

import records.MediaItem;
import records.RecordItem;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class FileTransferFragment extends BaseNoModelFragment<FragmentFileTransferBinding> {
    /**
     * Picks the tab initData opens on and the record type getRecord keeps; clickSendBtn and
     * clickGetBtn set it.
     */
    public boolean isSend = false;
    /**
     * Set by each getRecord call; select-all does nothing while it is false.
     */
    private boolean isHaveData = false;
    /**
     * Select-all state; cancelEdit resets it so the next select-all tap selects rather than
     * clears.
     */
    private boolean isAll = false;
    private boolean isEdit = false;
    private TranRecordAdapter recordAdapter;
    private List<RecordItem> listShow = new ArrayList<>();
    /**
     * Public and static, so it can be set without a fragment instance; onActivityResult passes it
     * to the receive dialog.
     */
    public static String serverIp = "";

    @Override
    public int onCreate() {
        return R.layout.fragment_file_transfer;
    }

    @Override
    public void initData() {
        if (isSend) {
            clickSendBtn();
        } else {
            clickGetBtn();
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.statView1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.statView5);

        mDataBinding.scanBtn.setOnClickListener(this);
        mDataBinding.transferBtn.setOnClickListener(this);
        mDataBinding.sendTab.setOnClickListener(this);
        mDataBinding.getTab.setOnClickListener(this);
        mDataBinding.deleteBtn.setOnClickListener(this);
        mDataBinding.selectAllBox.setOnClickListener(this);
        mDataBinding.getLayout.setOnClickListener(this);
        mDataBinding.sendLayout.setOnClickListener(this);

        mDataBinding.recordList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recordAdapter = new TranRecordAdapter();
        mDataBinding.recordList.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(this);
        // Only the first long press enters edit mode, and it redraws just the pressed row.
        recordAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!isEdit) {
                isEdit = true;
                recordAdapter.editMode = true;
                recordAdapter.notifyItemChanged(position);
                //显示删除条
                mDataBinding.deleteBar.setVisibility(View.VISIBLE);
            }
            return false;
        });

        //记录管理
        recordAdapter.recordManager = () -> {
            if (isSend) {
                clickSendBtn();
            } else {
                clickGetBtn();
            }
        };
    }

    @Override
    public void onClickCallback(View v) {
        // Taps that come too close together are dropped before any case runs.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            //扫一扫
            case R.id.scanBtn:
                // The scan needs camera and storage permission; the flow goes on in
                // ScanQrGrantedCallback only once it is granted.
                StkPermissionHelper.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .reqPermissionDesc(getString(R.string.scan_tip)).callback(new ScanQrGrantedCallback(this)).request();
                break;
            //传输
            case R.id.transferBtn:
                TransferDialog transferDialog = new TransferDialog(mContext);
                transferDialog.setListener(new FileTransferMenuListener(this));
                transferDialog.show();
                break;
            case R.id.sendTab:
            case R.id.sendLayout:
                // Tab switches are ignored in edit mode; cancelEdit, run after a delete, clears
                // it.
                if (isEdit) return;
                clickSendBtn();
                break;
            case R.id.getTab:
            case R.id.getLayout:
                if (isEdit) return;
                clickGetBtn();
                break;
            case R.id.deleteBtn:
                deleteRecord();
                break;
            //全选按钮
            case R.id.selectAllBox:
                // With no records this does nothing. The first tap only turns on edit mode and shows
                // the delete bar; each later tap flips the select-all state.
                if (isHaveData) {
                    if (isEdit) {
                        isAll = !isAll;
                        // With isAll false, one tap selects every shown record and each of its
                        // media and contacts; the next tap clears them all.
                        for (RecordItem item : recordAdapter.getValidData()) {
                            item.selected = isAll;
                            for (MediaItem mediaItem : item.mediaList) {
                                mediaItem.selected = isAll;
                            }
                            for (ContactInfo contactInfo : item.contactList) {
                                contactInfo.setSelected(isAll);
                            }
                        }
                        //更新
                        recordAdapter.notifyDataSetChanged();
                        mDataBinding.selectAllBox.setSelected(isAll);
                    } else {
                        isEdit = true;
                        recordAdapter.editMode = true;
                        recordAdapter.notifyDataSetChanged();
                        mDataBinding.deleteBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Clears every selection flag before leaving edit mode, so nothing stays selected for the next
     * edit session.
     */
    private void cancelEdit() {
        isAll = false;
        for (RecordItem item : recordAdapter.getValidData()) {
            item.selected = false;
            for (MediaItem mediaItem : item.mediaList) {
                mediaItem.selected = false;
            }
            for (ContactInfo contactInfo : item.contactList) {
                contactInfo.setSelected(false);
            }
        }
        //取消编辑
        isEdit = false;
        recordAdapter.editMode = false;
        recordAdapter.notifyDataSetChanged();
        //隐藏删除条
        mDataBinding.deleteBar.setVisibility(View.GONE);
    }

    /**
     * Reads the full stored list each time and keeps only the current tab's type. For example,
     * with stored types 1, 2 and 1, the send tab shows one record and the receive tab shows two.
     */
    private void getRecord() {
        listShow.clear();
        List<RecordItem> items = (List<RecordItem>) SPUtil.getObject(mContext, new TypeToken<List<RecordItem>>() {
        }.getType());
        if (items != null && items.size() > 0) {
            for (RecordItem item : items) {
                if (isSend) {
                    if (item.type == 2) {
                        listShow.add(item);
                    }
                } else {
                    if (item.type == 1) {
                        listShow.add(item);
                    }
                }
            }
        }

        // With no matching records the adapter keeps its previous items, but the list view is
        // hidden and the empty layout shown.
        if (listShow.size() > 0) {
            isHaveData = true;
            recordAdapter.setList(listShow);

            mDataBinding.recordList.setVisibility(View.VISIBLE);
            mDataBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            isHaveData = false;

            mDataBinding.recordList.setVisibility(View.GONE);
            mDataBinding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Goes ahead only if isDel finds a selected media item or contact, and otherwise shows a
     * toast. It gathers selected records, media and contacts from the adapter, then edits the full
     * stored list. Records matching by time string are removed, and media matching by name and
     * contacts matching by id are taken out of records of the current tab's type. The result is
     * written back and the screen reset.
     */
    private void deleteRecord() {
        if (!isDel()) {
            ToastUtils.showShort(R.string.delete_tip);
        } else {
            showDialog(getString(R.string.deleting));

            // Whole records chosen for removal.
            ArrayList<RecordItem> delete1List = new ArrayList<>();
            for (int i = 0; i < recordAdapter.getValidData().size(); i++) {
                if (recordAdapter.getValidData().get(i).selected) {
                    delete1List.add(recordAdapter.getValidData().get(i));
                }
            }

            // Selected media from every shown record, matched later by name only.
            ArrayList<MediaItem> delete2List = new ArrayList<>();
            for (int i = 0; i < recordAdapter.getValidData().size(); i++) {
                List<MediaItem> mediaItemList = recordAdapter.getValidData().get(i).mediaList;
                for (int j = 0; j < mediaItemList.size(); j++) {
                    if (mediaItemList.get(j).selected) {
                        delete2List.add(mediaItemList.get(j));
                    }
                }
            }

            // Selected contacts, matched later by id only.
            ArrayList<ContactInfo> delete3List = new ArrayList<>();
            for (int i = 0; i < recordAdapter.getValidData().size(); i++) {
                List<ContactInfo> contactInfoList = recordAdapter.getValidData().get(i).contactList;
                for (int j = 0; j < contactInfoList.size(); j++) {
                    if (contactInfoList.get(j).isSelected()) {
                        delete3List.add(contactInfoList.get(j));
                    }
                }
            }

            List<RecordItem> totalRecordItemList = (List<RecordItem>) SPUtil.getObject(mContext, new TypeToken<List<RecordItem>>() {
            }.getType());
            if (totalRecordItemList != null && totalRecordItemList.size() > 0) {
                //delete1List
                for (int i = 0; i < totalRecordItemList.size(); i++) {
                    for (int j = 0; j < delete1List.size(); j++) {
                        if (totalRecordItemList.get(i).time.equals(delete1List.get(j).time)) {
                            totalRecordItemList.remove(i);
                        }
                    }
                }
                //delete2List
                for (int i = 0; i < totalRecordItemList.size(); i++) {
                    // Only records of the current tab's type are searched, so a same-named entry
                    // in a record of the other type is kept.
                    if (isSend) {
                        if (totalRecordItemList.get(i).type == 2) {
                            List<MediaItem> mediaItemList1 = totalRecordItemList.get(i).mediaList;
                            for (int j = 0; j < mediaItemList1.size(); j++) {
                                for (int k = 0; k < delete2List.size(); k++) {
                                    // Matching is by name, so any same-named media entry in these
                                    // records is removed along with the one that was selected.
                                    if (mediaItemList1.get(j).name.equals(delete2List.get(k).name)) {
                                        // The next item moves into place j and is checked afresh
                                        mediaItemList1.remove(j--);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (totalRecordItemList.get(i).type == 1) {
                            List<MediaItem> mediaItemList1 = totalRecordItemList.get(i).mediaList;
                            for (int j = 0; j < mediaItemList1.size(); j++) {
                                for (int k = 0; k < delete2List.size(); k++) {
                                    if (mediaItemList1.get(j).name.equals(delete2List.get(k).name)) {
                                        mediaItemList1.remove(j--);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                //delete3List
                for (int i = 0; i < totalRecordItemList.size(); i++) {
                    if (isSend) {
                        if (totalRecordItemList.get(i).type == 2) {
                            List<ContactInfo> contactList1 = totalRecordItemList.get(i).contactList;
                            for (int j = 0; j < contactList1.size(); j++) {
                                for (int k = 0; k < delete3List.size(); k++) {
                                    if (contactList1.get(j).getId() == delete3List.get(k).getId()) {
                                        contactList1.remove(j--);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (totalRecordItemList.get(i).type == 1) {
                            List<ContactInfo> contactList1 = totalRecordItemList.get(i).contactList;
                            for (int j = 0; j < contactList1.size(); j++) {
                                for (int k = 0; k < delete3List.size(); k++) {
                                    if (contactList1.get(j).getId() == delete3List.get(k).getId()) {
                                        contactList1.remove(j--);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Written only when storage held records; with nothing stored, the screen is still
                // reset below.
                SPUtil.putObject(mContext, totalRecordItemList, new TypeToken<List<RecordItem>>() {
                }.getType());
            }

            //更新
            dismissDialog();
            // cancelEdit clears the flags on the adapter's current items first, then getRecord
            // rebuilds the list from what was just written.
            cancelEdit();
            getRecord();
        }
    }

    /**
     * Checks only media and contact flags, not the record's own flag, so a selected record whose
     * two lists are both empty counts as nothing to delete.
     */
    private boolean isDel() {
        boolean isDel = false;
        for (RecordItem item : recordAdapter.getValidData()) {
            for (MediaItem mediaItem : item.mediaList) {
                if (mediaItem.selected) {
                    //执行删除
                    isDel = true;
                    // The break leaves only the inner loop; the scan goes on, which changes
                    // nothing once isDel is true.
                    break;
                }
            }
            for (ContactInfo contactInfo : item.contactList) {
                if (contactInfo.isSelected()) {
                    //执行删除
                    isDel = true;
                    break;
                }
            }
        }
        return isDel;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Outside edit mode a tap does nothing. In edit mode it flips the record's flag and sets
        // each of its media and contacts to match: tapping an unselected record with two media
        // entries selects all three.
        if (isEdit) {
            if (recordAdapter.getItem(position).selected) {
                recordAdapter.getItem(position).selected = false;
                for (MediaItem mediaItem : recordAdapter.getItem(position).mediaList) {
                    mediaItem.selected = false;
                }
                for (ContactInfo contactInfo : recordAdapter.getItem(position).contactList) {
                    contactInfo.setSelected(false);
                }
            } else {
                recordAdapter.getItem(position).selected = true;
                for (MediaItem mediaItem : recordAdapter.getItem(position).mediaList) {
                    mediaItem.selected = true;
                }
                for (ContactInfo contactInfo : recordAdapter.getItem(position).contactList) {
                    contactInfo.setSelected(true);
                }
            }
            recordAdapter.notifyItemChanged(position);
        }
    }

    private void clickSendBtn() {
        // isSend is set before getRecord, which filters on it.
        isSend = true;
        mDataBinding.getLayout.setVisibility(View.GONE);

        mDataBinding.sendLayout.setVisibility(View.VISIBLE);
        mDataBinding.sendTab.setVisibility(View.VISIBLE);

        //刷新
        getRecord();
    }

    private void clickGetBtn() {
        // Mirrors clickSendBtn for the receive tab; getRecord then shows only type 1 records.
        isSend = false;
        mDataBinding.sendLayout.setVisibility(View.GONE);

        mDataBinding.getLayout.setVisibility(View.VISIBLE);
        mDataBinding.getTab.setVisibility(View.VISIBLE);

        //刷新
        getRecord();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 opens the receive dialog; any other result
        // is passed to the superclass alone.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            TransferReceiveDialog transferReceiveDialog = new TransferReceiveDialog(mContext);
            transferReceiveDialog.setSend(false);
            transferReceiveDialog.setServerIp(serverIp);
            // The record of what arrived shows once the dialog closes
            transferReceiveDialog.setOnDismissListener(dialog -> recordAdapter.recordManager.reload());
            transferReceiveDialog.show();
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
