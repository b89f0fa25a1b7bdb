/*
 * Holds an image view and a text view of a dialog layout as final fields, both set once by the
 * constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFileSendQrBinding extends ViewDataBinding {
  public final ImageView qrImage;

  public final TextView text;

  public DialogFileSendQrBinding(DataBindingComponent bindingComponent, View root,
      ImageView qrImage, TextView text) {
    // Zero observable local fields are registered with ViewDataBinding.
    super(bindingComponent, root, 0);
    this.qrImage = qrImage;
    this.text = text;
  }
}
