/*
 * Permission callback that, once permission is granted, starts SendContactsActivity through
 * ActivityUtils rather than through a fragment.
 */
package flc.ast.fragment;

import flc.ast.activity.SendContactsActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class SendContactsGrantedCallback extends StkPermissionHelper.ACallback {
    @Override
    public void onGranted() {
        com.blankj.utilcode.util.ActivityUtils.startActivity(SendContactsActivity.class);
    }
}
