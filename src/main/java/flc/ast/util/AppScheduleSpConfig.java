/*
 * Holds one SPUtils store named appScheduleSp, opened with mode 0 when the class loads.
 */
package flc.ast.util;

import com.blankj.utilcode.util.SPUtils;

public abstract class AppScheduleSpConfig {

    public static final SPUtils scheduleSp = SPUtils.getInstance("appScheduleSp", 0);
}
