package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import flc.ast.activity.PhoneRamActivity;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.activity.WordDetailsActivity;
import flc.ast.fragment.RamManageFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RamManageFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File recent;
    private ActivityController<HomeActivity> controller;
    private RamManageFragment fragment;

    @Before
    public void setUp() {
        recent = new File(PathUtils.getFilesPathExternalFirst(), "recently_file");
    }

    @Test
    public void showsInternalAndSdCardUsageOnTheirOwnViews() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 500_000, 500_000);
        File sd = app.getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(sd, true);
        ShadowEnvironment.setExternalStorageState(sd, Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(sd, 25_000_000, 20_000_000, 20_000_000);
        openStorageTab();

        // 8.19 GB of which 6.14 GB used; the SD card 102 GB of which 20.48 GB used
        assertEquals(Formatter.formatFileSize(app, 2_000_000L * 4096), text(R.id.tvInternalTotal));
        assertEquals(Formatter.formatFileSize(app, 1_500_000L * 4096), text(R.id.tvInternalUsed));
        assertEquals(Formatter.formatFileSize(app, 25_000_000L * 4096), text(R.id.tvSdCardTotal));
        assertEquals(Formatter.formatFileSize(app, 5_000_000L * 4096), text(R.id.tvSdCardUsed));
        SeekBar internal = view(R.id.internalProgress);
        SeekBar sdCard = view(R.id.sdCardProgress);
        assertEquals(8, internal.getMax());
        assertEquals(6, internal.getProgress());
        assertEquals(102, sdCard.getMax());
        assertEquals(20, sdCard.getProgress());
        assertEquals(View.GONE, view(R.id.noSdCardView).getVisibility());
    }

    @Test
    public void manageStorageAsksForAllFilesAccessThenOpensPhoneBrowser() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        int uid = app.getApplicationInfo().uid;
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        openStorageTab();

        view(R.id.btnManageStorage).performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.need_store_all_file), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        // The user allows access in the settings and comes back
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        shadowOf(controller.get()).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PhoneRamActivity.class.getName(), next.getComponent().getClassName());
        PhoneRamActivity browser = Robolectric.buildActivity(PhoneRamActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.control_the_memory),
                ((TextView) browser.findViewById(R.id.tvRvTitle)).getText().toString());
    }

    @Test
    public void listsRecentFilesOnResumeAndDeletesOneFromItsMenu() throws Exception {
        openStorageTab();
        assertEquals(View.VISIBLE, view(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, view(R.id.recyclerView).getVisibility());

        File clip = write("clip.mp4", 10);
        File note = write("note.txt", 20);
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, view(R.id.emptyView).getVisibility());
        assertEquals(2, list().getChildCount());
        row("clip.mp4");

        openMenu("note.txt").findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(app.getString(R.string.delete_success), toast());
        assertFalse(note.exists());
        assertTrue(clip.exists());
        assertEquals(1, list().getChildCount());
        row("clip.mp4");
    }

    @Test
    public void tapOpensEachFileInTheViewerForItsType() throws Exception {
        File pic = write("pic.png", 10);
        File clip = write("clip.mp4", 10);
        File song = write("song.mp3", 10);
        File doc = write("doc.pdf", 10);
        File note = write("note.txt", 10);
        openStorageTab();

        assertEquals(com.king.image.imageviewer.ImageViewerActivity.class.getName(), tap(pic).getComponent().getClassName());
        assertEquals(Collections.singletonList(pic.getPath()), com.king.image.imageviewer.ImageViewer.INSTANCE.images);
        assertEquals(SeeVideoActivity.class.getName(), tap(clip).getComponent().getClassName());
        assertEquals(clip.getPath(), SeeVideoActivity.seeVideoPath);
        assertEquals(SeeAudioActivity.class.getName(), tap(song).getComponent().getClassName());
        assertEquals(song.getPath(), SeeAudioActivity.seeAudioPath);
        assertEquals(WordDetailsActivity.class.getName(), tap(doc).getComponent().getClassName());
        assertEquals(doc.getPath(), WordDetailsActivity.wordDetailsPath);
        assertEquals("doc.pdf", WordDetailsActivity.wordDetailsName);
        Intent text = tap(note);
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals("text/plain", text.getType());
    }

    @Test
    public void moreMenuSharesTheFileAndShowsItsDetails() throws Exception {
        File pic = write("pic.png", 2048);
        pic.setLastModified(1_700_000_000_000L);
        openStorageTab();

        openMenu("pic.png").findViewById(R.id.tv_open_by).performClick();
        idle();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("pic.png"));

        openMenu("pic.png").findViewById(R.id.tv_see_info).performClick();
        idle();
        View info = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("pic.png", ((TextView) info.findViewById(R.id.tvFileName)).getText().toString());
        assertEquals(recent.getPath() + "/", ((TextView) info.findViewById(R.id.tvFilePath)).getText().toString());
        assertEquals("2.000KB", ((TextView) info.findViewById(R.id.tvFileSize)).getText().toString());
        assertEquals(new SimpleDateFormat(app.getString(R.string.date_format_pattern)).format(new Date(1_700_000_000_000L)),
                ((TextView) info.findViewById(R.id.tvFileTime)).getText().toString());
    }

    private void openStorageTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.tvRamManage).performClick();
        idle();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof RamManageFragment) {
                fragment = (RamManageFragment) page;
            }
        }
    }

    private File write(String name, int size) throws Exception {
        recent.mkdirs();
        File file = new File(recent, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private Intent tap(File file) {
        row(file.getName()).findViewById(R.id.cbDocumentsSelect).performClick();
        idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private popup.CirclePop openMenu(String name) {
        row(name).findViewById(R.id.ivDocumentsMore).performClick();
        idle();
        return ReflectionHelpers.getField(fragment, "mCirclePop");
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvDocumentsName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private RecyclerView list() {
        return view(R.id.recyclerView);
    }

    private <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    // The utility library shows its toasts in a view of its own
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
