/*
 * Binds an editing layout to typed fields: six image views, a RelativeLayout, a text view and a
 * frame. The root constructor collects views into ten slots by id. The private constructor casts
 * nine of those slots in superclass order and tags the root. Rebinding only toggles a single
 * locked dirty bit, because the layout binds no data.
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

public class ActivityPicEditBindingImpl extends ActivityPicEditBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Nine ids, indexes 1 to 9, each used once.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362508, 3);
        sViewsWithIds.put(2131362213, 4);
        sViewsWithIds.put(2131362187, 5);
        sViewsWithIds.put(2131362221, 6);
        sViewsWithIds.put(2131362241, 7);
        sViewsWithIds.put(2131362179, 8);
        // The frame around the picture, drawn to a bitmap on save.
        sViewsWithIds.put(2131362107, 9);
    }
    /**
     * Reads and writes of this field happen under synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityPicEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, one past the highest index, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * For example, firstImage is taken from slot 8 and secondImage from slot 1, so the parameter
     * order does not follow the indexes. A view of another type at one of these ids throws
     * ClassCastException.
     */
    private ActivityPicEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[8], (ImageView) bindings[1], (ImageView) bindings[5],
                (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[7], (RelativeLayout) bindings[3],
                (TextView) bindings[2], (FrameLayout) bindings[9]);
        // Runs after the superclass holds every view.
        setRootTag(root);
    }

    public ActivityPicEditBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
            ImageView sixthImage, RelativeLayout layout, TextView text, FrameLayout frame) {
        // Passes the nine views straight through.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage,
                layout, text, frame);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the lone flag so hasPendingBindings reports true.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a pass is still due.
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
        // No field is tracked, so nothing is dirtied by a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass writes no view; it only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}
