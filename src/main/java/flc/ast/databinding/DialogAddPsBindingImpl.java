/*
 * Finds four text views by id and passes them to DialogAddPsBinding. mapBindings fills a 5-slot
 * array from sViewsWithIds. The private constructor maps slot 3 to firstText, 4 to secondText, 1
 * to thirdText and 2 to fourthText, so the field order differs from the table order. The dirty
 * flag is the only state: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogAddPsBindingImpl extends DialogAddPsBinding {

    /**
     * Slot values 1 to 4 index the bindings array; changing one here needs the matching cast in
     * the private constructor to change with it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362806, 1);
        sViewsWithIds.put(2131362852, 2);
        sViewsWithIds.put(2131362739, 3);
        sViewsWithIds.put(2131362776, 4);
    }

    public DialogAddPsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogAddPsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1],
                (TextView) bindings[2]);
        // The root is tagged after the fields are set, so the tag points at a fully built binding.
        setRootTag(root);
    }

    public DialogAddPsBindingImpl(DataBindingComponent bindingComponent, View root, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, root, firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Storing 1 makes hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind because no view has a bound value.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
