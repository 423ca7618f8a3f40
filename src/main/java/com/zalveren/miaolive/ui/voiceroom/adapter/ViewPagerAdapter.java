/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each view is its own page key, added to the
 * container when instantiated and removed when destroyed.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<? extends ViewGroup> views;

    public ViewPagerAdapter(List<? extends ViewGroup> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view must have no parent when added, or addView throws.
        container.addView(views.get(position));
        return views.get(position);
    }
}
