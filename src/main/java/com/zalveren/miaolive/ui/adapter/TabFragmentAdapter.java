/*
 * Feeds a fixed list of fragments with titles to a ViewPager through FragmentStatePagerAdapter.
 * Per-page tags and descriptions are optional lists that fall back to an empty string when unset.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged rebuilds every page from
 * getItem.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

public class TabFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;
    private List<String> tags;
    private List<String> descriptions;
    private boolean keepState = false;

    public TabFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so titles cannot be added or
     * removed afterwards.
     */
    public TabFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Reporting every page as gone makes the pager drop and recreate all fragments on a data
     * change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * An empty string is returned when tags were never set. Once they are set, the position must
     * be a valid index into them.
     */
    public String getTag(int position) {
        if (tags == null) {
            return "";
        } else {
            return tags.get(position);
        }
    }

    public boolean isKeepState() {
        return keepState;
    }

    /**
     * Only stored and returned by this class.
     */
    public void setKeepState(boolean keepState) {
        this.keepState = keepState;
    }

    public String getDescription(int position) {
        if (descriptions == null) {
            return "";
        } else {
            return descriptions.get(position);
        }
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }
}
