/*
 * Hosts the follow tabs in a view pager, with one FollowAnchorFragment as the only child page. A
 * restored instance reuses the child saved under its class name. With fewer than two pages, the
 * single tab is titled "follow" and has no indicator. On resume, every added child refreshes if a
 * global refresh flag is set, if more than two minutes passed since the last pause, or if the
 * user's suggest-follow flag is true, and then all three triggers are reset.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.HomeTabBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.TabFragmentAdapter;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment {


    private HomeTabBinding binding;

    private List<BaseFollowFragment> fragments = new ArrayList<>();

    /**
     * MAX_VALUE makes the elapsed time negative before the first pause, so the two-minute rule
     * cannot fire on the first resume.
     */
    private long lastPauseTime = Long.MAX_VALUE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The lookup key is the class simple name, the same key onSaveInstanceState uses with
            // putFragment.
            fragments.add(findSavedChildFragment(savedInstanceState, FollowAnchorFragment.class));
        } else {
            fragments.add(new FollowAnchorFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_fragment, container, false);
        ChannelUtil.fitStatusBar(binding.appBar, getActivity());


        String[] tabTitles = new String[2];
        tabTitles[0] = getString(R.string.live);
        tabTitles[1] = getString(R.string.hot_1v1);

        // A single page reuses tabTitles[0] as the follow title, draws it in black and sets the
        // indicator height to zero; tabTitles[1] is then unused.
        if (fragments.size() < 2) {
            tabTitles[0] = getString(R.string.follow);
            binding.tabLayout.setTextSelectColor(Color.parseColor("#000000"));
            binding.tabLayout.setIndicatorHeight(0.0f);
        }

        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(fragmentAdapter);

        binding.tabLayout.setViewPager(binding.viewPager);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Fragment fragment : fragments) {
            // putFragment needs a fragment that this child manager holds, so pages that were never
            // added are skipped.
            if (!fragment.isAdded())
                continue;
            getChildFragmentManager().putFragment(outState, fragment.getClass().getSimpleName(), fragment);
        }
    }


    @Override
    public void onLazyLoad() {
        // Lazy loading is delegated to whichever page the view pager is showing.
        BaseFollowFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        fragment.onLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isSuggestFollow = KeyValueStore.getBoolean(User.get().getIdx() + "suggest_follow_anchor", false);
        // Example: resuming 130 000 ms after the last pause exceeds 2 × 60 × 1000 = 120 000, so
        // every added child refreshes; the suggest flag's key is the user's idx joined with
        // "suggest_follow_anchor".
        if (AppHolder.getInstance().isRefreshFollowList() || System.currentTimeMillis() - lastPauseTime > 2 * 60 * 1000 || isSuggestFollow) {
            for (BaseFollowFragment fragment : fragments) {
                if (fragment != null && fragment.isAdded())
                    fragment.refreshData();
            }
            // Clears all three triggers so that the next resume refreshes only if one of them is
            // raised again.
            lastPauseTime = 0;
            AppHolder.getInstance().setRefreshFollowList(false);
            KeyValueStore.putBoolean(User.get().getIdx() + "suggest_follow_anchor", false);
        }

    }
}
