/*
 * Tracks binding state for an item layout that has no bound variables. viewIdMap gives each of
 * seven view ids a slot from 1 to 7, and dirtyFlags records whether a rebind is pending.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it back to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemAudioBindingImpl extends ItemAudioBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362298, 1);
        viewIdMap.put(2131362183, 2);
        viewIdMap.put(2131362184, 3);
        viewIdMap.put(2131362742, 4);
        viewIdMap.put(2131362740, 5);
        viewIdMap.put(2131362741, 6);
        viewIdMap.put(2131362743, 7);
    }

    public long dirtyFlags;

    public ItemAudioBindingImpl(Object bindingComponent, View root, int variantRevealLayoutId) {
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
        // The flag is set before the rebind is requested, so the executeBindings run that follows
        // finds it set and clears it.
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
