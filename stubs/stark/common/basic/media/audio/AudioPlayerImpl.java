// Stand-in for the maker's library class: plays an audio file through Android's MediaPlayer and reports state and time.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class AudioPlayerImpl implements IAudioPlayer {

    private static final long TICK_MS = 500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updatePlayTime();
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public void play(String path) {
        stop();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(mp -> {
            updatePlayTime();
            onPlayChange();
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
            return;
        }
        mPlayer.start();
        onPlayChange();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            onPlayChange();
        }
    }

    public void resume() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            onPlayChange();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            onPlayChange();
        }
    }

    // Reports the state, and ticks the time only while playing
    private void onPlayChange() {
        boolean playing = isPlaying();
        mHandler.removeCallbacks(mTick);
        if (playing) mHandler.post(mTick);
        if (mListener != null) mListener.onPlayChange(playing);
    }

    private void updatePlayTime() {
        if (mPlayer != null && mListener != null) {
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }
}
