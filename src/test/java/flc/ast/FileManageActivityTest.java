package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import flc.ast.activity.ExportedActivity;
import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.WordDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class FileManageActivityTest {

    private Application app;
    private File dir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Media.rows.clear();
        Robolectric.setupContentProvider(Media.class, "media");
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
        addMedia("images", c, null, 1700000000L - 3 * 86400L);
        FileManageActivity activity = open(R.id.llPic);
        assertEquals("Pictures", text(activity, R.id.tvTitle));
        RecyclerView albums = activity.findViewById(R.id.recyclerView);
        assertEquals(2, albums.getChildCount());

        // A tap on a thumbnail opens the preview
        cell(albums, 0, 0).performClick();
        assertEquals(PicVideoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(PicVideoActivity.mIsPic);

        // Select mode, and out of it again
        click(activity, R.id.tvTitleRight);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flSelectBar).getVisibility());
        click(activity, R.id.tvSelectCount);
        assertEquals("Select at least one file first", toast());
        albums.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvTitleLeft);
        assertEquals(View.GONE, activity.findViewById(R.id.flSelectBar).getVisibility());

        // An album and the one item of the other: all three are selected
        click(activity, R.id.tvTitleRight);
        albums.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        idle();
        cell(albums, 1, 0).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvSelectCount);
        assertEquals("Files deleted", toast());
        assertFalse(a.exists() || b.exists() || c.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());

        click(activity, R.id.ivTitleBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videosPreviewAndShareOne() throws Exception {
        File a = file("a.mp4");
        addMedia("video", a, null, 1700000000L);
        addMedia("video", file("b.mp4"), null, 1700000060L);
        FileManageActivity activity = open(R.id.llVideo);
        assertEquals("Videos", text(activity, R.id.tvTitle));
        RecyclerView albums = activity.findViewById(R.id.recyclerView);
        cell(albums, 0, 0).performClick();
        nextStarted(activity);
        assertFalse(PicVideoActivity.mIsPic);

        // Sharing needs exactly one selected file
        click(activity, R.id.tvTitleRight);
        click(activity, R.id.ivDeleteSelect);
        assertTrue(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvSelectCountShare);
        assertEquals("Select exactly one file to share", toast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        cell(albums, 0, 1).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        click(activity, R.id.tvSelectCountShare);
        assertEquals("video/*", shared(nextStarted(activity)).getType());
    }

    @Test
    public void audioOpensPlayerAndMoreMenu() throws Exception {
        File a = file("a.mp3");
        addMedia("audio", a, "audio/mpeg", 1700000000L);
        addMedia("audio", file("b.mp3"), "audio/mpeg", 1700000060L);
        addMedia("audio", new File(dir, "gone.mp3"), "audio/mpeg", 1700000060L);
        FileManageActivity activity = open(R.id.llAudio);
        assertEquals("Audio", text(activity, R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.cbAudioSelect).performClick();
        assertEquals(SeeAudioActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(a.getPath(), SeeAudioActivity.seeAudioPath);

        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvShareForPop);
        assertEquals("audio/*", shared(nextStarted(activity)).getType());
        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvDetailForPop);
        assertEquals("a.mp3", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvFileName));
        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvInstallDeleteForPop);
        assertFalse(a.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Files deleted", toast());
    }

    @Test
    public void documentsOpenSelectAndShare() throws Exception {
        File txt = file("notes.txt");
        File pdf = file("report.pdf");
        addMedia("file", txt, "text/plain", 1700000060L);
        addMedia("file", pdf, "application/pdf", 1700000000L);
        addMedia("file", file("song.mp3"), "audio/mpeg", 1700000000L);
        FileManageActivity activity = open(R.id.llFile);
        assertEquals("Documents", text(activity, R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // A text file goes to the text opener, another document to the viewer
        list.getChildAt(0).findViewById(R.id.cbDocumentsSelect).performClick();
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        list.getChildAt(1).findViewById(R.id.cbDocumentsSelect).performClick();
        assertEquals(WordDetailsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(pdf.getPath(), WordDetailsActivity.wordDetailsPath);

        // Select-all follows the count of selected rows
        click(activity, R.id.tvTitleRight);
        list.getChildAt(0).findViewById(R.id.cbDocumentsSelect).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        list.getChildAt(1).findViewById(R.id.cbDocumentsSelect).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.ivDeleteSelect).isSelected());
        list.getChildAt(0).findViewById(R.id.cbDocumentsSelect).performClick();
        idle();
        click(activity, R.id.tvSelectCountShare);
        assertEquals("application/pdf", shared(nextStarted(activity)).getType());
    }

    @Test
    public void zipExtractsAndListsExtractedFiles() throws Exception {
        File zip = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("hello".getBytes());
        }
        addMedia("file", zip, "application/zip", 1700000000L);
        addMedia("file", file("notes.txt"), "text/plain", 1700000000L);
        FileManageActivity activity = open(R.id.llZip);
        assertEquals("Zip files", text(activity, R.id.tvTitle));
        assertEquals("Extracted", text(activity, R.id.tvTitleRight));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        pop(list.getChildAt(0).findViewById(R.id.ivDocumentsMore), R.id.tvShareForPop);
        assertEquals("application/zip", shared(nextStarted(activity)).getType());
        pop(list.getChildAt(0).findViewById(R.id.ivDocumentsMore), R.id.tvExportAllForPop);
        waitFor(() -> "Extraction finished".equals(toast()));
        File out = new File(PathUtils.getFilesPathExternalFirst() + "/appDecompression/readme.txt");
        assertTrue(out.exists());

        click(activity, R.id.tvTitleRight);
        assertEquals("Extracted files", text(activity, R.id.tvTitle));
        assertEquals(1, list.getAdapter().getItemCount());
        idle();
        assertEquals("readme.txt", text(list.getChildAt(0), R.id.tvDocumentsName));
    }

    @Test
    public void appsShowDetailsShareAndExport() throws Exception {
        File apk = install("com.example.notes", "Notes", 2048);
        install("com.example.broken", "Broken", -1);
        FileManageActivity activity = open(R.id.llApp);
        assertEquals("Installed apps", text(activity, R.id.tvTitle));
        View row = appRow(activity, "com.example.notes");
        assertEquals("Notes", text(row, R.id.appNameView));
        assertEquals("(2.1)", text(row, R.id.appVersionView));
        assertEquals("2.00KB", text(row, R.id.appSizeView));

        appMenu(activity, "com.example.notes", R.id.tvShareForPop);
        Intent send = shared(shadowOf(app).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", send.getType());
        appMenu(activity, "com.example.notes", R.id.tvDetailForPop);
        Intent details = nextStarted(activity);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        // Export, then export again over the first copy
        File exported = new File(Environment.getExternalStorageDirectory(), "ApkExport/com.example.notes.apk");
        appMenu(activity, "com.example.notes", R.id.tvExportForPop);
        assertTrue(message().startsWith("Export the installation package of Notes to "));
        exportWith(AlertDialog.BUTTON_POSITIVE, "APK exported");
        assertEquals(apk.length(), exported.length());
        appMenu(activity, "com.example.notes", R.id.tvExportForPop);
        assertTrue(message().startsWith("com.example.notes.apk already exists in "));
        exportWith(AlertDialog.BUTTON_NEGATIVE, "APK exported");

        // An app whose installation file can't be read
        appMenu(activity, "com.example.broken", R.id.tvExportForPop);
        exportWith(AlertDialog.BUTTON_POSITIVE, "Exporting the APK failed");

        click(activity, R.id.tvTitleRight);
        assertEquals(ExportedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void exportedListFollowsExportsAndDeletes() throws Exception {
        install("com.example.notes", "Notes", 2048);
        FileManageActivity apps = open(R.id.llApp);
        click(apps, R.id.tvTitleRight);
        ExportedActivity activity = Robolectric.buildActivity(ExportedActivity.class, nextStarted(apps)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        assertEquals("No exported apps yet", text(activity, R.id.tvEmpty));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        appMenu(apps, "com.example.notes", R.id.tvExportForPop);
        exportWith(AlertDialog.BUTTON_POSITIVE, "APK exported");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals("Notes", text(list.getChildAt(0), R.id.appNameView));
        assertEquals("com.example.notes", text(list.getChildAt(0), R.id.appPackageNameView));

        // The more menu: share hands the APK on, delete asks first
        ListView menu = exportedMenu(list);
        assertEquals("Share", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        Intent share = nextStarted(activity);
        assertEquals("application/vnd.android.package-archive", share.getType());
        menu = exportedMenu(list);
        assertEquals("Delete", menu.getAdapter().getItem(1));
        menu.performItemClick(null, 1, 1);
        assertEquals("Delete the exported installation package of Notes?", message());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ApkExport/com.example.notes.apk").exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        // Taps closer than half a second to an earlier one are dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        click(activity, R.id.iv_rv_title);
        assertTrue(activity.isFinishing());
    }

    private ListView exportedMenu(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.aeVMore).performClick();
        idle();
        return shadowOf(app).getLatestListPopupWindow().getListView();
    }

    // Installs a package whose installation file has the given size (none when negative)
    private File install(String pkg, String label, int size) throws Exception {
        File apk = new File(dir, pkg + ".apk");
        if (size >= 0) {
            try (FileOutputStream out = new FileOutputStream(apk)) {
                out.write(new byte[size]);
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }

    private static View appRow(Activity activity, String pkg) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (pkg.equals(text(list.getChildAt(i), R.id.appPackageNameView))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(pkg + " not listed");
    }

    private void appMenu(Activity activity, String pkg, int entry) {
        pop(appRow(activity, pkg).findViewById(R.id.ivAppMore), entry);
    }

    // Taps a button of the export dialog and waits for the toast that ends the export
    private static void exportWith(int button, String result) throws Exception {
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        waitFor(() -> result.equals(toast()));
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // Opens a category from its Home tile, as the user does, and waits for it to load
    private FileManageActivity open(int tile) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(tile).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FileManageActivity.class.getName(), intent.getComponent().getClassName());
        FileManageActivity activity = Robolectric.buildActivity(FileManageActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    // Opens a row's more menu and taps one of its entries
    private void pop(View more, int entry) {
        more.performClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        idle();
    }

    private static View cell(RecyclerView albums, int album, int item) {
        return ((RecyclerView) albums.getChildAt(album).findViewById(R.id.rvAlbumChild)).getChildAt(item);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static Intent nextStarted(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    // The intent a share chooser offers
    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private File file(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    private static void addMedia(String kind, File file, String mime, long date) {
        Map<String, Object> row = new HashMap<>();
        row.put("_id", (long) Media.rows.size() + 1);
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("_size", file.length());
        row.put("date_added", date);
        row.put("date_modified", date);
        row.put("mime_type", mime);
        row.put("duration", 0L);
        row.put("kind", kind);
        Media.rows.add(row);
    }

    // The utility library's toasts carry their text in their own view
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The media store: rows of one kind (images, video, audio, file) for the kind's URI.
     */
    public static class Media extends ContentProvider {
        static final List<Map<String, Object>> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String kind = uri.getPathSegments().get(1);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                if (kind.equals(row.get("kind")) && (args == null || Arrays.asList(args).contains(row.get("mime_type")))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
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
