/*
 * Holds typed references to the eleven views of the storage tab, passed in once by a subclass and
 * kept in public final fields. Nothing is observed, so screen code sets the document list, the
 * empty-state image, the internal and SD card bars with their labels, and the storage button
 * itself.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the storage tab; instances come from the Impl subclass.
 */
public abstract class FragmentRamManageBinding extends ViewDataBinding {
    public final ImageView noFileView;
    public final RelativeLayout event1Container;
    public final RelativeLayout btnManageStorage;
    /**
     * A plain RecyclerView, unlike the StkRecycleView lists in the other bindings here, so only
     * the standard RecyclerView API applies.
     */
    public final RecyclerView rvDocuments;
    public final SeekBar internalProgress;
    public final SeekBar sdCardProgress;
    public final TextView noSdCardView;
    public final TextView tvInternalTotal;
    public final TextView tvInternalUsed;
    public final TextView tvSdCardTotal;
    public final TextView tvSdCardUsed;

    /**
     * Views are kept in argument order. The two SeekBars and five TextViews share types, so
     * passing them out of order would compile but bind the wrong views.
     */
    public FragmentRamManageBinding(DataBindingComponent dataBindingComponent, View view, ImageView noFileView,
            RelativeLayout event1Container, RelativeLayout btnManageStorage, RecyclerView rvDocuments,
            SeekBar internalProgress, SeekBar sdCardProgress, TextView noSdCardView, TextView tvInternalTotal,
            TextView tvInternalUsed, TextView tvSdCardTotal, TextView tvSdCardUsed) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.noFileView = noFileView;
        this.event1Container = event1Container;
        this.btnManageStorage = btnManageStorage;
        this.rvDocuments = rvDocuments;
        this.internalProgress = internalProgress;
        this.sdCardProgress = sdCardProgress;
        this.noSdCardView = noSdCardView;
        this.tvInternalTotal = tvInternalTotal;
        this.tvInternalUsed = tvInternalUsed;
        this.tvSdCardTotal = tvSdCardTotal;
        this.tvSdCardUsed = tvSdCardUsed;
    }
}
