package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the private space screen; instances come from the Impl subclass.
 */
public abstract class ActivityPrivateSpaceBinding extends ViewDataBinding {
    public final ImageView a;
    public final RelativeLayout b;
    public final TabLayout c;
    public final TextView tvTitle;
    public final ViewPager2 e;

    public ActivityPrivateSpaceBinding(DataBindingComponent dataBindingComponent, View view, ImageView a,
            RelativeLayout b, TabLayout c, TextView tvTitle, ViewPager2 e) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super((Object) dataBindingComponent, view, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.tvTitle = tvTitle;
        this.e = e;
    }
}
