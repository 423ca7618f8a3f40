/*
 * Serves a replaceable list of BaseFragment instances to ViewPager2. setFragments copies the new
 * list into the adapter's own list and notifies the pager. Item ids are fragment hash codes, so
 * after a change the base FragmentStateAdapter can use containsItem to tell which existing
 * fragments are still present.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdListAdapter extends FragmentStateAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();

    public FragmentAdListAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        return getFragment(position);
    }

    public void setFragments(List<BaseFragment> ads) {
        fragments.clear();
        fragments.addAll(ads);
        notifyDataSetChanged();
    }

    public BaseFragment getFragment(int pos) {
        return fragments.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // createFragment returns the stored instance, so the id follows that instance rather than
        // its position.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan comparing each fragment's hash code with the id.
        for (BaseFragment f : fragments) {
            if (f.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
