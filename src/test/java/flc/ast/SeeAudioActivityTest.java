/*
 * Plays a three-second generated tone in the audio player screen and follows it through autoplay,
 * pause, resume and completion. The shadow media player is told the file's duration, and idleFor
 * advances the clock so that the position, the time labels and the seek bar can be checked at
 * known points.
 */
package flc.ast;

import static flc.ast.Ui.idleFor;
import static flc.ast.Ui.media;
import static flc.ast.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import flc.ast.activity.SeeAudioActivity;

@RunWith(RobolectricTestRunner.class)
public class SeeAudioActivityTest {

    @Test
    public void playsPausesResumesAndFollowsTime() throws Exception {
        // Ui.media generates a three-second mono sine tone sampled at 8000 Hz.
        File file = media("tone.wav", "-f", "lavfi", "-i", "sine=d=3:sample_rate=8000", "-ac", "1");
        // The device's player knows the file as three seconds long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        // As the file lists open it
        SeeAudioActivity.seeAudioPath = file.getPath();
        SeeAudioActivity activity = Robolectric.buildActivity(SeeAudioActivity.class).setup().get();
        idleFor(1000);
        assertEquals("tone.wav", text(activity, R.id.tvAudioFileName));
        // The size is shown in kilobytes with a fractional part, so only the whole part, length /
        // 1024, and the dot are matched.
        assertTrue(text(activity, R.id.tvAudioFileSize).startsWith(file.length() / 1024 + "."));
        // Selected means playing, and playback starts on its own when the screen opens.
        assertTrue(activity.findViewById(R.id.ivAudioPlayPause).isSelected());
        assertEquals("00:01", text(activity, R.id.tvCurrentTime));
        assertEquals("00:03", text(activity, R.id.tvTotalTime));
        SeekBar bar = activity.findViewById(R.id.sbProgress);
        assertEquals(3000, bar.getMax());
        // After one idle second the position is about 1000 ms; the upper bound allows for the
        // timing of the update ticks.
        assertTrue(bar.getProgress() >= 1000 && bar.getProgress() < 1500);

        activity.findViewById(R.id.ivAudioPlayPause).performClick();
        idleFor(1000);
        assertFalse(activity.findViewById(R.id.ivAudioPlayPause).isSelected());
        // The clock keeps running while paused, but the position stays at one second.
        assertEquals("00:01", text(activity, R.id.tvCurrentTime));

        activity.findViewById(R.id.ivAudioPlayPause).performClick();
        assertTrue(activity.findViewById(R.id.ivAudioPlayPause).isSelected());
        // Starting from one second, another 2500 ms runs past the 3000 ms end.
        idleFor(2500);
        // Played to the end
        assertFalse(activity.findViewById(R.id.ivAudioPlayPause).isSelected());
        assertEquals("00:03", text(activity, R.id.tvCurrentTime));
        // On completion the bar sits at its maximum.
        assertEquals(3000, bar.getProgress());

        activity.findViewById(R.id.ivAudioBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
