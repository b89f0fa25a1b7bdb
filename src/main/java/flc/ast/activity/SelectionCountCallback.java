/*
 * Reacts to a change in the number of selected items by updating select-all state. tabIndex
 * chooses how the stored BaseAc is cast: 0 means FileManageActivity and any other value means
 * FileTransferActivity. In both cases select-all is true only when the count equals the activity's
 * total index, and the matching icon's selected state mirrors it. The transfer screen also writes
 * the count into its send text.
 */
package flc.ast.activity;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.util.OnCountChangedListener;

public final class SelectionCountCallback implements OnCountChangedListener {
    public final int tabIndex;
    public final BaseAc activity;

    public SelectionCountCallback(BaseAc activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int count) {
        switch (tabIndex) {
            case 0:
                FileManageActivity fileManageAc = (FileManageActivity) activity;
                // E.g. selecting 5 of 5 items sets select-all to true, and unselecting one (4 of
                // 5) sets it back to false.
                FileManageActivity.setHasSelectAllValue(fileManageAc,
                    count == FileManageActivity.getTotalIndex(fileManageAc));
                fileManageAc.mDataBinding.ivDeleteSelect
                    .setSelected(FileManageActivity.getHasSelectAll(fileManageAc));
                break;
            default:
                FileTransferActivity fileTransferAc = (FileTransferActivity) activity;
                fileTransferAc.mDataBinding.tvSend.setText(
                    fileTransferAc.getString(R.string.file_transfer_select_tips,
                        count));
                FileTransferActivity.assignHasSelectAll(fileTransferAc,
                    count == FileTransferActivity.getTotalIndex(fileTransferAc));
                fileTransferAc.mDataBinding.ivSelectAll
                    .setSelected(FileTransferActivity.getHasSelectAll(fileTransferAc));
                break;
        }
    }
}
