/*
 * Binds a drawing layout to typed fields: a DrawingView over a frame, a StkRecycleView, a seek
 * bar, six image views and a text view. The root constructor fills a 12-slot array. The private
 * constructor reorders and casts eleven slots for the superclass, and then the root is tagged with
 * this binding. The only state held here is one dirty bit, which invalidateAll sets and
 * executeBindings clears, both under the lock.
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

import com.vilyever.drawingview.DrawingView;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityPicDrawBindingImpl extends ActivityPicDrawBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes run from 1 to 11, each used once. Slot 0 of the array stays unused by this map.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362107, 3);
        sViewsWithIds.put(2131362213, 4);
        sViewsWithIds.put(2131361998, 5);
        sViewsWithIds.put(2131362535, 6);
        sViewsWithIds.put(2131362221, 7);
        sViewsWithIds.put(2131362564, 8);
        sViewsWithIds.put(2131362205, 9);
        sViewsWithIds.put(2131362186, 10);
        sViewsWithIds.put(2131362191, 11);
    }
    /**
     * Shared between threads only through synchronized(this) blocks.
     */
    public long mDirtyFlags;

    public ActivityPicDrawBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots are needed because the largest index is 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * The order is taken from the superclass parameters: the DrawingView comes first from slot 5,
     * then the frame from slot 3, then the images from slots 1, 10, 11, 9, 4 and 7. A wrong view
     * type at any of these ids fails with ClassCastException.
     */
    private ActivityPicDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (DrawingView) bindings[5], (FrameLayout) bindings[3], (ImageView) bindings[1],
                (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[9], (ImageView) bindings[4],
                (ImageView) bindings[7], (StkRecycleView) bindings[6], (SeekBar) bindings[8], (TextView) bindings[2]);
        // Done last, so the root points at a binding whose views are already set.
        setRootTag(root);
    }

    public ActivityPicDrawBindingImpl(DataBindingComponent bindingComponent, View root, DrawingView drawingView,
            FrameLayout frame, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, StkRecycleView recycleView,
            SeekBar seekBar, TextView text) {
        // Forwards all eleven views unchanged.
        super(bindingComponent, root, drawingView, frame, firstImage, secondImage, thirdImage, fourthImage,
                fifthImage, sixthImage, recycleView, seekBar, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag; setting it means the next pass has work.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, after the flag is visible to other threads.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true without keeping the value, whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never reports a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Views are left as they are; only the flag returns to 0.
            mDirtyFlags = 0;
        }
    }
}
