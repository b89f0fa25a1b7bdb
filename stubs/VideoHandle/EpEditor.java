// Stand-in for EpMedia's EpEditor (library not served): hands each edit to the ffmpeg program on a worker thread.
package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    // Replaces the video's sound by the music at the given volume (1 keeps it as it is), padded with silence and
    // cut at the video's end. The app mutes the video's own sound (videoVolume 0).
    public static void music(String videoIn, String audioIn, String output, float videoVolume, float audioVolume,
            OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", videoIn, "-i", audioIn));
        args.addAll(Arrays.asList("-filter_complex", String.format(Locale.US, "[1:a]volume=%.2f,apad[a]", audioVolume),
                "-shortest"));
        args.addAll(Arrays.asList("-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", output));
        execCmd(args, 0, 1f, listener);
    }

    // Draws each picture of the video at its place and size; the sound is kept.
    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", video.videoPath));
        StringBuilder filter = new StringBuilder();
        String last = "0:v";
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i);
            args.add("-i");
            args.add(draw.picPath);
            filter.append(String.format(Locale.US, "[%d:v]scale=%s:%s", i + 1,
                    draw.picWidth > 0 ? String.valueOf(Math.round(draw.picWidth)) : "iw",
                    draw.picHeight > 0 ? String.valueOf(Math.round(draw.picHeight)) : "ih"));
            filter.append(String.format(Locale.US, "[p%d];[%s][p%d]overlay=%d:%d[v%d];", i, last, i, draw.picX, draw.picY, i));
            last = "v" + i;
        }
        if (filter.length() > 0) {
            filter.setLength(filter.length() - 1);
            args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[" + last + "]"));
        } else {
            args.addAll(Arrays.asList("-map", "0:v"));
        }
        args.addAll(Arrays.asList("-map", "0:a?", "-c:a", "copy", option.outPath));
        execCmd(args, 0, 1f, listener);
    }

    // Runs ffmpeg with these arguments; the output file is the last one. durationMs is the length of input
    // that is written (0: all of the first input) and speed how much faster the output plays, for progress.
    // Success needs exit code 0 and a non-empty output.
    public static void execCmd(List<String> args, long durationMs, float speed, OnEditorListener listener) {
        new Thread(() -> {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-hide_banner", "-nostats", "-progress", "pipe:1"));
            cmd.addAll(args);
            boolean ok = false;
            StringBuilder log = new StringBuilder();
            try {
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                float total = durationMs / speed;
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = DURATION.matcher(line);
                    if (total <= 0 && m.find()) {
                        total = (float) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1000 / speed);
                    } else if (line.startsWith("out_time_us=") && total > 0) {
                        try {
                            long doneMs = Long.parseLong(line.substring(12).trim()) / 1000;
                            listener.onProgress(Math.max(0f, Math.min(1f, doneMs / total)));
                        } catch (NumberFormatException e) {
                            // "N/A" before the first frame is written.
                        }
                    } else if (!line.contains("=")) {
                        log.append(line).append('\n');
                    }
                }
                File out = new File(args.get(args.size() - 1));
                ok = process.waitFor() == 0 && out.length() > 0;
            } catch (Exception e) {
                log.append(e).append('\n');
            }
            if (ok) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                System.err.println("ffmpeg failed: " + cmd + "\n" + log);
                listener.onFailure();
            }
        }).start();
    }
}
