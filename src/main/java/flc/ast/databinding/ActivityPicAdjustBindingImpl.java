/*
 * Binds a layout that holds a zoomable ImageViewTouch, three seek bars, four text views, three
 * image views and a frame to typed fields. The public root constructor fills a 13-slot array from
 * the view tree. The private constructor then casts twelve slots and hands them to the superclass,
 * and afterwards the root is tagged. Nothing is bound by expression, so the only state is one
 * dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.imagezoom.ImageViewTouch;

public class ActivityPicAdjustBindingImpl extends ActivityPicAdjustBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes run 1 to 12 and each id appears once; a repeated id would replace its earlier
        // index.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362204, 3);
        sViewsWithIds.put(2131362558, 4);
        sViewsWithIds.put(2131362557, 5);
        sViewsWithIds.put(2131362561, 6);
        sViewsWithIds.put(2131362795, 7);
        sViewsWithIds.put(2131362817, 8);
        sViewsWithIds.put(2131362751, 9);
        sViewsWithIds.put(2131362186, 10);
        sViewsWithIds.put(2131362191, 11);
        // The frame around the picture, drawn to a bitmap on save.
        sViewsWithIds.put(2131362107, 12);
    }
    /**
     * Only bit 0 is used, and every read and write happens inside synchronized(this), so threads
     * that request and check a rebind agree on the value.
     */
    public long mDirtyFlags;

    public ActivityPicAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 13 is the highest index, 12, plus one, so slot 12 fits. Slot 0 is never
        // read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    /**
     * A view found at a mapped id that is not of the cast type throws ClassCastException here. The
     * parameter order is not the index order: firstSeekBar takes slot 5 and secondSeekBar takes
     * slot 4.
     */
    private ActivityPicAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[10], (ImageView) bindings[11],
                (ImageViewTouch) bindings[3], (SeekBar) bindings[5], (SeekBar) bindings[4], (SeekBar) bindings[6],
                (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[2],
                (FrameLayout) bindings[12]);
        // Runs only after every view has been passed up, so the binding that is attached to the
        // root is fully built.
        setRootTag(root);
    }

    public ActivityPicAdjustBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageViewTouch imageTouch, SeekBar firstSeekBar,
            SeekBar secondSeekBar, SeekBar thirdSeekBar, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, FrameLayout frame) {
        // Passes the views in parameter order; no view is checked for null here.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, imageTouch, firstSeekBar, secondSeekBar,
                thirdSeekBar, firstText, secondText, thirdText, fourthText, frame);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set inside the lock before the rebind is requested, so a check made
                // in between already reports pending work.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings clears the bit; it starts
            // false because a long field defaults to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and the result is true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated or written to the views; the pass only resets the dirty bit.
            mDirtyFlags = 0;
        }
    }
}
