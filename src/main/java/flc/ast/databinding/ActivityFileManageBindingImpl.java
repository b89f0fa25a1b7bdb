/*
 * Connects the file-manage layout's views to ActivityFileManageBinding. mapBindings scans the root
 * view and uses viewIdMap to place eleven views into a 12-slot array, and the constructor casts
 * them into the parent's order. dirtyFlags, guarded by the instance lock, is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it without setting any view,
 * and hasPendingBindings reports whether it is nonzero.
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

import stark.common.basic.view.container.StkFrameLayout;

public class ActivityFileManageBindingImpl extends ActivityFileManageBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Eleven ids take slots 1 to 11. Slot 0 holds the root LinearLayout, which is why
        // mapBindings is asked for 12 slots.
        sparseIntArray.put(2131362207, 1);
        viewIdMap.put(2131362785, 2);
        viewIdMap.put(2131362208, 3);
        viewIdMap.put(2131362781, 4);
        viewIdMap.put(2131362508, 5);
        viewIdMap.put(2131362531, 6);
        viewIdMap.put(2131362219, 7);
        viewIdMap.put(2131362104, 8);
        viewIdMap.put(2131362783, 9);
        viewIdMap.put(2131362782, 10);
        viewIdMap.put(2131362784, 11);
    }

    public ActivityFileManageBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, viewIdMap));
    }

    private ActivityFileManageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order; for example, slot
        // 8, the StkFrameLayout, is passed first, and slot 2, a TextView, last. A slot holding a
        // different view type would fail its cast here.
        super(dataBindingComponent, view, (StkFrameLayout) bindings[8], (ImageView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[7], (RelativeLayout) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[4],
                (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[2]);
        // Starts with every bit set; invalidateAll then sets it to 1 and requests the first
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
            // This layout binds no expressions, so clearing the flag is all a rebind does.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock keeps this check consistent with invalidateAll and
            // executeBindings.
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
            // executeBindings clears it.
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
