/*
 * Finds an image view and a text view by id and hands them to DialogFileSendQrBinding. mapBindings
 * fills a 3-slot array from sViewsWithIds, and slot 2 becomes qrImage while slot 1 becomes text.
 * mDirtyFlags is read and written under the instance lock and is the only state. invalidateAll
 * sets it and executeBindings resets it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFileSendQrBindingImpl extends DialogFileSendQrBinding {

    /**
     * Two ids map to slots 1 and 2, and slot 0 is not filled from this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362803, 1);
        sViewsWithIds.put(2131362274, 2);
    }

    public DialogFileSendQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogFileSendQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        // Tags the root once both fields are assigned.
        setRootTag(root);
    }

    public DialogFileSendQrBindingImpl(DataBindingComponent bindingComponent, View root, ImageView qrImage,
            TextView text) {
        super(bindingComponent, root, qrImage, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released; the flag stays 1 until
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
        // Any variable id is accepted and its value dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing bound, resetting the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
