/*
 * Holds the file information dialog's labels as public final fields assigned once by the
 * constructor; with 0 passed to ViewDataBinding no observable fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the four labels of the file information dialog; instances come from the Impl subclass.
 */
public abstract class DialogFileInformationBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView pathText;
    public final TextView sizeText;
    public final TextView timeText;

    /**
     * Every parameter after the root is a TextView, so a swap at the call site compiles yet puts a
     * view in the wrong field.
     */
    public DialogFileInformationBinding(DataBindingComponent dataBindingComponent, View view, TextView nameText,
            TextView pathText, TextView sizeText, TextView timeText) {
        super(dataBindingComponent, view, 0);
        this.nameText = nameText;
        this.pathText = pathText;
        this.sizeText = sizeText;
        this.timeText = timeText;
    }
}
