/*
 * Finds three views by id in an inflated root and exposes them through ActivityWordDetailsBinding.
 * The public constructor has mapBindings fill a 4-slot array from sViewsWithIds. The private
 * constructor casts slots 3, 1 and 2 to the frame, image and text, then tags the root. mDirtyFlags
 * is guarded by the instance lock, set by invalidateAll and cleared by executeBindings, and no
 * data source drives the views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWordDetailsBindingImpl extends ActivityWordDetailsBinding {

    /**
     * Each key is a view id mapped to its slot. Slots run 1 to 3, so the 4-slot array leaves slot
     * 0 unset by this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362249, 1);
        sViewsWithIds.put(2131362855, 2);
        sViewsWithIds.put(2131362102, 3);
    }

    public ActivityWordDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityWordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (FrameLayout) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // The root is tagged only after the fields are set, so a lookup from the root finds a
        // complete binding.
        setRootTag(root);
    }

    public ActivityWordDetailsBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout layout,
            ImageView image, TextView text) {
        super(bindingComponent, root, layout, image, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock and the rebind is requested outside it; executeBindings
        // later sets the flag back to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and its value discarded.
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
            // There are no bound expressions, so this reset is all a rebind does.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags;
}
