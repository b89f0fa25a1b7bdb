/*
 * Holds a seek bar and a text view of a dialog as final fields, both set once in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTransferReceiveBinding extends ViewDataBinding {
  public final SeekBar seekBar;

  public final TextView text;

  public DialogTransferReceiveBinding(DataBindingComponent bindingComponent, View root,
      SeekBar seekBar, TextView text) {
    // No observable local fields are registered.
    super(bindingComponent, root, 0);
    this.seekBar = seekBar;
    this.text = text;
  }
}
