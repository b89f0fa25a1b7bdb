/*
 * Binds a layout with three image views, a RelativeLayout and four text views to typed fields. The
 * root constructor maps ids into 9 slots, and the private constructor casts eight of them and tags
 * the root. One dirty bit, guarded by synchronized(this), records whether a rebind was requested.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPicVideoBindingImpl extends ActivityPicVideoBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight ids with indexes 1 to 8, one each.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362842, 2);
        sViewsWithIds.put(2131362508, 3);
        sViewsWithIds.put(2131362213, 4);
        sViewsWithIds.put(2131362225, 5);
        sViewsWithIds.put(2131362757, 6);
        sViewsWithIds.put(2131362774, 7);
        sViewsWithIds.put(2131362832, 8);
    }
    /**
     * Only 0 and 1 are ever written.
     */
    public long mDirtyFlags;

    public ActivityPicVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the top index, 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * The images come from slots 1, 4 and 5, and the layout from slot 3. The texts come from slots
     * 6, 7 and 8, and the fourth text comes from slot 2. A mismatched view type throws
     * ClassCastException.
     */
    private ActivityPicVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[5],
                (RelativeLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[2]);
        // Tags the root after the superclass has the views.
        setRootTag(root);
    }

    public ActivityPicVideoBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, RelativeLayout layout, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText) {
        // Passes the eight views on unchanged.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, layout, firstText, secondText, thirdText,
                fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single flag under the lock.
                mDirtyFlags = 0x1L;
        }
        // Requested once the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A nonzero flag means work is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Reports success for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The whole pass is clearing the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
