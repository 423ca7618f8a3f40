/*
 * Shows beauty adjustment items in a RecyclerView. Each row has a label, the numeric progress and
 * an icon, and the row at selectedPosition is highlighted in purple with the selected icon. Clicks
 * go to one shared OnClickListener, which learns the row from the position stored in the item
 * view's tag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

import sensetime.senseme.com.effects.model.BeautyItem;

/**
 * detail:  美颜小项的adapter
 */
public class BeautyItemAdapter extends RecyclerView.Adapter{

    Context context;

    /**
     * Held by reference and read live by getItemCount and onBindViewHolder, so outside changes
     * need a notify call.
     */
    ArrayList<BeautyItem> items;

    /**
     * Index of the highlighted row. It defaults to 0, so the first row starts selected.
     */
    private int selectedPosition = 0;

    private View.OnClickListener clickListener;

    public BeautyItemAdapter(Context context, ArrayList<BeautyItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's XML layout params are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_item, null);
        BeautyItemHolder holder = new BeautyItemHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeautyItemHolder beautyItemHolder = (BeautyItemHolder) holder;
        beautyItemHolder.title.setText(items.get(position).getText());
        // getProgress() is converted to a String by concatenation.
        beautyItemHolder.subtitle.setText((items.get(position).getProgress()) + "");
        // Colours and icon are reset on every bind because holders are reused. Only then does the
        // selected row switch to purple and the selected icon.
        beautyItemHolder.title.setTextColor(Color.parseColor("#ffffff"));
        beautyItemHolder.subtitle.setTextColor(Color.parseColor("#ffffff"));
        beautyItemHolder.icon.setImageBitmap(items.get(position).getUnselectedIcon());
        holder.itemView.setSelected(selectedPosition == position);
        if (selectedPosition == position) {
            beautyItemHolder.subtitle.setTextColor(Color.parseColor("#bc47ff"));
            beautyItemHolder.title.setTextColor(Color.parseColor("#bc47ff"));
            beautyItemHolder.icon.setImageBitmap(items.get(position).getSelectedIcon());
        }
        // The tag holds the position at bind time, so the listener can recover the row with (int)
        // v.getTag(). Rows bound before a listener is set get no click handling until they are
        // bound again.
        if (clickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setSelected(selectedPosition == position);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only stores the index; the caller must trigger a rebind for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Looks up the three row views by id once, so binding avoids repeated findViewById calls.
     */
    static class BeautyItemHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView title;
        TextView subtitle;
        ImageView icon;

        public BeautyItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(R.id.beauty_item_description);
            subtitle = (TextView) itemView.findViewById(R.id.beauty_item_subscription);
            icon = (ImageView) itemView.findViewById(R.id.beauty_item_iv);
        }


    }
}
