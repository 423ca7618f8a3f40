/*
 * Builds the report screen in code: a list of reasons from a string array fills the space above a
 * submit button. Tapping a row records its position and redraws the list; submit checks that
 * position, then shows a sent toast and closes the screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.app.ui.activity.MobileActivity;
import com.zalveren.miaolive.ui.adapter.ReportReasonAdapter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.Arrays;

/**
 * Report screen opened from a user card or a room's menu: one reason is picked from the list and
 * submitted; the screen then closes. Submitting without a reason only asks for one.
 */
public class ReportActivity extends MobileActivity {

    private ReportReasonAdapter adapter;
    /**
     * Position of the picked reason in the report_reasons array; -1 means none is picked yet, and
     * submit() treats any negative value that way.
     */
    private int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.report);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(this);
        listView.setId(R.id.report_reason_list);
        adapter = new ReportReasonAdapter(Arrays.asList(getResources().getStringArray(R.array.report_reasons)));
        listView.setAdapter(adapter);
        // The position is kept here as well as in the adapter, so submit() can check it without
        // asking the adapter.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.setSelectedId(position);
            // Redraws the rows so the new selection shows and the earlier one is drawn again
            // without it.
            adapter.notifyDataSetChanged();
        });
        // Height 0 with weight 1 gives the list all the height the button leaves over.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button submit = new Button(this);
        submit.setId(R.id.report_submit);
        submit.setText(R.string.report);
        submit.setOnClickListener(v -> submit());
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void submit() {
        // No row tapped yet (selected still -1): only the choose-a-reason toast is shown and the
        // screen stays open.
        if (selected < 0) {
            ToastUtil.showToastRes(R.string.report_choose_reason);
            return;
        }
        ToastUtil.showToastRes(R.string.report_sent);
        finish();
    }
}
