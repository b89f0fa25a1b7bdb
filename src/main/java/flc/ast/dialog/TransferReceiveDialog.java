/*
 * Runs one transfer session in a dialog, either sending or receiving as isSend says, and stores a
 * record of it through SPUtil. initView reads isSend and serverIp, so setSend and setServerIp need
 * to run before it does. For sending it sizes the seek bar to the send manager's item count and
 * attaches a send listener; for receiving it attaches a receive listener and connects to serverIp.
 * The static helpers give those listeners the received lists and the two save routines, which add
 * a RecordItem of type 2 for a send or type 1 for a receive to the stored record list.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.valtaza.file.transfer.core.TransferableReceiveManager;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.R;
import flc.ast.databinding.DialogTransferReceiveBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import records.MediaItem;
import records.RecordItem;
import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.WiFiUtil;

public class TransferReceiveDialog extends BaseSmartDialog<DialogTransferReceiveBinding> {

    private String serverIp;
    private boolean isSend;

    /**
     * Buffer that saveReceivedRecord appends to before merging it into the stored record list.
     */
    private List<RecordItem> listSave = new ArrayList<>(); //记录数据
    /**
     * Handed out by getMediaList so entries can be added from outside; saveReceivedRecord stores
     * this same list object inside its record, as it does with receivedContactList.
     */
    private List<MediaItem> receivedMediaList = new ArrayList<>();
    private List<ContactInfo> receivedContactList = new ArrayList<>();

    public TransferReceiveDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_transfer_receive;
    }

    @Override
    public void initView(View view) {
        mDataBinding.text.setText(isSend ? R.string.send_tip : R.string.get_tip);
      
        if (isSend) {
            TransferableSendManager sendManager = TransferableSendManager.getInstance();
            // The bar counts items, from 0 up to the send manager's total count, rather than
            // bytes.
            mDataBinding.seekBar.setMax(sendManager.getTotalCount());
            mDataBinding.seekBar.setProgress(0);
            sendManager.setSendListener(new SendProgressListener(this));
        } else {
            TransferableReceiveManager receiverManager = TransferableReceiveManager.getInstance();
            // The listener is set before connecting, so callbacks raised by the connection have
            // somewhere to go.
            receiverManager.setListener(new ReceiveListener(this));
            receiverManager.connectSender(serverIp);
        }


    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Closing a send session also shuts the hotspot and clears the send manager; a receive
        // session leaves both as they are.
        if (isSend) {
            WiFiUtil.closeHotSpot();
            TransferableSendManager.getInstance().clear();
        }

    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    // Accessors for the send and receive listeners
    public static void saveSentRecord(TransferReceiveDialog dialog) {
        dialog.saveSentRecord();
    }

    public static void saveReceivedRecord(TransferReceiveDialog dialog) {
        dialog.saveReceivedRecord();
    }

    public static List<MediaItem> getMediaList(TransferReceiveDialog dialog) {
        return dialog.receivedMediaList;
    }

    public static List<ContactInfo> getContactList(TransferReceiveDialog dialog) {
        return dialog.receivedContactList;
    }

    /**
     * Builds a sent record (type 2) from the media and contact lists kept in storage and appends
     * it to the stored record list. It then writes both lists back empty, so the next send starts
     * with nothing queued. Contacts have their selected flag cleared before they go into the
     * record.
     */
    private void saveSentRecord() {

        ArrayList<MediaItem> mediaList = new ArrayList<>();
        List<MediaItem> mediaList1 = (List<MediaItem>) SPUtil.getObject(getContext(), new TypeToken<List<MediaItem>>() {
        }.getType());
        if (mediaList1 != null && mediaList1.size() > 0) {
            mediaList.addAll(mediaList1);
        }

        ArrayList<ContactInfo> contactList = new ArrayList<>();
        List<ContactInfo> contactList1 = (List<ContactInfo>) SPUtil.getObject(getContext(), new TypeToken<List<ContactInfo>>() {
        }.getType());
        if (contactList1 != null && contactList1.size() > 0) {
            for (int i = 0; i < contactList1.size(); i++) {
                contactList1.get(i).setSelected(false);
            }
            contactList.addAll(contactList1);
        }

        ArrayList<RecordItem> recordItemList = new ArrayList<>();
        // Minute precision: the fragment deletes records by matching this string, so records saved
        // in the same minute share a key.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis()));
        recordItemList.add(new RecordItem(time, 2, mediaList, contactList));

        List<RecordItem> lastList = (List<RecordItem>) SPUtil.getObject(getContext(), new TypeToken<List<RecordItem>>() {
        }.getType());
        // A missing or empty stored list is replaced by the new one-item list instead of being
        // appended to.
        if (lastList != null && lastList.size() > 0) {
            lastList.addAll(recordItemList);
            SPUtil.putObject(getContext(), lastList, new TypeToken<List<RecordItem>>() {
            }.getType());
        } else {
            SPUtil.putObject(getContext(), recordItemList, new TypeToken<List<RecordItem>>() {
            }.getType());
        }

        //重制
        mediaList.clear();
        // Writing an empty list, rather than removing the key, leaves a valid empty list for the
        // next read.
        SPUtil.putObject(getContext(), mediaList, new TypeToken<List<MediaItem>>() {
        }.getType());
        contactList.clear();
        SPUtil.putObject(getContext(), contactList, new TypeToken<List<ContactInfo>>() {
        }.getType());
    }

    private void saveReceivedRecord() {
        // Records what arrived as type 1, holding receivedMediaList and receivedContactList by
        // reference, then merges listSave into the stored list the same way saveSentRecord does.
        listSave.add(new RecordItem(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())), 1, receivedMediaList, receivedContactList));
        List<RecordItem> lastList = (List<RecordItem>) SPUtil.getObject(getContext(), new TypeToken<List<RecordItem>>() {
        }.getType());
        if (lastList != null && lastList.size() > 0) {
            lastList.addAll(listSave);
            SPUtil.putObject(getContext(), lastList, new TypeToken<List<RecordItem>>() {
            }.getType());
        } else {
            SPUtil.putObject(getContext(), listSave, new TypeToken<List<RecordItem>>() {
            }.getType());
        }
    }
}
