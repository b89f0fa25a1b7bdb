package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an app row; it holds no fields, the adapter reaches the views by id.
 */
public abstract class ItemAppBinding extends ViewDataBinding {

    public ItemAppBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
