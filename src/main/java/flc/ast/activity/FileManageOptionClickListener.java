/*
 * Click handler for export options on one path. actionType 0 exports a single item, 1 exports all,
 * 2 starts the export from the dialog, and any other value retries. Each option is a static method
 * of the activity called with the clicked view.
 */
package flc.ast.activity;

import android.view.View;

public final class FileManageOptionClickListener implements View.OnClickListener {
    public final int actionType;
    public final FileManageActivity activity;
    public final String path;

    public FileManageOptionClickListener(FileManageActivity activity, String path, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0 -> FileManageActivity.exportFromPopMenu(activity, path, v);
            case 1 -> FileManageActivity.exportAllFromPopMenu(activity, path, v);
            case 2 -> FileManageActivity.startExportFromDialog(activity, path, v);
            default -> FileManageActivity.startExportOnRetry(activity, path, v);
        }
    }
}
