/*
 * Builds the binding for a pen color item from its root view and keeps its rebind state. The
 * public two-argument constructor asks mapBindings for the views listed in viewIdMap. It then
 * passes the image views in slots 1 and 2 to the superclass and tags the root. Afterwards,
 * dirtyFlags works as the pending-rebind flag: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPenColorBindingImpl extends ItemPenColorBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362190, 1);
        viewIdMap.put(2131362222, 2);
    }

    public long dirtyFlags;

    public ItemPenColorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array is sized 3 so that slots 1 and 2 from viewIdMap fit. Slot 0 is not read by the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ItemPenColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in viewIdMap, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[2]);
        // The root is tagged only after the superclass holds the views, which lets the binding be
        // looked up from its root view.
        setRootTag(root);
    }

    public ItemPenColorBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imgColorBg, ImageView imgColorChecked) {
        super(bindingComponent, root, imgColorBg, imgColorChecked);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
