/*
 * Robolectric tests of the file categories as a user reaches them: open() builds HomeActivity,
 * taps a tile, builds FileManageActivity from the started intent and waits for its loading dialog
 * to close. Pictures, videos, audio, documents and zip files come from FakeMediaStore rows over
 * real files in the external Download folder, and apps come from packages installed through Ui.
 * Each test drives taps, popup entries and dialog buttons, then checks toasts, started intents and
 * files on disk. The controller of the last opened screen is kept in screen, so a test can destroy
 * it and then inspect the shared PhoneAlbumManager.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.grantMedia;
import static flc.ast.Ui.idle;
import static flc.ast.Ui.nextStarted;
import static flc.ast.Ui.pop;
import static flc.ast.Ui.row;
import static flc.ast.Ui.shared;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import flc.ast.activity.ExportedActivity;
import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.WordDetailsActivity;
import flc.ast.util.PhoneAlbumManager;

@RunWith(RobolectricTestRunner.class)
public class FileManageActivityTest {

    private Application app;
    private File dir;
    private FakeMediaStore media;
    /**
     * Set by open(), so a test can take the screen through its destroy.
     */
    private ActivityController<FileManageActivity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        grantMedia();
        media = FakeMediaStore.install();
        // Every test file lives in this folder, which is created if missing.
        dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
    }

    @Test
    public void picturesByDaySelectAndDelete() throws Exception {
        File a = file("a.jpg");
        File b = file("b.jpg");
        File c = file("c.jpg");
        addMedia("images", a, null, 1700000000L);
        addMedia("images", b, null, 1700000060L);
        // a and b are 60 seconds apart and c is 3 × 86400 = 259200 seconds earlier, so the test
        // expects two albums, one per day.
        addMedia("images", c, null, 1700000000L - 3 * 86400L);
        FileManageActivity activity = open(R.id.llPic);
        assertEquals("Pictures", text(activity, R.id.tvTitle));
        RecyclerView albums = activity.findViewById(R.id.recyclerView);
        assertEquals(2, albums.getChildCount());

        // A tap on a thumbnail opens the preview
        cell(albums, 0, 0).performClick();
        assertStarted(activity, PicVideoActivity.class);
        // The preview reads the static mIsPic, which is true when it is opened from pictures.
        assertTrue(PicVideoActivity.mIsPic);

        // Select mode, and out of it again
        click(activity, R.id.tvTitleRight);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flSelectBar).getVisibility());
        click(activity, R.id.tvSelectCount);
        // With nothing selected, the delete button only shows this toast.
        assertEquals("Select at least one file first", toast());
        Ui.click(albums.getChildAt(0).findViewById(R.id.ivPathSelect));
        // Album 0 holds two of the three pictures, so select-all stays off.
        assertFalse(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvTitleLeft);
        assertEquals(View.GONE, activity.findViewById(R.id.flSelectBar).getVisibility());

        // An album and the one item of the other: all three are selected
        click(activity, R.id.tvTitleRight);
        // The test expects this tap to select album 0 again after the exit above.
        Ui.click(albums.getChildAt(0).findViewById(R.id.ivPathSelect));
        Ui.click(cell(albums, 1, 0));
        assertTrue(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvSelectCount);
        assertEquals("Files deleted", toast());
        // The files are removed from the disk, not only from the list.
        assertFalse(a.exists() || b.exists() || c.exists());
        // With every album gone, the empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());

        click(activity, R.id.ivTitleBack);
        assertTrue(activity.isFinishing());
        // Closed, the screen no longer listens to the shared selection
        screen.destroy();
        // The singleton's listener list is read directly; it must be empty once the destroyed
        // screen is gone.
        assertTrue(PhoneAlbumManager.getInstance().listeners.isEmpty());
    }

    @Test
    public void videosPreviewAndShareOne() throws Exception {
        File a = file("a.mp4");
        // Two videos with dates 60 seconds apart; the test treats them as one album of two cells.
        addMedia("video", a, null, 1700000000L);
        addMedia("video", file("b.mp4"), null, 1700000060L);
        FileManageActivity activity = open(R.id.llVideo);
        assertEquals("Videos", text(activity, R.id.tvTitle));
        RecyclerView albums = activity.findViewById(R.id.recyclerView);
        cell(albums, 0, 0).performClick();
        // The preview's intent is taken here, so the null check below sees only what the share
        // starts.
        nextStarted(activity);
        assertFalse(PicVideoActivity.mIsPic);

        // Sharing needs exactly one selected file
        click(activity, R.id.tvTitleRight);
        // Select-all marks both videos.
        click(activity, R.id.ivDeleteSelect);
        assertTrue(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvSelectCountShare);
        assertEquals("Select exactly one file to share", toast());
        // The refused share starts no activity.
        assertEquals(null, nextStarted(activity));
        Ui.click(cell(albums, 0, 1));
        // Dropping the second cell leaves one of two selected, so select-all turns off.
        assertFalse(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvSelectCountShare);
        assertEquals("video/*", shared(nextStarted(activity)).getType());
        // A share deletes nothing: the one album stays listed
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, albums.getVisibility());
    }

    @Test
    public void audioOpensPlayerAndMoreMenu() throws Exception {
        File a = file("a.mp3");
        // duration is in milliseconds: 3900000 / 60000 = 65 minutes, shown as 65:00 rather than
        // wrapped into hours.
        addMedia("audio", a, "audio/mpeg", 1700000000L).put("duration", 3900000L);
        addMedia("audio", file("b.mp3"), "audio/mpeg", 1700000060L);
        // gone.mp3 is listed but never written, so of the three rows only two files exist, and the
        // list shows two.
        addMedia("audio", new File(dir, "gone.mp3"), "audio/mpeg", 1700000060L);
        FileManageActivity activity = open(R.id.llAudio);
        assertEquals("Audio", text(activity, R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // An hour and five minutes, whatever the time zone
        assertEquals("65:00", text(list.getChildAt(0), R.id.tvAudioDuration));

        // Outside select mode, a tap on the row's select box opens the player with that path.
        list.getChildAt(0).findViewById(R.id.cbAudioSelect).performClick();
        assertStarted(activity, SeeAudioActivity.class);
        assertEquals(a.getPath(), SeeAudioActivity.seeAudioPath);

        // Each pop call uses the row's more button and one entry of its menu.
        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvShareForPop);
        assertEquals("audio/*", shared(nextStarted(activity)).getType());
        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvDetailForPop);
        // Details opens a dialog that names the file.
        assertEquals("a.mp3", text(ShadowDialog.getLatestDialog(), R.id.tvFileName));
        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvInstallDeleteForPop);
        assertFalse(a.exists());
        // Delete removes both the file and its row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Files deleted", toast());
    }

    @Test
    public void documentsOpenSelectAndShare() throws Exception {
        File txt = file("notes.txt");
        File pdf = file("report.pdf");
        // The documents query names MIME types, and FakeMediaStore drops rows whose type is not
        // among them, so song.mp3 is left out.
        addMedia("file", txt, "text/plain", 1700000060L);
        addMedia("file", pdf, "application/pdf", 1700000000L);
        addMedia("file", file("song.mp3"), "audio/mpeg", 1700000000L);
        FileManageActivity activity = open(R.id.llFile);
        assertEquals("Documents", text(activity, R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // A text file goes to the text opener, another document to the viewer
        list.getChildAt(0).findViewById(R.id.cbDocumentsSelect).performClick();
        // TextFileOpener builds this ACTION_VIEW intent with type text/plain; row 0 is notes.txt,
        // the newer file.
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        list.getChildAt(1).findViewById(R.id.cbDocumentsSelect).performClick();
        assertStarted(activity, WordDetailsActivity.class);
        // Other documents go to WordDetailsActivity through its static path.
        assertEquals(pdf.getPath(), WordDetailsActivity.wordDetailsPath);

        // Select-all follows the count of selected rows
        click(activity, R.id.tvTitleRight);
        Ui.click(list.getChildAt(0).findViewById(R.id.cbDocumentsSelect));
        assertFalse(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        Ui.click(list.getChildAt(1).findViewById(R.id.cbDocumentsSelect));
        assertTrue(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        // Dropping row 0 leaves only report.pdf selected, so the share carries its type.
        Ui.click(list.getChildAt(0).findViewById(R.id.cbDocumentsSelect));
        click(activity, R.id.tvSelectCountShare);
        assertEquals("application/pdf", shared(nextStarted(activity)).getType());
    }

    @Test
    public void zipExtractsAndListsExtractedFiles() throws Exception {
        File zip = new File(dir, "pack.zip");
        // A real archive with one entry, readme.txt, holding hello.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("hello".getBytes());
        }
        addMedia("file", zip, "application/zip", 1700000000L);
        // notes.txt is not of an archive type, so the zip list holds only pack.zip.
        addMedia("file", file("notes.txt"), "text/plain", 1700000000L);
        FileManageActivity activity = open(R.id.llZip);
        assertEquals("Zip files", text(activity, R.id.tvTitle));
        assertEquals("Extracted", text(activity, R.id.tvTitleRight));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        pop(list.getChildAt(0).findViewById(R.id.ivDocumentsMore), R.id.tvShareForPop);
        assertEquals("application/zip", shared(nextStarted(activity)).getType());
        // Extraction ends with a toast, so the test waits for that text.
        pop(list.getChildAt(0).findViewById(R.id.ivDocumentsMore), R.id.tvExportAllForPop);
        waitFor(() -> "Extraction finished".equals(toast()));
        // Entries land under appDecompression in the external-first files path.
        File out = new File(PathUtils.getFilesPathExternalFirst() + "/appDecompression/readme.txt");
        assertTrue(out.exists());

        // In the zip category, the right title button switches to the extracted files.
        click(activity, R.id.tvTitleRight);
        assertEquals("Extracted files", text(activity, R.id.tvTitle));
        assertEquals(1, list.getAdapter().getItemCount());
        // Rows are read only after pending work has run.
        idle();
        assertEquals("readme.txt", text(list.getChildAt(0), R.id.tvDocumentsName));
    }

    @Test
    public void brokenZipIsToldAndEmptyExtractedListDeletesNothing() throws Exception {
        // Its content is its own name, not an archive, so extraction fails.
        File zip = file("broken.zip");
        addMedia("file", zip, "application/zip", 1700000000L);
        FileManageActivity activity = open(R.id.llZip);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        pop(list.getChildAt(0).findViewById(R.id.ivDocumentsMore), R.id.tvExportAllForPop);
        // Any toast ends the wait; the text is then checked exactly.
        waitFor(() -> toast() != null);
        assertEquals("Extracting the archive failed", toast());

        // Nothing was extracted: select-all and delete there leave the archive alone
        click(activity, R.id.tvTitleRight);
        // The extracted view opens empty, since nothing was extracted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        click(activity, R.id.tvTitleRight);
        click(activity, R.id.ivDeleteSelect);
        click(activity, R.id.tvSelectCount);
        // Select-all over an empty list selects nothing, so delete is refused as in the pictures
        // test.
        assertEquals("Select at least one file first", toast());
        assertTrue(zip.exists());
    }

    @Test
    public void appsShowDetailsShareAndExport() throws Exception {
        // 2048 bytes show as 2048 / 1024 = 2.00KB.
        File apk = install("com.example.notes", "Notes", 2048);
        // A negative size writes no file, so this app's installation file is missing.
        install("com.example.broken", "Broken", -1);
        FileManageActivity activity = open(R.id.llApp);
        assertEquals("Installed apps", text(activity, R.id.tvTitle));
        View row = appRow(activity, "com.example.notes");
        assertEquals("Notes", text(row, R.id.appNameView));
        assertEquals("(2.1)", text(row, R.id.appVersionView));
        assertEquals("2.00KB", text(row, R.id.appSizeView));

        appMenu(activity, "com.example.notes", R.id.tvShareForPop);
        Intent send = shared(nextStarted(activity));
        assertEquals("application/vnd.android.package-archive", send.getType());
        appMenu(activity, "com.example.notes", R.id.tvDetailForPop);
        Intent details = nextStarted(activity);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        // Details opens the system's app settings for the package through a package: URI.
        assertEquals("package:com.example.notes", details.getDataString());

        // Export, then export again over the first copy
        File exported = new File(Environment.getExternalStorageDirectory(), "ApkExport/com.example.notes.apk");
        // The first export asks to write the APK to ApkExport under external storage.
        appMenu(activity, "com.example.notes", R.id.tvExportForPop);
        assertTrue(message().startsWith("Export the installation package of Notes to "));
        exportWith(AlertDialog.BUTTON_POSITIVE, "APK exported");
        // The copy has the source's length, 2048 bytes.
        assertEquals(apk.length(), exported.length());
        appMenu(activity, "com.example.notes", R.id.tvExportForPop);
        // A second export finds the earlier copy and says so.
        assertTrue(message().startsWith("com.example.notes.apk already exists in "));
        // The test expects the negative button here to end with the same success toast.
        exportWith(AlertDialog.BUTTON_NEGATIVE, "APK exported");

        // An app whose installation file can't be read
        appMenu(activity, "com.example.broken", R.id.tvExportForPop);
        // The missing source ends in the failure toast.
        exportWith(AlertDialog.BUTTON_POSITIVE, "Exporting the APK failed");
    }

    @Test
    public void exportedListFollowsExportsAndDeletes() throws Exception {
        install("com.example.notes", "Notes", 2048);
        FileManageActivity apps = open(R.id.llApp);
        // The right title button of the apps category starts ExportedActivity; its intent builds
        // the second screen.
        click(apps, R.id.tvTitleRight);
        ExportedActivity activity = Robolectric.buildActivity(ExportedActivity.class,
                assertStarted(apps, ExportedActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        // Before any export the list is empty and says so.
        assertEquals("No exported apps yet", text(activity, R.id.tvEmpty));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        appMenu(apps, "com.example.notes", R.id.tvExportForPop);
        // The export is made from the apps screen while ExportedActivity is alive; after idle, the
        // list shows it.
        exportWith(AlertDialog.BUTTON_POSITIVE, "APK exported");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals("Notes", text(list.getChildAt(0), R.id.appNameView));
        assertEquals("com.example.notes", text(list.getChildAt(0), R.id.appPackageNameView));

        // The more menu: share hands the APK on, delete asks first
        ListView menu = exportedMenu(list);
        // The more menu is a list popup: entry 0 shares and entry 1 deletes.
        assertEquals("Share", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        Intent share = shared(nextStarted(activity));
        assertEquals("application/vnd.android.package-archive", share.getType());
        // The stream points at the exported file.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/com.example.notes.apk"));
        menu = exportedMenu(list);
        assertEquals("Delete", menu.getAdapter().getItem(1));
        menu.performItemClick(null, 1, 1);
        assertEquals("Delete the exported installation package of Notes?", message());
        // Confirming removes the file and the row, and brings back the empty text.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ApkExport/com.example.notes.apk").exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        // Taps closer than half a second to an earlier one are dropped
        Ui.idleFor(600_000);
        click(activity, R.id.iv_rv_title);
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps the first row's more button and returns the list of the popup just shown.
     */
    private ListView exportedMenu(RecyclerView list) {
        Ui.click(list.getChildAt(0).findViewById(R.id.aeVMore));
        return shadowOf(app).getLatestListPopupWindow().getListView();
    }

    // Installs a package whose installation file has the given size (none when negative)
    private File install(String pkg, String label, int size) throws Exception {
        File apk = size >= 0 ? Ui.write(dir, pkg + ".apk", new byte[size]) : new File(dir, pkg + ".apk");
        Ui.install(pkg, label, apk, 0);
        // The File is returned even when nothing was written.
        return apk;
    }

    private static View appRow(Activity activity, String pkg) {
        // Finds the row whose package name text equals pkg.
        return row(activity.findViewById(R.id.recyclerView), R.id.appPackageNameView, pkg);
    }

    private void appMenu(Activity activity, String pkg, int entry) {
        pop(appRow(activity, pkg).findViewById(R.id.ivAppMore), entry);
    }

    // Taps a button of the export dialog and waits for the toast that ends the export
    private static void exportWith(int button, String result) throws Exception {
        // Toasts are cleared first, because the second export ends with the same text as the first
        // and would otherwise satisfy the wait at once.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        waitFor(() -> result.equals(toast()));
    }

    private static String message() {
        // Message of the most recent alert dialog, as text.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // Opens a category from its Home tile, as the user does, and waits for it to load
    private FileManageActivity open(int tile) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The tile's click starts FileManageActivity; its intent carries the category.
        Ui.click(home.findViewById(tile));
        Intent intent = assertStarted(home, FileManageActivity.class);
        screen = Robolectric.buildActivity(FileManageActivity.class, intent).setup();
        FileManageActivity activity = screen.get();
        // The latest dialog is taken as the loading dialog; the screen counts as loaded once it
        // closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View cell(RecyclerView albums, int album, int item) {
        // The item-th cell in the grid of the album-th album.
        return ((RecyclerView) albums.getChildAt(album).findViewById(R.id.rvAlbumChild)).getChildAt(item);
    }

    private static void click(Activity activity, int id) {
        Ui.click(activity.findViewById(id));
    }

    // A file whose content is its name
    private File file(String name) throws Exception {
        // Written into the Download folder with its name as content.
        return Ui.write(dir, name, name.getBytes());
    }

    // A file in the media store, added (and modified) at the date, in seconds
    private Map<String, Object> addMedia(String kind, File file, String mime, long date) {
        // FakeMediaStore.file reads date_added and date_modified from the file's lastModified, so
        // the date is set in milliseconds first: 1700000000 s becomes 1700000000000 ms.
        file.setLastModified(date * 1000);
        // The row is returned so a test can add columns, such as duration for audio.
        return media.file(kind, file, mime);
    }
}
