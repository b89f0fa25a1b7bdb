// Stand-in for the maker's library class: times as text.
package stark.common.basic.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Locale;

public class TimeUtil {

    /**
     * Milliseconds as minutes and seconds, e.g. 83000 gives "01:23".
     */
    public static String getMmss(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String timeByPattern(long ms, String pattern) {
        return TimeUtils.millis2String(ms, pattern);
    }
}
