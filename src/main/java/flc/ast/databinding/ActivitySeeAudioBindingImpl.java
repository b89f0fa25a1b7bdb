/*
 * Binds a layout with two image views, a seek bar and four text views to typed fields. An 8-slot
 * array is filled from the root, and seven slots are cast into the superclass order before the
 * root is tagged. A single dirty bit, guarded by the instance lock, marks a requested rebind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySeeAudioBindingImpl extends ActivitySeeAudioBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids, indexes 1 to 7, one each.
        sViewsWithIds.put(2131362232, 1);
        sViewsWithIds.put(2131362233, 2);
        sViewsWithIds.put(2131362822, 3);
        sViewsWithIds.put(2131362823, 4);
        sViewsWithIds.put(2131362824, 5);
        sViewsWithIds.put(2131362563, 6);
        sViewsWithIds.put(2131362821, 7);
    }
    /**
     * Holds 0 when clean and 1 after invalidateAll.
     */
    public long mDirtyFlags;

    public ActivitySeeAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, one past the highest index, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The seek bar comes from slot 6, and firstText comes from slot 5, ahead of the texts from
     * slots 3 and 4. A wrong view type at any id throws ClassCastException.
     */
    private ActivitySeeAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2], (SeekBar) bindings[6],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7]);
        // Runs after all seven views are passed up.
        setRootTag(root);
    }

    public ActivitySeeAudioBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, SeekBar seekBar, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText) {
        // Passes the views through unchanged.
        super(bindingComponent, root, firstImage, secondImage, seekBar, firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag before the rebind is requested.
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is tracked, so nothing is dirtied.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset here.
            mDirtyFlags = 0;
        }
    }
}
