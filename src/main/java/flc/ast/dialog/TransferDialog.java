/*
 * Offers three transfer choices in a bottom-anchored dialog. initView makes the dialog the click
 * handler for the three options. onClick closes the dialog and then passes the listener a code of
 * 0, 1 or 2 chosen by the clicked view id.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogTransferBinding;

import stark.common.basic.base.BaseSmartDialog;

public class TransferDialog extends BaseSmartDialog<DialogTransferBinding> implements View.OnClickListener {
    private TransferTypeListener listener;

    public TransferDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558530;
    }

    @Override
    public void initView(View v) {
        mDataBinding.secondOption.setOnClickListener(this);
        mDataBinding.thirdOption.setOnClickListener(this);
        mDataBinding.firstOption.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setListener(TransferTypeListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener, a click only closes the dialog.
     */
    @Override
    public void onClick(View view) {
        // Each handled id maps to one fixed code, 2, 0 or 1. A click from any other view leaves
        // the dialog open and calls nothing.
        switch (view.getId()) {
            case 2131362193:
                dismiss();
                if (listener != null) {
                    listener.startActivity(2);
                }
                break;
            case 2131362224:
                dismiss();
                if (listener != null) {
                    listener.startActivity(0);
                }
                break;
            case 2131362243:
                dismiss();
                if (listener != null) {
                    listener.startActivity(1);
                }
                break;
        }
    }

}
