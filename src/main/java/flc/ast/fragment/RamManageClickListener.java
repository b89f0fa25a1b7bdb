/*
 * Forwards a click on a file entry to one of RamManageFragment's static helpers, passing the
 * fragment, the stored path and the clicked view.
 */
package flc.ast.fragment;

import android.view.View;

/**
 * One listener class serves two actions on the file at path, chosen by mode.
 */
public final class RamManageClickListener implements View.OnClickListener {

    /**
     * A mode of 0 shares the file; every other value, not just 1, shows its file info.
     */
    public final int mode;
    public final RamManageFragment fragment;
    public final String path;

    public RamManageClickListener(RamManageFragment ramManageFragment, String path, int mode) {
        this.mode = mode;
        this.fragment = ramManageFragment;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RamManageFragment.invokeShareFile(this.fragment, this.path, view);
                return;
            default:
                RamManageFragment.invokeShowFileInfo(this.fragment, this.path, view);
                return;
        }
    }
}
