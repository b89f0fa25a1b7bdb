/*
 * Lists ContactInfo entries with a StkSingleSpanProvider built with 93 and a MixedItemProvider
 * given this adapter and 2. editMode starts false until a caller sets it.
 */
package flc.ast.adapter;

import app.provider.MixedItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

public class TranRecordContactAdapter extends StkProviderMultiAdapter<ContactInfo> {
    public boolean editMode = false;

    public TranRecordContactAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(93));
        addItemProvider(new MixedItemProvider(this, 2));
    }
}
