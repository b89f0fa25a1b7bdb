package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds two lists and a few labels; no data is bound.
 */
public class ActivitySendContactsBindingImpl extends ActivitySendContactsBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six ids take indexes 1 to 6, one each.
        sViewsWithIds.put(2131362828, 1);
        sViewsWithIds.put(2131362537, 2);
        sViewsWithIds.put(2131362533, 3);
        sViewsWithIds.put(2131362830, 4);
        sViewsWithIds.put(2131362829, 5);
        sViewsWithIds.put(2131362831, 6);
    }
    /**
     * Nonzero means pending; guarded by this object's lock.
     */
    public long mDirtyFlags;

    public ActivitySendContactsBindingImpl(DataBindingComponent bindingComponent, View root, StkRecycleView firstList,
            StkRecycleView secondList, ImageView image, TextView firstText, TextView secondText, StkTextView stkText) {
        // firstList and secondList share a type; swapping them compiles but wires each to the
        // other's slot.
        super(bindingComponent, root, firstList, secondList, image, firstText, secondText, stkText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Set under the lock ahead of the rebind request.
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
            // No expressions, so the pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
