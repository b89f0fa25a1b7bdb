/*
 * Builds the password-manage binding from a 5-slot array that mapBindings fills from the root view
 * using viewIdMap. The private constructor casts four slots and chains to the public four-view
 * constructor, which hands them unchanged to ActivityPasswordManageBinding. dirtyFlags, used under
 * the instance lock, is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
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

public class ActivityPasswordManageBindingImpl extends ActivityPasswordManageBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The four ids take slots 1 to 4, and slot 0 is not read here; for example, the last id
        // goes to slot 4, which becomes the FrameLayout.
        sparseIntArray.put(2131362185, 1);
        viewIdMap.put(2131362842, 2);
        viewIdMap.put(2131362508, 3);
        viewIdMap.put(2131362101, 4);
    }

    public ActivityPasswordManageBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    private ActivityPasswordManageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each view comes from its slot in viewIdMap, in the order of the constructor below.
        this(dataBindingComponent, view, (FrameLayout) bindings[4], (ImageView) bindings[1],
                (RelativeLayout) bindings[3], (TextView) bindings[2]);
        // Runs after the chained constructor, so the views are already stored when this binding is
        // attached to the root view.
        setRootTag(view);
    }

    /**
     * Takes the views directly, bypassing mapBindings, and leaves dirtyFlags at 0 until
     * invalidateAll is called.
     */
    public ActivityPasswordManageBindingImpl(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        super(dataBindingComponent, view, frameLayout, imageView, relativeLayout, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
