/*
 * Shows two guard lists in a ViewPager under tabs. The adapter builds MeGuardFragment for the
 * first page and GuardMeFragment for the second, and setupWithViewPager takes the tab labels from
 * getPageTitle.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.activity.TitleConfig;
import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.ui.fragment.guard.GuardMeFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.wanfenglive.R;

/**
 * "My guards" (from the Me page): two tabs, the anchors the user guards (MeGuardFragment) and
 * the users guarding the user (GuardMeFragment).
 */
public class MeGuardActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.me_guard_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = bindingInflate(R.layout.activity_me_guard).getRoot();
        viewPager = root.findViewById(R.id.viewPager);
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        // This array sets both the page count and the tab labels, so adding a tab needs a new
        // title and a new getItem branch.
        String[] titles = {getString(R.string.me_guard_tab), getString(R.string.guard_me_tab)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for that position yet.
                // FragmentPagerAdapter then keeps and reuses the fragment.
                return position == 0 ? new MeGuardFragment() : new GuardMeFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds the tabs from the adapter's count and titles, and keeps the selected tab and page
        // in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Errors get the default toast. */
    public static boolean onRequestError(Throwable throwable) {
        return false;
    }
}
