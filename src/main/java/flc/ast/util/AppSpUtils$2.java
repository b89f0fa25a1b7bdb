/*
 * Captures the generic type List of MediaInfo so Gson can read JSON into it.
 */
package flc.ast.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import stark.common.basic.media.MediaInfo;

class AppSpUtils$2 extends TypeToken<List<MediaInfo>> {
    public AppSpUtils$2() {}
}
