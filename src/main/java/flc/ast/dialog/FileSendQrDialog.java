/*
 * Shows a QR code of this device's IP address and prepares the sending side of a file transfer.
 * initView draws the code and registers a connectivity receiver that redraws it on each network
 * change. It also asks TransferableSendManager for a server socket, passing a callback, and starts
 * a connection check through RxUtil. The static methods let those callbacks store the socket, mark
 * that sending has begun and redraw the code. dismiss then unregisters the receiver and closes the
 * stored socket. It clears the send manager only when sending never started.
 */
package flc.ast.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.valtaza.file.transfer.core.TransferableSendManager;

import flc.ast.databinding.DialogFileSendQrBinding;
import flc.ast.qrcode.QrCodeEncoder;

import java.net.ServerSocket;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.device.DeviceInfoUtil;
import stark.common.basic.utils.BroadcastReceiverUtil;
import stark.common.basic.utils.IOUtil;
import stark.common.basic.utils.RxUtil;

public class FileSendQrDialog extends BaseSmartDialog<DialogFileSendQrBinding> {

    /**
     * Filled through setServerSocket by the socket callback and closed when the dialog is
     * dismissed.
     */
    private ServerSocket mServerSocket;
    private BroadcastReceiver mNetReceiver;
    /**
     * Once true, dismiss leaves the send manager's state in place instead of clearing it.
     */
    private boolean hasGoFileSend = false;

    public FileSendQrDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558519;
    }

    // Accessors for the connection check and server socket callbacks
    public static ServerSocket getServerSocket(FileSendQrDialog dialog) {
        return dialog.mServerSocket;
    }

    public static void markFileSendStarted(FileSendQrDialog dialog) {
        dialog.hasGoFileSend = true;
    }

    public static void setServerSocket(FileSendQrDialog dialog, ServerSocket serverSocket) {
        dialog.mServerSocket = serverSocket;
    }

    public static void refreshQrView(FileSendQrDialog dialog, ImageView view) {
        dialog.updateQrView(view);
    }

    private void createCheckConnectTask() {
        RxUtil.create(new CheckConnectCallback(this));
    }

    @Override
    public void initView(View v) {
        // The label reads a string resource, a colon, then the device name from DeviceInfoUtil.
        mDataBinding.text.setText(getContext().getString(2131886657) + ":" + DeviceInfoUtil.getDeviceDevice());
        // 初始化二维码
        updateQrView(mDataBinding.qrImage);
        // 注册网络监听广播
        registerNetReceiver();
        // 开启服务监听
        TransferableSendManager.getInstance().createServerSocket(new ServerSocketCallback(this));
        // 检测连接状态
        createCheckConnectTask();
    }

    /**
     * A DHCP address is returned only if it is non-empty and starts with "192". In every other
     * case, including any exception, the value from NetworkUtils.getIPAddress(true) is returned.
     */
    private String getIp() {
        String ip = NetworkUtils.getIPAddress(true);
        try {
            WifiManager wifiManager = (WifiManager) Utils.getApp()
                    .getSystemService(Context.WIFI_SERVICE);
            String ipAddress;
            if (wifiManager == null) {
                ipAddress = "";
            } else {
                // formatIpAddress turns the integer address from DHCP info into dotted text, which
                // is then checked for the "192" prefix.
                ipAddress = Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress);
            }

            if (!TextUtils.isEmpty(ipAddress) && ipAddress.startsWith("192")) {
                return ipAddress;
            } else {
                return ip;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ip;
        }
    }

    private void registerNetReceiver() {
        // The null check stops a second registration if this is called again while a receiver is
        // active.
        if (mNetReceiver == null) {
            mNetReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Redrawing on every connectivity broadcast keeps the QR content in step with
                    // the current IP.
                    updateQrView(mDataBinding.qrImage);
                }
            };
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"); //网络变化
            BroadcastReceiverUtil.registerReceiver(mNetReceiver, intentFilter);
        }
    }

    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            BroadcastReceiverUtil.unregisterReceiver(mNetReceiver);
            // Clearing the field lets a later registerNetReceiver register a fresh receiver, and
            // makes repeated dismiss calls skip unregistering.
            mNetReceiver = null;
        }
    }

    private void destroyCheckConnectTask() {
        IOUtil.close(mServerSocket);
    }

    private void updateQrView(ImageView view) {
        // The bitmap is 300 dp on a side, converted to pixels for the current screen.
        int size = SizeUtils.dp2px(300);
        String content = getIp();
        // An empty IP is replaced by the text "invalid_ip", so the encoder always gets non-empty
        // content.
        view.setImageBitmap(QrCodeEncoder.createQrCodeBitmap(size, TextUtils.isEmpty(content) ? "invalid_ip" : content));
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Clearing is skipped once markFileSendStarted has run, so state needed by the started
        // send is kept.
        if (!hasGoFileSend) {
            TransferableSendManager.getInstance().clear();
        }
        unregisterNetReceiver();
        destroyCheckConnectTask();
    }

}
