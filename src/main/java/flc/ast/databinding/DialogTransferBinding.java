/*
 * Holds three image views of a dialog as the final fields firstOption, secondOption and
 * thirdOption, assigned once from the constructor's arguments in order.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTransferBinding extends ViewDataBinding {
  public final ImageView firstOption;

  public final ImageView secondOption;

  public final ImageView thirdOption;

  public DialogTransferBinding(DataBindingComponent bindingComponent, View root,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
    // Zero tells ViewDataBinding there are no observable local fields.
    super(bindingComponent, root, 0);
    this.firstOption = firstImage;
    this.secondOption = secondImage;
    this.thirdOption = thirdImage;
  }
}
