/*
 * Permission callback that, once permission is granted, writes the type into
 * FileManageActivity.fileManageType and then starts FileManageActivity from the fragment. The
 * static field is assigned before the start call, so it is in place at launch.
 */
package flc.ast.fragment;

import flc.ast.activity.FileManageActivity;

import stark.common.basic.utils.StkPermissionHelper;

public final class FileManageTypeGrantCallbackThree extends StkPermissionHelper.ACallback {
    public final HomeFragment fragment;
    public final int type;

    public FileManageTypeGrantCallbackThree(HomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onGranted() {
        FileManageActivity.fileManageType = type;
        fragment.startActivity(FileManageActivity.class);
    }
}
