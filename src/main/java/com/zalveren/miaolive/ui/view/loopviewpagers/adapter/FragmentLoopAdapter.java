/*
 * Presents a fixed fragment list as an endless FragmentPagerAdapter. The count is
 * Integer.MAX_VALUE, and each pager position is reduced modulo the list size before the base class
 * looks up or creates the fragment, so getItem only ever receives real list indexes.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 需要缓存Fragment的无限循环滚动的ViewPager适配器
 */
public class FragmentLoopAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentLoopAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must be non-empty, because % 0 throws ArithmeticException. For example, with 3
        // fragments, pager position 7 becomes index 1.
        return super.instantiateItem(container, position % fragments.size());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
