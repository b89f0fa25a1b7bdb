package flc.ast.dialog;

import android.os.SystemClock;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.net.ServerSocket;

import stark.common.basic.utils.RxUtil;

/**
 * Waits in the background until the QR dialog's server socket is open, then draws the QR code
 * again, now that the address it names takes connections.
 */
public final class CheckConnectCallback implements RxUtil.Callback<Boolean> {
    public final FileSendQrDialog dialog;

    public CheckConnectCallback(FileSendQrDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        // Gives up after 10 s, for example when the port is taken.
        long end = SystemClock.elapsedRealtime() + 10000L;
        ServerSocket serverSocket = FileSendQrDialog.getServerSocket(dialog);
        while (serverSocket == null && dialog.isShowing() && SystemClock.elapsedRealtime() < end) {
            SystemClock.sleep(100L);
            serverSocket = FileSendQrDialog.getServerSocket(dialog);
        }
        emitter.onNext(serverSocket != null && !serverSocket.isClosed());
    }

    @Override
    public void accept(Boolean open) {
        if (open && dialog.isShowing()) {
            FileSendQrDialog.refreshQrView(dialog, dialog.mDataBinding.qrImage);
        }
    }
}
