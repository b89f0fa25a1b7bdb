/*
 * Lists RecordItem entries with a StkSingleSpanProvider built with 100 and a
 * TranRecordItemProvider that is given this adapter, and with it the recordManager and the
 * editMode flag, which starts false.
 */
package flc.ast.adapter;

import app.provider.TranRecordItemProvider;

import records.RecordItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import record.TranRecordManager;

public class TranRecordAdapter extends StkProviderMultiAdapter<RecordItem> {
    public TranRecordManager recordManager;
    public boolean editMode = false;

    public TranRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(100));
        addItemProvider(new TranRecordItemProvider(this));
    }
}
