package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two views of a pen colour cell; instances come from the Impl subclass.
 */
public abstract class ItemPenColorBinding extends ViewDataBinding {
    public final ImageView colorView;
    public final ImageView selectedView;

    public ItemPenColorBinding(DataBindingComponent dataBindingComponent, View view, ImageView colorView,
            ImageView selectedView) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.colorView = colorView;
        this.selectedView = selectedView;
    }
}
