/*
 * Tracks binding state for an item layout that has no bound variables. viewIdMap gives each of
 * four view ids a slot from 1 to 4. dirtyFlags is set by invalidateAll, which then requests a
 * rebind, is cleared by executeBindings, and is checked by hasPendingBindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ItemPhoneAlbumBindingImpl extends ItemPhoneAlbumBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362805, 1);
        viewIdMap.put(2131362804, 2);
        viewIdMap.put(2131362223, 3);
        viewIdMap.put(2131362536, 4);
    }

    public long dirtyFlags;

    public ItemPhoneAlbumBindingImpl(Object bindingComponent, View root, int variantRevealLayoutId) {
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
            // The flag is read under the same lock that guards its writes, so a concurrent
            // invalidateAll or executeBindings is seen consistently.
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
