/*
 * Lists MediaInfo entries through one MixedItemProvider that is given this adapter, along with the
 * public viewMode field that callers set.
 */
package flc.ast.adapter;

import app.provider.MixedItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.media.MediaInfo;

public class DocumentsAdapter extends StkProviderMultiAdapter<MediaInfo> {
    public int viewMode;

    public DocumentsAdapter() {
        addItemProvider(new MixedItemProvider(this, 1));
    }
}
