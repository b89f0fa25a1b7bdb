/*
 * Lets the user pick contacts to send, with a contact list beside a 26-letter index and listInfo
 * holding the current selection. initData fills the index and requests contacts permissions; the
 * static helpers give outside callbacks access to the adapter and to the loader. Tapping a contact
 * toggles it, select-all flips every valid item, and the send button's label shows the selection
 * count. Sending wraps the selection in a TfContactInfo for TransferableSendManager, saves it
 * through SPUtil and opens a QR dialog.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.LetterItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.valtaza.file.transfer.core.TfContactInfo;
import com.valtaza.file.transfer.core.Transferable;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.Alphabet;
import flc.ast.BaseAc;
import flc.ast.adapter.ContactAdapter;
import flc.ast.adapter.LetterAdapter;
import flc.ast.databinding.ActivitySendContactsBinding;
import flc.ast.dialog.FileSendQrDialog;
import flc.ast.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SendContactsActivity extends BaseAc<ActivitySendContactsBinding> {

    /**
     * Selected contacts in the order they were chosen; kept in agreement with each item's selected
     * flag.
     */
    private List<ContactInfo> listInfo = new ArrayList<>();
    private ContactAdapter contactAdapter;
    private LetterAdapter letterAdapter;
    /**
     * Mirrors the select-all view's state, and isAllSel recomputes it after every single-item
     * toggle.
     */
    private boolean isAll = false;

    /**
     * Index of the highlighted letter; it starts at 0 to match the item marked selected in
     * initData.
     */
    private int oldPosition = 0;

    @Override
    public int onCreate() {
        return 2131558473;
    }

    @Override
    public void initView() {
        mDataBinding.ivContactsBack.setOnClickListener(new ActivityClickListener(this, 2));
        mDataBinding.tvSendContacts.setText(getString(2131886849));

        mDataBinding.tvSelectAll.setOnClickListener(this);
        mDataBinding.tvSendContacts.setOnClickListener(this);

        mDataBinding.rvContacts.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        contactAdapter = new ContactAdapter();
        mDataBinding.rvContacts.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(this);

        mDataBinding.rvLetter.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        letterAdapter = new LetterAdapter();
        mDataBinding.rvLetter.setAdapter(letterAdapter);
        letterAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        List<LetterItem> data = new ArrayList<>();
        String[] letters = Alphabet.letters;
        // Reads exactly 26 entries, so Alphabet.letters must hold at least 26.
        for (int i = 0; i < 26; i++) {
            String letter = letters[i];
            LetterItem letterItem = new LetterItem();
            letterItem.letter = letter;
            letterItem.selected = false;
            data.add(letterItem);
        }

        // Must agree with oldPosition's initial 0 so that the first letter tap clears the right
        // row.
        LetterItem letterItem = data.get(0);
        letterItem.selected = true;

        letterAdapter.setList(data);
        getPermission();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == 2131362829) {
            // The selection is rebuilt from scratch: selecting all adds every valid item, and
            // deselecting leaves it empty. For example, with 5 contacts the first tap gives 5
            // selected and the second gives 0.
            listInfo.clear();
            isAll = !isAll;
            for (ContactInfo item : contactAdapter.getValidData()) {
                item.setSelected(isAll);
                if (isAll) listInfo.add(item);
            }
            contactAdapter.notifyDataSetChanged();
            mDataBinding.tvSelectAll.setSelected(isAll);
            mDataBinding.tvSendContacts.setText(getString(2131886851, listInfo.size()));
        } else if (id == 2131362831) {
            // An empty selection only shows a toast; nothing is sent.
            if (listInfo.size() == 0) {
                com.blankj.utilcode.util.ToastUtils.showShort(2131886704);
                return;
            }
            sendFile();
        }

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == contactAdapter) {
            // Toggling updates the item's flag and listInfo together so that the two stay
            // consistent.
            if (contactAdapter.getItem(position).isSelected()) {
                contactAdapter.getItem(position).setSelected(false);
                listInfo.remove(contactAdapter.getItem(position));
            } else {
                contactAdapter.getItem(position).setSelected(true);
                listInfo.add(contactAdapter.getItem(position));
            }
            contactAdapter.notifyItemChanged(position);
            // Recomputes select-all from the counts and refreshes the send label.
            isAllSel();
        } else if (adapter == letterAdapter) {
            // Unhighlights the previous letter and highlights the tapped one, refreshing only
            // those two rows.
            letterAdapter.getItem(oldPosition).selected = false;
            letterAdapter.notifyItemChanged(oldPosition);
            oldPosition = position;
            letterAdapter.getItem(oldPosition).selected = true;
            letterAdapter.notifyItemChanged(oldPosition);
            // Scroll to the first contact whose name starts with the chosen letter
            for (int i = 0; i < contactAdapter.getValidData().size(); i++) {
                // The bound comes from getValidData while items are read by adapter position, so
                // both must index the same list. Names must also be non-empty, or charAt(0)
                // throws.
                ContactInfo contactInfo = contactAdapter.getItem(i);
                char c = contactInfo.getName().charAt(0);
                // The first character goes through PinyinUtil and is compared case-insensitively
                // with the tapped letter. The loop stops at the first match, and if nothing
                // matches there is no scroll.
                String letter = PinyinUtil.getFirstLetter(c + "");
                if (letter.equalsIgnoreCase(letterAdapter.getItem(position).letter)) {
                    mDataBinding.rvContacts.smoothScrollToPosition(i);
                    break;
                }
            }
        }
    }

    private void getPermission() {
        // Requests both read and write contacts access with the description string;
        // ContactsPermissionCallback handles the result.
        StkPermissionHelper.permission("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
            .reqPermissionDesc(getString(2131886334))
            .callback(new ContactsPermissionCallback(this))
            .request();
    }

    private void getData() {
        // Contact loading runs through RxUtil with ContactsLoadCallback.
        RxUtil.create(new ContactsLoadCallback(this));
    }

    private void isAllSel() {
        // Compares sizes. For example, 3 selected of 3 valid sets isAll to true, and 2 of 3 sets
        // it to false. With no contacts and nothing selected, both sizes are 0, so isAll becomes
        // true.
        if (listInfo.size() == contactAdapter.getValidData().size()) {
            isAll = true;
            mDataBinding.tvSelectAll.setSelected(true);
        } else {
            isAll = false;
            mDataBinding.tvSelectAll.setSelected(false);
        }
        mDataBinding.tvSendContacts.setText(getString(2131886851, listInfo.size()));
    }

    private void sendFile() {
        ArrayList<Transferable> transferables = new ArrayList<>();
        // The whole selection travels as one TfContactInfo inside a one-element list.
        transferables.add(new TfContactInfo(listInfo));
        TransferableSendManager.getInstance().setTransferables(transferables);
        // Saves the selection under its List<ContactInfo> type before the QR dialog opens.
        SPUtil.putObject(mContext, listInfo, new TypeToken<List<ContactInfo>>() {}.getType());
        new FileSendQrDialog(mContext).show();
    }

    /**
     * Static accessors let outside callbacks reach the adapter and start loading contacts.
     */
    public static ContactAdapter getContactAdapter(SendContactsActivity sendContactsActivity) {
        return sendContactsActivity.contactAdapter;
    }

    public static void loadContacts(SendContactsActivity sendContactsActivity) {
        sendContactsActivity.getData();
    }
}
