/*
 * Binds a layout with a VideoView, six image views and a text view to typed fields. The root
 * constructor fills 9 slots by id. The private constructor casts eight slots into the order the
 * superclass takes and then tags the root. A single locked dirty bit records whether a rebind was
 * asked for.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoEditBindingImpl extends ActivityVideoEditBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 1 to 8, each id used once.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131364073, 3);
        sViewsWithIds.put(2131362225, 4);
        sViewsWithIds.put(2131362240, 5);
        sViewsWithIds.put(2131362215, 6);
        sViewsWithIds.put(2131362241, 7);
        sViewsWithIds.put(2131362235, 8);
    }
    /**
     * Written only inside synchronized(this).
     */
    public long mDirtyFlags;

    public ActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the top index, 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * The images are taken from slots 1, 6, 4, 8, 5 and 7 in that order, then the text from slot 2
     * and the video view from slot 3. A wrong view type at an id throws ClassCastException.
     */
    private ActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[4],
                (ImageView) bindings[8], (ImageView) bindings[5], (ImageView) bindings[7], (TextView) bindings[2],
                (VideoView) bindings[3]);
        // Runs last, after the superclass holds every view.
        setRootTag(root);
    }

    public ActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
            ImageView sixthImage, TextView text, VideoView videoView) {
        // Passes the eight views in parameter order.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, text,
                videoView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a pass as pending under the lock.
                mDirtyFlags = 0x1L;
        }
        // Scheduled once the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id returns true; nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a field change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag; the video view is not touched.
            mDirtyFlags = 0;
        }
    }
}
