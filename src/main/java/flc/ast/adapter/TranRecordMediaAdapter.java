/*
 * Lists MediaItem entries with a StkSingleSpanProvider built with 93 and an ImageItemProvider that
 * is given this adapter. editMode starts false, and defaultType is the constant 0.
 */
package flc.ast.adapter;

import app.provider.ImageItemProvider;

import records.MediaItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class TranRecordMediaAdapter extends StkProviderMultiAdapter<MediaItem> {
    public static final int defaultType = 0;
    public boolean editMode = false;

    public TranRecordMediaAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(93));
        addItemProvider(new ImageItemProvider(this));
    }
}
