package flc.ast.activity;

import android.view.View;

/**
 * Popup-menu click handler for the file manager: actionType 0 sends the row position and tag to
 * the share action, and any other value sends them to the detail action, in both cases with the
 * clicked view.
 */
public final class FileManageClickListener implements View.OnClickListener {
    public final int actionType;
    public final FileManageActivity activity;
    public final int position;
    public final String tag;

    public FileManageClickListener(FileManageActivity activity, int position, String tag, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0 -> FileManageActivity.shareFromPopMenu(activity, position, tag, v);
            default -> FileManageActivity.detailFromPopMenu(activity, position, tag, v);
        }
    }
}
