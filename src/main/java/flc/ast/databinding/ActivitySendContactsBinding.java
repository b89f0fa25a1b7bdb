/*
 * Gives the contact picker screen typed references to its seven views, so callers need no
 * findViewById. A subclass looks the views up and passes them to the constructor, which stores
 * each once in a public final field that never changes afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkTextView;
import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the contact picker; instances come from the Impl subclass.
 */
public abstract class ActivitySendContactsBinding extends ViewDataBinding {
    /**
     * Two lists share the StkRecycleView type, so only argument position tells them apart; passing
     * them in the wrong order would compile but swap the lists.
     */
    public final StkRecycleView rvLetter;
    public final StkRecycleView rvContacts;
    public final ImageView ivContactsBack;
    public final TextView tvSelectAll;
    public final TextView tvNoData;
    public final StkTextView tvSendContacts;
    public final LinearLayout llContent;

    /**
     * Each argument is stored as given, without checks, so a null view leaves its field null.
     */
    public ActivitySendContactsBinding(DataBindingComponent dataBindingComponent, View view, StkRecycleView rvLetter,
            StkRecycleView rvContacts, ImageView ivContactsBack, TextView tvSelectAll, TextView tvNoData,
            StkTextView tvSendContacts, LinearLayout llContent) {
        // 0 local fields: this layout observes nothing, so no field change ever triggers a rebind.
        super(dataBindingComponent, view, 0);
        this.rvLetter = rvLetter;
        this.rvContacts = rvContacts;
        this.ivContactsBack = ivContactsBack;
        this.tvSelectAll = tvSelectAll;
        this.tvNoData = tvNoData;
        this.tvSendContacts = tvSendContacts;
        this.llContent = llContent;
    }
}
