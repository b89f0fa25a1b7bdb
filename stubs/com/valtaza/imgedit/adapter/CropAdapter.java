// Stand-in for the image-edit library's row of crop ratios; a tap selects one and tells the listener its ratio.
package com.valtaza.imgedit.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.imgedit.model.RatioItem;

import java.util.List;

import crop.ScaleListener;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.Holder> {
    public ScaleListener listener;
    private final List<RatioItem> mItems;
    private int mSelected = 0;

    public CropAdapter(List<RatioItem> items) {
        mItems = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (8 * density);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(parent.getContext());
        int size = (int) (32 * density);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        item.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, icon, label);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RatioItem ratioItem = mItems.get(position);
        holder.icon.setImageResource(ratioItem.image);
        holder.label.setText(ratioItem.text);
        boolean selected = position == mSelected;
        holder.itemView.setSelected(selected);
        holder.label.setTextColor(selected ? Color.parseColor("#5F55E8") : Color.GRAY);
        holder.itemView.setOnClickListener(v -> {
            int old = mSelected;
            mSelected = holder.getBindingAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(mSelected);
            if (listener != null) {
                listener.onScale(mItems.get(mSelected).ratio);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View itemView, ImageView icon, TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
        }
    }
}
