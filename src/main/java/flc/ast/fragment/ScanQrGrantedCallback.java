/*
 * Once permission is granted, starts FileScanQrActivity from the fragment for a result with
 * request code 100, so the scan result returns to that fragment's onActivityResult under that
 * code.
 */
package flc.ast.fragment;

import android.content.Intent;

import flc.ast.activity.FileScanQrActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class ScanQrGrantedCallback extends StkPermissionHelper.ACallback {
    public final FileTransferFragment fragment;

    public ScanQrGrantedCallback(FileTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.startActivityForResult(new Intent(fragment.mContext, FileScanQrActivity.class), 100);
    }
}
