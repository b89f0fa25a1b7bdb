/*
 * Exposes the thirteen views of the transfer tab as public final fields, filled once by the
 * constructor from views a subclass finds in the inflated layout. Nothing is observed, so tab code
 * sets the two frame layouts, the tab labels, the record list with its delete bar and select-all
 * box, and the empty-state image itself.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the transfer tab; instances come from the Impl subclass.
 */
public abstract class FragmentFileTransferBinding extends ViewDataBinding {
    public final FrameLayout getLayout;
    public final FrameLayout sendLayout;
    public final ImageView scanBtn;
    public final ImageView transferBtn;
    /**
     * Typed as StkLinearLayout, a container from the shared view library, not a plain
     * LinearLayout.
     */
    public final StkLinearLayout deleteBar;
    public final RelativeLayout statView1;
    public final RelativeLayout statView5;
    public final StkRecycleView recordList;
    public final ImageView selectAllBox;
    public final TextView getTab;
    public final TextView deleteBtn;
    public final ImageView emptyLayout;
    public final TextView sendTab;

    /**
     * Parameters follow the field order. The two FrameLayouts, the two RelativeLayouts and the
     * several TextViews share types, so a caller passing them out of order would compile but bind
     * the wrong views.
     */
    public FragmentFileTransferBinding(DataBindingComponent dataBindingComponent, View view, FrameLayout getLayout,
            FrameLayout sendLayout, ImageView scanBtn, ImageView transferBtn, StkLinearLayout deleteBar,
            RelativeLayout statView1, RelativeLayout statView5, StkRecycleView recordList, ImageView selectAllBox,
            TextView getTab, TextView deleteBtn, ImageView emptyLayout, TextView sendTab) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.getLayout = getLayout;
        this.sendLayout = sendLayout;
        this.scanBtn = scanBtn;
        this.transferBtn = transferBtn;
        this.deleteBar = deleteBar;
        this.statView1 = statView1;
        this.statView5 = statView5;
        this.recordList = recordList;
        this.selectAllBox = selectAllBox;
        this.getTab = getTab;
        this.deleteBtn = deleteBtn;
        this.emptyLayout = emptyLayout;
        this.sendTab = sendTab;
    }
}
