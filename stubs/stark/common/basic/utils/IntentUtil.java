// Stand-in for the maker's library class: shares a file with other apps.
package stark.common.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class IntentUtil {

    public static void shareImage(Context context, String title, String path) {
        share(context, title, path, "image/*");
    }

    public static void shareVideo(Context context, String path) {
        share(context, null, path, "video/*");
    }

    public static void shareAudio(Context context, String path) {
        share(context, null, path, "audio/*");
    }

    public static void shareFile(Context context, String path) {
        String mimeType = MimeUtils.getMimeType(path);
        share(context, null, path, mimeType != null ? mimeType : "*/*");
    }

    // Sends the file through the app's file provider, letting the user pick the app
    private static void share(Context context, String title, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
