package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an album row; it holds no fields, the provider reaches the views by id.
 */
public abstract class ItemPhoneAlbumBinding extends ViewDataBinding {

    public ItemPhoneAlbumBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
