package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the contact picker; instances come from the Impl subclass.
 */
public abstract class ActivitySendContactsBinding extends ViewDataBinding {
    public final StkRecycleView a;
    public final StkRecycleView rvContacts;
    public final ImageView c;
    public final TextView d;
    public final TextView tvNoData;
    public final StkTextView f;
    public final LinearLayout llContent;

    public ActivitySendContactsBinding(DataBindingComponent dataBindingComponent, View view, StkRecycleView a,
            StkRecycleView rvContacts, ImageView c, TextView d, TextView tvNoData, StkTextView f,
            LinearLayout llContent) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super((Object) dataBindingComponent, view, 0);
        this.a = a;
        this.rvContacts = rvContacts;
        this.c = c;
        this.d = d;
        this.tvNoData = tvNoData;
        this.f = f;
        this.llContent = llContent;
    }
}
