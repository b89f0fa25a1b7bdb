package flc.ast.dialog;

import com.valtaza.file.transfer.core.TransferableSendManager;

import java.net.ServerSocket;

import stark.common.basic.utils.IOUtil;

/**
 * Keeps the send manager's server socket in the QR dialog, and once a receiver connects swaps the
 * QR dialog for the send progress dialog.
 */
public final class ServerSocketCallback implements TransferableSendManager.IServerSocketCallback {
    public final FileSendQrDialog dialog;

    public ServerSocketCallback(FileSendQrDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onServerSocketCreated(ServerSocket serverSocket) {
        FileSendQrDialog.setServerSocket(dialog, serverSocket);
        // Closed at once if the dialog went away before the socket opened.
        if (!dialog.isShowing()) {
            IOUtil.close(serverSocket);
        }
    }

    @Override
    public void onReceiverConnected() {
        // Marked first, so dismissing the QR dialog keeps the queue for the send that has begun.
        FileSendQrDialog.markFileSendStarted(dialog);
        dialog.dismiss();
        TransferReceiveDialog receiveDialog = new TransferReceiveDialog(dialog.getContext());
        receiveDialog.setSend(true);
        receiveDialog.show();
    }
}
