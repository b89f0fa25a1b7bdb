package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the video edit menu; instances come from the Impl subclass.
 */
public abstract class ActivityVideoEditBinding extends ViewDataBinding {
    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final TextView g;
    public final VideoView h;

    public ActivityVideoEditBinding(DataBindingComponent dataBindingComponent, View view, ImageView a, ImageView b,
            ImageView c, ImageView d, ImageView e, ImageView f, TextView g, VideoView h) {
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
    }
}
