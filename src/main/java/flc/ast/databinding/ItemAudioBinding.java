package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an audio row; it holds no fields, the provider reaches the views by id.
 */
public abstract class ItemAudioBinding extends ViewDataBinding {

    public ItemAudioBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
