/*
 * Handles a tap in the nested list of one transfer record. Nothing changes unless the provider's
 * adapter is in edit mode; otherwise the tapped item's flag is flipped through the inner adapter,
 * that row is redrawn, record.selected is worked out again from both of the record's lists, and
 * the image in holder is switched to match.
 */
package listener;

import android.view.View;

import androidx.annotation.NonNull;

import app.provider.TranRecordItemProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import records.MediaItem;
import records.RecordItem;
import stark.common.basic.bean.ContactInfo;

/**
 * Click on one file (kind 3) or contact (kind 4) inside a transfer record. In edit mode it flips
 * that item; the record counts as selected only while all its items are.
 */
public final class ItemClickListener implements OnItemClickListener {
    public final TranRecordItemProvider provider;
    public final BaseQuickAdapter adapter;
    public final RecordItem record;
    public final BaseViewHolder holder;
    public final int kind;

    public ItemClickListener(TranRecordItemProvider provider, BaseQuickAdapter adapter, RecordItem record,
            BaseViewHolder holder, int kind) {
        this.provider = provider;
        this.adapter = adapter;
        this.record = record;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        if (!provider.adapter.editMode) {
            return;
        }
        // Any kind other than 3 is read as a contact.
        if (kind == 3) {
            MediaItem item = (MediaItem) adapter.getItem(position);
            item.selected = !item.selected;
        } else {
            ContactInfo contact = (ContactInfo) adapter.getItem(position);
            contact.setSelected(!contact.isSelected());
        }
        adapter.notifyItemChanged(position);
        // all starts true and is ANDed over both lists, so a null or empty list adds no condition;
        // with two files of which one is selected it ends false.
        boolean all = true;
        if (record.mediaList != null) {
            for (MediaItem item : record.mediaList) {
                all &= item.selected;
            }
        }
        if (record.contactList != null) {
            for (ContactInfo contact : record.contactList) {
                all &= contact.isSelected();
            }
        }
        record.selected = all;
        // One of two images is shown, chosen only by all.
        holder.setImageResource(2131362242, all ? 2131231049 : 2131231030);
    }
}
