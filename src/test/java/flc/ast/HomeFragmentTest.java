package flc.ast;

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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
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
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PrivateSpaceActivity;
import flc.ast.fragment.HomeFragment;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageShowsInternalAndSdCardFigures() {
        // 32 GB internal with 16 GB used; a mounted 64 GB SD card with 8 GB used (4096-byte blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 7812500, 3906250, 3906250);
        File sd = app.getExternalFilesDir(null);
        ShadowEnvironment.setExternalStorageRemovable(sd, true);
        ShadowEnvironment.setExternalStorageState(sd, Environment.MEDIA_MOUNTED);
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
        assertEquals(32, internal.getMax());
        assertEquals(16, internal.getProgress());
        assertEquals(64, sdCard.getMax());
        assertEquals(8, sdCard.getProgress());
    }

    @Test
    public void withoutSdCardShowsNoSdView() {
        View home = home(start());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noSdCardView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvSdCardTotal).getVisibility());
    }

    @Test
    public void categorySizesShowOnceGrantedAndTabShownAgain() throws IOException {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        media.add("images", file("a.jpg", 1500), 1500, "image/jpeg");
        media.add("images", new File(app.getFilesDir(), "gone.jpg"), 9999, "image/jpeg");
        media.add("video", file("b.mp4", 3000), 3000, "video/mp4");
        media.add("audio", file("c.mp3", 2500), 2500, "audio/mpeg");
        media.add("file", file("d.pdf", 1200), 1200, "application/pdf");
        media.add("file", file("e.txt", 800), 800, "text/plain");
        media.add("file", file("f.zip", 4000), 4000, "application/zip");
        install("com.example.tool", file("tool.apk", 5000), 0);
        install("com.example.system", file("system.apk", 7000), ApplicationInfo.FLAG_SYSTEM);
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
        HomeActivity activity = start();
        View home = home(activity);
        waitFor(home, R.id.tvAppSize);
        long apps = new File(app.getApplicationInfo().sourceDir).length() + 5000;
        assertEquals(ConvertUtils.byte2FitMemorySize(apps, 2), text(home, R.id.tvAppSize));
        assertEquals("", text(home, R.id.tvImageSize));
        assertEquals("", text(home, R.id.tvDocSize));

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        click(activity.findViewById(R.id.tvRamManage));
        click(activity.findViewById(R.id.tvHome));
        for (int id : new int[]{R.id.tvImageSize, R.id.tvVideoSize, R.id.tvAudioSize, R.id.tvDocSize, R.id.tvZipSize}) {
            waitFor(home, id);
        }
        // the picture whose file is gone is not counted
        assertEquals(Formatter.formatFileSize(app, 1500), text(home, R.id.tvImageSize));
        assertEquals(Formatter.formatFileSize(app, 3000), text(home, R.id.tvVideoSize));
        assertEquals(Formatter.formatFileSize(app, 2500), text(home, R.id.tvAudioSize));
        assertEquals(Formatter.formatFileSize(app, 2000), text(home, R.id.tvDocSize));
        assertEquals(Formatter.formatFileSize(app, 4000), text(home, R.id.tvZipSize));
    }

    @Test
    public void tilesAskTheirPermissionAndOpenTheirCategory() {
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
        HomeActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        click(activity.findViewById(R.id.llApp));
        assertOpened(activity, 4);

        click(activity.findViewById(R.id.llPic));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.pic_req_media_per_tip1), shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(shadow.getNextStartedActivity());
        click(activity.findViewById(R.id.llPic));
        grantAsked(activity, Manifest.permission.READ_MEDIA_IMAGES);
        assertOpened(activity, 1);
        click(activity.findViewById(R.id.llVideo));
        assertOpened(activity, 2);

        click(activity.findViewById(R.id.llAudio));
        grantAsked(activity, Manifest.permission.READ_MEDIA_AUDIO);
        assertOpened(activity, 3);

        click(activity.findViewById(R.id.llFile));
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.get_permission_tips1), shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertOpened(activity, 5);
        click(activity.findViewById(R.id.llZip));
        assertOpened(activity, 6);
    }

    @Test
    public void setPasswordChecksEntriesInOrderThenStoresThem() {
        HomeActivity activity = start();
        click(activity.findViewById(R.id.ivPrivateSpace));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.you_name), text(dialog, R.id.tvDialogSetProblem));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));
        assertEquals(app.getString(R.string.you_birthday), text(dialog, R.id.tvDialogSetProblem));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));
        assertEquals(app.getString(R.string.you_name), text(dialog, R.id.tvDialogSetProblem));
        click(dialog.findViewById(R.id.ivDialogSetSwitch));

        View right = dialog.findViewById(R.id.ivDialogSetRight);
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
        assertFalse(SPUtil.getBoolean(app, "isHavePassword", false));

        type(dialog, R.id.etDialogSetAnswer, "May 1");
        click(right);
        assertEquals(app.getString(R.string.set_password_suc), toast());
        assertFalse(dialog.isShowing());
        assertTrue(SPUtil.getBoolean(app, "isHavePassword", false));
        assertEquals("123456", SPUtil.getString(app, "myPassword", ""));
        assertEquals(app.getString(R.string.you_birthday), SPUtil.getString(app, "myProblem", ""));
        assertEquals("May 1", SPUtil.getString(app, "myAnswer", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inputPasswordMasksDigitsAndOpensPrivateSpaceWhenRight() {
        storePassword();
        HomeActivity activity = start();
        click(activity.findViewById(R.id.ivPrivateSpace));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.etDialogInputPassword, "12");
        assertEquals("*", text(dialog, R.id.tvDialogInputNum2));
        assertEquals("", text(dialog, R.id.tvDialogInputNum3));

        type(dialog, R.id.etDialogInputPassword, "654321");
        TextView sixth = dialog.findViewById(R.id.tvDialogInputNum6);
        assertEquals("*", sixth.getText().toString());
        assertEquals(Color.parseColor("#FF5151"), sixth.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", sixth.getText().toString());
        assertEquals("", text(dialog, R.id.etDialogInputPassword));
        assertEquals(Color.BLACK, sixth.getCurrentTextColor());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(dialog, R.id.etDialogInputPassword, "123456");
        assertFalse(dialog.isShowing());
        assertEquals(PrivateSpaceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
        assertEquals(app.getString(R.string.you_school), text(dialog, R.id.tvDialogForgetProblem));

        View right = dialog.findViewById(R.id.ivDialogForgetRight);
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
        assertEquals("123456", SPUtil.getString(app, "myPassword", ""));

        type(dialog, R.id.etDialogForgetAnswer, "Oak High");
        click(right);
        assertEquals(app.getString(R.string.update_password_suc), toast());
        assertFalse(dialog.isShowing());
        assertEquals("654321", SPUtil.getString(app, "myPassword", ""));
    }

    private HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View home(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return fragment.requireView();
        }
        throw new AssertionError("no HomeFragment");
    }

    private void storePassword() {
        SPUtil.putBoolean(app, "isHavePassword", true);
        SPUtil.putString(app, "myPassword", "123456");
        SPUtil.putString(app, "myProblem", app.getString(R.string.you_school));
        SPUtil.putString(app, "myAnswer", "Oak High");
    }

    // Robolectric allows every app op, so all-files access is set here
    private void setAllFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    // The user allows what the system's permission screen asks for
    private void grantAsked(HomeActivity activity, String permission) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        assertTrue(Arrays.asList(names).contains(permission));
        shadowOf(app).grantPermissions(names);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        idle();
    }

    private static void assertOpened(HomeActivity activity, int type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileManageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, FileManageActivity.fileManageType);
    }

    private void install(String packageName, File apk, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private File file(String name, int size) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    // Results of background work reach the main looper; waits until the label has text
    private static void waitFor(View root, int id) {
        for (int i = 0; i < 250 && text(root, id).isEmpty(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    private static String toast() {
        idle();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // each check must show a toast of its own
        ShadowToast.reset();
        return message.getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The media store as the loaders query it: one table per media kind, "file" holding them all,
     * filtered by MIME type when the query names some.
     */
    public static class MediaProvider extends ContentProvider {
        private final List<Object[]> rows = new ArrayList<>();

        void add(String table, File file, long size, String mimeType) {
            rows.add(new Object[]{table, file.getPath(), file.getName(), size, mimeType});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String table = uri.getPathSegments().get(1);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                if (!table.equals("file") && !table.equals(row[0])) continue;
                if (args != null && !Arrays.asList(args).contains((String) row[4])) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    List<String> columns = Arrays.asList("_id", "_data", "_display_name", "_size", "mime_type");
                    int column = columns.indexOf(projection[i]);
                    values[i] = column == 0 ? rows.indexOf(row) : column > 0 ? row[column] : 0;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
