package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.wanfenglive.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Timer choice list with a single selected entry.
 */
public class TimeConfigAdapter extends RecyclerView.Adapter {

    /**
     * Formats only the minute-of-hour field. Values must stay under 3600 seconds, e.g. "300" →
     * 300000 ms → "05分钟后".
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("mm分钟后", Locale.getDefault());

    /**
     * Each entry is a decimal count of seconds. A non-numeric entry throws NumberFormatException
     * at bind time.
     */
    private List<String> times;

    CheckListener listener;

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * The first entry starts out selected.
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
        TimeViewHolder viewHolder = (TimeViewHolder) holder;
        viewHolder.timeText.setText(dateFormat.format(Long.parseLong(times.get(position)) * 1000L));
        viewHolder.checkBox.setOnClickListener(v -> select(viewHolder, position, v));

        viewHolder.checkBox.setChecked(position == selectedPosition);
    }

    private void select(TimeViewHolder viewHolder, int position, View v) {
        // Checks the tapped box at once. notifyDataSetChanged then rebinds every row, which
        // unchecks all the others.
        viewHolder.checkBox.setChecked(true);
        if (listener != null) {
            listener.check(position);
        }
        selectedPosition = position;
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
