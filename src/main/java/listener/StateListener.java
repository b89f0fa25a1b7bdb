package listener;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.PhoneRamActivity;
import flc.ast.dialog.FolderNameListener;

import java.io.File;

import stark.common.basic.media.MediaInfo;

/**
 * Renames the file of one row of the phone file browser to the name entered in InputDialog.
 */
public final class StateListener implements FolderNameListener {
    public final PhoneRamActivity activity;
    public final String path;
    public final int position;

    public StateListener(PhoneRamActivity activity, String path, int position) {
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onFolderNameEntered(String name) {
        // An empty name or one already taken leaves the file and the row as they are.
        if (FileUtils.rename(path, name)) {
            File file = new File(new File(path).getParentFile(), name);
            PhoneRamActivity.getDocumentsAdapter(activity).setData(position, new MediaInfo(file.getPath(),
                    file.getName(), file.length(), file.lastModified() / 1000, null, null));
        }
    }
}
