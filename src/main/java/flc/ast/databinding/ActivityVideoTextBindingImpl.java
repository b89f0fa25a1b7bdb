/*
 * Finds the views of an inflated layout by id and hands them to ActivityVideoTextBinding as typed
 * fields. The public constructor has ViewDataBinding.mapBindings walk the root and fill an 11-slot
 * array using sViewsWithIds. The private constructor casts each slot to its view type and then
 * tags the root. mDirtyFlags is the only binding state: invalidateAll raises it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock, and no
 * variable or field feeds any view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.TextStickerView;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityVideoTextBindingImpl extends ActivityVideoTextBinding {

    /**
     * Keys are view ids from the layout and values are slot indexes 1 to 10 in the array that
     * mapBindings fills; slot 0 is not assigned here and no constructor argument reads it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131364073, 3);
        sViewsWithIds.put(2131362247, 4);
        sViewsWithIds.put(2131364057, 5);
        sViewsWithIds.put(2131362024, 6);
        sViewsWithIds.put(2131362248, 7);
        sViewsWithIds.put(2131362542, 8);
        sViewsWithIds.put(2131362186, 9);
        sViewsWithIds.put(2131362191, 10);
    }

    /**
     * A nonzero value means a rebind is pending; this class only ever writes 0 or 1 here.
     */
    public long mDirtyFlags;

    public ActivityVideoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 must be one more than the highest slot in sViewsWithIds, or slot 10 would
        // fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityVideoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (EditText) bindings[6], (ImageView) bindings[1], (ImageView) bindings[9],
                (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[7],
                (StkRecycleView) bindings[8], (TextView) bindings[2], (TextStickerView) bindings[5],
                (VideoView) bindings[3]);
        // Tags the root with this binding so it can be looked up from the view later; this runs
        // after every field is assigned.
        setRootTag(root);
    }

    public ActivityVideoTextBindingImpl(DataBindingComponent bindingComponent, View root, EditText editText,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
            ImageView fifthImage, StkRecycleView recyclerView, TextView textView, TextStickerView textStickerView,
            VideoView videoView) {
        super(bindingComponent, root, editText, firstImage, secondImage, thirdImage, fourthImage, fifthImage,
                recyclerView, textView, textStickerView, videoView);
    }

    @Override
    public final void executeBindings() {
        // No view takes a bound value, so a rebind only clears the flag, and hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, so the monitor is not held while it
        // is scheduled; the flag stays 1 until executeBindings resets it.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted and the value is not stored, so setVariable
        // never changes a view.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
