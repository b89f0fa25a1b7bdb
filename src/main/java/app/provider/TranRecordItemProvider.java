/*
 * Binds one transfer-record row: its time, an edit-mode selection icon or a count label, and
 * nested lists for its media and its contacts. Each nested list gets a fresh adapter whose
 * editMode is copied from the outer TranRecordAdapter. Its clicks go to a
 * listener.ItemClickListener built from this provider, the nested adapter, the record, the holder
 * and a kind code: 3 for media, 4 for contacts.
 */
package app.provider;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.adapter.TranRecordAdapter;
import flc.ast.adapter.TranRecordMediaAdapter;
import flc.ast.adapter.TranRecordContactAdapter;

import java.util.List;

import stark.common.basic.view.container.StkRecycleView;

public final class TranRecordItemProvider extends BaseItemProvider {
    public final TranRecordAdapter adapter;

    public TranRecordItemProvider(TranRecordAdapter tranRecordAdapter) {
        this.adapter = tranRecordAdapter;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        records.RecordItem recordItem = (records.RecordItem) obj;
        baseViewHolder.setText(2131362845, recordItem.time);
        // Edit mode swaps the count label for the selection icon; outside edit mode the icon is
        // gone and the label is visible.
        if (this.adapter.editMode) {
            baseViewHolder.getView(2131362242).setVisibility(View.VISIBLE);
            baseViewHolder.getView(2131362847).setVisibility(View.GONE);
            if (recordItem.selected) {
                baseViewHolder.setImageResource(2131362242, 2131231049);
            } else {
                baseViewHolder.setImageResource(2131362242, 2131231030);
            }
        } else {
            baseViewHolder.getView(2131362242).setVisibility(View.GONE);
            baseViewHolder.getView(2131362847).setVisibility(View.VISIBLE);
        }
        StkRecycleView mediaView = baseViewHolder.getView(2131362538);
        List mediaList = recordItem.mediaList;
        // A null or empty media list only hides the grid; this branch leaves the count label's
        // text unchanged.
        if (mediaList == null || mediaList.size() <= 0) {
            mediaView.setVisibility(View.GONE);
        } else {
            // The count text is the list size followed by a string resource, so three media items
            // give "3" plus that suffix.
            baseViewHolder.setText(2131362847, mediaList.size() + getContext().getString(2131886312));
            mediaView.setVisibility(View.VISIBLE);
            baseViewHolder.getView(2131362846).setVisibility(View.VISIBLE);
            mediaView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            final TranRecordMediaAdapter mediaAdapter = new TranRecordMediaAdapter();
            mediaView.setAdapter(mediaAdapter);
            mediaAdapter.editMode = this.adapter.editMode;
            mediaAdapter.setList(mediaList);
            // Kind code 3 marks clicks coming from the media grid.
            mediaAdapter.setOnItemClickListener(new listener.ItemClickListener(this, mediaAdapter, recordItem, baseViewHolder, 3));
        }
        StkRecycleView contactView = baseViewHolder.getView(2131362539);
        List contactList = recordItem.contactList;
        // With no contacts the method returns here, so the count and visibility set by the media
        // branch stay as they are.
        if (contactList == null || contactList.size() <= 0) {
            contactView.setVisibility(View.GONE);
            return;
        }
        // When a record has both lists, this overwrites the media count with the contact count and
        // hides the view the media branch made visible.
        baseViewHolder.setText(2131362847, contactList.size() + getContext().getString(2131886312));
        contactView.setVisibility(View.VISIBLE);
        baseViewHolder.getView(2131362846).setVisibility(View.GONE);
        // Contacts are listed vertically in a single column, unlike the four-column media grid.
        contactView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        TranRecordContactAdapter contactAdapter = new TranRecordContactAdapter();
        contactView.setAdapter(contactAdapter);
        contactAdapter.editMode = this.adapter.editMode;
        contactAdapter.setList(contactList);
        // Kind code 4 marks clicks coming from the contact list.
        contactAdapter.setOnItemClickListener(new listener.ItemClickListener(this, contactAdapter, recordItem, baseViewHolder, 4));
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return 2131559719;
    }
}
