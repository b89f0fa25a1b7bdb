/*
 * Routes a delete tap from a popup menu to the screen that built the listener, carrying the
 * adapter, row position and item name that screen needs. The activity constructor fixes the
 * dispatch kind to 0 and the fragment constructor fixes it to 1. onClick then casts the stored
 * target back to the matching type and calls that screen's static delete handler.
 */
package flc.ast.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.fragment.RamManageFragment;

public final class ActionClickListener implements View.OnClickListener {
    // 0 dispatches to the activity, any other value to the fragment
    public final int actionType;
    /**
     * Typed as Object so one field can hold either screen; its runtime type must agree with
     * actionType, or the cast in onClick throws.
     */
    public final Object target;
    public final BaseQuickAdapter adapter;
    public final int position;
    public final String name;

    public ActionClickListener(FileManageActivity activity, String name,
            BaseQuickAdapter adapter, int position) {
        this.actionType = 0;
        this.target = activity;
        this.name = name;
        this.adapter = adapter;
        this.position = position;
    }

    public ActionClickListener(RamManageFragment fragment, BaseQuickAdapter adapter, int position, String name) {
        this.actionType = 1;
        this.target = fragment;
        this.adapter = adapter;
        this.position = position;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                FileManageActivity.deleteFromPopMenu((FileManageActivity) target,
                    name, adapter, position, v);
                break;
            default:
                RamManageFragment.invokeDeleteItem((RamManageFragment) target,
                    adapter, position, name, v);
                break;
        }
    }
}
