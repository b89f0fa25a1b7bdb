/*
 * Tests the home page fragment inside HomeActivity: storage figures from ShadowStatFs, category
 * sizes from FakeMediaStore rows and installed packages, tiles that ask permission before opening
 * FileManageActivity with a type number, and the private-space password dialogs stored through
 * SPUtil keys. Each test starts the activity through start(), which idles the main looper, and
 * reads the page through home(). Permission state is set before or during a test with grantMedia,
 * allFilesAccess and the system permission result delivered by grantAsked.
 */
package flc.ast;

import static flc.ast.Ui.allFilesAccess;
import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.click;
import static flc.ast.Ui.grantMedia;
import static flc.ast.Ui.idle;
import static flc.ast.Ui.idleFor;
import static flc.ast.Ui.install;
import static flc.ast.Ui.text;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PrivateSpaceActivity;
import flc.ast.fragment.HomeFragment;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The extra the system permission request intent carries its permission names in; grantAsked
     * reads it and sends the same names back in the result.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * Shared by SPUtil, granted permissions and system services, so values set on it are what the
     * fragment reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageShowsInternalAndSdCardFigures() {
        // 32 GB internal with 16 GB used; a mounted 64 GB SD card with 8 GB used (4096-byte blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 7812500, 3906250, 3906250);
        File sd = app.getExternalFilesDir(null);
        // The app's external files directory, removable and mounted, is what the page treats as
        // the SD card.
        ShadowEnvironment.setExternalStorageRemovable(sd, true);
        ShadowEnvironment.setExternalStorageState(sd, Environment.MEDIA_MOUNTED);
        // 15,625,000 × 4,096 = 64,000,000,000 bytes in total, and 13,671,875 × 4,096 =
        // 56,000,000,000 bytes available, so 8,000,000,000 bytes are used.
        ShadowStatFs.registerStats(sd, 15625000, 13671875, 13671875);
        View home = home(start());

        assertEquals(Formatter.formatFileSize(app, 32000000000L), text(home, R.id.tvInternalTotal));
        assertEquals(Formatter.formatFileSize(app, 16000000000L), text(home, R.id.tvInternalUsed));
        assertEquals(Formatter.formatFileSize(app, 64000000000L), text(home, R.id.tvSdCardTotal));
        assertEquals(Formatter.formatFileSize(app, 8000000000L), text(home, R.id.tvSdCardUsed));
        assertEquals(View.GONE, home.findViewById(R.id.noSdCardView).getVisibility());
        // each bar keeps its own storage's figures
        SeekBar internal = home.findViewById(R.id.internalProgress);
        SeekBar sdCard = home.findViewById(R.id.sdCardProgress);
        // Bars count whole decimal gigabytes: 32,000,000,000 bytes gives a max of 32, and
        // 16,000,000,000 gives a progress of 16.
        assertEquals(32, internal.getMax());
        assertEquals(16, internal.getProgress());
        assertEquals(64, sdCard.getMax());
        assertEquals(8, sdCard.getProgress());
    }

    @Test
    public void withoutSdCardShowsNoSdView() {
        // With no removable storage registered, the SD card figures are hidden and the no-card
        // view shows.
        View home = home(start());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noSdCardView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvSdCardTotal).getVisibility());
    }

    @Test
    public void categorySizesShowOnceGrantedAndTabShownAgain() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        media.file("images", file("a.jpg", 1500), "image/jpeg");
        // This row has a recorded size of 9999 but no file on disk.
        media.file("images", new File(app.getFilesDir(), "gone.jpg"), "image/jpeg").put("_size", 9999L);
        media.file("video", file("b.mp4", 3000), "video/mp4");
        media.file("audio", file("c.mp3", 2500), "audio/mpeg");
        media.file("file", file("d.pdf", 1200), "application/pdf");
        media.file("file", file("e.txt", 800), "text/plain");
        media.file("file", file("f.zip", 4000), "application/zip");
        // The ordinary app is counted; the one flagged FLAG_SYSTEM is left out of the total.
        install("com.example.tool", null, file("tool.apk", 5000), 0);
        install("com.example.system", null, file("system.apk", 7000), ApplicationInfo.FLAG_SYSTEM);
        // Without media permissions or all-files access, only the app size can be computed.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        HomeActivity activity = start();
        View home = home(activity);
        waitFor(() -> !text(home, R.id.tvAppSize).isEmpty());
        // The total is the app's own APK plus the 5000-byte tool APK; the 7000-byte system APK is
        // excluded.
        long apps = new File(app.getApplicationInfo().sourceDir).length() + 5000;
        assertEquals(ConvertUtils.byte2FitMemorySize(apps, 2), text(home, R.id.tvAppSize));
        assertEquals("", text(home, R.id.tvImageSize));
        // Sizes that cannot be computed stay blank instead of showing zero.
        assertEquals("", text(home, R.id.tvDocSize));

        grantMedia();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(activity.findViewById(R.id.tvRamManage));
        // Leaving the page and returning recomputes the sizes, now with access granted.
        click(activity.findViewById(R.id.tvHome));
        for (int id : new int[]{R.id.tvImageSize, R.id.tvVideoSize, R.id.tvAudioSize, R.id.tvDocSize, R.id.tvZipSize}) {
            waitFor(() -> !text(home, id).isEmpty());
        }
        // the picture whose file is gone is not counted
        assertEquals(Formatter.formatFileSize(app, 1500), text(home, R.id.tvImageSize));
        assertEquals(Formatter.formatFileSize(app, 3000), text(home, R.id.tvVideoSize));
        assertEquals(Formatter.formatFileSize(app, 2500), text(home, R.id.tvAudioSize));
        // Documents add the pdf and the txt: 1200 + 800 = 2000; the zip is reported on its own.
        assertEquals(Formatter.formatFileSize(app, 2000), text(home, R.id.tvDocSize));
        assertEquals(Formatter.formatFileSize(app, 4000), text(home, R.id.tvZipSize));
    }

    @Test
    public void tilesAskTheirPermissionAndOpenTheirCategory() {
        // All-files access is denied, so the file tile must go through the settings screen.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        HomeActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        click(activity.findViewById(R.id.llApp));
        // The app tile opens type 4 without asking any permission.
        assertOpened(activity, 4);

        click(activity.findViewById(R.id.llPic));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.pic_req_media_per_tip1), shadowOf(ask).getMessage().toString());
        // Declining the explanation starts nothing.
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(shadow.getNextStartedActivity());
        click(activity.findViewById(R.id.llPic));
        grantAsked(activity, Manifest.permission.READ_MEDIA_IMAGES);
        assertOpened(activity, 1);
        click(activity.findViewById(R.id.llVideo));
        // After the picture grant, video opens without another dialog.
        assertOpened(activity, 2);

        click(activity.findViewById(R.id.llAudio));
        // Audio needs its own request even after the picture grant.
        grantAsked(activity, Manifest.permission.READ_MEDIA_AUDIO);
        assertOpened(activity, 3);

        click(activity.findViewById(R.id.llFile));
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.get_permission_tips1), shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is switched on before the result arrives, because the page checks it again on
        // return.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertOpened(activity, 5);
        click(activity.findViewById(R.id.llZip));
        // Zip opens directly now that all-files access is allowed.
        assertOpened(activity, 6);
    }

    @Test
    public void setPasswordChecksEntriesInOrderThenStoresThem() {
        HomeActivity activity = start();
        click(activity.findViewById(R.id.ivPrivateSpace));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.you_name), text(dialog, R.id.tvDialogSetProblem));
        // The switch cycles the question: name, then birthday, and after two more clicks name
        // again, so three questions rotate. The last click leaves birthday chosen, which is what
        // gets stored.
        click(dialog.findViewById(R.id.ivDialogSetSwitch));
        assertEquals(app.getString(R.string.you_birthday), text(dialog, R.id.tvDialogSetProblem));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));
        assertEquals(app.getString(R.string.you_name), text(dialog, R.id.tvDialogSetProblem));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));

        View right = dialog.findViewById(R.id.ivDialogSetRight);
        // Checks run in a fixed order: length of the first entry, then the second entry, then
        // equality, then the answer. Each failure gets its own toast.
        click(right);
        assertEquals(app.getString(R.string.please_input_6_password), toast());
        type(dialog, R.id.etDialogSetPassword, "12345");
        click(right);
        assertEquals(app.getString(R.string.please_input_6_password), toast());
        type(dialog, R.id.etDialogSetPassword, "123456");
        type(dialog, R.id.etDialogSetAgain, "12345");
        click(right);
        assertEquals(app.getString(R.string.please_right_new_password), toast());
        type(dialog, R.id.etDialogSetAgain, "123457");
        click(right);
        assertEquals(app.getString(R.string.two_password_no_equest), toast());
        type(dialog, R.id.etDialogSetAgain, "123456");
        click(right);
        assertEquals(app.getString(R.string.please_input_password_answer), toast());
        // Even after every password check passes, nothing is stored while the answer is missing.
        assertFalse(SPUtil.getBoolean(app, "isHavePassword", false));

        type(dialog, R.id.etDialogSetAnswer, "May 1");
        click(right);
        assertEquals(app.getString(R.string.set_password_suc), toast());
        assertFalse(dialog.isShowing());
        assertTrue(SPUtil.getBoolean(app, "isHavePassword", false));
        assertEquals("123456", SPUtil.getString(app, "myPassword", ""));
        assertEquals(app.getString(R.string.you_birthday), SPUtil.getString(app, "myProblem", ""));
        assertEquals("May 1", SPUtil.getString(app, "myAnswer", ""));
        // Setting a password only closes the dialog; it does not open the private space.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inputPasswordMasksDigitsAndOpensPrivateSpaceWhenRight() {
        storePassword();
        HomeActivity activity = start();
        click(activity.findViewById(R.id.ivPrivateSpace));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each box shows one digit as an asterisk, so two digits fill the second box and leave the
        // third empty.
        type(dialog, R.id.etDialogInputPassword, "12");
        assertEquals("*", text(dialog, R.id.tvDialogInputNum2));
        assertEquals("", text(dialog, R.id.tvDialogInputNum3));

        type(dialog, R.id.etDialogInputPassword, "654321");
        TextView sixth = dialog.findViewById(R.id.tvDialogInputNum6);
        assertEquals("*", sixth.getText().toString());
        // A wrong six-digit entry turns the boxes red.
        assertEquals(Color.parseColor("#FF5151"), sixth.getCurrentTextColor());
        // Half a second later the wrong entry is wiped and the boxes return to black.
        idleFor(500);
        assertEquals("", sixth.getText().toString());
        assertEquals("", text(dialog, R.id.etDialogInputPassword));
        assertEquals(Color.BLACK, sixth.getCurrentTextColor());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(dialog, R.id.etDialogInputPassword, "123456");
        // The right password closes the dialog and opens PrivateSpaceActivity straight away.
        assertFalse(dialog.isShowing());
        assertStarted(activity, PrivateSpaceActivity.class);
    }

    @Test
    public void forgotPasswordChecksEntriesInOrderThenStoresNewPassword() {
        storePassword();
        HomeActivity activity = start();
        click(activity.findViewById(R.id.ivPrivateSpace));
        Dialog input = ShadowDialog.getLatestDialog();
        click(input.findViewById(R.id.tvDialogInputForget));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(input.isShowing());
        assertTrue(dialog.isShowing());
        // The forgot dialog shows the question stored by storePassword.
        assertEquals(app.getString(R.string.you_school), text(dialog, R.id.tvDialogForgetProblem));

        View right = dialog.findViewById(R.id.ivDialogForgetRight);
        // The order here differs from the set dialog: answer first, then the new password, then
        // its repeat, then equality, and only then whether the answer is right.
        click(right);
        assertEquals(app.getString(R.string.please_input_password_answer), toast());
        type(dialog, R.id.etDialogForgetAnswer, "Elm High");
        type(dialog, R.id.etDialogForgetPassword, "65432");
        click(right);
        assertEquals(app.getString(R.string.please_input_6_password), toast());
        type(dialog, R.id.etDialogForgetPassword, "654321");
        click(right);
        assertEquals(app.getString(R.string.again_input_6_password), toast());
        type(dialog, R.id.etDialogForgetAgain, "654320");
        click(right);
        assertEquals(app.getString(R.string.two_password_no_equest), toast());
        type(dialog, R.id.etDialogForgetAgain, "654321");
        click(right);
        assertEquals(app.getString(R.string.answer_def), toast());
        // A wrong answer leaves the stored password unchanged.
        assertEquals("123456", SPUtil.getString(app, "myPassword", ""));

        type(dialog, R.id.etDialogForgetAnswer, "Oak High");
        click(right);
        assertEquals(app.getString(R.string.update_password_suc), toast());
        assertFalse(dialog.isShowing());
        assertEquals("654321", SPUtil.getString(app, "myPassword", ""));
    }

    /**
     * Idling runs the posted fragment setup so the home page is attached and laid out.
     */
    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View home(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return fragment.requireView();
        }
        // Reaching the end means no HomeFragment is attached, which fails the test.
        throw new AssertionError("no HomeFragment");
    }

    /**
     * These SPUtil keys are the ones the input and forgot dialogs read.
     */
    private void storePassword() {
        SPUtil.putBoolean(app, "isHavePassword", true);
        SPUtil.putString(app, "myPassword", "123456");
        SPUtil.putString(app, "myProblem", app.getString(R.string.you_school));
        SPUtil.putString(app, "myAnswer", "Oak High");
    }

    // The user allows what the system's permission screen asks for
    private void grantAsked(HomeActivity activity, String permission) {
        // Accepting the explanation dialog makes the activity fire the system permission request
        // intent.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        assertTrue(Arrays.asList(names).contains(permission));
        // Every name in the request is granted, not just the one checked.
        shadowOf(app).grantPermissions(names);
        // new int[names.length] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // entry reports granted.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        idle();
    }

    private static void assertOpened(HomeActivity activity, int type) {
        assertStarted(activity, FileManageActivity.class);
        // The category arrives through a static field on FileManageActivity, not through the
        // intent.
        assertEquals(type, FileManageActivity.fileManageType);
    }

    private File file(String name, int size) throws Exception {
        // A zero-filled file of exactly size bytes, so its length is what the size totals count.
        return Ui.write(app.getFilesDir(), name, new byte[size]);
    }

    // Each check must show a toast of its own
    private static String toast() {
        // Resetting right after reading means an unchanged check cannot pass on a toast left from
        // an earlier step.
        String text = Ui.toast();
        ShadowToast.reset();
        return text;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
        // setText fires the dialog's text watchers; idling runs any work they post.
        idle();
    }
}
