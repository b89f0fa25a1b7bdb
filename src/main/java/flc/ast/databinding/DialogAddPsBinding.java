/*
 * Exposes four text views of a dialog layout as final public fields, each assigned once in the
 * constructor and never replaced.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAddPsBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public DialogAddPsBinding(DataBindingComponent bindingComponent, View root,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    // The 0 passed to ViewDataBinding means no observable local fields are tracked.
    super(bindingComponent, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
