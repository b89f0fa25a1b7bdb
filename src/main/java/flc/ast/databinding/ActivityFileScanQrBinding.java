package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the QR scan screen; it holds no fields, the scanner finds its views by id.
 */
public abstract class ActivityFileScanQrBinding extends ViewDataBinding {

    public ActivityFileScanQrBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
