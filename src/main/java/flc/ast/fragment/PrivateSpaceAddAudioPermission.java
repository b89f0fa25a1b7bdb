/*
 * Once the permission request it is handed to succeeds, opens AddPsActivity for the private space
 * fragment's current position, which it passes through the static AddPsActivity.mPos field rather
 * than through the intent.
 */
package flc.ast.fragment;

import android.content.Intent;

import flc.ast.activity.AddPsActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class PrivateSpaceAddAudioPermission extends StkPermissionHelper.ACallback {

    public final PrivateSpaceFragment fragment;

    public PrivateSpaceAddAudioPermission(PrivateSpaceFragment privateSpaceFragment) {
        this.fragment = privateSpaceFragment;
    }

    @Override
    public final void onGranted() {
        PrivateSpaceFragment privateSpaceFragment = this.fragment;
        AddPsActivity.mPos = PrivateSpaceFragment.getPos(privateSpaceFragment);
        // The request code is the position plus 100, so position 2 gives request code 102.
        privateSpaceFragment.startActivityForResult(new Intent(privateSpaceFragment.mContext, AddPsActivity.class), PrivateSpaceFragment.getPos(privateSpaceFragment) + 100);
    }
}
