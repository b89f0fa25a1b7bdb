package comparator;

import flc.ast.bean.PhoneAlbumBean;
import flc.ast.util.PinyinUtil;

import java.util.Comparator;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.media.MediaInfo;

/**
 * One comparator for several lists, chosen by mode: 1 files by name, 2 files newest first,
 * 3 files largest first, 4 contacts by the pinyin of their names, 5 albums newest day first.
 */
public final class ContactComparator implements Comparator<Object> {
    public final int mode;

    public ContactComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 1:
                return ((MediaInfo) o1).getName().compareToIgnoreCase(((MediaInfo) o2).getName());
            case 2:
                return Long.compare(((MediaInfo) o2).getDateModified(), ((MediaInfo) o1).getDateModified());
            case 3:
                return Long.compare(((MediaInfo) o2).getSize(), ((MediaInfo) o1).getSize());
            case 4:
                return PinyinUtil.getPinyin(((ContactInfo) o1).getName())
                        .compareToIgnoreCase(PinyinUtil.getPinyin(((ContactInfo) o2).getName()));
            default:
                // Album times are "yyyy/MM/dd", so text order is date order.
                return ((PhoneAlbumBean) o2).getTime().compareTo(((PhoneAlbumBean) o1).getTime());
        }
    }
}
