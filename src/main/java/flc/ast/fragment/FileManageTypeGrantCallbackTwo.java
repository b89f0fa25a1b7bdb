/*
 * Permission callback that, once permission is granted, assigns the type to
 * FileManageActivity.fileManageType and then launches FileManageActivity from the fragment. The
 * static field is written ahead of the start call, so the activity starts with it set.
 */
package flc.ast.fragment;

import flc.ast.activity.FileManageActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class FileManageTypeGrantCallbackTwo extends StkPermissionHelper.ACallback {
    public final HomeFragment fragment;
    public final int type;

    public FileManageTypeGrantCallbackTwo(HomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onGranted() {
        FileManageActivity.fileManageType = type;
        fragment.startActivity(FileManageActivity.class);
    }
}
