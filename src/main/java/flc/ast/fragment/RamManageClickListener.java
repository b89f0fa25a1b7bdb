package flc.ast.fragment;

import android.view.View;

/**
 * One listener class serves two actions on the file named by tag, chosen by mode.
 */
public final class RamManageClickListener implements View.OnClickListener {

    public final int mode;
    public final RamManageFragment fragment;
    public final String tag;

    public RamManageClickListener(RamManageFragment ramManageFragment, String str, int i) {
        this.mode = i;
        this.fragment = ramManageFragment;
        this.tag = str;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 shares the file, and any other value shows its info.
        switch (this.mode) {
            case 0:
                RamManageFragment.invokeShareFile(this.fragment, this.tag, view);
                return;
            default:
                RamManageFragment.invokeShowFileInfo(this.fragment, this.tag, view);
                return;
        }
    }
}
