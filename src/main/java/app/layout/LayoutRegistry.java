package app.layout;

import java.util.HashMap;

public abstract class LayoutRegistry {

    /**
     * Filled by the static block below when the class is first initialized; keys are layout path
     * strings.
     */
    public static final HashMap layoutNames = new HashMap(4);

    // Registers the data-binding layout keys with their layout ids.
    static {
        androidx.camera.core.impl.utils.a_2.w(2131558446, layoutNames, "layout/activity_ae_def_apk_info_0", 2131558447,
                "layout/activity_ae_search_0");
        androidx.camera.core.impl.utils.a_2.w(2131558545, layoutNames, "layout/fragment_ae_app_list_0", 2131558546,
                "layout/fragment_ae_exported_0");
    }
}
