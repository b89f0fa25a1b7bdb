// Stand-in for the app-export library's exporter: copies an installed app's APK into the export folder.
package com.valtaza.apkextract.lib.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AeExporter {
    private static AeExporter sInstance;
    private final List<IAeExportListener> mListeners = new CopyOnWriteArrayList<>();

    public static synchronized AeExporter getInstance() {
        if (sInstance == null) {
            sInstance = new AeExporter();
        }
        return sInstance;
    }

    // Exports go to a public folder, which is why the caller asks for all-files access first.
    public static String getExportRootDir() {
        return new File(Environment.getExternalStorageDirectory(), "ApkExport").getPath();
    }

    public static String getExportFileName(String pkg) {
        return pkg + ".apk";
    }

    public boolean isExportExist(String pkg) {
        return new File(getExportRootDir(), getExportFileName(pkg)).exists();
    }

    /**
     * Copies the installed APK of pkg into the export folder, replacing an earlier export.
     */
    public Boolean export(String pkg) {
        try {
            ApplicationInfo appInfo = Utils.getApp().getPackageManager().getApplicationInfo(pkg, 0);
            File dest = new File(getExportRootDir(), getExportFileName(pkg));
            if (!FileUtils.copy(appInfo.sourceDir, dest.getPath())) {
                return false;
            }
            AeExportInfo info = toInfo(dest);
            ThreadUtils.runOnUiThread(() -> {
                for (IAeExportListener listener : mListeners) {
                    listener.onAddExportInfo(info);
                }
            });
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void delExport(AeExportInfo info) {
        if (FileUtils.delete(info.exportFilePath)) {
            ThreadUtils.runOnUiThread(() -> {
                for (IAeExportListener listener : mListeners) {
                    listener.onDelExportInfo(info);
                }
            });
        }
    }

    /**
     * The exports in the folder, newest first.
     */
    public List<AeExportInfo> getExportInfos() {
        List<AeExportInfo> infos = new ArrayList<>();
        File[] files = new File(getExportRootDir()).listFiles((dir, name) -> name.endsWith(".apk"));
        if (files == null) {
            return infos;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            infos.add(toInfo(file));
        }
        return infos;
    }

    public void addListener(IAeExportListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void delListener(IAeExportListener listener) {
        mListeners.remove(listener);
    }

    // Name and version come from the APK itself; the package name from the file name if it can't be read.
    private static AeExportInfo toInfo(File file) {
        AeExportInfo info = new AeExportInfo();
        String name = file.getName();
        info.packageName = name.substring(0, name.length() - ".apk".length());
        info.appName = info.packageName;
        info.fileSize = file.length();
        info.exportTime = file.lastModified();
        info.exportFilePath = file.getPath();
        AppUtils.AppInfo app = AppUtils.getApkInfo(file);
        if (app == null) {
            app = AppUtils.getAppInfo(info.packageName);
        }
        // Neither readable nor installed: the package name stands for the app name.
        if (app != null) {
            info.appName = app.getName();
            info.versionName = app.getVersionName();
        }
        return info;
    }
}
