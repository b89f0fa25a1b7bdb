/*
 * Keeps the input dialog's StkEditText, cancel and confirm labels, title and lineView in public
 * final fields set once by the constructor; 0 passed to ViewDataBinding means no observable fields
 * are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;

/**
 * Holds the views of the text input dialog; instances come from the Impl subclass.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
    public final StkEditText inputEdit;
    public final TextView cancelView;
    public final TextView confirmView;
    public final TextView titleText;
    /**
     * Typed as a plain View, so only View methods apply to it without a cast.
     */
    public final View lineView;

    public DialogInputBinding(DataBindingComponent dataBindingComponent, View view, StkEditText inputEdit,
            TextView cancelView, TextView confirmView, TextView titleText, View lineView) {
        super(dataBindingComponent, view, 0);
        this.inputEdit = inputEdit;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.titleText = titleText;
        this.lineView = lineView;
    }
}
