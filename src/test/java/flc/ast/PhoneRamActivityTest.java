package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.activity.PhoneRamActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PhoneRamActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File root;
    private File docs;
    private PhoneRamActivity activity;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        docs = new File(root, "docs");
        new File(docs, "sub").mkdirs();
        write("a.txt", 100, 1_700_000_000_000L);
    }

    @Test
    public void browsesIntoFoldersAndBackUpAndHome() {
        open();
        assertEquals(label(root), text(R.id.tvPhoneRamPath));
        enter("docs");
        assertEquals(label(docs), text(R.id.tvPhoneRamPath));
        assertEquals(Arrays.asList("a.txt", "sub"), sorted(rows()));
        enter("sub");
        assertEquals(label(new File(docs, "sub")), text(R.id.tvPhoneRamPath));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        click(R.id.iv_rv_title);
        assertEquals(label(docs), text(R.id.tvPhoneRamPath));
        assertEquals(View.VISIBLE, list().getVisibility());
        enter("sub");
        click(R.id.iv_phone_ram_home);
        assertEquals(label(root), text(R.id.tvPhoneRamPath));
        assertTrue(rows().contains("docs"));
        click(R.id.iv_rv_title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortsByNameDateAndSize() throws Exception {
        write("b.txt", 300, 1_600_000_000_000L);
        write("c.txt", 200, 1_650_000_000_000L);
        new File(docs, "sub").delete();
        open();
        enter("docs");

        Dialog sort = openSortDialog();
        assertTrue(sort.findViewById(R.id.appNameView).isSelected());
        sort.findViewById(R.id.appSizeView).performClick();
        idle();
        assertEquals(Arrays.asList("b.txt", "c.txt", "a.txt"), rows());
        sort = openSortDialog();
        assertTrue(sort.findViewById(R.id.appSizeView).isSelected());
        sort.findViewById(R.id.tvSortTime).performClick();
        idle();
        assertEquals(Arrays.asList("a.txt", "c.txt", "b.txt"), rows());
        openSortDialog().findViewById(R.id.appNameView).performClick();
        idle();
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), rows());
    }

    @Test
    public void makesNewFolderAndRefusesAnExistingName() {
        open();
        enter("docs");
        Dialog input = openNewFolderDialog();
        assertEquals(app.getString(R.string.add_folder), ((TextView) input.findViewById(R.id.tvRvTitle)).getText().toString());
        confirm(input, " photos ");
        assertEquals(app.getString(R.string.phone_ram_folder_created), RamManageFragmentTest.toast());
        assertTrue(new File(docs, "photos").isDirectory());

        confirm(openNewFolderDialog(), "sub");
        assertEquals(app.getString(R.string.phone_ram_folder_exist), RamManageFragmentTest.toast());
    }

    @Test
    public void marksFileForCopyAndPastesItIntoAnotherFolder() throws Exception {
        open();
        enter("docs");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_phone_ram_paste).getVisibility());
        fileMenu("a.txt").findViewById(R.id.tv_copy_mark).performClick();
        idle();
        assertEquals(app.getString(R.string.marked), RamManageFragmentTest.toast());
        assertEquals(new File(docs, "a.txt").getPath(), SPUtils.getInstance().getString("copy_file"));

        enter("sub");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_ram_paste).getVisibility());
        click(R.id.iv_phone_ram_paste);
        assertEquals(app.getString(R.string.pasted), RamManageFragmentTest.toast());
        File pasted = new File(docs, "sub/a.txt");
        assertEquals(100, Files.readAllBytes(pasted.toPath()).length);
        assertTrue(new File(docs, "a.txt").exists());
        assertEquals(Arrays.asList("a.txt"), rows());
        assertEquals("", SPUtils.getInstance().getString("copy_file"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_phone_ram_paste).getVisibility());
    }

    @Test
    public void fileMenuShowsDetailsAndRenamesTheFile() {
        open();
        enter("docs");
        fileMenu("a.txt").findViewById(R.id.tv_check_file).performClick();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("a.txt", ((TextView) info.findViewById(R.id.tvFileName)).getText().toString());
        assertEquals(docs.getPath() + "/", ((TextView) info.findViewById(R.id.tvFilePath)).getText().toString());
        info.dismiss();

        fileMenu("a.txt").findViewById(R.id.tv_rename_doc_mark).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rename_title), ((TextView) input.findViewById(R.id.tvRvTitle)).getText().toString());
        assertEquals("a.txt", ((EditText) input.findViewById(R.id.etInput)).getText().toString());
        confirm(input, "notes.txt");
        assertFalse(new File(docs, "a.txt").exists());
        assertEquals(100, new File(docs, "notes.txt").length());
        assertEquals(Arrays.asList("notes.txt", "sub"), sorted(rows()));
    }

    private void open() {
        activity = Robolectric.buildActivity(PhoneRamActivity.class).setup().get();
        idle();
    }

    private void write(String name, int size, long time) throws Exception {
        File file = new File(docs, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
    }

    private void enter(String name) {
        row(name).findViewById(R.id.cbDocumentsSelect).performClick();
        idle();
    }

    private void click(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }

    private Dialog openSortDialog() {
        click(R.id.ivAppMore);
        popup.CirclePop menu = ReflectionHelpers.getField(activity, "mCirclePop2");
        menu.findViewById(R.id.tv_sort).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openNewFolderDialog() {
        click(R.id.ivAppMore);
        popup.CirclePop menu = ReflectionHelpers.getField(activity, "mCirclePop2");
        menu.findViewById(R.id.tv_add_file_action).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private popup.CirclePop fileMenu(String name) {
        row(name).findViewById(R.id.ivDocumentsMore).performClick();
        idle();
        return ReflectionHelpers.getField(activity, "mCirclePop");
    }

    private static void confirm(Dialog input, String text) {
        ((EditText) input.findViewById(R.id.etInput)).setText(text);
        input.findViewById(R.id.tvConfirm).performClick();
        idle();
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

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvDocumentsName)).getText().toString());
        }
        return names;
    }

    private static List<String> sorted(List<String> names) {
        names.sort(null);
        return names;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvPhoneRamView);
    }

    private String label(File dir) {
        return app.getString(R.string.current_path, dir.getPath());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
