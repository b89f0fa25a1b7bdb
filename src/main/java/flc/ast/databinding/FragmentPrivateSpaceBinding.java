/*
 * Holds two image views and a RecyclerView of a fragment layout as final fields, set once in the
 * constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPrivateSpaceBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView emptyView;

  public final RecyclerView recyclerView;

  public FragmentPrivateSpaceBinding(DataBindingComponent bindingComponent, View root,
      ImageView firstImage, ImageView secondImage, RecyclerView recyclerView) {
    // The 0 means ViewDataBinding tracks no observable local fields.
    super(bindingComponent, root, 0);
    this.firstImage = firstImage;
    // The constructor's secondImage argument is stored as emptyView.
    this.emptyView = secondImage;
    this.recyclerView = recyclerView;
  }
}
