/*
 * Drives the preview screen for a single picture or video in Robolectric, checking what it shows
 * and where each of its buttons leads. Each test puts the file path and the picture flag into the
 * activity's static fields before building it, because the activity takes its file from those
 * fields and not from an intent. Media files come from Ui.media. After edits, the test inspects
 * the folder of recent copies under the external files path.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.idleFor;
import static flc.ast.Ui.media;
import static flc.ast.Ui.nextStarted;
import static flc.ast.Ui.shared;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.video;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.activity.VideoEditActivity;

@RunWith(RobolectricTestRunner.class)
public class PicVideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a one-frame 32x32 red PNG through Ui.media; the edit test checks for that 32 as the
     * bitmap width.
     */
    private static File picture() throws Exception {
        return media("p.png", "-f", "lavfi", "-i", "color=red:s=32x32", "-frames:v", "1");
    }

    /**
     * The static fields must be set before setup() creates the activity, so they are in place when
     * it loads its file. The one-second idle lets that loading and the layout settle before the
     * caller asserts.
     */
    private PicVideoActivity open(File file, boolean isPic) {
        // As the file manager and the private space open it
        PicVideoActivity.mIsPic = isPic;
        PicVideoActivity.mFilePath = file.getPath();
        PicVideoActivity activity = Robolectric.buildActivity(PicVideoActivity.class).setup().get();
        idleFor(1000);
        return activity;
    }

    /**
     * Clicks a view by id, then idles one second so that any activity start, file work or toast
     * the click causes has happened before the assertions.
     */
    private static void click(PicVideoActivity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(1000);
    }

    @Test
    public void showsPictureWithoutPlayAndVideoWithPlay() throws Exception {
        PicVideoActivity pic = open(picture(), true);
        // The image drawable is set asynchronously, so the test polls for it instead of asserting
        // right after open().
        waitFor(() -> ((ImageView) pic.findViewById(R.id.ivImage)).getDrawable() != null);
        assertEquals(app.getString(R.string.pic), text(pic, R.id.tvRvTitle));
        assertEquals(View.GONE, pic.findViewById(R.id.ivTailorVideo).getVisibility());

        PicVideoActivity video = open(video(), false);
        assertEquals(app.getString(R.string.video), text(video, R.id.tvRvTitle));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivTailorVideo).getVisibility());
    }

    @Test
    public void playOpensThePlayerWithTheTitle() throws Exception {
        File file = video();
        PicVideoActivity activity = open(file, false);
        click(activity, R.id.ivTailorVideo);

        assertStarted(activity, SeeVideoActivity.class);
        assertEquals(app.getString(R.string.video), SeeVideoActivity.seeVideoTitle);
        assertEquals(file.getPath(), SeeVideoActivity.seeVideoPath);
    }

    @Test
    public void deleteRemovesFileAndClosesFileManager() throws Exception {
        File file = picture();
        // The manager is built first so that an instance is already open when the preview deletes
        // its file; the test then expects both screens to finish.
        FileManageActivity.fileManageType = 1;
        FileManageActivity manager = Robolectric.buildActivity(FileManageActivity.class).setup().get();
        PicVideoActivity activity = open(file, true);
        click(activity, R.id.tvDelete);

        assertFalse(file.exists());
        assertTrue(manager.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.delete_success), toast());
    }

    @Test
    public void editOpensEditorAndKeepsRecentCopy() throws Exception {
        // Edits keep copies in this folder, and its file count grows by one with each edit below,
        // from 1 to 3.
        File recent = new File(PathUtils.getFilesPathExternalFirst(), "recently_file");
        File pic = picture();
        PicVideoActivity activity = open(pic, true);
        click(activity, R.id.tvEdit);
        assertStarted(activity, PicEditActivity.class);
        assertEquals(32, PicEditActivity.sBitmap.getWidth());
        File[] copies = recent.listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".png"));
        // The copy must match the source byte for byte, not be a re-encoded bitmap.
        assertArrayEquals(Files.readAllBytes(pic.toPath()), Files.readAllBytes(copies[0].toPath()));

        File video = video();
        activity = open(video, false);
        click(activity, R.id.tvEdit);
        assertStarted(activity, VideoEditActivity.class);
        assertEquals(video.getPath(), VideoEditActivity.seeVideoPath);
        assertEquals(2, recent.listFiles().length);

        // A file whose name has no extension is kept as well
        activity = open(Ui.write(video.getParentFile(), "clip", Files.readAllBytes(video.toPath())), false);
        click(activity, R.id.tvEdit);
        // Only regular files are counted, so a subfolder inside the recent folder does not change
        // the total.
        assertEquals(3, recent.listFiles(File::isFile).length);
    }

    @Test
    public void shareSendsTheFile() throws Exception {
        File file = video();
        PicVideoActivity activity = open(file, false);
        click(activity, R.id.tvShare);

        // shared() takes the send intent out of the started one so that its action, type and
        // stream can be checked.
        Intent send = shared(nextStarted(activity));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is matched only on its final segment, the video's file name.
        assertTrue(uri.getPath().endsWith("/v.mp4"));
    }
}
