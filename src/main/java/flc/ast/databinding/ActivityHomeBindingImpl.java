/*
 * Binds the home layout with no variables and no observed fields. The public constructor locates
 * the views and the private one hands them to the parent. The dirty flag only records whether a
 * pass of executeBindings, which does no view work, is still due.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

/**
 * Binding for the home layout; it only holds view references.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Slot 0 is the root, so five ids need an array of 6.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.flContainer, 1);
        viewIdMap.put(R.id.tvHome, 2);
        viewIdMap.put(R.id.tvRamManage, 3);
        viewIdMap.put(R.id.tvTransfer, 4);
        viewIdMap.put(R.id.tvPasswordManage, 5);
    }

    /**
     * The views must be found before the parent constructor runs, so this constructor maps them
     * first and then delegates.
     */
    public ActivityHomeBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    private ActivityHomeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots come from the id map, not the parameter order: tvPasswordManage sits in slot 5 yet
        // is the third view passed.
        super(dataBindingComponent, view, (FrameLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no field change asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
