/*
 * Supplies a fixed list of BaseFragment pages with matching titles to a ViewPager through
 * FragmentStatePagerAdapter. The titles list must have an entry for every fragment position.
 * getItemPosition is not overridden, so the default applies.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.ui.fragment.BaseFragment;

import java.util.List;

public class TitledFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<String> titles;

    public TitledFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
