/*
 * Exposes three text views of a dialog as final fields, each assigned once in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSortBinding extends ViewDataBinding {
  public final TextView nameSortView;

  public final TextView timeSortView;

  public final TextView sizeSortView;

  public DialogSortBinding(DataBindingComponent bindingComponent, View root,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(bindingComponent, root, 0);
    // Parameters map in order: firstText to nameSortView, secondText to timeSortView and thirdText
    // to sizeSortView.
    this.nameSortView = firstText;
    this.timeSortView = secondText;
    this.sizeSortView = thirdText;
  }
}
