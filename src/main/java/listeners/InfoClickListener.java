package listeners;

import android.view.View;

import com.valtaza.apkextract.lib.model.AeExportInfo;

import flc.ast.activity.ExportedActivity;

/**
 * Button of the delete-export dialog. kind 1, the only one used, confirms the delete.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final AeExportInfo info;
    public final int kind;

    public InfoClickListener(AeExportInfo info, int kind) {
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ExportedActivity.onDelConfirm(info, v);
    }
}
