/*
 * Gives the home tab typed access to its twenty-two views, set once in the constructor and never
 * reassigned. FragmentHomeBindingImpl builds it: it finds each view by id, puts it in a numbered
 * slot and passes slots 1 to 22 to this constructor in field order. Screen code then reads the
 * fields to fill the category sizes, the internal and SD card usage bars with their labels, and
 * the no-SD-card view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the home tab; instances come from the Impl subclass.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final ImageView ivPrivateSpace;
    public final LinearLayout llApp;
    public final LinearLayout llAudio;
    public final LinearLayout llFile;
    public final LinearLayout llPic;
    public final LinearLayout llVideo;
    public final LinearLayout llZip;
    public final RelativeLayout event1Container;
    public final RelativeLayout event5Container;
    /**
     * Two SeekBars share one type. Because the Impl passes them by slot, swapping their parameters
     * would silently swap the bars.
     */
    public final SeekBar internalProgress;
    public final SeekBar sdCardProgress;
    public final TextView tvAppSize;
    public final TextView tvAudioSize;
    public final TextView tvDocSize;
    /**
     * Sits among the size labels in the parameter list, so its slot in the Impl, 15, falls among
     * theirs; keep the two in step when reordering.
     */
    public final TextView noSdCardView;
    public final TextView tvImageSize;
    public final TextView tvInternalTotal;
    public final TextView tvInternalUsed;
    public final TextView tvSdCardTotal;
    public final TextView tvSdCardUsed;
    public final TextView tvVideoSize;
    public final TextView tvZipSize;

    /**
     * Parameter n receives bindings[n], and n comes from viewIdMap in the Impl. Adding a view
     * therefore needs a new id in that map, a larger slot count and a new cast in the same
     * position.
     */
    public FragmentHomeBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivPrivateSpace,
            LinearLayout llApp, LinearLayout llAudio, LinearLayout llFile, LinearLayout llPic, LinearLayout llVideo,
            LinearLayout llZip, RelativeLayout event1Container, RelativeLayout event5Container,
            SeekBar internalProgress, SeekBar sdCardProgress, TextView tvAppSize, TextView tvAudioSize,
            TextView tvDocSize, TextView noSdCardView, TextView tvImageSize, TextView tvInternalTotal,
            TextView tvInternalUsed, TextView tvSdCardTotal, TextView tvSdCardUsed, TextView tvVideoSize,
            TextView tvZipSize) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.ivPrivateSpace = ivPrivateSpace;
        this.llApp = llApp;
        this.llAudio = llAudio;
        this.llFile = llFile;
        this.llPic = llPic;
        this.llVideo = llVideo;
        this.llZip = llZip;
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.internalProgress = internalProgress;
        this.sdCardProgress = sdCardProgress;
        this.tvAppSize = tvAppSize;
        this.tvAudioSize = tvAudioSize;
        this.tvDocSize = tvDocSize;
        this.noSdCardView = noSdCardView;
        this.tvImageSize = tvImageSize;
        this.tvInternalTotal = tvInternalTotal;
        this.tvInternalUsed = tvInternalUsed;
        this.tvSdCardTotal = tvSdCardTotal;
        this.tvSdCardUsed = tvSdCardUsed;
        this.tvVideoSize = tvVideoSize;
        this.tvZipSize = tvZipSize;
    }
}
