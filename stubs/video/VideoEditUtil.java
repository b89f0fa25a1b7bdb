// Stand-in for the video edit library's VideoEditUtil (library not served): cuts and changes speed through ffmpeg.
package video;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;
import editor.ExportCallback;

public final class VideoEditUtil {
    public static final VideoEditUtil INSTANCE = new VideoEditUtil();

    private VideoEditUtil() {
    }

    // Keeps the part from startMs to endMs.
    public void clip(String path, long startMs, long endMs, ExportCallback callback) {
        List<String> args = Arrays.asList("-ss", seconds(startMs), "-to", seconds(endMs), "-i", path);
        run(args, endMs - startMs, 1f, callback);
    }

    // Plays the video speed times as fast, sound included (speed 0.25 to 4).
    public void changeSpeed(String path, float speed, ExportCallback callback) {
        StringBuilder atempo = new StringBuilder();
        float rest = speed;
        // One atempo step takes no less than 0.5, so slower speeds are chained.
        while (rest < 0.5f) {
            atempo.append("atempo=0.5,");
            rest /= 0.5f;
        }
        atempo.append(String.format(Locale.US, "atempo=%.4f", rest));
        List<String> args = Arrays.asList("-i", path, "-filter:v", String.format(Locale.US, "setpts=PTS/%.4f", speed),
                "-filter:a", atempo.toString());
        run(args, 0, speed, callback);
    }

    // Writes to a new file in the temporary folder and reports on the main thread.
    private void run(List<String> args, long durationMs, float speed, ExportCallback callback) {
        File out;
        try {
            out = File.createTempFile("video_edit", ".mp4");
        } catch (IOException e) {
            callback.onFailure();
            return;
        }
        List<String> cmd = new ArrayList<>(args);
        cmd.add(out.getPath());
        EpEditor.execCmd(cmd, durationMs, speed, new OnEditorListener() {
            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(() -> callback.onSuccess(out.getPath()));
            }

            @Override
            public void onFailure() {
                out.delete();
                ThreadUtils.runOnUiThread(callback::onFailure);
            }

            @Override
            public void onProgress(float progress) {
                int percent = (int) (progress * 100);
                ThreadUtils.runOnUiThread(() -> callback.onProgress(percent));
            }
        });
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }
}
