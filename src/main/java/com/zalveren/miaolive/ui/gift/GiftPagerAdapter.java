/*
 * Serves a fixed list of prebuilt page views to a ViewPager, with each title taken from the tab at
 * the same index, so tabs must be at least as long as pages. instantiateItem adds the stored view
 * and returns that same view as the page key, which is why isViewFromObject compares by identity.
 */
package com.zalveren.miaolive.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zalveren.miaolive.model.HomeTab;

import java.util.List;

public class GiftPagerAdapter extends PagerAdapter {

    private List<ViewGroup> pages;
    private List<HomeTab> tabs;


    public GiftPagerAdapter(List<ViewGroup> pages, List<HomeTab> tabs) {
        this.pages = pages;
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabName();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    public List<ViewGroup> getPages() {
        return pages;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page.
        return POSITION_NONE;
    }
}
