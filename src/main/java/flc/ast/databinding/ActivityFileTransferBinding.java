/*
 * Exposes the views of the album-sending layout as public final fields assigned once in the
 * constructor, so the screen reads each view through the binding; the 0 given to ViewDataBinding
 * means no observable fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

/**
 * Holds the views of the screen that picks albums to send; instances come from the Impl subclass.
 */
public abstract class ActivityFileTransferBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView emptyView;
    public final RecyclerView rvAlbum;
    public final TextView ivSelectAll;
    public final TextView tvTitle;
    public final StkTextView tvSend;

    /**
     * emptyView, ivSelectAll and tvTitle share the type TextView, so a swapped argument at the
     * call site still compiles but binds the wrong view.
     */
    public ActivityFileTransferBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivBack,
            TextView emptyView, RecyclerView rvAlbum, TextView ivSelectAll, TextView tvTitle, StkTextView tvSend) {
        super(dataBindingComponent, view, 0);
        this.ivBack = ivBack;
        this.emptyView = emptyView;
        this.rvAlbum = rvAlbum;
        this.ivSelectAll = ivSelectAll;
        this.tvTitle = tvTitle;
        this.tvSend = tvSend;
    }
}
