package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a document row; it holds no fields, the provider reaches the views by id.
 */
public abstract class ItemDocumentsBinding extends ViewDataBinding {

    public ItemDocumentsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
