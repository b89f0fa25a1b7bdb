/*
 * Receives MediaPlayer prepared events tagged with an index fixed at construction; onPrepared
 * switches on that index, and when no case matches it returns without touching the player.
 */
package flc.ast.activity;

import android.media.MediaPlayer;

public final class PreparedCallback implements MediaPlayer.OnPreparedListener {
    /**
     * Set once by the creator and read only by the switch in onPrepared.
     */
    public final int index;

    public PreparedCallback(int index) {
        this.index = index;
    }

    private final void handleError(MediaPlayer mediaPlayer) {
    }

    private final void handleInfo(MediaPlayer mediaPlayer) {
    }

    private final void handleSeekComplete(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.index) {
        }
    }
}
