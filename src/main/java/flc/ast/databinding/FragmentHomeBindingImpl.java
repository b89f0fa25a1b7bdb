/*
 * Builds the home tab binding from an inflated view and keeps the bookkeeping the data binding
 * runtime calls. The public constructor has mapBindings walk the view tree into a 23-slot array
 * using the static id table, and the private one casts slots 1 to 22 into the parent's fields.
 * With no variables, the only state is one dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.R;

/**
 * Binding for the home tab; it has no variables and only holds view references.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    /**
     * Shared by all instances and filled once in the static block, before any constructor can read
     * it.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Set to 1 by invalidateAll and 0 by executeBindings; read and written only inside blocks
     * synchronized on this instance.
     */
    public long dirtyFlags;

    static {
        // Slot 0 is the root and 22 ids take slots 1 to 22, hence the array size of 23 below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivPrivateSpace, 1);
        viewIdMap.put(R.id.llApp, 2);
        viewIdMap.put(R.id.llAudio, 3);
        viewIdMap.put(R.id.llFile, 4);
        viewIdMap.put(R.id.llPic, 5);
        viewIdMap.put(R.id.llVideo, 6);
        viewIdMap.put(R.id.llZip, 7);
        viewIdMap.put(R.id.event1Container, 8);
        viewIdMap.put(R.id.event5Container, 9);
        viewIdMap.put(R.id.internalProgress, 10);
        viewIdMap.put(R.id.sdCardProgress, 11);
        viewIdMap.put(R.id.tvAppSize, 12);
        viewIdMap.put(R.id.tvAudioSize, 13);
        viewIdMap.put(R.id.tvDocSize, 14);
        viewIdMap.put(R.id.noSdCardView, 15);
        viewIdMap.put(R.id.tvImageSize, 16);
        viewIdMap.put(R.id.tvInternalTotal, 17);
        viewIdMap.put(R.id.tvInternalUsed, 18);
        viewIdMap.put(R.id.tvSdCardTotal, 19);
        viewIdMap.put(R.id.tvSdCardUsed, 20);
        viewIdMap.put(R.id.tvVideoSize, 21);
        viewIdMap.put(R.id.tvZipSize, 22);
    }

    public FragmentHomeBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The null argument means the layout has no included layouts. An id missing from the
        // layout leaves its slot null, and that null reaches the parent's field.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, null, viewIdMap));
    }

    private FragmentHomeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow the parent's field order, so slot n is the n-th constructor view.
        super(dataBindingComponent, view, (ImageView) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
                (LinearLayout) bindings[6], (LinearLayout) bindings[7], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[9], (SeekBar) bindings[10], (SeekBar) bindings[11], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20],
                (TextView) bindings[21], (TextView) bindings[22]);
        // Tags the root so the runtime can later return this binding for that view.
        setRootTag(view);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to write, so binding just clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the executeBindings that follows; right after
            // construction, for example, it is true.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
