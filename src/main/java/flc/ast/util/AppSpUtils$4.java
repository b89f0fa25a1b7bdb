/*
 * A second TypeToken capturing List of String for Gson to deserialize into.
 */
package flc.ast.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppSpUtils$4 extends TypeToken<List<String>> {
    public AppSpUtils$4() {}
}
