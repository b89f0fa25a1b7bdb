/*
 * Click handler for the password screen. actionType 0 shows the password prompt or the forget
 * dialog, 1 dismisses the forget-password dialog, and any other value confirms the forget-password
 * step. Each is a static method of the activity.
 */
package flc.ast.activity;

import android.view.View;

public final class PasswordManageClickListener implements View.OnClickListener {
    public final int actionType;
    public final PasswordManageActivity activity;

    public PasswordManageClickListener(PasswordManageActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0 -> PasswordManageActivity.showPasswordPromptOrForgetDialog(activity, v);
            case 1 -> PasswordManageActivity.dismissForgetPasswordDialog(activity, v);
            default -> PasswordManageActivity.confirmForgetPassword(activity, v);
        }
    }
}
