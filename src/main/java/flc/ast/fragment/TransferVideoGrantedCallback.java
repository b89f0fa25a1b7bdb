/*
 * When permission is granted, sets FileTransferActivity.sPic to false and then starts that
 * activity, so the flag is in place before launch.
 */
package flc.ast.fragment;

import flc.ast.activity.FileTransferActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class TransferVideoGrantedCallback extends StkPermissionHelper.ACallback {
    @Override
    public void onGranted() {
        FileTransferActivity.sPic = false;
        com.blankj.utilcode.util.ActivityUtils.startActivity(FileTransferActivity.class);
    }
}
