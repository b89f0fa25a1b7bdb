// Stand-in for the maker's library class: one media file found on the device.
package stark.common.basic.media;

import stark.common.basic.bean.SelBean;

public class MediaInfo extends SelBean {

    private String path;
    private String name;
    private long size;
    private long dateModified;

    /**
     * @param dateModified seconds since the epoch, as the media store gives it
     * @param mimeType not kept, nothing reads it
     * @param uri not kept, nothing reads it
     */
    public MediaInfo(String path, String name, long size, long dateModified, String mimeType, String uri) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }
}
