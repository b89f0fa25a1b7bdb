package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Connects the exported layout's views to ActivityExportedBinding. mapBindings fills a 4-slot
 * array from the root view using viewIdMap, and the constructor casts slots 1 to 3 to the parent's
 * view types. dirtyFlags, used under the instance lock, only records a pending rebind:
 * invalidateAll sets it and requests one, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is nonzero.
 */
public class ActivityExportedBindingImpl extends ActivityExportedBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The slot numbers decide the casts below: 1 is the ImageView, 2 the RecyclerView, 3 the
        // TextView. Slot 0 holds the root.
        sparseIntArray.put(2131362185, 1);
        viewIdMap.put(2131362534, 2);
        viewIdMap.put(2131362800, 3);
    }

    public ActivityExportedBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    private ActivityExportedBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        // Starts with every bit set until invalidateAll narrows it to 1 and requests the first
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
