package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a music row; it holds no fields, the provider reaches the views by id.
 */
public abstract class ItemMusicBinding extends ViewDataBinding {

    public ItemMusicBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
