// Stand-in for XPopup's AttachListPopupView (library not served): a ListPopupWindow of labels with icons at the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView {
    private final ListPopupWindow window;
    private int contentGravity = Gravity.CENTER;

    public AttachListPopupView(Context context, View anchor, String[] data, int[] iconIds, OnSelectListener listener) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        window = new ListPopupWindow(context);
        window.setAdapter(new ArrayAdapter<String>(context, 0, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setText(getItem(position));
                row.setTextColor(Color.BLACK);
                row.setGravity(contentGravity | Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.setCompoundDrawablePadding(pad);
                // Icons pair with labels by index.
                int icon = iconIds != null && position < iconIds.length ? iconIds[position] : 0;
                row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                return row;
            }
        });
        window.setAnchorView(anchor);
        window.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics()));
        window.setOnItemClickListener((parent, view, position, id) -> {
            // The window is dismissed before the listener learns which entry was chosen, whereas
            // XPopup calls onSelect first and dismisses afterwards when auto-dismiss is on.
            window.dismiss();
            if (listener != null) {
                listener.onSelect(position, data[position]);
            }
        });
    }

    public AttachListPopupView setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public AttachListPopupView show() {
        window.show();
        return this;
    }
}
