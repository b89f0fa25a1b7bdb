/*
 * Captures the generic type List of String so Gson can build that list type.
 */
package flc.ast.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppSpUtils$3 extends TypeToken<List<String>> {
    public AppSpUtils$3() {}
}
