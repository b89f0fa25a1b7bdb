package flc.ast.util;

import com.blankj.utilcode.util.A_2;

public abstract class AppScheduleSpConfig {

    /**
     * Created once, when the class is first used, under the name "appScheduleSp".
     */
    public static final A_2 scheduleSp = A_2.a(0, "appScheduleSp");
}
