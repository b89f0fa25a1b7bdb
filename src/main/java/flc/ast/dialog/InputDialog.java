/*
 * Asks the user for a name, either for a new item or to rename an existing one. setAdd and
 * setFileName must be called before the view is built, because initView uses them to choose the
 * title and to prefill the field. Confirm closes the dialog and then hands the trimmed text to the
 * listener. Cancel only closes the dialog.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogInputBinding;

import stark.common.basic.base.BaseSmartDialog;

public class InputDialog extends BaseSmartDialog<DialogInputBinding> implements View.OnClickListener {

    private FolderNameListener listener;
    private String fileName;
    private boolean isAdd;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558521;
    }

    @Override
    public void initView(View v) {
        mDataBinding.titleText.setText(isAdd ? 2131886109 : 2131886311);
        // Only rename mode prefills the field, so an add starts empty even if a file name was set.
        if (!isAdd){
            mDataBinding.inputEdit.setText(fileName);
        }
        mDataBinding.cancelView.setOnClickListener(this);
        mDataBinding.confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362793:
                dismiss();
                break;
            case 2131362816:
                dismiss();
                if (listener != null) {
                    // The text is trimmed, so "  notes  " becomes "notes". Empty or all-space
                    // input is passed on as "", and callers must handle it.
                    listener.onFolderNameEntered(mDataBinding.inputEdit.getText().toString().trim());
                }
                break;
        }
    }

    public void setListener(FolderNameListener listener) {
        this.listener = listener;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
