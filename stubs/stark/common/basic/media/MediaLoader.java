// Stand-in for the maker's library class: loads the device's audio and documents from the media store.
package stark.common.basic.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

public class MediaLoader {

    private static final String[] PROJECTION = {
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.DURATION
    };

    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        try (Cursor cursor = Utils.getApp().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new AudioBean(cursor.getString(0), name(cursor), cursor.getLong(2), cursor.getLong(3),
                        null, null, cursor.getLong(4)));
            }
        }
        return list;
    }

    /**
     * The files of the given MIME types, newest first.
     */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        List<MediaInfo> list = new ArrayList<>();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        try (Cursor cursor = Utils.getApp().getContentResolver().query(contentUri, Arrays.copyOf(PROJECTION, 4),
                selection, mimeTypes.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new MediaInfo(cursor.getString(0), name(cursor), cursor.getLong(2), cursor.getLong(3), null, null));
            }
        }
        return list;
    }

    // The display name, or the file name when the store has none
    private static String name(Cursor cursor) {
        String name = cursor.getString(1);
        return name != null ? name : new File(cursor.getString(0)).getName();
    }
}
