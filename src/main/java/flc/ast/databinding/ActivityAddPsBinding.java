/*
 * Holds each view of the add-to-private-space layout in a public final field that the constructor
 * assigns once, so callers reach views through the binding rather than by id; the 0 handed to
 * ViewDataBinding means the binding tracks no observable fields.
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
 * Holds the views of the screen that adds files to the private space; instances come from the Impl subclass.
 */
public abstract class ActivityAddPsBinding extends ViewDataBinding {
    /**
     * Declared as a TextView, so only TextView methods apply to it without a cast.
     */
    public final TextView ivPsFinish;
    public final ImageView ivTitleBack;
    public final TextView emptyView;
    public final RelativeLayout event1Container;
    public final RecyclerView contentView;
    public final TextView tvTitle;

    public ActivityAddPsBinding(DataBindingComponent dataBindingComponent, View view, TextView ivPsFinish, ImageView ivTitleBack,
            TextView emptyView, RelativeLayout event1Container, RecyclerView contentView, TextView tvTitle) {
        super(dataBindingComponent, view, 0);
        this.ivPsFinish = ivPsFinish;
        this.ivTitleBack = ivTitleBack;
        this.emptyView = emptyView;
        this.event1Container = event1Container;
        this.contentView = contentView;
        this.tvTitle = tvTitle;
    }
}
