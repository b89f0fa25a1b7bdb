/*
 * Captures the generic type List of AudioBean so Gson can read JSON into it.
 */
package flc.ast.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import stark.common.basic.media.bean.AudioBean;

class AppSpUtils$1 extends TypeToken<List<AudioBean>> {
    public AppSpUtils$1() {}
}
