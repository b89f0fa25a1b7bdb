package records;

import java.util.List;

import stark.common.basic.bean.ContactInfo;

/**
 * One transfer: type 1 received, type 2 sent, with its files and contacts. Stored as JSON.
 */
public class RecordItem {
    public String time;
    public int type;
    public List<MediaItem> mediaList;
    public List<ContactInfo> contactList;
    public boolean selected;

    public RecordItem(String time, int type, List<MediaItem> mediaList, List<ContactInfo> contactList) {
        this.time = time;
        this.type = type;
        this.mediaList = mediaList;
        this.contactList = contactList;
    }
}
