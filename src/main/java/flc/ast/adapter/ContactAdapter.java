/*
 * Registers two item providers for ContactInfo entries: a StkSingleSpanProvider built with 105 and
 * a MultiItemProvider built with 1.
 */
package flc.ast.adapter;

import app.provider.MultiItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

public class ContactAdapter extends StkProviderMultiAdapter<ContactInfo> {
    public ContactAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(105));
        addItemProvider(new MultiItemProvider(1));
    }
}
