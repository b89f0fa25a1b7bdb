/*
 * Builds date-grouped album lists, either from a given list of files or from media rows loaded by
 * SelectMediaLoader. Each load clears the singleton's albums list, buckets items into a HashMap
 * keyed by a yyyy/MM/dd string, turns each bucket into a PhoneAlbumBean and sorts the result with
 * ContactComparator(5), since HashMap iteration order is unspecified. All three loads refill and
 * return that same list object, so a caller holding an earlier result sees it replaced by the next
 * load.
 */
package flc.ast.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.valtaza.picselect.entity.SelectMediaEntity;

import flc.ast.bean.PhoneAlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import stark.common.basic.utils.MediaUtil;

import comparator.ContactComparator;
import medialoader.SelectMediaLoader;

public final class PhoneAlbumLoader {
    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot create separate
     * instances; the load methods themselves are not synchronized.
     */
    public static PhoneAlbumLoader instance;
    public final ArrayList<PhoneAlbumBean> albums = new ArrayList<>();

    public static synchronized PhoneAlbumLoader getInstance() {
        if (instance == null) {
            instance = new PhoneAlbumLoader();
        }
        return instance;
    }

    /**
     * The date key comes from each file's last-modified time, and each ClassBean gets the path
     * plus the duration MediaUtil reports for it. Two files modified on the same day end up in one
     * PhoneAlbumBean, and a file from another day goes into a second one.
     */
    public final ArrayList loadAlbumsFromFiles(List files) {
        ArrayList<PhoneAlbumBean> arrayList2 = albums;
        arrayList2.clear();
        HashMap map = new HashMap();
        Iterator it = files.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            String s = TimeUtils.millis2String(file == null ? -1L : file.lastModified(), "yyyy/MM/dd");
            List list = map.containsKey(s) ? (List) map.get(s) : new ArrayList();
            // Putting the list back changes nothing for an existing key and registers the new list
            // for a new key.
            map.put(s, list);
            list.add(new PhoneAlbumBean.ClassBean(file.getPath(), MediaUtil.getDuration(file.getPath())));
        }
        for (String str : (Set<String>) map.keySet()) {
            arrayList2.add(new PhoneAlbumBean(str, (List) map.get(str)));
        }
        Collections.sort(arrayList2, new ContactComparator(5));
        return arrayList2;
    }

    /**
     * Loads type 1 media, keeps only the paths that exist, and groups them by date added.
     */
    public final ArrayList loadImageAlbums() {
        ArrayList<PhoneAlbumBean> arrayList = albums;
        arrayList.clear();
        ArrayList mediaList = SelectMediaLoader.loadMedia(Utils.getApp(), 1);
        // Rows whose path no longer exists are removed in place; i-- re-examines the row that
        // shifted into index i.
        for (int i = 0; i < mediaList.size(); i++) {
            if (!FileUtils.isFileExists(((SelectMediaEntity) mediaList.get(i)).getPath())) {
                mediaList.remove(i);
                i--;
            }
        }
        HashMap map = new HashMap();
        Iterator it = mediaList.iterator();
        while (it.hasNext()) {
            SelectMediaEntity selectMediaEntity = (SelectMediaEntity) it.next();
            // dateAdded is in seconds
            String s = TimeUtils.millis2String(selectMediaEntity.getDateAdded() * 1000L, "yyyy/MM/dd");
            List list = map.containsKey(s) ? (List) map.get(s) : new ArrayList();
            map.put(s, list);
            // Unlike the file-based load, these beans also carry the name, uri, size and dateAdded
            // taken straight from the media row.
            list.add(new PhoneAlbumBean.ClassBean(selectMediaEntity.getMediaName(), selectMediaEntity.getPath(), selectMediaEntity.getUri(), selectMediaEntity.getDuration(), selectMediaEntity.getSize(), selectMediaEntity.getDateAdded()));
        }
        for (String str : (Set<String>) map.keySet()) {
            arrayList.add(new PhoneAlbumBean(str, (List) map.get(str)));
        }
        Collections.sort(arrayList, new ContactComparator(5));
        return arrayList;
    }

    /**
     * Works like loadImageAlbums but asks SelectMediaLoader for media type 2.
     */
    public final ArrayList loadVideoAlbums() {
        ArrayList<PhoneAlbumBean> arrayList = albums;
        arrayList.clear();
        ArrayList mediaList = SelectMediaLoader.loadMedia(Utils.getApp(), 2);
        for (int i = 0; i < mediaList.size(); i++) {
            if (!FileUtils.isFileExists(((SelectMediaEntity) mediaList.get(i)).getPath())) {
                mediaList.remove(i);
                i--;
            }
        }
        HashMap map = new HashMap();
        Iterator it = mediaList.iterator();
        while (it.hasNext()) {
            SelectMediaEntity selectMediaEntity = (SelectMediaEntity) it.next();
            // dateAdded is in seconds
            String s = TimeUtils.millis2String(selectMediaEntity.getDateAdded() * 1000L, "yyyy/MM/dd");
            List list = map.containsKey(s) ? (List) map.get(s) : new ArrayList();
            map.put(s, list);
            list.add(new PhoneAlbumBean.ClassBean(selectMediaEntity.getMediaName(), selectMediaEntity.getPath(), selectMediaEntity.getUri(), selectMediaEntity.getDuration(), selectMediaEntity.getSize(), selectMediaEntity.getDateAdded()));
        }
        for (String str : (Set<String>) map.keySet()) {
            arrayList.add(new PhoneAlbumBean(str, (List) map.get(str)));
        }
        Collections.sort(arrayList, new ContactComparator(5));
        return arrayList;
    }
}
