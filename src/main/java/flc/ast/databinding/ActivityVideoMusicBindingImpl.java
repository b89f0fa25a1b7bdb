/*
 * Binds a layout with a VideoView, a StkRecycleView, four image views and a text view to typed
 * fields. The root constructor fills 8 slots by id, and the private constructor casts seven of
 * them in superclass order before tagging the root. Rebind state is one dirty bit that is guarded
 * by the instance lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

public class ActivityVideoMusicBindingImpl extends ActivityVideoMusicBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids, indexes 1 to 7, one each.
        sViewsWithIds.put(2131362244, 1);
        sViewsWithIds.put(2131362246, 2);
        sViewsWithIds.put(2131364073, 3);
        sViewsWithIds.put(2131362245, 4);
        sViewsWithIds.put(2131362541, 5);
        sViewsWithIds.put(2131362186, 6);
        sViewsWithIds.put(2131362191, 7);
    }
    /**
     * Holds 0 or 1.
     */
    public long mDirtyFlags;

    public ActivityVideoMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, one past the highest index, 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The first two images come from slots 6 and 7, then the images from slots 1 and 4, then the
     * text from slot 2, the list from slot 5 and the video view from slot 3. A mismatched view
     * type throws ClassCastException.
     */
    private ActivityVideoMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[1],
                (ImageView) bindings[4], (TextView) bindings[2], (StkRecycleView) bindings[5], (VideoView) bindings[3]);
        // Tags the root after the views are passed up.
        setRootTag(root);
    }

    public ActivityVideoMusicBindingImpl(DataBindingComponent bindingComponent, View root, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, TextView text,
            StkRecycleView recycleView, VideoView videoView) {
        // Forwards the seven views unchanged.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, fourthImage, text, recycleView, videoView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the only flag before the rebind request.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means work is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this stays false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag changes in this pass.
            mDirtyFlags = 0;
        }
    }
}
