/*
 * Tracks binding state for an item layout that has no bound variables. viewIdMap gives each of
 * seven view ids a slot from 1 to 7, and dirtyFlags is the only per-instance state. invalidateAll
 * sets it and requests a rebind, executeBindings resets it, and hasPendingBindings reads it under
 * the same lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemDocumentsBindingImpl extends ItemDocumentsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362299, 1);
        viewIdMap.put(2131362202, 2);
        viewIdMap.put(2131362771, 3);
        viewIdMap.put(2131362770, 4);
        viewIdMap.put(2131362772, 5);
        viewIdMap.put(2131362201, 6);
        viewIdMap.put(2131362203, 7);
    }

    public long dirtyFlags;

    public ItemDocumentsBindingImpl(Object bindingComponent, View root, int variantRevealLayoutId) {
        super(bindingComponent, root, variantRevealLayoutId);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        // Reports every variable id as accepted but stores nothing, so no call here changes the
        // binding's state.
        return true;
    }

}
