/*
 * Serves as one View.OnClickListener for many screens. Each instance pairs a target object with an
 * integer id, and onClick uses the id to pick a static handler on the target's class, passing it
 * the target and the clicked view. The target is cast to the type its id expects, so a mismatched
 * pair throws ClassCastException only when the view is clicked, not at construction. Ids 0 through
 * 20 each map to one branch, and any other id falls through to the compress-operation handler.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import callback.PayEventArg;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureFragment;
import com.valtaza.apkextract.lib.ui.AeSearchActivity;
import com.valtaza.more.about.DefAboutActivity;
import com.valtaza.novelreader.read.base.BaseActivity;
import com.valtaza.ve.audio.ExtractAudioOperationFragment;
import com.valtaza.ve.compress.CompressOperationFragment;
import com.valtaza.ve.cut.CutOperationFragment;
import com.valtaza.ve.filter.FilterOperationFragment;
import com.valtaza.ve.format.FmtConvertOperationFragment;
import com.valtaza.ve.merge.MergeOperationFragment;
import com.valtaza.ve.reverse.ReverseOperationFragment;
import com.valtaza.ve.rotate.RotateOperationFragment;
import com.valtaza.ve.speed.SpeedOperationFragment;

import flc.ast.fragment.PrivateSpaceFragment;
import flc.ast.fragment.RamManageFragment;

import stark.common.basic.base.BaseNoModelWebViewActivity;
import stark.common.basic.base.DefExitAppDialog;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.minor.StkMinorProtector;
import stark.common.basic.utils.StkPermissionHelper;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * The screen, dialog or helper the click is delivered to; its runtime type must match what
     * clickId selects.
     */
    public final Object target;
    /**
     * Bare integer selecting the branch; renumbering a case changes which handler a dispatcher
     * built with that id reaches.
     */
    public final int clickId;

    public ViewClickDispatcher(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its handler, so exactly one handler runs per click.
        switch (clickId) {
            case 0:
                CutOperationFragment.handleClick((CutOperationFragment) target, view);
                return;
            case 1:
                FilterOperationFragment.handleClick((FilterOperationFragment) target, view);
                return;
            case 2:
                FmtConvertOperationFragment.handleClick((FmtConvertOperationFragment) target, view);
                return;
            case 3:
                ReverseOperationFragment.handleClick((ReverseOperationFragment) target, view);
                return;
            case 4:
                RotateOperationFragment.handleClick((RotateOperationFragment) target, view);
                return;
            case 5:
                SpeedOperationFragment.handleClick((SpeedOperationFragment) target, view);
                return;
            case 6:
                BaseLoadMoreModule.b((BaseLoadMoreModule) target, view);
                return;
            case 7:
                AeSearchActivity.handleClick((AeSearchActivity) target, view);
                return;
            case 8:
                CaptureActivity.a((CaptureActivity) target, view);
                return;
            case 9:
                CaptureFragment.a((CaptureFragment) target, view);
                return;
            case 10:
                BaseActivity.handleClick((BaseActivity) target, view);
                return;
            case 11:
                MergeOperationFragment.handleClick((MergeOperationFragment) target, view);
                return;
            case 12:
                PrivateSpaceFragment.forwardInitViewClick((PrivateSpaceFragment) target, view);
                return;
            case 13:
                RamManageFragment.invokeRequestStoragePermission((RamManageFragment) target, view);
                return;
            case 14:
                DefAboutActivity.handleClick((DefAboutActivity) target, view);
                return;
            case 15:
                // Unlike the other branches, this ignores the clicked view and the target's own
                // methods. It sends a pay event with argument 5 for the target, cast to Activity,
                // through the shared UserSysEventProxy instance.
                UserSysEventProxy ui = UserSysEventProxy.getInstance();
                PayEventArg arg = new PayEventArg(5);
                ui.payEvent((Activity) target, arg);
                return;
            case 16:
                BaseNoModelWebViewActivity.handleClick((BaseNoModelWebViewActivity) target, view);
                return;
            case 17:
                DefExitAppDialog.handleClick((DefExitAppDialog) target, view);
                return;
            case 18:
                StkMinorProtector.handleClick((StkMinorProtector) target, view);
                return;
            case 19:
                StkPermissionHelper.handleClick((u) target, view);
                return;
            case 20:
                ExtractAudioOperationFragment.handleClick((ExtractAudioOperationFragment) target, view);
                return;
            // Any id not listed, including negatives and values above 20, lands here, so an
            // unexpected id throws ClassCastException unless the target is a
            // CompressOperationFragment.
            default:
                CompressOperationFragment.handleClick((CompressOperationFragment) target, view);
                return;
        }
    }
}
