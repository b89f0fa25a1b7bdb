/*
 * Finds two image views and a RecyclerView by id and passes them to FragmentPrivateSpaceBinding.
 * mapBindings fills a 4-slot array from sViewsWithIds. Slot 3 becomes firstImage, slot 2 becomes
 * the emptyView field and slot 1 becomes recyclerView. mDirtyFlags is guarded by the instance lock
 * and is the only binding state, and no variable or field drives the views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentPrivateSpaceBindingImpl extends FragmentPrivateSpaceBinding {

    /**
     * Slots are indexes into this binding's own array, so an id can sit at a different slot in
     * another binding's table without conflict.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362531, 1);
        sViewsWithIds.put(2131362219, 2);
        sViewsWithIds.put(2131362178, 3);
    }

    public FragmentPrivateSpaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentPrivateSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[1]);
        // The root is tagged after the three fields are set.
        setRootTag(root);
    }

    public FragmentPrivateSpaceBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, RecyclerView recyclerView) {
        super(bindingComponent, root, firstImage, secondImage, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock; the flag stays 1 until executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and the value discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does, since nothing is bound.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
