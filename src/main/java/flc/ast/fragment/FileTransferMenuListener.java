/*
 * Turns a transfer-type choice into a permission request whose granted callback opens the matching
 * screen. Types 0 and 1 ask for the same image/video permission and differ only in their callback,
 * while type 2 asks for contact read and write access.
 */
package flc.ast.fragment;

import android.Manifest;

import flc.ast.R;
import flc.ast.dialog.TransferTypeListener;

import stark.common.basic.utils.StkPermissionHelper;

public final class FileTransferMenuListener implements TransferTypeListener {
    public final FileTransferFragment fragment;

    public FileTransferMenuListener(FileTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivity(int type) {
        // Any type other than 0, 1 or 2 matches no case and does nothing.
        switch (type) {
            case 0: {
                // TransferPicGrantedCallback sets FileTransferActivity.sPic to true, while case
                // 1's video callback sets it to false.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(fragment.getString(R.string.need_access_picture)).callback(new TransferPicGrantedCallback()).request();
                return;
            }
            case 1: {
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(fragment.getString(R.string.need_access_picture)).callback(new TransferVideoGrantedCallback()).request();
                return;
            }
            case 2: {
                StkPermissionHelper.permission(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).reqPermissionDesc(fragment.getString(R.string.need_root_contacts)).callback(new SendContactsGrantedCallback()).request();
                return;
            }
        }
    }
}
