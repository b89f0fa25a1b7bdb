/*
 * Maps four text views, found by id in the inflated root, onto the fields of
 * DialogFileInformationBinding. mapBindings fills a 5-slot array using sViewsWithIds. The private
 * constructor passes slots 1, 4, 2 and 3 as the first to fourth text views before tagging the
 * root. mDirtyFlags is set by invalidateAll and cleared by executeBindings under the instance
 * lock, and there is no data to bind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFileInformationBindingImpl extends DialogFileInformationBinding {

    /**
     * Keys are view ids and values their slots. The table has 4 entries in slots 1 to 4, so
     * mapBindings needs 5 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362777, 1);
        sViewsWithIds.put(2131362779, 2);
        sViewsWithIds.put(2131362780, 3);
        sViewsWithIds.put(2131362778, 4);
    }

    public DialogFileInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogFileInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[3]);
        // Tagging lets the binding be retrieved from the root view afterwards.
        setRootTag(root);
    }

    public DialogFileInformationBindingImpl(DataBindingComponent bindingComponent, View root, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, root, firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The lock is released before the rebind is requested; the flag stays 1 until
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This reads the flag under the same lock that invalidateAll and executeBindings use
            // to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
