/*
 * Finds eleven views by id in a fragment layout and hands them to FragmentRamManageBinding: an
 * image view, two relative layouts, a RecyclerView, two seek bars and five text views. mapBindings
 * fills a 12-slot array from sViewsWithIds, the private constructor casts each slot to its type,
 * and then the root is tagged. invalidateAll sets mDirtyFlags and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentRamManageBindingImpl extends FragmentRamManageBinding {

    /**
     * Eleven entries use slots 1 to 11, so the array needs 12 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362508, 1);
        sViewsWithIds.put(2131362512, 2);
        sViewsWithIds.put(2131362559, 3);
        sViewsWithIds.put(2131362811, 4);
        sViewsWithIds.put(2131362810, 5);
        sViewsWithIds.put(2131362562, 6);
        sViewsWithIds.put(2131362820, 7);
        sViewsWithIds.put(2131362801, 8);
        sViewsWithIds.put(2131362819, 9);
        sViewsWithIds.put(2131362531, 10);
        sViewsWithIds.put(2131362219, 11);
    }

    public FragmentRamManageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * Slot 11 becomes image, slots 1 and 2 the relative layouts, slot 10 the RecyclerView, slots 3
     * and 6 the seek bars, and slots 8, 5, 4, 9 and 7 the five text views in parameter order.
     */
    private FragmentRamManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[11], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[2], (RecyclerView) bindings[10], (SeekBar) bindings[3], (SeekBar) bindings[6],
                (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[9],
                (TextView) bindings[7]);
        // The root is tagged after every field is assigned.
        setRootTag(root);
    }

    public FragmentRamManageBindingImpl(DataBindingComponent bindingComponent, View root, ImageView image,
            RelativeLayout firstRelative, RelativeLayout secondRelative, RecyclerView recyclerView,
            SeekBar firstSeekBar, SeekBar secondSeekBar, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, image, firstRelative, secondRelative, recyclerView, firstSeekBar,
                secondSeekBar, firstText, secondText, thirdText, fourthText, fifthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested once the lock is released; executeBindings later sets the flag
        // to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This reads the flag under the same lock used to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
