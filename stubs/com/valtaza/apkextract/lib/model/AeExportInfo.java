// Stand-in for the app-export library's record of one exported APK.
package com.valtaza.apkextract.lib.model;

public class AeExportInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public long fileSize;
    public long exportTime;
    public String exportFilePath;
}
