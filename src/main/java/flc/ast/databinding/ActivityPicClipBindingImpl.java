/*
 * Binds a crop layout to typed fields: a CropImageView, an ImageViewTouch, a StkRecycleView, three
 * image views and a text view. An 8-slot array is filled from the root, and seven of its slots are
 * cast and passed up. A single dirty bit, guarded by the instance lock, tracks whether a rebind is
 * due.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.CropImageView;
import com.valtaza.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityPicClipBindingImpl extends ActivityPicClipBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its own index from 1 to 7. The array built from this map has eight
        // slots, so every index fits.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362213, 3);
        sViewsWithIds.put(2131361960, 4);
        sViewsWithIds.put(2131362528, 5);
        sViewsWithIds.put(2131362186, 6);
        sViewsWithIds.put(2131362191, 7);
    }
    /**
     * Holds 0 or 1. Always lock on this object before touching it, as the methods here do.
     */
    public long mDirtyFlags;

    public ActivityPicClipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the top index, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The cropper comes first although it sits at slot 4; the image views follow in the order 1,
     * 6, 7.
     */
    private ActivityPicClipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (CropImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[6],
                (ImageView) bindings[7], (ImageViewTouch) bindings[3], (StkRecycleView) bindings[5],
                (TextView) bindings[2]);
        // Tags the root with this binding once the superclass holds all seven views.
        setRootTag(root);
    }

    public ActivityPicClipBindingImpl(DataBindingComponent bindingComponent, View root, CropImageView cropImage,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageViewTouch imageTouch,
            StkRecycleView recycleView, TextView text) {
        super(bindingComponent, root, cropImage, firstImage, secondImage, thirdImage, imageTouch, recycleView, text);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks work pending under the lock; requestRebind then runs outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, because no view value depends on data here.
            mDirtyFlags = 0;
        }
    }
}
