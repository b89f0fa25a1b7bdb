// Stand-in for the maker's library class: the kind of a file, from the MIME type of its extension.
package stark.common.basic.utils;

import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;

import java.util.Locale;

public class MimeUtils {

    /**
     * The MIME type for the file's extension, or null.
     */
    static String getMimeType(String path) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isImgMimeType(String path) {
        return isType(path, "image/");
    }

    public static boolean isVideoMimeType(String path) {
        return isType(path, "video/");
    }

    public static boolean isAudioMimeType(String path) {
        return isType(path, "audio/");
    }

    private static boolean isType(String path, String prefix) {
        String mimeType = getMimeType(path);
        return mimeType != null && mimeType.startsWith(prefix);
    }
}
