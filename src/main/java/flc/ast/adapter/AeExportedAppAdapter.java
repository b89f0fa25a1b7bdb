/*
 * Lists AeExportInfo items through one MultiItemProvider built with 0, passing 1 to the base
 * adapter.
 */
package flc.ast.adapter;

import app.provider.MultiItemProvider;

import com.valtaza.apkextract.lib.model.AeExportInfo;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class AeExportedAppAdapter extends StkProviderMultiAdapter<AeExportInfo> {
    public AeExportedAppAdapter() {
        super(1);
        addItemProvider(new MultiItemProvider(0));
    }
}
