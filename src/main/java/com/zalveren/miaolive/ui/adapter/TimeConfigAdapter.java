/*
 * Shows a single-choice list of delay options, each a second count held in a string, rendered as
 * whole minutes beside a check box. selectedPosition holds the chosen row. A check box tap checks
 * it, reports the position to the listener, stores it and redraws every row, so only that row
 * stays checked.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

import java.util.List;
import java.util.Locale;

public class TimeConfigAdapter extends RecyclerView.Adapter {

    private List<String> times;

    CheckListener listener;

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * Starts at 0, so the first option shows as checked before any tap.
     */
    int selectedPosition = 0;

    public TimeConfigAdapter(List<String> times) {
        this.times = times;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_config, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each entry must parse as a long, or Long.parseLong throws. Values under 60 seconds show
        // as 00, e.g. "45" → 45 / 60 = 0.
        TimeViewHolder viewHolder = (TimeViewHolder) holder;
        // Whole minutes, e.g. "300" → "05分钟后".
        viewHolder.timeText.setText(String.format(Locale.getDefault(), "%02d分钟后", Long.parseLong(times.get(position)) / 60));
        viewHolder.checkBox.setOnClickListener(v -> select(viewHolder, position, v));

        viewHolder.checkBox.setChecked(position == selectedPosition);
    }

    private void select(TimeViewHolder viewHolder, int position, View v) {
        viewHolder.checkBox.setChecked(true);
        if (listener != null) {
            listener.check(position);
        }
        selectedPosition = position;
        // The full refresh rebinds every row, and the position check in onBindViewHolder then
        // unchecks the previously chosen box.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        CheckBox checkBox;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_5);
            checkBox = (CheckBox) itemView.findViewById(R.id.ck_5);
        }
    }

    public interface CheckListener {
        void check(int position);
    }

}
