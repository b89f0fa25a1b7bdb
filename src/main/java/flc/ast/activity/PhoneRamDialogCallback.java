/*
 * Receives results from the folder-name and sort dialogs for PhoneRamActivity. A new folder name
 * is resolved against the activity's current root path and created there, with a toast for
 * created, failed or already present; a successful create reloads that root. A sort choice
 * reorders the documents adapter's data by name, date or size.
 */
package flc.ast.activity;

import java.io.File;

import flc.ast.R;
import flc.ast.dialog.FolderNameListener;
import flc.ast.dialog.SortChoiceListener;

public final class PhoneRamDialogCallback implements FolderNameListener, SortChoiceListener {
    public final PhoneRamActivity activity;

    public PhoneRamDialogCallback(PhoneRamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderNameEntered(String value) {
        File targetDir = new File(PhoneRamActivity.getCurrentRootPath(activity),
            value);
        if (!targetDir.exists()) {
            // mkdirs also creates missing parents, so a name such as "a/b" yields nested folders
            // under the root.
            if (targetDir.mkdirs()) {
                com.blankj.utilcode.util.ToastUtils.showShort(R.string.phone_ram_folder_created);
                // Reloading the same root path refreshes the listing so the new folder appears.
                PhoneRamActivity.getMoveData(activity, PhoneRamActivity.getCurrentRootPath(activity));
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(R.string.phone_ram_folder_create_fail);
            }
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.phone_ram_folder_exist);
        }
    }

    @Override
    public void onSortChoice(int index) {
        // Indexes 0, 1 and 2 map to name, date and size; any other value leaves the order
        // unchanged.
        switch (index) {
            case 0:
                activity.sortByName(
                    PhoneRamActivity.getDocumentsAdapter(activity).getData());
                break;
            case 1:
                activity.sortByDate(
                    PhoneRamActivity.getDocumentsAdapter(activity).getData());
                break;
            case 2:
                activity.sortBySize(
                    PhoneRamActivity.getDocumentsAdapter(activity).getData());
                break;
        }
    }
}
