/*
 * Shows beauty effect options in a RecyclerView, with one row highlighted as selected. The row
 * index of the selection lives in selectedPosition, which starts at 0, and onBindViewHolder
 * restyles each row against it. Clicks go to one shared listener supplied by the caller. The
 * listener identifies the row through the position stored in the item view's tag.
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

import sensetime.senseme.com.effects.model.BeautyOption;

public class BeautyOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next rebind.
     */
    ArrayList<BeautyOption> items;
    private View.OnClickListener clickListener;
    private int selectedPosition = 0;
    Context context;

    /**
     * The context is stored but not read by any method shown here.
     */
    public BeautyOptionsAdapter(ArrayList<BeautyOption> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_options_item, null);
        return new BeautyOptionHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeautyOptionHolder itemHolder = (BeautyOptionHolder) holder;
        itemHolder.nameText.setText(items.get(position).name);

        // Every row is first reset to the white, unflagged look, because recycled holders may
        // still carry the selected style.
        itemHolder.nameText.setTextColor(Color.parseColor("#ffffff"));
        itemHolder.selectFlag.setVisibility(View.INVISIBLE);
        holder.itemView.setSelected(selectedPosition == position);
        if(selectedPosition == position){
            itemHolder.selectFlag.setVisibility(View.VISIBLE);
            itemHolder.nameText.setTextColor(Color.parseColor("#bc47ff"));
        }
        // The listener is attached only if it was set before this bind. The tag holds the adapter
        // position so one listener can tell which option was tapped.
        if (clickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setSelected(selectedPosition == position);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only records the index, and rows change style on their next bind. Callers refresh the
     * adapter themselves, usually the old and new rows or the whole set.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    static class BeautyOptionHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView nameText;
        ImageView selectFlag;

        public BeautyOptionHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            // The option name TextView is looked up under the id iv_beauty_options.
            nameText = (TextView) itemView.findViewById(R.id.iv_beauty_options);
            selectFlag = (ImageView) itemView.findViewById(R.id.iv_select_flag);
        }
    }

}
