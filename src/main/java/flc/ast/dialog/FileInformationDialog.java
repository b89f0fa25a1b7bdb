/*
 * Shows details of one file in a bottom dialog that closes on an outside touch: its name, parent
 * directory, size and last-modified time. setCurrentFile must be called before the view is built,
 * because initView reads the path once to fill every label.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import flc.ast.databinding.DialogFileInformationBinding;

import java.io.File;

import stark.common.basic.base.BaseSmartDialog;

public class FileInformationDialog extends BaseSmartDialog<DialogFileInformationBinding> {
    private String fileInformationPath;

    public FileInformationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558518;
    }

    @Override
    public void initView(View v) {
        mDataBinding.nameText.setText(FileUtils.getFileName(fileInformationPath));
        // Keeps the text up to and including the last separator, so "/a/b/c.txt" gives "/a/b/". A
        // path without a separator gives -1 + 1 = 0 and therefore "". A blank or null path also
        // gives "".
        mDataBinding.pathText.setText(StringUtils.isSpace(fileInformationPath) ? "" : fileInformationPath.substring(0, fileInformationPath.lastIndexOf(File.separator) + 1));
        mDataBinding.sizeText.setText(FileUtils.getSize(fileInformationPath));
        File file = FileUtils.getFileByPath(fileInformationPath);
        // When no File is obtained, -1 is formatted in place of a modification time. The date
        // pattern comes from a string resource.
        mDataBinding.timeText.setText(TimeUtils.millis2String(file == null ? -1L : file.lastModified(), getContext().getString(2131886224)));
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setCurrentFile(String filePath) {
        fileInformationPath = filePath;
    }

}
