/*
 * Loads all contacts in two steps and shows them in the contact-sending screen's list. RxUtil
 * calls doBackground, which fetches and sorts the contacts and emits them, and then hands the
 * emitted list to accept. Accept either fills the adapter or switches to the no-data view.
 */
package flc.ast.activity;

import android.view.View;

import comparator.ContactComparator;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;

public final class ContactsLoadCallback implements RxUtil.Callback {
    public final SendContactsActivity activity;

    public ContactsLoadCallback(SendContactsActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        SendContactsActivity activity = this.activity;
        // A null or empty result hides the list and shows the no-data text. The adapter is not
        // touched in that case, so it keeps whatever it held before.
        if (list == null || list.size() <= 0) {
            activity.mDataBinding.rvContacts.setVisibility(View.GONE);
            activity.mDataBinding.tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        SendContactsActivity.getContactAdapter(activity).setList(list);
        activity.mDataBinding.rvContacts.setVisibility(View.VISIBLE);
        activity.mDataBinding.tvNoData.setVisibility(View.GONE);
    }

    @Override
    public final void doBackground(ObservableEmitter emitter) {
        List allContact = ContactUtil.getAllContact();
        // Sorting happens in the background step, so accept only has to hand the ordered list to
        // the adapter.
        Collections.sort(allContact, new ContactComparator(4));
        // Exactly one list is emitted, which leads to one accept call per load.
        emitter.onNext(allContact);
    }
}
