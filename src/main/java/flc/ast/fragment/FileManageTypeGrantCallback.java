/*
 * Permission callback that, once permission is granted, stores the type in
 * FileManageActivity.fileManageType and then opens FileManageActivity from the fragment. The
 * static field is set first, so it already holds the value when the activity starts.
 */
package flc.ast.fragment;

import flc.ast.activity.FileManageActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class FileManageTypeGrantCallback extends StkPermissionHelper.ACallback {
    public final HomeFragment fragment;
    public final int type;

    public FileManageTypeGrantCallback(HomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onGranted() {
        FileManageActivity.fileManageType = type;
        fragment.startActivity(FileManageActivity.class);
    }
}
