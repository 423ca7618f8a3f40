/*
 * Lays out every gift tab's gifts as a flat run of ViewPager pages, with each tab's pages next to
 * each other. firstPages maps each tab to its first page, and tabOfPage maps a page back to its
 * tab. Two listeners keep the TabLayout and the pager in step, and syncingTab keeps either side
 * from bouncing the other. Selection state lives in selectedGift and selectedView. getGift returns
 * the package gift instead while the package page is shown.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.databinding.PackageBindingBase;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiplayVideoCallback;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The gift panel's body: one TabLayout tab per gift tab, the tab's gifts in pages of
 * {@link #PAGE_SIZE} in a ViewPager, and the package (owned gifts) page behind the "package" tab.
 * A tap on a gift selects it (its item shows selected); the selected gift is what the panel sends.
 */
public class GiftTabViewPager extends LinearLayout {

    /**
     * With the 4-column grid in createPage, a full page is two rows of four.
     */
    public static final int PAGE_SIZE = 8;
    /** The gift that is shown on TV ("selectTvGift"). */
    public static final int TV_GIFT_ID = 30;

    /**
     * Public so callers can reach the inflated views directly.
     */
    public PackageBindingBase mBinding;

    private final List<HomeTab> tabs = new ArrayList<>();
    private final List<List<Gift>> tabGifts = new ArrayList<>();
    /** First pager page of each tab. */
    private final List<Integer> firstPages = new ArrayList<>();
    private final List<GiftAdapter> adapters = new ArrayList<>();
    private LinkedHashMap<HomeTab, List<Gift>> giftMap;
    private Gift selectedGift;
    /** The grid item of the selected gift, shown selected. */
    private View selectedView;
    /**
     * True while the package pager replaces the gift pager. getGift reads it to choose which gift
     * to return.
     */
    private boolean packageVisible;
    /**
     * Set while code selects tabs itself, so onTabSelected does not move the pager.
     */
    private boolean syncingTab;
    private MultiplayVideoCallback giftPanelClickListener;

    public GiftTabViewPager(Context context) {
        this(context, null);
    }

    public GiftTabViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftTabViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gift_tab_viewpager, this, true);
        mBinding.packageViewPager.setVisibility(GONE);
        // The package label toggles the package page on and off.
        mBinding.tvPackage.setOnClickListener(v -> showPackage(!packageVisible));
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab selection, even during syncing, leaves the package page.
                showPackage(false);
                // Jumps to the tab's first page only for a user's tab choice, and only if that tab
                // has pages built.
                if (!syncingTab && tab.getPosition() < firstPages.size()) {
                    mBinding.viewPager.setCurrentItem(firstPages.get(tab.getPosition()), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again returns to its first page and leaves the package
                // page.
                onTabSelected(tab);
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selects the tab that owns the new page. For example, with first pages [0, 2],
                // page 1 selects tab 0.
                int tabIndex = tabOfPage(position);
                TabLayout.Tab tab = mBinding.tabLayout.getTabAt(tabIndex);
                if (tab != null && !tab.isSelected()) {
                    // The flag stops onTabSelected from jumping back to the tab's first page while
                    // the user pages within a tab.
                    syncingTab = true;
                    tab.select();
                    syncingTab = false;
                }
            }
        });
    }

    /** Shows these tabs, each with its gifts from the map. */
    public void init(LinkedHashMap<HomeTab, List<Gift>> map, List<HomeTab> tabList) {
        giftMap = map;
        tabs.clear();
        tabGifts.clear();
        if (tabList != null) {
            for (HomeTab tab : tabList) {
                tabs.add(tab);
                List<Gift> gifts = map == null ? null : map.get(tab);
                // A tab missing from the map gets an empty list. The others keep the map's own
                // lists, so updateGift changes them in place.
                tabGifts.add(gifts == null ? new ArrayList<>() : gifts);
            }
        }
        // Remembers the selected tab across the rebuild; with no tab selected, -1 becomes 0.
        int selectedTab = Math.max(0, mBinding.tabLayout.getSelectedTabPosition());
        buildPages();
        // Rebuilding the tabs may fire selection callbacks; the flag keeps them from moving the
        // newly built pager.
        syncingTab = true;
        mBinding.tabLayout.removeAllTabs();
        for (HomeTab tab : tabs) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(tab.getTabName()), false);
        }
        syncingTab = false;
        if (!tabs.isEmpty()) {
            // Clamps the remembered tab, so fewer tabs than before select the last one.
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(Math.min(selectedTab, tabs.size() - 1));
            if (tab != null) tab.select();
        }
    }

    private void buildPages() {
        firstPages.clear();
        adapters.clear();
        List<ViewGroup> pages = new ArrayList<>();
        for (List<Gift> gifts : tabGifts) {
            firstPages.add(pages.size());
            // Rounds up to whole pages, with at least one. For example, 10 gifts give 2 pages, and
            // 0 gifts give one empty page so the tab still has a page.
            int pageCount = Math.max(1, (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            for (int page = 0; page < pageCount; page++) {
                pages.add(createPage(gifts, page));
            }
        }
        // The adapter gets all pages of all tabs in order.
        mBinding.viewPager.setAdapter(new GiftPagerAdapter(pages, tabs));
    }

    private RecyclerView createPage(List<Gift> gifts, int page) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        GiftAdapter adapter = new GiftAdapter(getContext(), gifts, page);
        adapter.setItemClickListener((view, position) -> {
            // Turns a position within the page into an index in the tab's list. For example,
            // position 2 on page 1 is index 10.
            int index = page * PAGE_SIZE + position;
            if (index < gifts.size()) {
                selectGift(gifts.get(index));
                (selectedView = view).setSelected(true);
            }
        });
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
        return recyclerView;
    }

    /**
     * Returns the last tab whose first page is at or before the page. With first pages [0, 2],
     * page 1 gives 0 and page 2 gives 1; with no tabs it gives 0.
     */
    private int tabOfPage(int page) {
        int tab = 0;
        for (int i = 0; i < firstPages.size(); i++) {
            if (firstPages.get(i) <= page) tab = i;
        }
        return tab;
    }

    /** Makes this gift the one to send (count 1 unless already set). */
    public void selectGift(Gift gift) {
        // Clears both the old gift's flag and its item view, so only one gift shows selected.
        if (selectedGift != null) {
            selectedGift.setSelect(false);
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedGift = gift;
        if (gift != null) {
            gift.setSelect(true);
            // A gift with no count yet is sent as 1.
            if (gift.getCount() <= 0) {
                gift.setCount(1);
            }
        }
    }

    /** Selects the TV gift, on its tab. */
    public void selectTvGift() {
        // Searches tabs in order and stops at the first gift with the TV id. If none is found,
        // nothing changes.
        for (int t = 0; t < tabGifts.size(); t++) {
            List<Gift> gifts = tabGifts.get(t);
            for (int i = 0; i < gifts.size(); i++) {
                if (gifts.get(i).getGiftId() == TV_GIFT_ID) {
                    showPackage(false);
                    // For example, a TV gift at index 9 of a tab starting at page 2 is on page 2 +
                    // 9 / 8 = 3.
                    mBinding.viewPager.setCurrentItem(firstPages.get(t) + i / PAGE_SIZE, false);
                    selectGift(gifts.get(i));
                    return;
                }
            }
        }
    }

    /** The gift to send: the package gift while the package page shows, else the selected one. */
    public Gift getGift() {
        // While the package page shows, the pick made there wins over the gift-tab selection.
        return packageVisible ? mBinding.packageViewPager.getPackageGift() : selectedGift;
    }

    public Gift getCurrentGift() {
        return getGift();
    }

    public boolean getPackageIsVisible() {
        return packageVisible;
    }

    private void showPackage(boolean show) {
        packageVisible = show;
        mBinding.tvPackage.setSelected(show);
        mBinding.packageViewPager.setVisibility(show ? VISIBLE : GONE);
        mBinding.viewPager.setVisibility(show ? GONE : VISIBLE);
        if (show) {
            // Opening the package page hides its red dot.
            propVisibility(false);
        }
    }

    public PackageViewpager getPackViewPager() {
        return mBinding.packageViewPager;
    }

    public void setGiftPanelClickListener(MultiplayVideoCallback listener) {
        giftPanelClickListener = listener;
    }

    public MultiplayVideoCallback getGiftPanelClickListener() {
        return giftPanelClickListener;
    }

    /** Shows or hides the red dot on the package tab. */
    public void propVisibility(boolean visible) {
        mBinding.propRemind.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showPropRemind() {
        propVisibility(true);
    }

    /** Redraws the common tab (the first) after its recent-gift list changed. */
    public void setCommonGiftAdapter(List<Gift> commonGifts) {
        // With no tabs built, there is no common tab to replace, and the call does nothing.
        if (!tabGifts.isEmpty()) {
            tabGifts.set(0, commonGifts);
            int current = mBinding.viewPager.getCurrentItem();
            // Every page is rebuilt, since the common tab's page count can change; the pager then
            // returns to the same page index.
            buildPages();
            mBinding.viewPager.setCurrentItem(current, false);
        }
    }

    /** Replaces the gift of the same id in every tab (new price or state). */
    public void updateGift(Gift gift) {
        if (gift == null) return;
        for (List<Gift> gifts : tabGifts) {
            for (int i = 0; i < gifts.size(); i++) {
                // Every gift with a matching id is replaced, in every tab, not just the first.
                if (gifts.get(i).getGiftId() == gift.getGiftId()) {
                    gifts.set(i, gift);
                }
            }
        }
        // Every page adapter is refreshed, since the replaced gift can show on pages of several
        // tabs.
        for (GiftAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updatePropNum(UpdateProp task) {
        mBinding.packageViewPager.updatePropNum(task);
    }

    public void notifyPackage() {
        mBinding.packageViewPager.notifyPackage();
    }

    public List<HomeTab> getTabs() {
        return tabs;
    }

    public LinkedHashMap<HomeTab, List<Gift>> getGiftMap() {
        return giftMap;
    }
}
