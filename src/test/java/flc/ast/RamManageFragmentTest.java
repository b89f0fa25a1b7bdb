/*
 * Checks the storage tab of the home screen: internal and SD card usage read from StatFs, the
 * all-files-access prompt that leads to the phone browser, and the list of files from the recent
 * folder with its open, share, details and delete actions. openStorageTab builds HomeActivity,
 * taps the storage tab and keeps the RamManageFragment for view lookups, so every test calls it
 * before touching any fragment view. write() puts files into the recent folder, some before the
 * tab opens and some after; the later ones appear only once the activity resumes.
 */
package flc.ast;

import static flc.ast.Ui.allFilesAccess;
import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.click;
import static flc.ast.Ui.idle;
import static flc.ast.Ui.nextStarted;
import static flc.ast.Ui.pop;
import static flc.ast.Ui.shared;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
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
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.SeekBar;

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

import java.io.File;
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
        // Robolectric's StatFs shadow uses 4096-byte blocks, so 2,000,000 blocks make
        // 8,192,000,000 bytes. With 500,000 blocks free, 1,500,000 blocks are used, which is
        // 6,144,000,000 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 500_000, 500_000);
        File sd = app.getExternalFilesDirs(null)[0];
        // Marking the first app-specific external folder as removable and mounted makes it count
        // as an SD card, so the SD views are filled in and the no-card view is hidden.
        ShadowEnvironment.setExternalStorageRemovable(sd, true);
        ShadowEnvironment.setExternalStorageState(sd, Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(sd, 25_000_000, 20_000_000, 20_000_000);
        openStorageTab();

        // 8.19 GB of which 6.14 GB used; the SD card 102 GB of which 20.48 GB used
        View tab = fragment.getView();
        assertEquals(Formatter.formatFileSize(app, 2_000_000L * 4096), text(tab, R.id.tvInternalTotal));
        assertEquals(Formatter.formatFileSize(app, 1_500_000L * 4096), text(tab, R.id.tvInternalUsed));
        assertEquals(Formatter.formatFileSize(app, 25_000_000L * 4096), text(tab, R.id.tvSdCardTotal));
        assertEquals(Formatter.formatFileSize(app, 5_000_000L * 4096), text(tab, R.id.tvSdCardUsed));
        SeekBar internal = view(R.id.internalProgress);
        SeekBar sdCard = view(R.id.sdCardProgress);
        // The bars hold whole gigabytes: 8.19 GB gives 8 and 6.14 GB gives 6, while the card's
        // 102.4 GB gives 102 and 20.48 GB gives 20.
        assertEquals(8, internal.getMax());
        assertEquals(6, internal.getProgress());
        assertEquals(102, sdCard.getMax());
        assertEquals(20, sdCard.getProgress());
        assertEquals(View.GONE, view(R.id.noSdCardView).getVisibility());
    }

    @Test
    public void manageStorageAsksForAllFilesAccessThenOpensPhoneBrowser() {
        // Access starts out denied, so the tap has to go through the explanation dialog.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        openStorageTab();

        click(view(R.id.btnManageStorage));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.need_store_all_file), shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The settings intent is recorded on the home activity, which hosts the fragment.
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        // The user allows access in the settings and comes back
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Feeding the result back after access has been allowed is what leads on to the phone
        // browser.
        shadowOf(controller.get()).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        Intent next = assertStarted(controller.get(), PhoneRamActivity.class);
        PhoneRamActivity browser = Robolectric.buildActivity(PhoneRamActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.control_the_memory), text(browser, R.id.tvRvTitle));
    }

    @Test
    public void listsRecentFilesOnResumeAndDeletesOneFromItsMenu() throws Exception {
        openStorageTab();
        // The recent folder starts empty, so only the empty view shows.
        assertEquals(View.VISIBLE, view(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, view(R.id.recyclerView).getVisibility());

        File clip = write("clip.mp4", 10);
        File note = write("note.txt", 20);
        // Files written after the tab opened appear only when the screen resumes, which this pause
        // and resume trigger.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, view(R.id.emptyView).getVisibility());
        assertEquals(2, list().getChildCount());
        row("clip.mp4");

        openMenu("note.txt", R.id.tv_delete);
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

        // Each tap must start the viewer that matches the file extension: the image viewer, the
        // video player, the audio player, the document viewer, and a generic view intent for plain
        // text.
        assertEquals(com.king.image.imageviewer.ImageViewerActivity.class.getName(), tap(pic).getComponent().getClassName());
        // The image viewer takes its list from a shared singleton, which must hold only the tapped
        // picture.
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
        // 2048 zero bytes are shown as 2.000KB, that is 2048 / 1024 with three decimals.
        File pic = write("pic.png", 2048);
        pic.setLastModified(1_700_000_000_000L);
        openStorageTab();

        openMenu("pic.png", R.id.tv_open_by);
        Intent send = shared(nextStarted(controller.get()));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("pic.png"));

        openMenu("pic.png", R.id.tv_see_info);
        View info = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("pic.png", text(info, R.id.tvFileName));
        // The path shown is the folder with a trailing slash, not the file's full path.
        assertEquals(recent.getPath() + "/", text(info, R.id.tvFilePath));
        assertEquals("2.000KB", text(info, R.id.tvFileSize));
        // The time is formatted with the app's own pattern, so the expected string is built from
        // the same resource.
        assertEquals(new SimpleDateFormat(app.getString(R.string.date_format_pattern)).format(new Date(1_700_000_000_000L)),
                text(info, R.id.tvFileTime));
    }

    /**
     * Rebuilds the home screen on each call and keeps the last RamManageFragment found among its
     * fragments. If none is present, fragment keeps its earlier value, which is null at the start
     * of a test.
     */
    private void openStorageTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        click(controller.get().findViewById(R.id.tvRamManage));
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof RamManageFragment) {
                fragment = (RamManageFragment) page;
            }
        }
    }

    private File write(String name, int size) throws Exception {
        return Ui.write(recent, name, new byte[size]);
    }

    /**
     * The select box is the row's open control; the started intent is read from the home activity.
     */
    private Intent tap(File file) {
        click(row(file.getName()).findViewById(R.id.cbDocumentsSelect));
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private void openMenu(String name, int entry) {
        pop(row(name).findViewById(R.id.ivDocumentsMore), entry);
    }

    private View row(String name) {
        return Ui.row(list(), R.id.tvDocumentsName, name);
    }

    private RecyclerView list() {
        return view(R.id.recyclerView);
    }

    /**
     * Looks views up only inside the fragment's own layout, so an id that also exists elsewhere on
     * the home screen cannot match there.
     */
    private <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

}
