/*
 * Drives the video editor and its four tool screens under Robolectric, with native graphics so
 * views draw real pixels. It works on real media made by ffmpeg and checks the results with
 * ffprobe and raw frame dumps. Helpers set the static path a screen reads, build each screen from
 * the intent the previous one started, and poll the main looper while background work finishes.
 * The editor helper also registers a 3000 ms duration with the metadata shadow, which the trim
 * range and the speed results rest on. Each tool is checked for handing its result back to the
 * editor (tvSave), for saving to the fake media store (tvPreview), and for a failure toast on a
 * file that is not a video.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.count;
import static flc.ast.Ui.draw;
import static flc.ast.Ui.idle;
import static flc.ast.Ui.idleFor;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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
    // The shared Movies folder: it keeps what the app saves there
    private final FakeMediaStore store = FakeMediaStore.install();

    @Test
    public void editorPlaysOpensToolsAndSaves() throws Exception {
        // The preview reads its statics when it is built, so they are set first. The editor is
        // then built from the exact intent the preview started.
        String video = makeVideo();
        PicVideoActivity.mFilePath = video;
        PicVideoActivity.mIsPic = false;
        Activity preview = Robolectric.buildActivity(PicVideoActivity.class).setup().get();
        preview.findViewById(R.id.tvEdit).performClick();
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class,
                assertStarted(preview, VideoEditActivity.class)).setup().get();
        idle();
        VideoView videoView = editor.findViewById(R.id.videoView);
        // The editor hands the same path it was given to its video view.
        assertEquals(video, shadowOf(videoView).getVideoPath());

        // ivTailorVideo toggles play and pause, and its selected state follows playback.
        editor.findViewById(R.id.ivTailorVideo).performClick();
        assertTrue(videoView.isPlaying());
        assertTrue(editor.findViewById(R.id.ivTailorVideo).isSelected());
        editor.findViewById(R.id.ivTailorVideo).performClick();
        assertFalse(videoView.isPlaying());

        // Parallel arrays: tool i must start screen i. Order matters because
        // getNextStartedActivity hands back the started intents one at a time.
        int[] tools = {R.id.ivTailor, R.id.ivMusic, R.id.ivText, R.id.ivSpeed};
        Class<?>[] screens = {VideoTailorActivity.class, VideoMusicActivity.class, VideoTextActivity.class,
                VideoShiftingActivity.class};
        for (int i = 0; i < tools.length; i++) {
            editor.findViewById(tools[i]).performClick();
            assertStarted(editor, screens[i]);
        }
        // Each tool's own static path holds the editor's current video.
        assertEquals(video, VideoTailorActivity.videoTailorPath);
        assertEquals(video, VideoMusicActivity.videoMusicPath);
        assertEquals(video, VideoTextActivity.videoTextPath);
        assertEquals(video, VideoShiftingActivity.videoShiftingPath);

        // On the editor, tvPreview saves. waitFor polls because the copy is made off the main
        // thread. The stored bytes must match the source file's length, then a success toast and a
        // start of the home screen follow.
        editor.findViewById(R.id.tvPreview).performClick();
        waitFor(editor::isFinishing);
        assertEquals(new File(video).length(), store.written().length);
        assertEquals(editor.getString(R.string.save_success_tip), toast());
        assertStarted(editor, HomeActivity.class);
    }

    @Test
    public void trimPicksRangePreviewsItAndClipsToEditor() throws Exception {
        // The controller is kept so the editor can be paused and resumed after the tool closes.
        ActivityController<VideoEditActivity> editor = editor(makeVideo());
        VideoTailorActivity tailor = tool(editor, R.id.ivTailor, VideoTailorActivity.class);
        pickFirstHalf(tailor);

        VideoView videoView = tailor.findViewById(R.id.videoView);
        tailor.findViewById(R.id.ivTailorVideo).performClick();
        assertTrue(videoView.isPlaying());
        // Playback passes the end of the range: the next check stops it.
        videoView.seekTo(1600);
        // A second of looper time lets the screen's posted check run while the shadow reports 1600
        // ms, past the 1500 ms end.
        idleFor(1000);
        assertFalse(videoView.isPlaying());
        assertFalse(tailor.findViewById(R.id.ivTailorVideo).isSelected());

        // tvSave hands the trimmed file back through VideoEditActivity.seeVideoPath. Its length
        // must be 1.5 s within 0.25 s.
        tailor.findViewById(R.id.tvSave).performClick();
        waitFor(tailor::isFinishing);
        assertEquals(1.5, duration(VideoEditActivity.seeVideoPath), 0.25);
        // Back in the editor, the preview shows the trimmed video.
        editor.pause().resume();
        // The new path only reaches the video view because the editor reloads its static on
        // resume, not only at creation.
        assertEquals(VideoEditActivity.seeVideoPath, shadowOf((VideoView) editor.get().findViewById(R.id.videoView)).getVideoPath());
        // iv_rv_title is the editor's back control.
        editor.get().findViewById(R.id.iv_rv_title).performClick();
        assertTrue(editor.get().isFinishing());
    }

    @Test
    public void trimAsksForRangeThenSavesToGallery() throws Exception {
        VideoTailorActivity tailor = tool(editor(makeVideo()), R.id.ivTailor, VideoTailorActivity.class);
        // Saving before a range is picked only toasts tailor_hint. No dialog has been shown in
        // this test, so the null latest dialog proves no progress dialog opened.
        tailor.findViewById(R.id.tvPreview).performClick();
        assertEquals(tailor.getString(R.string.tailor_hint), toast());
        assertNull(ShadowDialog.getLatestDialog());

        pickFirstHalf(tailor);
        tailor.findViewById(R.id.tvPreview).performClick();
        waitFor(tailor::isFinishing);
        // The stored bytes are first written to a file so ffprobe can read them.
        assertEquals(1.5, duration(saved()), 0.25);
        assertEquals(tailor.getString(R.string.save_success_tip), toast());
        assertStarted(tailor, HomeActivity.class);
    }

    @Test
    public void trimFailureIsToldAndBackCloses() throws Exception {
        // The 3 s metadata is registered for the broken file too, so the track still gives a range
        // to pick.
        VideoTailorActivity tailor = tool(editor(notAVideo()), R.id.ivTailor, VideoTailorActivity.class);
        pickFirstHalf(tailor);
        tailor.findViewById(R.id.tvSave).performClick();
        assertFails(tailor, R.string.save_video_fail);
        // A failed save leaves the tool open for another try.
        assertFalse(tailor.isFinishing());
        assertCloses(tailor, R.id.iv_rv_title, VideoTailorActivity.class, R.id.ivReturn);
    }

    @Test
    public void musicMixesPickedTrackSavesAndAppliesToEditor() throws Exception {
        VideoMusicActivity music = tool(editor(makeVideo()), R.id.ivMusic, VideoMusicActivity.class);
        // With no track picked, both tvSave and tvAudio answer select_music_hint. The toast is
        // reset between the two, so the second check cannot pass on the first toast.
        music.findViewById(R.id.tvSave).performClick();
        assertEquals(music.getString(R.string.select_music_hint), toast());
        ShadowToast.reset();
        music.findViewById(R.id.tvAudio).performClick();
        assertEquals(music.getString(R.string.select_music_hint), toast());

        // Tapping a track starts mixing at once. The progress dialog's first message is
        // dialog_hint formatted with 0 and a percent sign.
        item(music, R.id.rvMusic, 2).performClick();
        assertEquals(music.getString(R.string.dialog_hint, 0, "%"), message());
        waitFor(() -> music.getString(R.string.video_music_success).equals(toast()));
        String mixed = shadowOf((VideoView) music.findViewById(R.id.videoView)).getVideoPath();
        // Only audio streams are listed, so the single word "audio" means exactly one audio
        // stream.
        assertEquals("audio", run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=codec_type", "-of", "csv=p=0", mixed));
        // The mixed file is the only file in its folder.
        assertEquals(1, new File(mixed).getParentFile().list().length);
        assertTrue(music.findViewById(R.id.ivMusicVideo).isSelected());
        music.findViewById(R.id.ivMusicVideo).performClick();
        assertFalse(((VideoView) music.findViewById(R.id.videoView)).isPlaying());

        // Once a track is mixed, tvAudio saves the mixed file to the store, byte for byte in
        // length, and leaves the screen open.
        music.findViewById(R.id.tvAudio).performClick();
        waitFor(() -> music.getString(R.string.save_video_success).equals(toast()));
        assertEquals(new File(mixed).length(), store.written().length);
        assertFalse(music.isFinishing());

        // tvSave then hands the mixed path to the editor and closes.
        music.findViewById(R.id.tvSave).performClick();
        assertEquals(mixed, VideoEditActivity.seeVideoPath);
        assertTrue(music.isFinishing());
    }

    @Test
    public void musicFailureIsToldAndBackCloses() throws Exception {
        VideoMusicActivity music = tool(editor(notAVideo()), R.id.ivMusic, VideoMusicActivity.class);
        item(music, R.id.rvMusic, 0).performClick();
        assertFails(music, R.string.video_music_fail);
        assertCloses(music, R.id.ivMusicBack, VideoMusicActivity.class, R.id.ivReturn);
    }

    @Test
    public void speedPreviewsAndRendersToEditor() throws Exception {
        VideoShiftingActivity shifting = tool(editor(makeVideo()), R.id.ivSpeed, VideoShiftingActivity.class);
        // The speed starts at 1.0, and the slider's top is 4.0.
        assertEquals("1.0", text(shifting, R.id.tvCurSpeed));
        assertEquals("4.0", text(shifting, R.id.tvMaxSpeed));
        // Drags the slider to its right end.
        View bar = shifting.findViewById(R.id.sbSpeed);
        // Only a down and an up are sent. The value follows the release point, so 4.0 shows the
        // right edge maps to the maximum.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth());
        assertEquals("4.0", text(shifting, R.id.tvCurSpeed));
        // The reloaded preview plays at that speed once prepared.
        VideoView videoView = shifting.findViewById(R.id.videoView);
        // The shadow never prepares the video itself, so onPrepared is called by hand with a
        // Player that keeps the speed it is given.
        Player player = new Player();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        assertEquals(4.0f, player.params.getSpeed(), 0.001f);
        assertTrue(videoView.isPlaying());
        shifting.findViewById(R.id.ivVideo).performClick();
        assertFalse(videoView.isPlaying());

        shifting.findViewById(R.id.tvSave).performClick();
        waitFor(shifting::isFinishing);
        // Rendered at 4x, the 3 s video becomes 3 / 4 = 0.75 s, within 0.15 s.
        assertEquals(0.75, duration(VideoEditActivity.seeVideoPath), 0.15);
    }

    @Test
    public void speedSavesToGallery() throws Exception {
        VideoShiftingActivity shifting = tool(editor(makeVideo()), R.id.ivSpeed, VideoShiftingActivity.class);
        shifting.findViewById(R.id.tvPreview).performClick();
        waitFor(shifting::isFinishing);
        // Without touching the slider the speed is 1.0, so the saved video keeps its 3 s.
        assertEquals(3.0, duration(saved()), 0.15);
        assertEquals(shifting.getString(R.string.save_success_tip), toast());
        assertStarted(shifting, HomeActivity.class);
    }

    @Test
    public void speedFailureIsToldAndBackCloses() throws Exception {
        VideoShiftingActivity shifting = tool(editor(notAVideo()), R.id.ivSpeed, VideoShiftingActivity.class);
        shifting.findViewById(R.id.tvSave).performClick();
        assertFails(shifting, R.string.save_fail);
        assertCloses(shifting, R.id.iv_rv_title, VideoShiftingActivity.class, R.id.ivReturn);
    }

    @Test
    public void textBecomesStickerAndExportsToGallery() throws Exception {
        String video = makeVideo();
        VideoTextActivity text = textTool(video);
        // Generating with an empty field only toasts enter_id.
        text.findViewById(R.id.ivGenerate).performClick();
        assertEquals(text.getString(R.string.enter_id), toast());

        ((EditText) text.findViewById(R.id.etText)).setText("HELLO");
        text.findViewById(R.id.ivGenerate).performClick();
        item(text, R.id.rvTextColor, 7).performClick();
        idle();
        // The colour at list position 7 must tint the drawn sticker: more than 20 pixels of
        // #4053F0.
        assertTrue(count(draw(text.findViewById(R.id.textStickerView)), Color.parseColor("#4053F0")) > 20);

        VideoView videoView = text.findViewById(R.id.videoView);
        text.findViewById(R.id.ivVideo).performClick();
        assertTrue(videoView.isPlaying());
        text.findViewById(R.id.ivVideo).performClick();
        assertFalse(videoView.isPlaying());

        text.findViewById(R.id.tvPreview).performClick();
        waitFor(text::isFinishing);
        // More than 20 clearly changed pixels in the first frame show the text was drawn into the
        // exported video.
        assertTrue(changedPixels(video, saved()) > 20);
        assertEquals(text.getString(R.string.video_text_save_success), toast());
        assertStarted(text, HomeActivity.class);
    }

    @Test
    public void textAppliesToEditor() throws Exception {
        String video = makeVideo();
        VideoTextActivity text = textTool(video);
        ((EditText) text.findViewById(R.id.etText)).setText("HELLO");
        text.findViewById(R.id.ivGenerate).performClick();
        text.findViewById(R.id.tvSave).performClick();
        waitFor(text::isFinishing);
        // Applying writes a new file rather than replacing the source, and the progress dialog is
        // dismissed by the end.
        assertNotEquals(video, VideoEditActivity.seeVideoPath);
        assertTrue(changedPixels(video, VideoEditActivity.seeVideoPath) > 20);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textFailureIsToldAndCloseCloses() throws Exception {
        VideoTextActivity text = textTool(notAVideo());
        text.findViewById(R.id.tvSave).performClick();
        assertFails(text, R.string.video_text_save_fail);
        assertFalse(text.isFinishing());
        assertCloses(text, R.id.iv_rv_title, VideoTextActivity.class, R.id.ivReturn);
    }

    // The device's player as the prepared video reports it: its size, and the speed it is given.
    private static class Player extends MediaPlayer {
        /**
         * Starts as a default PlaybackParams; setPlaybackParams replaces it, so the test can read
         * back the speed the screen set.
         */
        PlaybackParams params = new PlaybackParams();

        @Override
        public int getVideoWidth() {
            // Together with the 120 height, this is makeVideo's 160x120 frame size.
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
        // The metadata is keyed by path, so any retriever set to this path reports 3000 ms, even
        // for the broken file.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        VideoEditActivity.seeVideoPath = video;
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class).setup();
        idle();
        return controller;
    }

    private static <T extends Activity> T tool(ActivityController<VideoEditActivity> editor, int id, Class<T> screen) {
        editor.get().findViewById(id).performClick();
        // Builds the tool from the intent the editor just started; getNextStartedActivity removes
        // that intent from the queue.
        T activity = Robolectric.buildActivity(screen, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    private static VideoTextActivity textTool(String video) throws Exception {
        VideoTextActivity text = tool(editor(video), R.id.ivText, VideoTextActivity.class);
        // The text screen gets its video's size only once prepared, so Player's 160x120 is handed
        // over by hand.
        shadowOf((VideoView) text.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(new Player());
        return text;
    }

    // Drags the right slider of the track to its middle: 0 to 1.5 s of the 3 s video.
    private static void pickFirstHalf(VideoTailorActivity tailor) {
        // The track's first child takes the touches. A down at width - 1 grabs the right slider,
        // and the up at the middle drops it there: half of 3000 ms is 1500 ms.
        View track = ((ViewGroup) tailor.findViewById(R.id.trackView)).getChildAt(0);
        touch(track, MotionEvent.ACTION_DOWN, track.getWidth() - 1);
        touch(track, MotionEvent.ACTION_UP, track.getWidth() / 2f);
    }

    private static void touch(View view, int action, float x) {
        // Down and event times are both 0 and y sits at the vertical centre. The event is
        // dispatched straight to the view, with no looper step.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    // Waits for the tool's failure message; its progress dialog is gone
    private static void assertFails(Activity tool, int message) {
        // Waits for any toast, then requires it to be this one. The latest dialog must exist, so
        // the tool did show its progress dialog before hiding it.
        waitFor(() -> toast() != null);
        assertEquals(tool.getString(message), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Back closes the tool, and close one opened on its own
    private static void assertCloses(Activity tool, int back, Class<? extends Activity> screen, int close) {
        tool.findViewById(back).performClick();
        assertTrue(tool.isFinishing());
        // Built with no intent, the tool still closes from its close button.
        Activity other = Robolectric.buildActivity(screen).setup().get();
        other.findViewById(close).performClick();
        assertTrue(other.isFinishing());
    }

    private static View item(Activity activity, int list, int position) {
        // Returns the row of that adapter position. A row that is not laid out has no holder and
        // fails with a NullPointerException.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    // The video saved to the shared Movies folder, as a file
    private String saved() throws Exception {
        // Each call rewrites public.mp4 in the cache with the store's current bytes.
        return Ui.write(RuntimeEnvironment.getApplication().getCacheDir(), "public.mp4", store.written()).getPath();
    }

    private static String message() {
        // The latest dialog must be a ProgressDialog; its current message is returned.
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }


    // Pixels of the first frame that differ clearly between the two videos.
    private static int changedPixels(String a, String b) throws Exception {
        // Frames come as rgb24, three bytes a pixel; a pixel counts when its largest channel gap
        // exceeds 60. For example, (200,10,10) against (120,10,10) has a gap of 80, so it counts.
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
        // Writes the first frame as raw RGB to stdout, 160 * 120 * 3 = 57600 bytes for makeVideo.
        // All of it is read before waitFor, so a full pipe cannot block ffmpeg.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video, "-frames:v", "1", "-f", "rawvideo",
                "-pix_fmt", "rgb24", "-").start();
        byte[] bytes = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return bytes;
    }

    // Three seconds of a test picture with a tone, 160x120.
    private static String makeVideo() throws Exception {
        // Two generated inputs, picture and tone, cut to the shorter with -shortest. Ui.media
        // passes -y, so each call overwrites in.mp4.
        return Ui.media("in.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=30:duration=3",
                "-f", "lavfi", "-i", "sine=duration=3", "-shortest", "-pix_fmt", "yuv420p").getPath();
    }

    private static String notAVideo() throws Exception {
        // Plain text under an mp4 name, so opening or decoding it fails.
        return Ui.write(RuntimeEnvironment.getApplication().getCacheDir(), "broken.mp4", "not a video".getBytes()).getPath();
    }

    private static double duration(String path) throws Exception {
        // ffprobe prints the container duration in seconds as a decimal number.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    private static String run(String... cmd) throws Exception {
        // Standard error is merged into the output, so a failing command's message becomes the
        // assertion text.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
