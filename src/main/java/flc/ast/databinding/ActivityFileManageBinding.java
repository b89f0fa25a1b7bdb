package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.container.StkFrameLayout;

/**
 * Holds the views of the file manager screen; instances come from the Impl subclass.
 */
public abstract class ActivityFileManageBinding extends ViewDataBinding {
    public final StkFrameLayout a;
    public final ImageView b;
    public final TextView c;
    public final TextView d;
    public final RelativeLayout e;
    public final RecyclerView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;

    public ActivityFileManageBinding(DataBindingComponent dataBindingComponent, View view, StkFrameLayout a,
            ImageView b, TextView c, TextView d, RelativeLayout e, RecyclerView f, TextView g, TextView h, TextView i,
            TextView j, TextView k) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super((Object) dataBindingComponent, view, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
