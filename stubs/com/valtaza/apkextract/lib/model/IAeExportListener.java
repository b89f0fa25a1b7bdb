// Stand-in for the app-export library's listener of exports added or deleted.
package com.valtaza.apkextract.lib.model;

public interface IAeExportListener {
    void onAddExportInfo(AeExportInfo exportInfo);

    void onDelExportInfo(AeExportInfo exportInfo);
}
