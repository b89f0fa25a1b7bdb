// Stand-in for the app-export library's helpers over installed packages.
package com.valtaza.apkextract.lib.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.IntentUtil;

public class AeUtil {

    public static List<String> getNoSystemInstalledPackageNames() {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo info : Utils.getApp().getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    /**
     * Offers the installed APK of pkg to a share target.
     */
    public static void shareInstalledApk(String pkg) {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager().getApplicationInfo(pkg, 0);
            IntentUtil.shareFile(Utils.getApp(), info.sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
