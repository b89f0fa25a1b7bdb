/*
 * Finds a seek bar and a text view by id and passes them to DialogTransferReceiveBinding.
 * mapBindings fills a 3-slot array from sViewsWithIds, and slot 2 becomes seekBar while slot 1
 * becomes text. The instance lock guards mDirtyFlags, which invalidateAll sets and executeBindings
 * clears.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogTransferReceiveBindingImpl extends DialogTransferReceiveBinding {

    /**
     * Each binding has its own table and array, so an id listed here can map to a different slot
     * in another binding without conflict.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362842, 1);
        sViewsWithIds.put(2131362594, 2);
    }

    public DialogTransferReceiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogTransferReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (SeekBar) bindings[2], (TextView) bindings[1]);
        // The root is tagged after both fields are assigned.
        setRootTag(root);
    }

    public DialogTransferReceiveBindingImpl(DataBindingComponent bindingComponent, View root, SeekBar seekBar,
            TextView text) {
        super(bindingComponent, root, seekBar, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock; the flag stays 1 until executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reads the flag under the lock shared with its writers.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted and the value dropped.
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
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
