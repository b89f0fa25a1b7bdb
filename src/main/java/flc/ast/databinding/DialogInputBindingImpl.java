/*
 * Looks up an edit box, three text views and a plain view by id and passes them to
 * DialogInputBinding. mapBindings fills a 6-slot array from sViewsWithIds. The private constructor
 * reads slot 2 as a StkEditText, slots 3, 5 and 1 as the three text views, and slot 4 as a plain
 * View. The instance lock guards mDirtyFlags, which invalidateAll sets to 1 and executeBindings
 * clears, and nothing is bound from data.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;

public class DialogInputBindingImpl extends DialogInputBinding {

    /**
     * Each slot's cast must match the view type at that id, or the private constructor throws
     * ClassCastException; for example, slot 2 must hold a StkEditText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362842, 1);
        sViewsWithIds.put(2131362023, 2);
        sViewsWithIds.put(2131362793, 3);
        sViewsWithIds.put(2131364082, 4);
        sViewsWithIds.put(2131362816, 5);
    }

    public DialogInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 to 5, and the table uses 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (StkEditText) bindings[2], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[1], (View) bindings[4]);
        // The root is tagged after every field is set.
        setRootTag(root);
    }

    public DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, StkEditText editText,
            TextView firstText, TextView secondText, TextView thirdText, View view) {
        super(bindingComponent, root, editText, firstText, secondText, thirdText, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This marks a rebind as pending; requestRebind runs below, outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only while the flag set by invalidateAll has not yet been cleared by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view has a bound value, so the rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
