/*
 * Binds a layout with a VideoView, a seek bar, four image views and four text views to typed
 * fields. The root constructor fills 11 slots from ten ids. The private constructor casts nine of
 * those slots into the superclass order and tags the root. A single dirty bit, guarded by
 * synchronized(this), tracks rebind requests.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityVideoShiftingBindingImpl extends ActivityVideoShiftingBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 1 to 10, each id assigned once.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131364073, 3);
        sViewsWithIds.put(2131362247, 4);
        sViewsWithIds.put(2131364057, 5);
        sViewsWithIds.put(2131362875, 6);
        sViewsWithIds.put(2131362573, 7);
        sViewsWithIds.put(2131362898, 8);
        sViewsWithIds.put(2131362186, 9);
        sViewsWithIds.put(2131362191, 10);
    }
    /**
     * Only bit 0 is ever set.
     */
    public long mDirtyFlags;

    public ActivityVideoShiftingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots, because the largest index is 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * The images come from slots 1, 9, 10 and 4, and the seek bar from slot 7. The texts come from
     * slots 6, 8 and 2, and the video view from slot 3. A view of another type at one of these ids
     * throws ClassCastException.
     */
    private ActivityVideoShiftingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[9], (ImageView) bindings[10],
                (ImageView) bindings[4], (SeekBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[2], (VideoView) bindings[3]);
        // Tags the root once all views are held.
        setRootTag(root);
    }

    public ActivityVideoShiftingBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, SeekBar seekBar, TextView firstText,
            TextView secondText, TextView thirdText, VideoView videoView) {
        // Passes the nine views through in order.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, fourthImage, seekBar, firstText,
                secondText, thirdText, videoView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag inside the lock.
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while the flag is nonzero.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id gives true; the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No tracked field, so always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag and writes no view.
            mDirtyFlags = 0;
        }
    }
}
