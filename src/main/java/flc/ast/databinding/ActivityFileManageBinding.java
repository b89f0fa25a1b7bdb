/*
 * Exposes the file manager layout's views to its screen as typed public final fields, each set
 * once by the subclass constructor that finds them, so callers reach a view as a field instead of
 * searching by id. The class holds no logic and no state beyond these references.
 */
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
    public final StkFrameLayout flSelectBar;
    public final ImageView ivTitleBack;
    public final TextView tvTitleRight;
    public final TextView emptyView;
    public final RelativeLayout event1Container;
    public final RecyclerView recyclerView;
    public final TextView tvTitleLeft;
    public final TextView tvSelectCount;
    /**
     * Typed as TextView despite its prefix, so only TextView methods are reachable through it.
     */
    public final TextView ivDeleteSelect;
    public final TextView tvSelectCountShare;
    public final TextView tvTitle;

    /**
     * Five TextView parameters run back to back from tvTitleLeft to tvTitle, so a caller that
     * swaps two of them still compiles but wires the wrong views to the fields.
     */
    public ActivityFileManageBinding(DataBindingComponent dataBindingComponent, View view, StkFrameLayout flSelectBar,
            ImageView ivTitleBack, TextView tvTitleRight, TextView emptyView, RelativeLayout event1Container,
            RecyclerView recyclerView, TextView tvTitleLeft, TextView tvSelectCount, TextView ivDeleteSelect,
            TextView tvSelectCountShare, TextView tvTitle) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.flSelectBar = flSelectBar;
        this.ivTitleBack = ivTitleBack;
        this.tvTitleRight = tvTitleRight;
        this.emptyView = emptyView;
        this.event1Container = event1Container;
        this.recyclerView = recyclerView;
        this.tvTitleLeft = tvTitleLeft;
        this.tvSelectCount = tvSelectCount;
        this.ivDeleteSelect = ivDeleteSelect;
        this.tvSelectCountShare = tvSelectCountShare;
        this.tvTitle = tvTitle;
    }
}
