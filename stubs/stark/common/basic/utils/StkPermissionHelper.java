// Stand-in for the maker's library class: asks for Android permissions, including the library's media names and all-files access.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StkPermissionHelper {

    private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    private static final String ACCESS_AUDIO = "stark.permission.ACCESS_AUDIO";
    private static int sRequestSeq;

    public static Builder permission(String... permissions) {
        return new Builder(permissions, false);
    }

    public static Builder reqManageExternalStoragePermission() {
        return new Builder(new String[0], true);
    }

    public static boolean hasGrantMediaImgVideoPermission() {
        return hasGrant(Utils.getApp(), toAndroid(ACCESS_IMAGE_VIDEO));
    }

    public static boolean hasGrantMediaAudioPermission() {
        return hasGrant(Utils.getApp(), toAndroid(ACCESS_AUDIO));
    }

    public static boolean hasGrantManageExternalStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return isExternalStorageManager();
        }
        return hasGrant(context, toAndroid(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    // The same as Environment.isExternalStorageManager(), through the primary storage directory
    private static boolean isExternalStorageManager() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    private static boolean hasGrant(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // The Android permissions behind the names the callers pass
    private static List<String> toAndroid(String... permissions) {
        List<String> list = new ArrayList<>();
        boolean media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        for (String permission : permissions) {
            switch (permission) {
                case ACCESS_IMAGE_VIDEO:
                    if (media) {
                        list.add(Manifest.permission.READ_MEDIA_IMAGES);
                        list.add(Manifest.permission.READ_MEDIA_VIDEO);
                    } else {
                        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    break;
                case ACCESS_AUDIO:
                    list.add(media ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // From Android 11 on it grants nothing: the app writes its own folder and the media store
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        list.add(permission);
                    }
                    break;
                default:
                    list.add(permission);
                    break;
            }
        }
        return list;
    }

    public static class Builder {
        private final String[] permissions;
        private final boolean allFiles;
        private String desc;
        private ACallback callback;

        Builder(String[] permissions, boolean allFiles) {
            this.permissions = permissions;
            this.allFiles = allFiles;
        }

        /**
         * Why the app asks; shown to the user before the system asks.
         */
        public Builder reqPermissionDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder callback(ACallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Asks from the activity on top; calls onGranted at once when all is granted already.
         */
        public void request() {
            Activity top = ActivityUtils.getTopActivity();
            boolean viaSettings = allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            List<String> asked = allFiles ? toAndroid(Manifest.permission.WRITE_EXTERNAL_STORAGE) : toAndroid(permissions);
            if (viaSettings ? isExternalStorageManager() : hasGrant(Utils.getApp(), asked)) {
                if (callback != null) callback.onGranted();
                return;
            }
            if (!(top instanceof ComponentActivity)) {
                if (callback != null) callback.onDenied(false);
                return;
            }
            ComponentActivity activity = (ComponentActivity) top;
            if (desc == null) {
                ask(activity, viaSettings, asked);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(desc)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask(activity, viaSettings, asked))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        if (callback != null) callback.onDenied(false);
                    })
                    .show();
        }

        private void ask(ComponentActivity activity, boolean viaSettings, List<String> asked) {
            if (viaSettings) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                launch(activity, new ActivityResultContracts.StartActivityForResult(), intent,
                        result -> finish(isExternalStorageManager(), false));
            } else {
                launch(activity, new ActivityResultContracts.RequestMultiplePermissions(), asked.toArray(new String[0]),
                        result -> {
                            boolean granted = !result.isEmpty() && !result.containsValue(false);
                            boolean needGoSettings = false;
                            for (String permission : asked) {
                                // Denied without the system offering to ask again: only the settings can grant it
                                if (!Boolean.TRUE.equals(result.get(permission))
                                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                    needGoSettings = true;
                                }
                            }
                            finish(granted, needGoSettings);
                        });
            }
        }

        private void finish(boolean granted, boolean needGoSettings) {
            if (callback == null) return;
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied(needGoSettings);
            }
        }

        // Registers a one-off result callback on the activity, then launches
        private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input,
                                          ActivityResultCallback<O> callback) {
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<I> launcher = activity.getActivityResultRegistry().register(
                    "stk_permission_" + (++sRequestSeq), contract, result -> {
                        holder[0].unregister();
                        callback.onActivityResult(result);
                    });
            holder[0] = launcher;
            launcher.launch(input);
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        public void onDenied(boolean needGoSettings) {
        }
    }
}
