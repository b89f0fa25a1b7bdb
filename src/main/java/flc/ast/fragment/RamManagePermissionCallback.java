/*
 * When the permission request succeeds, opens PhoneRamActivity through the fragment's
 * startActivity helper that takes an activity class; this class handles only the granted case.
 */
package flc.ast.fragment;

import flc.ast.activity.PhoneRamActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class RamManagePermissionCallback extends StkPermissionHelper.ACallback {

    public final RamManageFragment fragment;

    public RamManagePermissionCallback(RamManageFragment ramManageFragment) {
        this.fragment = ramManageFragment;
    }

    @Override
    public final void onGranted() {
        this.fragment.startActivity(PhoneRamActivity.class);
    }
}
