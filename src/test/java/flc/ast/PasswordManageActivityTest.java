/*
 * Robolectric tests for the password-protection screen, reached through the Home screen's
 * title-bar entry, and for its find-password dialog. A test that needs a password seeds it into
 * SPUtil under the keys isHavePassword, myPassword, myProblem and myAnswer before open() builds
 * the screen. This way the screen reads the values when it is created. confirm() fills the
 * dialog's three fields, taps its confirm icon and compares the toast with one string resource, so
 * each attempt checks exactly one outcome.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.click;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import flc.ast.activity.PasswordManageActivity;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class PasswordManageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutPasswordAsksToSetOneAndGoesBack() {
        PasswordManageActivity activity = open();
        assertEquals("Password protection", text(activity, R.id.tvRvTitle));
        // With no isHavePassword flag stored, tapping find-password only shows this toast, and no
        // dialog appears.
        click(activity.findViewById(R.id.flFindPassword));
        assertEquals(app.getString(R.string.please_set_password_first), toast());
        // The title-bar back icon finishes the screen instead of moving to another one.
        activity.findViewById(R.id.iv_rv_title).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recoveryChecksAnswerAndNewPasswordThenStoresIt() {
        // All four values are stored before open(), because the screen and its dialog take the
        // question and password from these keys.
        SPUtil.putBoolean(app, "isHavePassword", true);
        SPUtil.putString(app, "myPassword", "111111");
        SPUtil.putString(app, "myProblem", "First pet?");
        SPUtil.putString(app, "myAnswer", "Rex");
        PasswordManageActivity activity = open();
        activity.findViewById(R.id.flFindPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("First pet?", text(dialog, R.id.tvDialogForgetProblem));

        // Each failing attempt breaks one rule while the others hold. The rules are an empty
        // answer, a 4-character new password, a 2-character repeat, a mismatched repeat and a
        // wrong answer, and the toasts show which check fires first.
        confirm(dialog, "", "222222", "222222", R.string.please_answer_the_question);
        confirm(dialog, "Rex", "2222", "222222", R.string.please_set_your_password);
        confirm(dialog, "Rex", "222222", "22", R.string.confirm_password);
        confirm(dialog, "Rex", "222222", "333333", R.string.password_not_match);
        // The answer check is case-sensitive: "rex" is refused against the stored "Rex".
        confirm(dialog, "rex", "222222", "222222", R.string.answer_error);
        // After every refused attempt the dialog stays open and the stored password is still
        // "111111".
        assertTrue(dialog.isShowing());
        assertEquals("111111", SPUtil.getString(app, "myPassword", ""));

        // Only the right answer with a matching six-character pair closes the dialog and replaces
        // myPassword.
        confirm(dialog, "Rex", "222222", "222222", R.string.password_set_succeed);
        assertFalse(dialog.isShowing());
        assertEquals("222222", SPUtil.getString(app, "myPassword", ""));
    }

    // The Home screen's title-bar entry opens the screen
    private PasswordManageActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Password protection", text(home, R.id.tvPasswordManage));
        click(home.findViewById(R.id.tvPasswordManage));
        // assertStarted returns the intent that Home fired, and building the activity from it
        // gives the screen the same extras Home sent.
        Intent started = assertStarted(home, PasswordManageActivity.class);
        return Robolectric.buildActivity(PasswordManageActivity.class, started).setup().get();
    }

    /**
     * The toast argument is a string resource id, not text; it is resolved through the application
     * before comparing.
     */
    private void confirm(Dialog dialog, String answer, String password, String again, int toast) {
        ((EditText) dialog.findViewById(R.id.etDialogForgetAnswer)).setText(answer);
        ((EditText) dialog.findViewById(R.id.etDialogForgetPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.etDialogForgetAgain)).setText(again);
        click(dialog.findViewById(R.id.ivDialogForgetRight));
        assertEquals(app.getString(toast), toast());
    }
}
