/*
 * Connects the views of the add-ps layout to ActivityAddPsBinding. mapBindings scans the root view
 * and uses viewIdMap to place each view found into a 7-slot array, and the constructor casts each
 * slot to the type the parent expects. No view values are set here. dirtyFlags, guarded by the
 * instance lock, only records a pending rebind: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityAddPsBindingImpl extends ActivityAddPsBinding {
    /**
     * Maps view ids to slots 1 through 6. Slot 0 holds the root LinearLayout, which is why the
     * array has 7 entries.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362207, 1);
        viewIdMap.put(2131362785, 2);
        viewIdMap.put(2131362206, 3);
        viewIdMap.put(2131362508, 4);
        viewIdMap.put(2131362531, 5);
        viewIdMap.put(2131362219, 6);
    }

    public ActivityAddPsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private ActivityAddPsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order; for example, slot
        // 3, a TextView, is passed first and slot 2 last.
        super(dataBindingComponent, view, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[6],
                (RelativeLayout) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[2]);
        // Starts with every bit set; invalidateAll below then sets it to 1 and requests the first
        // rebind.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the root's tag first lets setRootTag then store this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the whole work of a rebind, because this layout
            // binds no expressions.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock keeps this check consistent with the writes in
            // invalidateAll and executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
