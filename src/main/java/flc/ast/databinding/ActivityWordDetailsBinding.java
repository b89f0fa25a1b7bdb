/*
 * Holds a frame layout, an image view and a text view from one layout as final public fields, each
 * assigned once by the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWordDetailsBinding extends ViewDataBinding {
  public final FrameLayout layout;

  public final ImageView image;

  public final TextView text;

  public ActivityWordDetailsBinding(DataBindingComponent bindingComponent, View root,
      FrameLayout layout, ImageView image, TextView text) {
    // Passing 0 tells ViewDataBinding that this binding observes no local fields.
    super(bindingComponent, root, 0);
    this.layout = layout;
    this.image = image;
    this.text = text;
  }
}
