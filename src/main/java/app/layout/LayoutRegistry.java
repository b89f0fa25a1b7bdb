/*
 * Holds a public, mutable static map from four layout key strings to integer ids, filled once when
 * the class is initialized.
 */
package app.layout;

import java.util.HashMap;

public abstract class LayoutRegistry {

    /**
     * Raw-typed map with initial capacity 4, one slot per entry.
     */
    public static final HashMap layoutNames = new HashMap(4);

    // Registers the data-binding layout keys with their layout ids.
    static {
        layoutNames.put("layout/activity_ae_def_apk_info_0", 2131558446);
        layoutNames.put("layout/activity_ae_search_0", 2131558447);
        layoutNames.put("layout/fragment_ae_app_list_0", 2131558545);
        layoutNames.put("layout/fragment_ae_exported_0", 2131558546);
    }
}
