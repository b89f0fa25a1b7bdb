/*
 * Tracks binding state for an item layout that has no bound variables. viewIdMap gives each of
 * three view ids a slot from 1 to 3. dirtyFlags is set by invalidateAll, which then requests a
 * rebind, and is cleared by executeBindings. hasPendingBindings reports it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemMusicBindingImpl extends ItemMusicBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362216, 1);
        viewIdMap.put(2131362217, 2);
        viewIdMap.put(2131362798, 3);
    }

    public long dirtyFlags;

    public ItemMusicBindingImpl(Object bindingComponent, View root, int variantRevealLayoutId) {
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
        // Returns false for every field, so no observed change marks the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
