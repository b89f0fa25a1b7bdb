/*
 * Lets the user pick one of three sort orders. setPos must be called before the view is built,
 * because it chooses which option initView marks as selected: 0 is name, 1 is time, 2 is size. A
 * click closes the dialog and reports a code in the same 0 to 2 range to the listener, if one is
 * set.
 */
package flc.ast.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import flc.ast.databinding.DialogSortBinding;

import stark.common.basic.base.BaseSmartDialog;

public class SortDialog extends BaseSmartDialog<DialogSortBinding> implements View.OnClickListener {
    private SortChoiceListener listener;
    private int pos;

    public SortDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131558529;
    }

    @Override
    public void initView(View v) {
        mDataBinding.nameSortView.setOnClickListener(this);
        mDataBinding.timeSortView.setOnClickListener(this);
        mDataBinding.sizeSortView.setOnClickListener(this);
        // A pos outside 0 to 2 leaves no option marked as selected.
        switch (pos) {
            case 0:
                mDataBinding.nameSortView.setSelected(true);
                break;
            case 1:
                mDataBinding.timeSortView.setSelected(true);
                break;
            case 2:
                mDataBinding.sizeSortView.setSelected(true);
                break;
        }
    }

    /**
     * The dialog closes before the callback runs.
     */
    @Override
    public void onClick(View view) {
        // Each handled id maps to one fixed code, 0, 1 or 2. Clicks from any other id do nothing.
        switch (view.getId()) {
            case 2131362755:
                dismiss();
                if (listener != null) {
                    listener.onSortChoice(1);
                }
                break;
            case 2131362799:
                dismiss();
                if (listener != null) {
                    listener.onSortChoice(0);
                }
                break;
            case 2131362833:
                dismiss();
                if (listener != null) {
                    listener.onSortChoice(2);
                }
                break;
        }
    }

    public void setListener(SortChoiceListener listener) {
        this.listener = listener;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
