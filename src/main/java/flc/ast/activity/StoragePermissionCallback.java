/*
 * Resumes the export of the given path once storage permission is granted; only onGranted is
 * overridden, so nothing in this class runs on denial.
 */
package flc.ast.activity;

import stark.common.basic.utils.StkPermissionHelper;

public final class StoragePermissionCallback extends StkPermissionHelper.ACallback {
    public final FileManageActivity activity;
    public final String path;

    public StoragePermissionCallback(FileManageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onGranted() {
        FileManageActivity.exportAfterPermission(activity, path);
    }
}
