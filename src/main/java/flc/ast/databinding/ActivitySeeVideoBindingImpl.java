/*
 * Binds a layout whose only mapped view is a StandardGSYVideoPlayer. The root constructor fills a
 * 2-slot array, the private constructor casts slot 1 and tags the root, and a locked dirty bit
 * tracks rebind requests.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivitySeeVideoBindingImpl extends ActivitySeeVideoBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The single id takes index 1.
        sViewsWithIds.put(2131362137, 1);
    }
    public long mDirtyFlags;

    public ActivitySeeVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: index 1 plus the unused slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    /**
     * Throws ClassCastException if the view at that id is not this player type.
     */
    private ActivitySeeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view comes from its slot in sViewsWithIds, in the order of the constructor below.
        this(bindingComponent, root, (StandardGSYVideoPlayer) bindings[1]);
        // Tags the root once the player is held.
        setRootTag(root);
    }

    public ActivitySeeVideoBindingImpl(DataBindingComponent bindingComponent, View root,
            StandardGSYVideoPlayer player) {
        super(bindingComponent, root, player);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduled after the flag is set and the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only while the flag is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing it.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag; the player is not touched.
            mDirtyFlags = 0;
        }
    }
}
