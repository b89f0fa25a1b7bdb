/*
 * Carries typed references to the home layout's container and four text tabs as public final
 * fields; the subclass fills them once, and nothing here keeps state or runs logic.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The home screen: the password-protection entry, the fragment container and the three tabs below it.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final TextView tvHome;
    public final TextView tvPasswordManage;
    public final TextView tvRamManage;
    public final TextView tvTransfer;

    /**
     * The four TextView parameters share one type, so the order the subclass passes them in alone
     * decides which field gets which view.
     */
    public ActivityHomeBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout flContainer,
            TextView tvHome, TextView tvPasswordManage, TextView tvRamManage, TextView tvTransfer) {
        super(dataBindingComponent, view, 0);
        this.flContainer = flContainer;
        this.tvHome = tvHome;
        this.tvPasswordManage = tvPasswordManage;
        this.tvRamManage = tvRamManage;
        this.tvTransfer = tvTransfer;
    }
}
