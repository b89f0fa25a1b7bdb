// Stand-in for the maker's library class: facts about this device.
package stark.common.basic.device;

import android.os.Build;

public class DeviceInfoUtil {

    public static String getDeviceDevice() {
        return Build.DEVICE;
    }
}
