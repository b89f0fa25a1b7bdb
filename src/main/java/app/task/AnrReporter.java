/*
 * Keeps one shared reporter that saves an ANR payload as a file in the crash directory, then posts
 * it to the remote crash collector. The file is deleted only when the post reports status 0. Every
 * failure is swallowed.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import core.ColorUtil;
import core.CrashContext;

import java.io.File;

import org.json.JSONObject;

import sdk.SdkUtils;

public final class AnrReporter {
    public static volatile AnrReporter instance;
    public volatile Context context;

    public static AnrReporter getInstance() {
        if (instance == null) {
            Context context = CrashContext.context;
            AnrReporter reporter = new AnrReporter();
            reporter.context = context;
            instance = reporter;
        }
        return instance;
    }

    public final void reportAnr(JSONObject payload) {
        // A null or empty payload is ignored, so no file is written and nothing is posted.
        if (payload != null && payload.length() > 0) {
            try {
                String url = "https://apmplus.volces.com/apm/collect/crash";
                CrashContext.config.prepare();
                Context context = this.context;
                // The file is written before the upload, so a copy stays on disk if the post fails
                // or throws.
                String filePath = ColorUtil.writeJsonFile(new File(ColorUtil.getCrashDir(context), "CrashLogJava"),
                        "anr_" + System.nanoTime() + ".npth", payload);
                // The scene field is added after the file is written, so only the uploaded body
                // carries it, not the saved copy.
                payload.put("upload_scene", "direct");
                boolean ok = SdkUtils.post(url, payload.toString(), true).status == 0;
                // The local copy is only kept while the upload has not succeeded
                if (ok && !TextUtils.isEmpty(filePath)) {
                    File potentialDeleteFile = new File(filePath);
                    if (potentialDeleteFile.exists()) {
                        potentialDeleteFile.delete();
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
