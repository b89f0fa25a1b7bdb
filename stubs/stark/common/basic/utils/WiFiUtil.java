// Stand-in for the maker's library class: Wi-Fi hotspot control, which apps can't do on current Android; this app opens none.
package stark.common.basic.utils;

public class WiFiUtil {

    public static void closeHotSpot() {
        // No hotspot was opened, so there is nothing to close
    }
}
