// Stand-in for the maker's library class: an audio player, with the listener it reports to.
package stark.common.basic.media.audio;

public interface IAudioPlayer {

    interface IListener {
        void onPlayChange(boolean playing);

        /**
         * Both in milliseconds.
         */
        void onUpdatePlayTime(int curTime, int duration);
    }
}
