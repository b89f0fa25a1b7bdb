/*
 * Builds the phone-RAM binding from a 10-slot array that mapBindings fills from the root view
 * using viewIdMap. The private constructor casts nine slots and chains to the public constructor,
 * which hands the views unchanged to ActivityPhoneRamBinding. dirtyFlags, guarded by the instance
 * lock, only records a pending rebind: invalidateAll sets it to 1 and requests one,
 * executeBindings clears it without setting any view, and hasPendingBindings reports whether it is
 * nonzero.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityPhoneRamBindingImpl extends ActivityPhoneRamBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Nine ids take slots 1 to 9 of the 10-slot array, and slot 0 is not read here.
        sparseIntArray.put(2131362185, 1);
        viewIdMap.put(2131362842, 2);
        viewIdMap.put(2131362194, 3);
        viewIdMap.put(2131362211, 4);
        viewIdMap.put(2131362214, 5);
        viewIdMap.put(2131362508, 6);
        viewIdMap.put(2131362797, 7);
        viewIdMap.put(2131362530, 8);
        viewIdMap.put(2131362219, 9);
    }

    public ActivityPhoneRamBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIdMap));
    }

    /**
     * The argument order differs from the slot order; for example, slot 9, a TextView, is the
     * fifth argument, and slot 2 is the last. A slot holding a different view type fails its cast.
     */
    private ActivityPhoneRamBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each view comes from its slot in viewIdMap, in the order of the constructor below.
        this(dataBindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[5], (TextView) bindings[9], (RelativeLayout) bindings[6],
                (RecyclerView) bindings[8], (TextView) bindings[7], (TextView) bindings[2]);
        // Runs after the chained constructor has stored all nine views, and attaches this binding
        // to the root view.
        setRootTag(view);
    }

    /**
     * Takes the nine views directly in the parent's order and leaves dirtyFlags at 0 until
     * invalidateAll is called.
     */
    public ActivityPhoneRamBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, imageView, imageView2, imageView3, imageView4, textView, relativeLayout, recyclerView, textView2, textView3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // This layout binds no expressions, so clearing the flag is all a rebind does.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock keeps this check consistent with invalidateAll and
            // executeBindings.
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
            // executeBindings clears it.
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
