package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.AddPsActivity;

@RunWith(RobolectricTestRunner.class)
public class AddPsActivityTest {

    @Before
    public void startApp() {
        MediaRows.ROWS.clear();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    @Test
    public void picturesAreChosenByAlbumAndCopiedIn() throws Exception {
        device("images", "a.jpg", "image/jpeg");
        device("images", "b.jpg", "image/jpeg");
        AddPsActivity activity = open(0);
        assertEquals("Add pictures", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        PrivateSpaceTest.waitFor(() -> list.getChildCount() == 1);

        // An album chosen and dropped again leaves nothing to add
        list.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        PrivateSpaceTest.idle();
        list.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        PrivateSpaceTest.idle();
        activity.findViewById(R.id.ivPsFinish).performClick();
        PrivateSpaceTest.idle();
        assertEquals(activity.getString(R.string.ps_choose_warn), PrivateSpaceTest.toast());
        assertFalse(activity.isFinishing());

        list.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        PrivateSpaceTest.idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.ivPathSelect).isSelected());
        assertAdded(activity, "/ps_pic", "a.jpg", "b.jpg");
    }

    @Test
    public void videoIsChosenByItem() throws Exception {
        device("video", "one.mp4", "video/mp4");
        device("video", "two.mp4", "video/mp4");
        AddPsActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        PrivateSpaceTest.waitFor(() -> list.getChildCount() == 1);
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.rvAlbumChild);
        grid.getChildAt(1).performClick();
        PrivateSpaceTest.idle();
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
        for (int i = 0; i < 2; i++) {
            AddPsActivity activity = open(2 + i);
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            PrivateSpaceTest.waitFor(() -> list.getChildCount() == 1);
            activity.findViewById(R.id.ivPsFinish).performClick();
            PrivateSpaceTest.idle();
            assertEquals(activity.getString(R.string.ps_choose_warn), PrivateSpaceTest.toast());
            list.getChildAt(0).findViewById(rows[i]).performClick();
            assertAdded(activity, folders[i], names[i]);
        }
    }

    @Test
    public void backAddsNothing() throws Exception {
        device("images", "a.jpg", "image/jpeg");
        AddPsActivity activity = open(0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        PrivateSpaceTest.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ivPathSelect).performClick();
        activity.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(new File(PathUtils.getFilesPathExternalFirst() + "/ps_pic").exists());
    }

    // As the private space's add button opens it
    private static AddPsActivity open(int pos) {
        AddPsActivity.mPos = pos;
        return Robolectric.buildActivity(AddPsActivity.class).setup().get();
    }

    // Confirms the choice and checks that the screen returned OK with copies of the named files
    private static void assertAdded(AddPsActivity activity, String folder, String... names) throws Exception {
        activity.findViewById(R.id.ivPsFinish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> copied = new ArrayList<>();
        for (File file : new File(PathUtils.getFilesPathExternalFirst() + folder).listFiles()) {
            copied.add(new String(Files.readAllBytes(file.toPath())));
        }
        copied.sort(null);
        assertArrayEquals(names, copied.toArray());
    }

    // A file on the device, known to the media store; its content is its name
    private static void device(String kind, String name, String mime) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        MediaRows.ROWS.add(new String[]{kind, file.getPath(), mime});
    }

    /**
     * The media store with the rows a test adds: kind (images, video, audio, file), path, MIME type.
     */
    public static class MediaRows extends ContentProvider {
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < ROWS.size(); i++) {
                String[] row = ROWS.get(i);
                if (!uri.getPathSegments().contains(row[0])) continue;
                File file = new File(row[1]);
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.MediaColumns._ID: values[c] = i + 1; break;
                        case MediaStore.MediaColumns.DATA: values[c] = row[1]; break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: values[c] = file.getName(); break;
                        case MediaStore.MediaColumns.SIZE: values[c] = file.length(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: values[c] = row[2]; break;
                        case MediaStore.MediaColumns.DURATION: values[c] = 0; break;
                        default: values[c] = file.lastModified() / 1000;
                    }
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
