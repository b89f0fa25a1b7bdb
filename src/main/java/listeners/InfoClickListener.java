package listeners;

import android.view.View;

import com.valtaza.apkextract.lib.model.AeExportInfo;

import flc.ast.activity.ExportedActivity;

/**
 * Button of the delete-export dialog: confirms the delete. kind is 1, the only one used, so it is not kept.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final AeExportInfo info;

    public InfoClickListener(AeExportInfo info, int kind) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ExportedActivity.onDelConfirm(info, v);
    }
}
