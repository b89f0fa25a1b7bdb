// Stand-in for the maker's library class: maps a seek bar's progress to a value range and back.
package stark.common.basic.utils;

public class ProgressConvertUtil {

    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }

    public static int value2Progress(float value, float min, float max, int maxProgress) {
        return Math.round((value - min) / (max - min) * maxProgress);
    }
}
