// Stand-in for the maker's library class: closes streams and sockets.
package stark.common.basic.utils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.Closeable;

public class IOUtil {

    public static void close(Closeable... closeables) {
        CloseUtils.closeIO(closeables);
    }
}
