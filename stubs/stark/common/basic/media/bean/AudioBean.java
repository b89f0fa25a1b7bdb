// Stand-in for the maker's library class: one audio file found on the device.
package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

public class AudioBean extends MediaInfo {

    private long duration;

    /**
     * @param duration milliseconds
     */
    public AudioBean(String path, String name, long size, long dateModified, String mimeType, String uri, long duration) {
        super(path, name, size, dateModified, mimeType, uri);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
