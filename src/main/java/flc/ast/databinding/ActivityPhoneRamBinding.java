/*
 * Exposes the phone storage browser's views to its screen as typed public final fields, set once
 * by the subclass constructor, so the screen reaches each view as a field rather than by id
 * lookup; the class has no logic of its own.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the phone storage browser; instances come from the Impl subclass.
 */
public abstract class ActivityPhoneRamBinding extends ViewDataBinding {
    public final ImageView ivPhoneRamBack;
    public final ImageView ivPhoneRamPaste;
    public final ImageView ivPhoneRamHome;
    public final ImageView ivPhoneRamAction;
    public final TextView tvPhoneRamNone;
    /**
     * Typed as RelativeLayout despite its prefix, so only RelativeLayout methods are reachable
     * through it, not ImageView ones.
     */
    public final RelativeLayout ivPhoneRamComplete;
    public final RecyclerView rvPhoneRamView;
    public final TextView tvPhoneRamPath;
    public final TextView tvRvTitle;

    /**
     * The four ImageView parameters run back to back, so swapping two of them still compiles but
     * wires the wrong views to the fields.
     */
    public ActivityPhoneRamBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivPhoneRamBack,
            ImageView ivPhoneRamPaste, ImageView ivPhoneRamHome, ImageView ivPhoneRamAction, TextView tvPhoneRamNone,
            RelativeLayout ivPhoneRamComplete, RecyclerView rvPhoneRamView, TextView tvPhoneRamPath,
            TextView tvRvTitle) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.ivPhoneRamBack = ivPhoneRamBack;
        this.ivPhoneRamPaste = ivPhoneRamPaste;
        this.ivPhoneRamHome = ivPhoneRamHome;
        this.ivPhoneRamAction = ivPhoneRamAction;
        this.tvPhoneRamNone = tvPhoneRamNone;
        this.ivPhoneRamComplete = ivPhoneRamComplete;
        this.rvPhoneRamView = rvPhoneRamView;
        this.tvPhoneRamPath = tvPhoneRamPath;
        this.tvRvTitle = tvRvTitle;
    }
}
