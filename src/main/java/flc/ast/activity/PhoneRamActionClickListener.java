/*
 * Click handler for PhoneRamActivity actions: actionType 0 opens the sort dialog and any other
 * value opens the new-file dialog, each called with the clicked view.
 */
package flc.ast.activity;

import android.view.View;

public final class PhoneRamActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final PhoneRamActivity activity;

    public PhoneRamActionClickListener(PhoneRamActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0 -> PhoneRamActivity.openSortDialog(activity, v);
            default -> PhoneRamActivity.openNewFileDialog(activity, v);
        }
    }
}
