/*
 * Backs a single-choice ListView of report reasons. Each row shows a reason string, and its radio
 * button is checked only when the row's position equals selectedId.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalveren.wanfenglive.R;

import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {

    private List<String> reasons;

    /**
     * -1 means nothing is selected. The value is compared with the row position, so selection is
     * by index.
     */
    private long selectedId = -1;

    public ReportReasonAdapter(List<String> reasons) {
        this.reasons = reasons;
    }


    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonHolder mHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, null);
            mHolder = createHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ReasonHolder) convertView.getTag();
        }
        mHolder.reasonText.setText(reasons.get(position));
        // The checked state is set both ways, so recycled views do not keep a stale check.
        if (selectedId == position) {
            mHolder.radioButton.setChecked(true);
        } else {
            mHolder.radioButton.setChecked(false);
        }
        return convertView;
    }

    static class ReasonHolder {

        private TextView reasonText;

        private RadioButton radioButton;

    }

    private ReasonHolder createHolder(View convertView) {
        ReasonHolder mHolder = new ReasonHolder();

        mHolder.reasonText = (TextView) convertView.findViewById(R.id.reason);
        mHolder.radioButton = (RadioButton) convertView.findViewById(R.id.reason_select);

        return mHolder;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the radio buttons to
     * update.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }
}
