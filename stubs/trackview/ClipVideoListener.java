// Stand-in for the bottom track view library's ClipVideoListener (library not served): slider changes in milliseconds.
package trackview;

public interface ClipVideoListener {
    void splitFirstSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime);

    void splitSecondSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime);

    void cropFirstLeftSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime);

    void cropFirstRightSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime);

    void cropSecondLeftSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime);

    void cropSecondRightSliderChange(long startTime, long endTime, long cutDuration, long leftTime, long rightTime);

    void clipLeftSliderChange(long duration, long startTime, long endTime, long maxClipTime, long minClipTime);

    void clipRightSliderChange(long duration, long startTime, long endTime, long maxClipTime, long minClipTime);
}
