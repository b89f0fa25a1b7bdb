/*
 * Binds a layout with two StkRecycleView lists, an image view, two text views, a StkTextView and a
 * LinearLayout to typed fields. The root constructor collects 8 slots by id. The private
 * constructor casts seven of them in superclass order and tags the root. A single dirty bit, read
 * and written under synchronized(this), is the only rebind state.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;

public class ActivitySendContactsBindingImpl extends ActivitySendContactsBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids take indexes 1 to 7, one each.
        sViewsWithIds.put(2131362828, 1);
        sViewsWithIds.put(2131362537, 2);
        sViewsWithIds.put(2131362533, 3);
        sViewsWithIds.put(2131362830, 4);
        sViewsWithIds.put(2131362829, 5);
        sViewsWithIds.put(2131362831, 6);
        // The content that is hidden when contacts may not be read.
        sViewsWithIds.put(R.id.llContent, 7);
    }
    /**
     * Only bit 0 is used.
     */
    public long mDirtyFlags;

    public ActivitySendContactsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, because the largest index is 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * firstList is taken from slot 3 and secondList from slot 2, so list order is reversed against
     * the indexes. firstText comes from slot 5 and secondText from slot 4. A mismatched view type
     * throws ClassCastException.
     */
    private ActivitySendContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (StkRecycleView) bindings[3], (StkRecycleView) bindings[2],
                (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (StkTextView) bindings[6],
                (LinearLayout) bindings[7]);
        // Tags the root after the views are held.
        setRootTag(root);
    }

    public ActivitySendContactsBindingImpl(DataBindingComponent bindingComponent, View root, StkRecycleView firstList,
            StkRecycleView secondList, ImageView image, TextView firstText, TextView secondText, StkTextView stkText,
            LinearLayout content) {
        // Forwards the seven views unchanged.
        super(bindingComponent, root, firstList, secondList, image, firstText, secondText, stkText, content);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single flag inside the lock.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a pass is due.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Gives true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field, so always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }
}
