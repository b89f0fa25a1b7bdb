/*
 * Click handler for a named entry in PhoneRamActivity: actionType 0 marks that file for copying
 * and any other value opens its file information. Both are called with the clicked view.
 */
package flc.ast.activity;

import android.view.View;

public final class PhoneRamClickListener implements View.OnClickListener {
    public final int actionType;
    public final PhoneRamActivity activity;
    public final String name;

    public PhoneRamClickListener(PhoneRamActivity activity, String name, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0 -> PhoneRamActivity.markFileForCopy(activity, name, v);
            default -> PhoneRamActivity.openFileInformation(activity, name, v);
        }
    }
}
