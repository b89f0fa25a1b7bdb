/*
 * Connects the file-transfer layout's views to ActivityFileTransferBinding. mapBindings fills a
 * 7-slot array from the root view using viewIdMap, and the constructor casts slots 1 to 6 into the
 * parent's order. dirtyFlags, used under the instance lock, only tracks a pending rebind:
 * invalidateAll sets it and requests one, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is nonzero.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stark.common.basic.view.StkTextView;

public class ActivityFileTransferBindingImpl extends ActivityFileTransferBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Six ids take slots 1 to 6. Slot 0 holds the root LinearLayout.
        sparseIntArray.put(2131362207, 1);
        viewIdMap.put(2131362785, 2);
        viewIdMap.put(2131362531, 3);
        viewIdMap.put(2131362219, 4);
        viewIdMap.put(2131362783, 5);
        viewIdMap.put(2131362827, 6);
    }

    public ActivityFileTransferBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIdMap));
    }

    private ActivityFileTransferBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments follow the parent's order, not the slot order; for example, slot 4, a
        // TextView, is passed second, and slot 6, the StkTextView, last.
        super(dataBindingComponent, view, (ImageView) bindings[1], (TextView) bindings[4], (RecyclerView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[2], (StkTextView) bindings[6]);
        // Starts with every bit set until invalidateAll sets it to 1 and requests the first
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings stays true until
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
