package flc.ast.dialog;

import com.valtaza.file.transfer.core.TransferableSendManager;

/**
 * Moves the bar of the sending dialog; when all is sent it stores the sent record and closes.
 */
public final class SendProgressListener implements TransferableSendManager.ISendListener {
    public final TransferReceiveDialog dialog;

    public SendProgressListener(TransferReceiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSendProgress(int sentCount, int totalCount) {
        dialog.mDataBinding.seekBar.setProgress(sentCount);
    }

    @Override
    public void onSendEnd(boolean success) {
        if (success) {
            TransferReceiveDialog.saveSentRecord(dialog);
        }
        dialog.dismiss();
    }
}
