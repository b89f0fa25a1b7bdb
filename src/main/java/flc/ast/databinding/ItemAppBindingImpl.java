/*
 * Tracks binding state for an item layout that has no bound variables. viewIdMap gives each of six
 * view ids a slot from 1 to 6, and one dirtyFlags value records whether a rebind is pending.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemAppBindingImpl extends ItemAppBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362212, 1);
        viewIdMap.put(2131362799, 2);
        viewIdMap.put(2131362851, 3);
        viewIdMap.put(2131362802, 4);
        viewIdMap.put(2131362214, 5);
        viewIdMap.put(2131362833, 6);
    }

    public long dirtyFlags;

    public ItemAppBindingImpl(Object bindingComponent, View root, int variantRevealLayoutId) {
        super(bindingComponent, root, variantRevealLayoutId);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
