/*
 * Finds views by id in an inflated root and passes a frame layout and a plain view to
 * ItemAlbumChildBinding. mapBindings fills a 5-slot array from sViewsWithIds. The private
 * constructor takes slot 2 as the frame layout and slot 3 as the view. mDirtyFlags is guarded by
 * the instance lock; invalidateAll sets it and executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAlbumChildBindingImpl extends ItemAlbumChildBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view ids and values are slot indexes from 1 to 4 in the array that mapBindings
        // fills.
        sViewsWithIds.put(2131362180, 1);
        sViewsWithIds.put(2131362161, 2);
        sViewsWithIds.put(2131362181, 3);
        sViewsWithIds.put(2131362736, 4);
    }

    public ItemAlbumChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemAlbumChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (FrameLayout) bindings[2], (View) bindings[3]);
        // The root is tagged after both fields are assigned.
        setRootTag(root);
    }

    public ItemAlbumChildBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout layout,
            View view) {
        super(bindingComponent, root, layout, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, and the flag stays 1 until executeBindings
        // runs.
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
        // Any variable id is accepted and its value dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view is bound to data.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
