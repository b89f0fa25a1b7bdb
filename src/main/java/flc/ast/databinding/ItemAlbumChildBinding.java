/*
 * Holds a frame layout and a plain view from one layout as final fields, set once in the
 * constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlbumChildBinding extends ViewDataBinding {
  public final FrameLayout layout;

  public final View view;

  public ItemAlbumChildBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout layout, View view) {
    // Zero observable local fields are registered with ViewDataBinding.
    super(bindingComponent, root, 0);
    this.layout = layout;
    this.view = view;
  }
}
