/*
 * Robolectric tests that open AddPsActivity as the private space does, by setting the static mPos
 * first: 0 adds pictures, 1 video, 2 audio and 3 documents, each into its own folder under the
 * external files path. Files are written to the cache directory with their name as content and
 * listed in FakeMediaStore. After a confirm, assertAdded reads the copies' contents back, so a
 * copy stored under any name still matches its source.
 */
package flc.ast;

import static flc.ast.Ui.click;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.AddPsActivity;

@RunWith(RobolectricTestRunner.class)
public class AddPsActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test installs a fresh, empty store.
     */
    private final FakeMediaStore media = FakeMediaStore.install();

    @Test
    public void picturesAreChosenByAlbumAndCopiedIn() throws Exception {
        device("images", "a.jpg", "image/jpeg");
        device("images", "b.jpg", "image/jpeg");
        device("images", "c", "image/jpeg"); // a name without an extension
        AddPsActivity activity = open(0);
        assertEquals("Add pictures", text(activity, R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // An album chosen and dropped again leaves nothing to add
        click(list.getChildAt(0).findViewById(R.id.ivPathSelect));
        click(list.getChildAt(0).findViewById(R.id.ivPathSelect));
        click(activity.findViewById(R.id.ivPsFinish));
        // With nothing chosen the confirm only warns, and the screen stays open.
        assertEquals(activity.getString(R.string.ps_choose_warn), toast());
        assertFalse(activity.isFinishing());

        click(list.getChildAt(0).findViewById(R.id.ivPathSelect));
        assertTrue(list.getChildAt(0).findViewById(R.id.ivPathSelect).isSelected());
        // All three pictures of the one album are copied, c included.
        assertAdded(activity, "/ps_pic", "a.jpg", "b.jpg", "c");
    }

    @Test
    public void videoIsChosenByItem() throws Exception {
        device("video", "one.mp4", "video/mp4");
        device("video", "two.mp4", "video/mp4");
        AddPsActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.rvAlbumChild);
        // The test expects the second cell of the album's grid to be two.mp4.
        click(grid.getChildAt(1));
        // One of two items chosen: the album is not
        assertFalse(list.getChildAt(0).findViewById(R.id.ivPathSelect).isSelected());
        assertAdded(activity, "/ps_video", "two.mp4");
    }

    @Test
    public void audioAndDocumentsAreChosenByRow() throws Exception {
        device("audio", "song.mp3", "audio/mpeg");
        device("file", "paper.pdf", "application/pdf");
        String[] folders = {"/ps_audio", "/ps_documents"};
        String[] names = {"song.mp3", "paper.pdf"};
        int[] rows = {R.id.cbAudioSelect, R.id.cbDocumentsSelect};
        // i = 0 opens position 2, audio; i = 1 opens position 3, documents.
        for (int i = 0; i < 2; i++) {
            AddPsActivity activity = open(2 + i);
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // Clearing the toasts keeps the warning from the first pass from satisfying the check
            // in the second.
            ShadowToast.reset();
            click(activity.findViewById(R.id.ivPsFinish));
            assertEquals(activity.getString(R.string.ps_choose_warn), toast());
            // In these two lists a whole row is chosen, not an album.
            list.getChildAt(0).findViewById(rows[i]).performClick();
            assertAdded(activity, folders[i], names[i]);
        }
    }

    @Test
    public void backAddsNothing() throws Exception {
        device("images", "a.jpg", "image/jpeg");
        AddPsActivity activity = open(0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        activity.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(activity.isFinishing());
        // Back ends with RESULT_CANCELED, and the album chosen just before is not copied: no
        // ps_pic folder is made.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(new File(PathUtils.getFilesPathExternalFirst() + "/ps_pic").exists());
    }

    // As the private space's add button opens it; waits for its one album or row
    private static AddPsActivity open(int pos) throws Exception {
        // mPos is static and read by the screen, so it is set before the build, as the permission
        // callback does before its launch.
        AddPsActivity.mPos = pos;
        AddPsActivity activity = Robolectric.buildActivity(AddPsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each test's files form a single album or row, so one child means the list is filled.
        waitFor(() -> list.getChildCount() == 1);
        return activity;
    }

    // Confirms the choice and checks that the screen returned OK with copies of the named files
    private static void assertAdded(AddPsActivity activity, String folder, String... names) throws Exception {
        activity.findViewById(R.id.ivPsFinish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> copied = new ArrayList<>();
        // If the folder was never made, listFiles returns null and the loop throws, which fails
        // the test.
        for (File file : new File(PathUtils.getFilesPathExternalFirst() + folder).listFiles()) {
            copied.add(new String(Files.readAllBytes(file.toPath())));
        }
        // Natural order makes the check independent of copy order: b.jpg, a.jpg becomes a.jpg,
        // b.jpg, the order in which the names are given.
        copied.sort(null);
        assertArrayEquals(names, copied.toArray());
    }

    // A file on the device, known to the media store; its content is its name
    private void device(String kind, String name, String mime) throws Exception {
        media.file(kind, Ui.write(RuntimeEnvironment.getApplication().getCacheDir(), name, name.getBytes()), mime);
    }
}
