/*
 * Robolectric tests for the file-browser screen over emulated external storage. They cover moving
 * between folders, sorting, making folders, copy-and-paste, the details dialog and renaming. setUp
 * lays out root/docs/sub plus a 100-byte docs/a.txt with a fixed modification time. Each test then
 * builds the screen with open() and acts through small helpers: enter() opens a folder row, menu()
 * picks an entry from the more popup, and fileMenu() picks one from a row's own menu. Results are
 * read back from the path label, the RecyclerView rows and the files on disk.
 */
package flc.ast;

import static flc.ast.Ui.idle;
import static flc.ast.Ui.pop;
import static flc.ast.Ui.tap;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.activity.PhoneRamActivity;

/**
 * rows() reads only the list's attached child views, so the tall h2000dp screen sets how many
 * entries a test can see at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhoneRamActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The storage root the browser starts in, with docs as the folder most tests enter.
     */
    private File root;
    private File docs;
    /**
     * Set by open(); every helper that reads views goes through it.
     */
    private PhoneRamActivity activity;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        docs = new File(root, "docs");
        // mkdirs creates docs and docs/sub in one call, so sub starts as an empty folder.
        new File(docs, "sub").mkdirs();
        // 1_700_000_000_000 ms is the newest time among the files written here, which fixes the
        // date order in the sort test.
        write("a.txt", 100, 1_700_000_000_000L);
    }

    @Test
    public void browsesIntoFoldersAndBackUpAndHome() {
        open();
        assertEquals(label(root), text(activity, R.id.tvPhoneRamPath));
        enter("docs");
        assertEquals(label(docs), text(activity, R.id.tvPhoneRamPath));
        // Sorted here because this test only checks which entries are listed, not their order.
        assertEquals(Arrays.asList("a.txt", "sub"), sorted(rows()));
        enter("sub");
        assertEquals(label(new File(docs, "sub")), text(activity, R.id.tvPhoneRamPath));
        // An empty folder shows emptyView and hides the list entirely.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        // The title back icon moves up one level while below the root; at the root it finishes the
        // screen.
        click(R.id.iv_rv_title);
        assertEquals(label(docs), text(activity, R.id.tvPhoneRamPath));
        assertEquals(View.VISIBLE, list().getVisibility());
        enter("sub");
        // The home icon returns straight to the root from any depth.
        click(R.id.iv_phone_ram_home);
        assertEquals(label(root), text(activity, R.id.tvPhoneRamPath));
        assertTrue(rows().contains("docs"));
        click(R.id.iv_rv_title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortsByNameDateAndSize() throws Exception {
        // The sizes and times are a.txt 100 bytes at 1.70e12, b.txt 300 at 1.60e12 and c.txt 200
        // at 1.65e12. Size order is then b, c, a (largest first), date order is a, c, b (newest
        // first) and name order is a, b, c.
        write("b.txt", 300, 1_600_000_000_000L);
        write("c.txt", 200, 1_650_000_000_000L);
        // Removing the empty sub folder leaves only the three files, so whole-list comparisons
        // work.
        new File(docs, "sub").delete();
        open();
        enter("docs");

        Dialog sort = menu(R.id.tv_sort);
        // Name sorting is selected at first; reopening the dialog shows the last choice as
        // selected.
        assertTrue(sort.findViewById(R.id.appNameView).isSelected());
        Ui.click(sort.findViewById(R.id.appSizeView));
        assertEquals(Arrays.asList("b.txt", "c.txt", "a.txt"), rows());
        sort = menu(R.id.tv_sort);
        assertTrue(sort.findViewById(R.id.appSizeView).isSelected());
        Ui.click(sort.findViewById(R.id.tvSortTime));
        assertEquals(Arrays.asList("a.txt", "c.txt", "b.txt"), rows());
        Ui.click(menu(R.id.tv_sort).findViewById(R.id.appNameView));
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), rows());
    }

    @Test
    public void makesNewFolderAndRefusesAnExistingName() {
        open();
        enter("docs");
        Dialog input = menu(R.id.tv_add_file_action);
        assertEquals(app.getString(R.string.add_folder), text(input, R.id.tvRvTitle));
        // The name is given with surrounding spaces, yet the folder is created as "photos", so
        // input is trimmed.
        confirm(input, " photos ");
        assertEquals(app.getString(R.string.phone_ram_folder_created), toast());
        assertTrue(new File(docs, "photos").isDirectory());
        assertTrue(rows().contains("photos"));

        // "sub" already exists in docs, so creation is refused with its own toast.
        confirm(menu(R.id.tv_add_file_action), "sub");
        assertEquals(app.getString(R.string.phone_ram_folder_exist), toast());
        // A name longer than the file system allows
        confirm(menu(R.id.tv_add_file_action), "x".repeat(300));
        assertEquals(app.getString(R.string.phone_ram_folder_create_fail), toast());
    }

    @Test
    public void marksFileForCopyAndPastesItIntoAnotherFolder() throws Exception {
        open();
        enter("docs");
        // The paste icon stays hidden while nothing is marked.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_phone_ram_paste).getVisibility());
        fileMenu("a.txt", R.id.tv_copy_mark);
        assertEquals(app.getString(R.string.marked), toast());
        // Marking stores the file's full path under the SPUtils key copy_file.
        assertEquals(new File(docs, "a.txt").getPath(), SPUtils.getInstance().getString("copy_file"));

        enter("sub");
        // Once inside another folder, the stored mark makes the paste icon visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_ram_paste).getVisibility());
        click(R.id.iv_phone_ram_paste);
        assertEquals(app.getString(R.string.pasted), toast());
        File pasted = new File(docs, "sub/a.txt");
        // The copy has all 100 bytes, and the source is still present, so pasting copies rather
        // than moves.
        assertEquals(100, Files.readAllBytes(pasted.toPath()).length);
        assertTrue(new File(docs, "a.txt").exists());
        assertEquals(Arrays.asList("a.txt"), rows());
        // A finished paste clears copy_file to "" and hides the icon again.
        assertEquals("", SPUtils.getInstance().getString("copy_file"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_phone_ram_paste).getVisibility());
    }

    @Test
    public void fileMenuShowsDetailsAndRenamesTheFile() {
        open();
        enter("docs");
        fileMenu("a.txt", R.id.tv_check_file);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("a.txt", text(info, R.id.tvFileName));
        // The details dialog shows the parent folder with a trailing slash, not the file's own
        // path.
        assertEquals(docs.getPath() + "/", text(info, R.id.tvFilePath));
        info.dismiss();

        fileMenu("a.txt", R.id.tv_rename_doc_mark);
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rename_title), text(input, R.id.tvRvTitle));
        // The rename field is prefilled with the current name.
        assertEquals("a.txt", text(input, R.id.etInput));
        confirm(input, "notes.txt");
        assertFalse(new File(docs, "a.txt").exists());
        assertEquals(100, new File(docs, "notes.txt").length());
        // The list refreshes after the rename, showing the new name beside sub.
        assertEquals(Arrays.asList("notes.txt", "sub"), sorted(rows()));
    }

    private void open() {
        activity = Robolectric.buildActivity(PhoneRamActivity.class).setup().get();
        // Ui.idle runs pending work so the root listing is in place before a test reads it.
        idle();
    }

    private void write(String name, int size, long time) throws Exception {
        // Ui.write gives back the written File, so its time can be set right away.
        Ui.write(docs, name, new byte[size]).setLastModified(time);
    }

    private void enter(String name) {
        // Opening a folder is done by tapping the row's cbDocumentsSelect view.
        Ui.click(row(name).findViewById(R.id.cbDocumentsSelect));
    }

    private void click(int id) {
        tap(activity.findViewById(id));
    }

    // Taps an entry of the more menu; gives the dialog it opens
    private Dialog menu(int entry) {
        click(R.id.ivAppMore);
        // The popup is read from the activity's private field mCirclePop2 by reflection. The
        // returned dialog is the latest one shown, which is the one the entry opened.
        popup.CirclePop menu = ReflectionHelpers.getField(activity, "mCirclePop2");
        Ui.click(menu.findViewById(entry));
        return ShadowDialog.getLatestDialog();
    }

    private void fileMenu(String name, int entry) {
        // Ui.pop opens the row's more icon and picks the entry with the given id.
        pop(row(name).findViewById(R.id.ivDocumentsMore), entry);
    }

    private static void confirm(Dialog input, String text) {
        ((EditText) input.findViewById(R.id.etInput)).setText(text);
        Ui.click(input.findViewById(R.id.tvConfirm));
    }

    private View row(String name) {
        // Finds the attached row whose tvDocumentsName text equals name.
        return Ui.row(list(), R.id.tvDocumentsName, name);
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        // Goes in on-screen order, which is the adapter order when the list starts at the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tvDocumentsName));
        }
        return names;
    }

    private static List<String> sorted(List<String> names) {
        // A null comparator sorts by natural String order; the list is changed in place and
        // returned.
        names.sort(null);
        return names;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvPhoneRamView);
    }

    private String label(File dir) {
        // The same formatted string the screen puts in tvPhoneRamPath, so labels compare directly.
        return app.getString(R.string.current_path, dir.getPath());
    }

}
