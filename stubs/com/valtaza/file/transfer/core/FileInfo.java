// Stand-in for the file-transfer library's file to send (by content uri or path).
package com.valtaza.file.transfer.core;

import stark.common.basic.constant.FileType;

public class FileInfo implements Transferable {
    public final String name;
    public final String uriString;

    // The sender needs only the name and the uri; type and size are not kept.
    public FileInfo(String name, String uriString, FileType type, long size) {
        this.name = name;
        this.uriString = uriString;
    }
}
