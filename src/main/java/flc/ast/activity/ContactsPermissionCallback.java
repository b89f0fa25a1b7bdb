/*
 * Handles the result of the contacts permission request for the contact-sending screen. Granting
 * starts the contact load, and denying hides the whole content area and shows the no-data text.
 */
package flc.ast.activity;

import android.view.View;

import stark.common.basic.utils.StkPermissionHelper;

public final class ContactsPermissionCallback extends StkPermissionHelper.ACallback {
    public final SendContactsActivity activity;

    public ContactsPermissionCallback(SendContactsActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onDenied(boolean needGoSettings) {
        SendContactsActivity activity = this.activity;
        activity.mDataBinding.llContent.setVisibility(View.GONE);
        activity.mDataBinding.tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onGranted() {
        SendContactsActivity.loadContacts(this.activity);
    }
}
