/*
 * Binds a text-sticker layout to typed fields: an EditText, a TextStickerView inside a frame, a
 * StkRecycleView, five image views and a text view. The root constructor fills 11 slots by view
 * id. The private constructor casts ten of them into the order the superclass expects and then
 * tags the root. Rebind state is one dirty bit that is only touched under the instance lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.TextStickerView;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityPicFontBindingImpl extends ActivityPicFontBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ten ids, indexes 1 to 10, each used once.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131362107, 3);
        sViewsWithIds.put(2131362213, 4);
        sViewsWithIds.put(2131364057, 5);
        sViewsWithIds.put(2131362015, 6);
        sViewsWithIds.put(2131362789, 7);
        sViewsWithIds.put(2131362534, 8);
        sViewsWithIds.put(2131362186, 9);
        sViewsWithIds.put(2131362191, 10);
    }
    /**
     * Bit 0 is the only value used; 0 means up to date.
     */
    public long mDirtyFlags;

    public ActivityPicFontBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots, because the largest index is 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * The EditText comes first from slot 6. The StkRecycleView from slot 8 sits between the image
     * from slot 4 and the image from slot 7. Each cast throws ClassCastException if the layout has
     * another view type at that id.
     */
    private ActivityPicFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (EditText) bindings[6], (FrameLayout) bindings[3], (ImageView) bindings[1],
                (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[4],
                (StkRecycleView) bindings[8], (ImageView) bindings[7], (TextView) bindings[2],
                (TextStickerView) bindings[5]);
        // Tags the root once the views are in place.
        setRootTag(root);
    }

    public ActivityPicFontBindingImpl(DataBindingComponent bindingComponent, View root, EditText editText,
            FrameLayout frame, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, StkRecycleView recycleView, ImageView fifthImage, TextView text,
            TextStickerView textSticker) {
        // Forwards the ten views in parameter order.
        super(bindingComponent, root, editText, frame, firstImage, secondImage, thirdImage, fourthImage, recycleView,
                fifthImage, text, textSticker);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a pass as needed before the request is made.
                mDirtyFlags = 0x1L;
        }
        // Scheduled after leaving the lock.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while the flag is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id yields true; the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observed field exists.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
