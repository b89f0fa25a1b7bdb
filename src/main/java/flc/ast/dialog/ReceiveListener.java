/*
 * Feeds a receive into TransferReceiveDialog. The start call sets the bar's range, each file or
 * batch of contacts is appended to the dialog's lists, and progress calls move the bar. On the end
 * call the received record is saved only on success, and the dialog closes either way.
 */
package flc.ast.dialog;

import com.valtaza.file.transfer.core.TransferableReceiveManager;

import java.util.List;

import records.MediaItem;
import stark.common.basic.bean.ContactInfo;

/**
 * Collects what arrives into the receiving dialog and moves its bar; at the end it stores the
 * received record and closes.
 */
public final class ReceiveListener implements TransferableReceiveManager.IReceiveListener {
    public final TransferReceiveDialog dialog;

    public ReceiveListener(TransferReceiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceiveStart(int totalCount) {
        // The max must be set before progress arrives, because onReceiveProgress sets only the
        // position.
        dialog.mDataBinding.seekBar.setMax(totalCount);
        dialog.mDataBinding.seekBar.setProgress(0);
    }

    @Override
    public void onReceiveFile(String path) {
        TransferReceiveDialog.getMediaList(dialog).add(new MediaItem(path));
    }

    @Override
    public void onReceiveContacts(List<ContactInfo> contacts) {
        TransferReceiveDialog.getContactList(dialog).addAll(contacts);
    }

    @Override
    public void onReceiveProgress(int receivedCount, int totalCount) {
        // Counts against the max set in onReceiveStart; for example, 3 of 5 received fills three
        // fifths of the bar.
        dialog.mDataBinding.seekBar.setProgress(receivedCount);
    }

    @Override
    public void onReceiveEnd(boolean success) {
        if (success) {
            TransferReceiveDialog.saveReceivedRecord(dialog);
        }
        dialog.dismiss();
    }
}
