/*
 * Finds thirteen views by id in a fragment layout and hands them to FragmentFileTransferBinding:
 * two frames, four image views, a StkLinearLayout, two relative layouts, a StkRecycleView and
 * three text views. mapBindings fills a 14-slot array using sViewsWithIds, and the private
 * constructor casts each slot to its type before tagging the root. mDirtyFlags, under the instance
 * lock, is the only state; invalidateAll sets it and executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class FragmentFileTransferBindingImpl extends FragmentFileTransferBinding {

    /**
     * Thirteen ids map to slots 1 to 13, which is why mapBindings is asked for 14 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362508, 1);
        sViewsWithIds.put(2131362234, 2);
        sViewsWithIds.put(2131362230, 3);
        sViewsWithIds.put(2131362108, 4);
        sViewsWithIds.put(2131362850, 5);
        sViewsWithIds.put(2131362106, 6);
        sViewsWithIds.put(2131362844, 7);
        sViewsWithIds.put(2131362540, 8);
        sViewsWithIds.put(2131362849, 9);
        sViewsWithIds.put(2131362301, 10);
        sViewsWithIds.put(2131362848, 11);
        sViewsWithIds.put(2131362843, 12);
        sViewsWithIds.put(2131362509, 13);
    }

    public FragmentFileTransferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Adding a view to the table means raising 14 and adding a matching cast and constructor
        // argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * Arguments follow the constructor's order, not the slot numbers: slot 6 is firstFrame, slot 4
     * is secondFrame, slot 1 is firstRelative and slot 13 is secondRelative.
     */
    private FragmentFileTransferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (FrameLayout) bindings[6], (FrameLayout) bindings[4], (ImageView) bindings[3],
                (ImageView) bindings[2], (StkLinearLayout) bindings[10], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[13], (StkRecycleView) bindings[8], (ImageView) bindings[12],
                (TextView) bindings[7], (TextView) bindings[11], (ImageView) bindings[9], (TextView) bindings[5]);
        // The root is tagged after all thirteen fields are assigned.
        setRootTag(root);
    }

    public FragmentFileTransferBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout firstFrame,
            FrameLayout secondFrame, ImageView firstImage, ImageView secondImage, StkLinearLayout linearLayout,
            RelativeLayout firstRelative, RelativeLayout secondRelative, StkRecycleView recyclerView,
            ImageView thirdImage, TextView firstText, TextView secondText, ImageView fourthImage,
            TextView thirdText) {
        super(bindingComponent, root, firstFrame, secondFrame, firstImage, secondImage, linearLayout, firstRelative,
                secondRelative, recyclerView, thirdImage, firstText, secondText, fourthImage, thirdText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released; executeBindings later resets the
        // flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between invalidateAll and the next executeBindings.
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
        // No observed field exists, so false is returned for every change.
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
