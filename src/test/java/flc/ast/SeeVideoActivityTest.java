/*
 * Checks the video player screen under Robolectric. Each test sets the screen's static path and
 * title, builds and sets up the activity, and drains the main looper. It then finds the platform
 * VideoView inside the player and reads what Robolectric's shadow recorded. One test follows a
 * normal play: the title, the path handed to the video view, its started state, the landscape
 * request from full screen, and finishing on back. The other feeds an error to the video view's
 * error listener and expects a toast and finishing.
 */
package flc.ast;

import static flc.ast.Ui.idle;
import static flc.ast.Ui.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import flc.ast.activity.SeeVideoActivity;

@RunWith(RobolectricTestRunner.class)
public class SeeVideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The statics are set before the activity is built so its setup can see them. Draining the
     * looper afterwards runs anything setup posted, so the player state is settled before the test
     * looks.
     */
    private SeeVideoActivity open(File file, String title) {
        // As the preview's play button and the recent list open it
        SeeVideoActivity.seeVideoPath = file.getPath();
        SeeVideoActivity.seeVideoTitle = title;
        SeeVideoActivity activity = Robolectric.buildActivity(SeeVideoActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Looks only at the player's direct children and wraps the first VideoView in its shadow. The
     * shadow records the path, state and listeners the player gave it. A video view nested any
     * deeper ends the test with the assertion error.
     */
    private static ShadowVideoView screen(StandardGSYVideoPlayer player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof VideoView) {
                return shadowOf((VideoView) player.getChildAt(i));
            }
        }
        throw new AssertionError("no video view");
    }

    @Test
    public void playsWithTitleTurnsFullScreenAndGoesBack() throws Exception {
        File file = video();
        SeeVideoActivity activity = open(file, "Videos");
        StandardGSYVideoPlayer player = activity.mDataBinding.videoPlayer;

        assertEquals("Videos", player.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, player.getTitleTextView().getVisibility());
        assertEquals(file.getPath(), screen(player).getVideoPath());
        // START means start was already called on the video view, so playback begins with no tap.
        assertEquals(ShadowVideoView.START, screen(player).getCurrentVideoState());

        player.getFullscreenButton().performClick();
        // Full screen shows up as a landscape orientation request on this same activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Checked first, so the later finishing is known to come from the back button.
        assertFalse(activity.isFinishing());
        player.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileThatCannotPlayShowsToastAndCloses() throws Exception {
        File file = Ui.write(app.getCacheDir(), "broken.mp4", "not a video".getBytes());
        // A null title is passed here, so setup is exercised without one.
        SeeVideoActivity activity = open(file, null);

        // The media player reports that it can't decode the file
        screen(activity.mDataBinding.videoPlayer).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Drains the looper in case the error handling posts its toast or finish, before either is
        // checked.
        idle();

        assertEquals(app.getString(R.string.see_play_err), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
