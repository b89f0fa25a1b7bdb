/*
 * Binds a layout with a ScrollClipVideoTrackView, a VideoView, four image views and a text view to
 * typed fields. The root constructor fills 8 slots by id. The private constructor casts seven of
 * them in superclass order and then tags the root. One dirty bit, only touched under the instance
 * lock, is the whole rebind state.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

public class ActivityVideoTailorBindingImpl extends ActivityVideoTailorBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids with indexes 1 to 7, one each.
        sViewsWithIds.put(2131362185, 1);
        sViewsWithIds.put(2131362818, 2);
        sViewsWithIds.put(2131364073, 3);
        sViewsWithIds.put(2131362225, 4);
        sViewsWithIds.put(2131361904, 5);
        sViewsWithIds.put(2131362186, 6);
        sViewsWithIds.put(2131362191, 7);
    }
    /**
     * Holds 1 after invalidateAll and 0 after executeBindings.
     */
    public long mDirtyFlags;

    public ActivityVideoTailorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the top index, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The track view comes first from slot 5, then the images from slots 1, 6, 7 and 4, the text
     * from slot 2 and the video view from slot 3. A mismatched view type throws
     * ClassCastException.
     */
    private ActivityVideoTailorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ScrollClipVideoTrackView) bindings[5], (ImageView) bindings[1],
                (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[4], (TextView) bindings[2],
                (VideoView) bindings[3]);
        // Tags the root after the superclass holds the views.
        setRootTag(root);
    }

    public ActivityVideoTailorBindingImpl(DataBindingComponent bindingComponent, View root,
            ScrollClipVideoTrackView trackView, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
            ImageView fourthImage, TextView text, VideoView videoView) {
        // Forwards the seven views unchanged.
        super(bindingComponent, root, trackView, firstImage, secondImage, thirdImage, fourthImage, text, videoView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the one flag under the lock.
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // A nonzero flag means a pass is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag; the track and video views are left as they are.
            mDirtyFlags = 0;
        }
    }
}
