/*
 * Finds three image views by id and hands them to DialogTransferBinding. mapBindings fills a
 * 4-slot array from sViewsWithIds, and slots 1, 2 and 3 become firstOption, secondOption and
 * thirdOption in that order. mDirtyFlags is guarded by the instance lock; invalidateAll sets it,
 * executeBindings clears it, and no data reaches the views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogTransferBindingImpl extends DialogTransferBinding {

    /**
     * Keys are view ids and values slots 1 to 3; the private constructor casts each of these slots
     * to ImageView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362224, 1);
        sViewsWithIds.put(2131362243, 2);
        sViewsWithIds.put(2131362193, 3);
    }

    public DialogTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        // The root is tagged after the fields are set.
        setRootTag(root);
    }

    public DialogTransferBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage) {
        super(bindingComponent, root, firstImage, secondImage, thirdImage);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested once the lock is released; the flag stays 1 until
        // executeBindings runs.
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
        // Returns true for any variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
