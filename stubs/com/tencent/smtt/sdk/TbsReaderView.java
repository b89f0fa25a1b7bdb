// Stand-in for the TBS document reader view (its renderer is a download that can't be had here): names the file it was asked to open.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");
    private final TextView textView;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // True for the document types the reader knows.
    public boolean preOpen(String fileExt, boolean download) {
        return fileExt != null && TYPES.contains(fileExt.toLowerCase(Locale.US));
    }

    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        textView.setText(path == null ? "" : new File(path).getName() + "\n" + path);
    }

    public void onStop() {
        textView.setText("");
    }
}
