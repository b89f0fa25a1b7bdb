/*
 * Binds a layout with a TabLayout and a ViewPager2 to typed fields, together with an image view, a
 * RelativeLayout and a text view. The root constructor fills 12 slots from eleven ids. The private
 * constructor casts the slots the superclass takes, and then the root is tagged. As in the other
 * bindings of this set, a single locked dirty bit is the only rebind state.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class ActivityPrivateSpaceBindingImpl extends ActivityPrivateSpaceBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 1 to 11, each assigned once; slot 0 is outside this map.
        sViewsWithIds.put(2131362207, 1);
        sViewsWithIds.put(2131362785, 2);
        sViewsWithIds.put(2131362208, 3);
        sViewsWithIds.put(2131362781, 4);
        sViewsWithIds.put(2131362508, 5);
        sViewsWithIds.put(2131362642, 6);
        sViewsWithIds.put(2131364081, 7);
        sViewsWithIds.put(2131362104, 8);
        sViewsWithIds.put(2131362783, 9);
        sViewsWithIds.put(2131362782, 10);
        sViewsWithIds.put(2131362784, 11);
    }
    /**
     * Guarded by synchronized(this) in every method that touches it.
     */
    public long mDirtyFlags;

    public ActivityPrivateSpaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The largest index is 11, so 12 slots are allocated.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * The superclass receives the image from slot 1, the layout from slot 5, the tabs from slot 6,
     * the text from slot 2 and the pager from slot 7, in that order. A view of another type at one
     * of those ids throws ClassCastException.
     */
    private ActivityPrivateSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (RelativeLayout) bindings[5], (TabLayout) bindings[6],
                (TextView) bindings[2], (ViewPager2) bindings[7]);
        // Tags the root last, after the views are held.
        setRootTag(root);
    }

    public ActivityPrivateSpaceBindingImpl(DataBindingComponent bindingComponent, View root, ImageView image,
            RelativeLayout layout, TabLayout tabLayout, TextView text, ViewPager2 viewPager) {
        // Forwards the five views in parameter order.
        super(bindingComponent, root, image, layout, tabLayout, text, viewPager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The lone flag is set inside the lock.
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reports pending work while the flag is nonzero.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this is always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view state changes.
            mDirtyFlags = 0;
        }
    }
}
