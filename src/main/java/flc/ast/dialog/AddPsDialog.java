/*
 * Shows a bottom-anchored dialog with four text options. initView makes the dialog the click
 * handler for all four. onClick then closes the dialog when any of the four handled view ids is
 * clicked. No other action is taken on a click.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogAddPsBinding;

import stark.common.basic.base.BaseSmartDialog;

public class AddPsDialog extends BaseSmartDialog<DialogAddPsBinding> implements View.OnClickListener {
    private AddPsListener listener;

    public AddPsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558506;
    }

    @Override
    public void initView(View v) {
        mDataBinding.thirdText.setOnClickListener(this);
        mDataBinding.fourthText.setOnClickListener(this);
        mDataBinding.firstText.setOnClickListener(this);
        mDataBinding.secondText.setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setListener(AddPsListener listener) {
    }

    @Override
    public void onClick(View view) {
        // Each handled id only closes the dialog. A click from a view with any other id falls
        // through the switch and leaves the dialog open.
        switch (view.getId()) {
            case 2131362739:
                dismiss();
                break;
            case 2131362776:
                dismiss();
                break;
            case 2131362806:
                dismiss();
                break;
            case 2131362852:
                dismiss();
                break;
        }
    }

}
