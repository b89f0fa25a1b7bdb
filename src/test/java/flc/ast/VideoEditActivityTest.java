package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.VideoEditActivity;
import flc.ast.activity.VideoMusicActivity;
import flc.ast.activity.VideoShiftingActivity;
import flc.ast.activity.VideoTailorActivity;
import flc.ast.activity.VideoTextActivity;

/**
 * The video editor and its trim, music, speed and text tools, on a short video made with ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditActivityTest {
    private static final int BACK = 2131362185;
    private static final int SAVE = 2131362818;
    private static final int MUSIC = 2131362215;
    private static final int PLAY = 2131362225;
    private static final int SPEED = 2131362235;
    private static final int TAILOR = 2131362240;
    private static final int TEXT = 2131362241;

    // The utility library's provider starts it on the main thread when the app starts on a device.

    @Test
    public void editorPlaysOpensToolsAndSaves() throws Exception {
        String video = makeVideo("in.mp4");
        PicVideoActivity.mFilePath = video;
        PicVideoActivity.mIsPic = false;
        Activity preview = Robolectric.buildActivity(PicVideoActivity.class).setup().get();
        preview.findViewById(R.id.tvEdit).performClick();
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        idle();
        VideoView videoView = editor.findViewById(R.id.videoView);
        assertEquals(video, shadowOf(videoView).getVideoPath());

        editor.findViewById(PLAY).performClick();
        assertTrue(videoView.isPlaying());
        assertTrue(editor.findViewById(PLAY).isSelected());
        editor.findViewById(PLAY).performClick();
        assertFalse(videoView.isPlaying());

        int[] tools = {TAILOR, MUSIC, TEXT, SPEED};
        Class<?>[] screens = {VideoTailorActivity.class, VideoMusicActivity.class, VideoTextActivity.class,
                VideoShiftingActivity.class};
        for (int i = 0; i < tools.length; i++) {
            editor.findViewById(tools[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(video, VideoTailorActivity.videoTailorPath);
        assertEquals(video, VideoMusicActivity.videoMusicPath);
        assertEquals(video, VideoTextActivity.videoTextPath);
        assertEquals(video, VideoShiftingActivity.videoTextPath);

        ByteArrayOutputStream copy = publicCopy();
        editor.findViewById(SAVE).performClick();
        waitUntil(editor::isFinishing);
        assertEquals(new File(video).length(), copy.size());
        assertEquals(editor.getString(R.string.save_success_tip), toast());
        assertStarted(editor, HomeActivity.class);
    }

    @Test
    public void trimPicksRangePreviewsItAndClipsToEditor() throws Exception {
        ActivityController<VideoEditActivity> editor = editor(makeVideo("in.mp4"));
        VideoTailorActivity tailor = tool(editor, TAILOR, VideoTailorActivity.class);
        pickFirstHalf(tailor);

        VideoView videoView = tailor.findViewById(R.id.videoView);
        tailor.findViewById(R.id.ivTailorVideo).performClick();
        assertTrue(videoView.isPlaying());
        // Playback passes the end of the range: the next check stops it.
        videoView.seekTo(1600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(videoView.isPlaying());
        assertFalse(tailor.findViewById(R.id.ivTailorVideo).isSelected());

        tailor.findViewById(R.id.tvSave).performClick();
        waitUntil(tailor::isFinishing);
        assertEquals(1.5, duration(VideoEditActivity.seeVideoPath), 0.25);
        // Back in the editor, the preview shows the trimmed video.
        editor.pause().resume();
        assertEquals(VideoEditActivity.seeVideoPath, shadowOf((VideoView) editor.get().findViewById(R.id.videoView)).getVideoPath());
        editor.get().findViewById(BACK).performClick();
        assertTrue(editor.get().isFinishing());
    }

    @Test
    public void trimAsksForRangeThenSavesToGallery() throws Exception {
        VideoTailorActivity tailor = tool(editor(makeVideo("in.mp4")), TAILOR, VideoTailorActivity.class);
        tailor.findViewById(R.id.tvPreview).performClick();
        assertEquals(tailor.getString(R.string.tailor_hint), toast());
        assertNull(ShadowDialog.getLatestDialog());

        pickFirstHalf(tailor);
        ByteArrayOutputStream copy = publicCopy();
        tailor.findViewById(R.id.tvPreview).performClick();
        waitUntil(tailor::isFinishing);
        assertEquals(1.5, duration(save(copy)), 0.25);
        assertEquals(tailor.getString(R.string.save_success_tip), toast());
        assertStarted(tailor, HomeActivity.class);
    }

    @Test
    public void trimFailureIsToldAndBackCloses() throws Exception {
        VideoTailorActivity tailor = tool(editor(notAVideo()), TAILOR, VideoTailorActivity.class);
        pickFirstHalf(tailor);
        tailor.findViewById(R.id.tvSave).performClick();
        waitUntil(() -> toast() != null);
        assertEquals(tailor.getString(R.string.save_video_fail), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tailor.isFinishing());

        tailor.findViewById(R.id.iv_rv_title).performClick();
        assertTrue(tailor.isFinishing());
        VideoTailorActivity other = Robolectric.buildActivity(VideoTailorActivity.class).setup().get();
        other.findViewById(R.id.ivReturn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void musicMixesPickedTrackSavesAndAppliesToEditor() throws Exception {
        VideoMusicActivity music = tool(editor(makeVideo("in.mp4")), MUSIC, VideoMusicActivity.class);
        music.findViewById(R.id.tvSave).performClick();
        assertEquals(music.getString(R.string.select_music_hint), toast());
        ShadowToast.reset();
        music.findViewById(R.id.tvAudio).performClick();
        assertEquals(music.getString(R.string.select_music_hint), toast());

        item(music, R.id.rvMusic, 2).performClick();
        assertEquals(music.getString(R.string.dialog_hint, 0, "%"), message());
        waitUntil(() -> music.getString(2131887156).equals(toast()));
        String mixed = shadowOf((VideoView) music.findViewById(R.id.videoView)).getVideoPath();
        assertEquals("audio", run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=codec_type", "-of", "csv=p=0", mixed));
        assertEquals(1, new File(mixed).getParentFile().list().length);
        assertTrue(music.findViewById(R.id.ivMusicVideo).isSelected());
        music.findViewById(R.id.ivMusicVideo).performClick();
        assertFalse(((VideoView) music.findViewById(R.id.videoView)).isPlaying());

        ByteArrayOutputStream copy = publicCopy();
        music.findViewById(R.id.tvAudio).performClick();
        waitUntil(() -> music.getString(2131886835).equals(toast()));
        assertEquals(new File(mixed).length(), copy.size());
        assertFalse(music.isFinishing());

        music.findViewById(R.id.tvSave).performClick();
        assertEquals(mixed, VideoEditActivity.seeVideoPath);
        assertTrue(music.isFinishing());
    }

    @Test
    public void musicFailureIsToldAndBackCloses() throws Exception {
        VideoMusicActivity music = tool(editor(notAVideo()), MUSIC, VideoMusicActivity.class);
        item(music, R.id.rvMusic, 0).performClick();
        waitUntil(() -> toast() != null);
        assertEquals(music.getString(2131887154), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        music.findViewById(R.id.ivMusicBack).performClick();
        assertTrue(music.isFinishing());
        VideoMusicActivity other = Robolectric.buildActivity(VideoMusicActivity.class).setup().get();
        other.findViewById(R.id.ivReturn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void speedPreviewsAndRendersToEditor() throws Exception {
        VideoShiftingActivity shifting = tool(editor(makeVideo("in.mp4")), SPEED, VideoShiftingActivity.class);
        assertEquals("1.0", text(shifting, R.id.tvCurSpeed));
        assertEquals("4.0", text(shifting, R.id.tvMaxSpeed));
        // Drags the slider to its right end.
        View bar = shifting.findViewById(R.id.sbSpeed);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertEquals("4.0", text(shifting, R.id.tvCurSpeed));
        // The reloaded preview plays at that speed once prepared.
        VideoView videoView = shifting.findViewById(R.id.videoView);
        Player player = new Player();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertEquals(4.0f, player.params.getSpeed(), 0.001f);
        assertTrue(videoView.isPlaying());
        shifting.findViewById(R.id.ivVideo).performClick();
        assertFalse(videoView.isPlaying());

        shifting.findViewById(R.id.tvSave).performClick();
        waitUntil(shifting::isFinishing);
        assertEquals(0.75, duration(VideoEditActivity.seeVideoPath), 0.15);
    }

    @Test
    public void speedSavesToGallery() throws Exception {
        VideoShiftingActivity shifting = tool(editor(makeVideo("in.mp4")), SPEED, VideoShiftingActivity.class);
        ByteArrayOutputStream copy = publicCopy();
        shifting.findViewById(R.id.tvPreview).performClick();
        waitUntil(shifting::isFinishing);
        assertEquals(3.0, duration(save(copy)), 0.15);
        assertEquals(shifting.getString(R.string.save_success_tip), toast());
        assertStarted(shifting, HomeActivity.class);
    }

    @Test
    public void speedFailureIsToldAndBackCloses() throws Exception {
        VideoShiftingActivity shifting = tool(editor(notAVideo()), SPEED, VideoShiftingActivity.class);
        shifting.findViewById(R.id.tvSave).performClick();
        waitUntil(() -> toast() != null);
        assertEquals(shifting.getString(R.string.save_fail), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shifting.findViewById(R.id.iv_rv_title).performClick();
        assertTrue(shifting.isFinishing());
        VideoShiftingActivity other = Robolectric.buildActivity(VideoShiftingActivity.class).setup().get();
        other.findViewById(R.id.ivReturn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void textBecomesStickerAndExportsToGallery() throws Exception {
        String video = makeVideo("in.mp4");
        VideoTextActivity text = textTool(video);
        text.findViewById(R.id.ivGenerate).performClick();
        assertEquals(text.getString(R.string.enter_id), toast());

        ((EditText) text.findViewById(R.id.etText)).setText("HELLO");
        text.findViewById(R.id.ivGenerate).performClick();
        item(text, R.id.rvTextColor, 7).performClick();
        idle();
        View sticker = text.findViewById(R.id.textStickerView);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        assertTrue(countColor(drawn, Color.parseColor("#4053F0")) > 20);

        VideoView videoView = text.findViewById(R.id.videoView);
        text.findViewById(R.id.ivVideo).performClick();
        assertTrue(videoView.isPlaying());
        text.findViewById(R.id.ivVideo).performClick();
        assertFalse(videoView.isPlaying());

        ByteArrayOutputStream copy = publicCopy();
        text.findViewById(R.id.tvPreview).performClick();
        waitUntil(text::isFinishing);
        assertTrue(changedPixels(video, save(copy)) > 20);
        assertEquals(text.getString(R.string.video_text_save_success), toast());
        assertStarted(text, HomeActivity.class);
    }

    @Test
    public void textAppliesToEditor() throws Exception {
        String video = makeVideo("in.mp4");
        VideoTextActivity text = textTool(video);
        ((EditText) text.findViewById(R.id.etText)).setText("HELLO");
        text.findViewById(R.id.ivGenerate).performClick();
        text.findViewById(R.id.tvSave).performClick();
        waitUntil(text::isFinishing);
        assertNotEquals(video, VideoEditActivity.seeVideoPath);
        assertTrue(changedPixels(video, VideoEditActivity.seeVideoPath) > 20);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textFailureIsToldAndCloseCloses() throws Exception {
        VideoTextActivity text = textTool(notAVideo());
        text.findViewById(R.id.tvSave).performClick();
        waitUntil(() -> toast() != null);
        assertEquals(text.getString(2131887163), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(text.isFinishing());

        text.findViewById(BACK).performClick();
        assertTrue(text.isFinishing());
        VideoTextActivity other = Robolectric.buildActivity(VideoTextActivity.class).setup().get();
        other.findViewById(2131362186).performClick();
        assertTrue(other.isFinishing());
    }

    // The device's player as the prepared video reports it: its size, and the speed it is given.
    private static class Player extends MediaPlayer {
        PlaybackParams params = new PlaybackParams();

        @Override
        public int getVideoWidth() {
            return 160;
        }

        @Override
        public int getVideoHeight() {
            return 120;
        }

        @Override
        public PlaybackParams getPlaybackParams() {
            return params;
        }

        @Override
        public void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    // Starts the editor as a video's preview does; the media framework reports a length of 3 s.
    private static ActivityController<VideoEditActivity> editor(String video) {
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        VideoEditActivity.seeVideoPath = video;
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class).setup();
        idle();
        return controller;
    }

    private static <T extends Activity> T tool(ActivityController<VideoEditActivity> editor, int id, Class<T> screen) {
        editor.get().findViewById(id).performClick();
        T activity = Robolectric.buildActivity(screen, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static VideoTextActivity textTool(String video) throws Exception {
        VideoTextActivity text = tool(editor(video), TEXT, VideoTextActivity.class);
        shadowOf((VideoView) text.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(new Player());
        return text;
    }

    // Drags the right slider of the track to its middle: 0 to 1.5 s of the 3 s video.
    private static void pickFirstHalf(VideoTailorActivity tailor) {
        View track = ((ViewGroup) tailor.findViewById(R.id.trackView)).getChildAt(0);
        touch(track, MotionEvent.ACTION_DOWN, track.getWidth() - 1);
        touch(track, MotionEvent.ACTION_UP, track.getWidth() / 2f);
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    private static View item(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // The shared Movies folder: the next video the app inserts is written here.
    private static ByteArrayOutputStream publicCopy() {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), out);
        return out;
    }

    private static String save(ByteArrayOutputStream copy) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "public.mp4");
        Files.write(file.toPath(), copy.toByteArray());
        return file.getPath();
    }

    private static String message() {
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    // The utility library shows its text in the toast's view.
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static int countColor(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    // Pixels of the first frame that differ clearly between the two videos.
    private static int changedPixels(String a, String b) throws Exception {
        byte[] one = frame(a);
        byte[] two = frame(b);
        assertEquals(one.length, two.length);
        int count = 0;
        for (int i = 0; i < one.length; i += 3) {
            int diff = 0;
            for (int c = 0; c < 3; c++) {
                diff = Math.max(diff, Math.abs((one[i + c] & 0xff) - (two[i + c] & 0xff)));
            }
            count += diff > 60 ? 1 : 0;
        }
        return count;
    }

    private static byte[] frame(String video) throws Exception {
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video, "-frames:v", "1", "-f", "rawvideo",
                "-pix_fmt", "rgb24", "-").start();
        byte[] bytes = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return bytes;
    }

    // Three seconds of a test picture with a tone, 160x120.
    private static String makeVideo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=30:duration=3",
                "-f", "lavfi", "-i", "sine=duration=3", "-shortest", "-pix_fmt", "yuv420p", file.getPath());
        return file.getPath();
    }

    private static String notAVideo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4");
        Files.write(file.toPath(), "not a video".getBytes());
        return file.getPath();
    }

    private static double duration(String path) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    private static String run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
