/*
 * A panel with a header and a two-tab pager of room fragments; tapping the header hides the whole
 * panel. Child views are bound in onFinishInflate, so the panel must come from XML that has those
 * ids, and inflation must finish before setPager is called. setPager builds both fragments from
 * the same bundle and attaches them to the pager and the tab strip.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.ui.adapter.TabFragmentAdapter;
import com.zalveren.miaolive.ui.fragment.seat.AllRoomFragment;
import com.zalveren.miaolive.ui.fragment.seat.SelfRoomFragment;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

public class HideSettingLayout extends ConstraintLayout implements View.OnClickListener {

    private Context context;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList fragments;

    public HideSettingLayout(Context context) {
        this(context, null);
    }

    public HideSettingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HideSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context is kept for the tab title strings in setPager.
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    private void bindViews() {
        TextView tvHead = findViewById(R.id.tv_head);
        tabLayout = findViewById(R.id.hide_tab_layout);
        viewPager = findViewById(R.id.hide_view_pager);

        tvHead.setOnClickListener(this);
    }

    /**
     * Pages are managed by the host fragment's child fragment manager, so they belong to that
     * fragment. Each call builds a fresh fragment list and adapter.
     */
    public void setPager(Fragment fragment, Bundle bundle) {
        SelfRoomFragment selfRoomFragment = SelfRoomFragment.newInstance(bundle);
        AllRoomFragment allRoomFragment = AllRoomFragment.newInstance(bundle);
        fragments = new ArrayList();
        fragments.add(selfRoomFragment);
        fragments.add(allRoomFragment);

        // The titles line up with the fragment list by index: self room first, then all rooms.
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragment.getChildFragmentManager(), fragments, new String[]{context.getString(R.string.self_room), context
                .getString(R.string.all_room)});
        adapter.setTags(StickerResources.getEmptyIcons());
        adapter.setKeepState(true);
        viewPager.setAdapter(adapter);
        // The tab strip is bound only after the pager has its adapter.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the header registers this listener, so any other click is ignored.
        if (id == R.id.tv_head) {
            setVisibility(GONE);
        }
    }
}
