/*
 * Declares the three views that callers use in the exported layout: an icon ImageView, a
 * RecyclerView list and a title TextView. Subclasses pass them in already cast, and the 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityExportedBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final RecyclerView listView;
    public final TextView titleView;

    public ActivityExportedBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.iconView = imageView;
        this.listView = recyclerView;
        this.titleView = textView;
    }
}
