/*
 * QR scanning screen used to receive files, with the scanning itself driven by the base class.
 * When a scan yields the sender's address, goFileReceiveActivity stores it in
 * FileTransferFragment's static serverIp. It then finishes with RESULT_OK so the caller can read
 * that field.
 */
package flc.ast.activity;

import com.king.zxing.ViewfinderView;
import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity1;

import flc.ast.R;
import flc.ast.fragment.FileTransferFragment;

import stark.common.basic.utils.StatusBarUtils;

public class FileScanQrActivity extends BaseReceiveScanQrActivity1 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_scan_qr;
    }

    @Override
    public void initUI() {
        super.initUI();
        StatusBarUtils.with(this).init();
        StatusBarUtils.setSystemStatusTextColor(true, this);
        // The viewfinder is looked up after super.initUI and stored in mViewfinderView. Its label
        // is cleared only when the layout actually contains one.
        ViewfinderView viewfinderView = this.findViewById(getViewfinderViewId());
        mViewfinderView = viewfinderView;
        if (viewfinderView != null) {
            viewfinderView.setLabelText("");
        }
    }

    @Override
    public void onScanResultFailure() {
    }

    @Override
    public void goFileReceiveActivity(String serverIp) {
        FileTransferFragment.serverIp = serverIp;
        setResult(RESULT_OK);
        finish();
    }
}
