/*
 * Fills a RecyclerView from a fixed table of region names and dialling codes. A click on a row
 * looks up its item and returns that item's code to the caller as the result, then closes the
 * screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.GloalRoam;
import com.zalveren.miaolive.ui.adapter.RoamAdapter;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the phone number's country/region code; the result intent carries it as "data" (e.g. "+852").
 */
public class SelectGloalRoamingActivity extends BaseActivity {

    /**
     * Each entry is {name, code}; the list shows them in this order, and the code, second, is the
     * value handed back.
     */
    private static final String[][] REGIONS = {
            {"中国大陆", "+86"}, {"中国香港", "+852"}, {"中国澳门", "+853"}, {"中国台湾", "+886"},
            {"美国", "+1"}, {"日本", "+81"}, {"韩国", "+82"}, {"新加坡", "+65"},
            {"马来西亚", "+60"}, {"泰国", "+66"}, {"英国", "+44"}, {"澳大利亚", "+61"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_roam);
        setTitle(R.string.auth_select_roam);
        List<GloalRoam> list = new ArrayList<>();
        for (String[] r : REGIONS) {
            list.add(new GloalRoam(r[0], r[1]));
        }
        RoamAdapter adapter = new RoamAdapter(list);
        RecyclerView recyclerView = findViewById(R.id.roam_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each row gets its click listener when it is attached to the window; a recycled row gets
        // a new listener on its next attach, replacing the old one.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    // The position is read at click time, so it matches the row's item now;
                    // NO_POSITION, given for a row that is being removed, is skipped.
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION) {
                        select(adapter.getItem(position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void select(GloalRoam roam) {
        // RESULT_OK with the code under "data"; the caller reads that extra in its result
        // callback.
        setResult(RESULT_OK, new Intent().putExtra("data", roam.getGloalNum()));
        finish();
    }
}
