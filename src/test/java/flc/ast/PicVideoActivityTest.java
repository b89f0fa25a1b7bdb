package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import flc.ast.activity.FileManageActivity;
import flc.ast.activity.PicEditActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.SeeVideoActivity;
import flc.ast.activity.VideoEditActivity;

@RunWith(RobolectricTestRunner.class)
public class PicVideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes a small media file with ffmpeg, e.g. ("a.png", "-f", "lavfi", "-i", "color=red:s=32x32", "-frames:v", "1"). */
    static File media(File dir, String name, String... args) throws Exception {
        File file = new File(dir, name);
        String[] cmd = new String[args.length + 5];
        cmd[0] = "ffmpeg";
        cmd[1] = "-y";
        cmd[2] = "-loglevel";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        cmd[cmd.length - 1] = file.getPath();
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return file;
    }

    private File picture() throws Exception {
        return media(app.getCacheDir(), "p.png", "-f", "lavfi", "-i", "color=red:s=32x32", "-frames:v", "1");
    }

    private File video() throws Exception {
        return media(app.getCacheDir(), "v.mp4", "-f", "lavfi", "-i", "testsrc=s=64x48:d=1", "-pix_fmt", "yuv420p");
    }

    private PicVideoActivity open(File file, boolean isPic) {
        // As the file manager and the private space open it
        PicVideoActivity.mIsPic = isPic;
        PicVideoActivity.mFilePath = file.getPath();
        PicVideoActivity activity = Robolectric.buildActivity(PicVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static void click(PicVideoActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsPictureWithoutPlayAndVideoWithPlay() throws Exception {
        PicVideoActivity pic = open(picture(), true);
        for (int i = 0; i < 100 && ((ImageView) pic.findViewById(R.id.ivImage)).getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((ImageView) pic.findViewById(R.id.ivImage)).getDrawable());
        assertEquals(app.getString(R.string.pic), ((TextView) pic.findViewById(R.id.tvRvTitle)).getText().toString());
        assertEquals(View.GONE, pic.findViewById(R.id.ivTailorVideo).getVisibility());

        PicVideoActivity video = open(video(), false);
        assertEquals(app.getString(R.string.video), ((TextView) video.findViewById(R.id.tvRvTitle)).getText().toString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivTailorVideo).getVisibility());
    }

    @Test
    public void playOpensThePlayerWithTheTitle() throws Exception {
        File file = video();
        PicVideoActivity activity = open(file, false);
        click(activity, R.id.ivTailorVideo);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeVideoActivity.class.getName(), intent.getComponent().getClassName());
        SeeVideoActivity player = Robolectric.buildActivity(SeeVideoActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.video), player.mDataBinding.a.getTitleTextView().getText().toString());
        assertEquals(file.getPath(), SeeVideoActivity.seeVideoPath);
    }

    @Test
    public void deleteRemovesFileAndClosesFileManager() throws Exception {
        File file = picture();
        FileManageActivity.fileManageType = 1;
        FileManageActivity manager = Robolectric.buildActivity(FileManageActivity.class).setup().get();
        PicVideoActivity activity = open(file, true);
        click(activity, R.id.tvDelete);

        assertFalse(file.exists());
        assertTrue(manager.isFinishing());
        assertTrue(activity.isFinishing());
        // The utility library shows its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.delete_success), toast.getText().toString());
    }

    @Test
    public void editOpensEditorAndKeepsRecentCopy() throws Exception {
        File recent = new File(PathUtils.getFilesPathExternalFirst(), "recently_file");
        File pic = picture();
        PicVideoActivity activity = open(pic, true);
        click(activity, R.id.tvEdit);
        assertEquals(PicEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(32, PicEditActivity.sBitmap.getWidth());
        File[] copies = recent.listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(pic.toPath()), Files.readAllBytes(copies[0].toPath()));

        File video = video();
        activity = open(video, false);
        click(activity, R.id.tvEdit);
        assertEquals(VideoEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(video.getPath(), VideoEditActivity.seeVideoPath);
        assertEquals(2, recent.listFiles().length);
    }

    @Test
    public void shareSendsTheFile() throws Exception {
        File file = video();
        PicVideoActivity activity = open(file, false);
        click(activity, R.id.tvShare);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.getPath().endsWith("/v.mp4"));
    }
}
