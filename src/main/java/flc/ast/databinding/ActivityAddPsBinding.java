package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the screen that adds files to the private space; instances come from the Impl subclass.
 */
public abstract class ActivityAddPsBinding extends ViewDataBinding {
    public final TextView a;
    public final ImageView b;
    public final TextView emptyView;
    public final RelativeLayout d;
    public final RecyclerView contentView;
    public final TextView f;

    public ActivityAddPsBinding(DataBindingComponent dataBindingComponent, View view, TextView a, ImageView b,
            TextView emptyView, RelativeLayout d, RecyclerView contentView, TextView f) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super((Object) dataBindingComponent, view, 0);
        this.a = a;
        this.b = b;
        this.emptyView = emptyView;
        this.d = d;
        this.contentView = contentView;
        this.f = f;
    }
}
