// Stand-in for the file-transfer library's type of anything that can be sent.
package com.valtaza.file.transfer.core;

public interface Transferable {
}
