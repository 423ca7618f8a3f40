/*
 * Bottom gift-picking panel. Gifts are grouped by tab; each tab gets its own inner ViewPager of
 * 4-column grid pages holding 8 gifts each, and all inner pagers sit in an outer ViewPager linked
 * to a TabLayout. The RadioGroup dots show the inner page of the current tab, and currentPage and
 * pageItem track tab and page so a grid click maps back to a gift. initViewsForSend must run after
 * the child views exist, since it looks them up and builds everything from cached gifts or, when
 * the cache is empty, from a network fetch. show and hide slide the panel by animating its bottom
 * margin, and GiftListener hears sends, recharge requests and hiding.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.gift.GiftAdapter;
import com.zalveren.miaolive.ui.gift.GiftPagerAdapter;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GiftPanel extends RelativeLayout implements View.OnClickListener, ItemClickListener {

    /**
     * One inner ViewPager per tab that has a gift list, in tab order; the outer adapter and its
     * onPageSelected index into this list.
     */
    private List<ViewGroup> pages = new ArrayList<>();
    private RadioGroup radioGroup;
    private TabLayout tabLayout;
    private Context context;
    /**
     * Pending gift-list fetch, disposed when the panel leaves the window.
     */
    private Disposable disposable;
    /**
     * Last gift picked in a grid; sent on request and reported when the panel becomes GONE.
     */
    private Gift selectedGift;
    private LinkedHashMap<HomeTab, List<Gift>> giftsByTab;
    private List<HomeTab> tabs;
    /**
     * Grid cell currently drawn as selected, reset to its plain look when another cell is clicked.
     */
    private View selectedView;
    /**
     * Inner page index of the visible tab; one value shared by all tabs, re-read from the tab's
     * pager whenever the tab changes.
     */
    private int pageItem = 0;
    /**
     * Index of the visible tab in tabs.
     */
    private int currentPage = 0;
    /**
     * Gifts per grid page; with the 4-column grid a full page holds two rows.
     */
    public static final int ONE_PAGER_MAX_COUNT = 8;
    private GiftListener giftListener;
    private boolean showing;

    public GiftPanel(Context context) {
        this(context, null);
    }

    public GiftPanel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * deleteAllGift picks the normal grouping over the full grouping, both for the GiftManager
     * cache and after a fetch. A null or empty tab list or gift map triggers loadGifts, which
     * builds the tabs later, when the response arrives.
     */
    public void initViewsForSend(boolean deleteAllGift) {
        bindViews();
        GiftManager giftManager = GiftManager.getInstance(context);
        tabs = giftManager.getTabs(false);
        giftsByTab = deleteAllGift ? giftManager.getNormalGiftsByTab() : giftManager.getGiftsByTab();
        if (giftsByTab == null || giftsByTab.size() == 0 || tabs == null || tabs.size() == 0) {
            loadGifts(deleteAllGift);
        } else {
            setupTabs();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On touch-down the parent is asked not to intercept the gesture, so swipes inside the
        // pagers stay with this panel; the panel itself still intercepts only as its base class
        // does.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.tabLayout);
        radioGroup = findViewById(R.id.radioGroup_main);
    }

    private void setupTabs() {
        // Dots start at page 0 of the first tab. The loop runs over giftsByTab.size() and looks up
        // each tab by position, so tabs must have at least that many entries; only the first gift
        // of the first tab is marked for auto-selection.
        updateIndicators(giftsByTab.get(tabs.get(0)), 0);
        for (int i = 0; i < giftsByTab.size(); i++) {
            List<Gift> gifts = giftsByTab.get(tabs.get(i));
            if (i == 0 && ListUtil.isNotEmpty(gifts)) {
                gifts.get(0).setAutoSelect(true);
            }
            createPager(gifts);
        }
        setupViewPager();
    }

    private void createPager(List<Gift> gifts) {
        if (gifts == null) {
            return;
        }
        ViewPager pager = new ViewPager(context);

        List<ViewGroup> data1 = new ArrayList<>();
        // Page count is the ceiling of gifts / 8: 19 gifts give 2 full pages plus a remainder of
        // 3, so 3 pages.
        int size = gifts.size() / ONE_PAGER_MAX_COUNT;
        if (gifts.size() % ONE_PAGER_MAX_COUNT != 0) {
            size++;
        }
        for (int i = 0; i < size; i++) {
            // Every page receives the whole list plus its page index; which slice a page shows is
            // left to GiftAdapter.
            data1.add(createGridPage(i, gifts));
        }
        pager.setAdapter(new GiftPagerAdapter(data1, null));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping an inner page widens the new dot to 10dp and checks it, then narrows the
                // dot at the old pageItem to 5dp; leftMargin is a raw 10 pixels, not dp.
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                if (radioButton != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(10.0F);
                    layoutParams.leftMargin = 10;
                    radioButton.setLayoutParams(layoutParams);
                    radioButton.setChecked(true);
                }

                RadioButton radioButtonbefore = (RadioButton) radioGroup.getChildAt(pageItem);
                if (radioButtonbefore != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButtonbefore.getLayoutParams();
                    layoutParams.width = DensityUtil.dp2px(5.0F);
                    layoutParams.leftMargin = 10;
                    radioButtonbefore.setLayoutParams(layoutParams);
                }

                // pageItem is updated last because the block above reads it as the previous page.
                pageItem = position;
            }
        });
        pages.add(pager);
    }

    private RecyclerView createGridPage(int index, List<Gift> data) {
        RecyclerView rv = new RecyclerView(context);
        // GiftAdapter click callbacks come back to onClick(View, int) with the position within
        // this page.
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setVerticalScrollBarEnabled(false);
        GiftAdapter adapter = new GiftAdapter(context, data, index);
        rv.setAdapter(adapter);
        adapter.setItemClickListener(this);// 将列表项的点击事件回调到本类中来处理
        return rv;
    }


    private void setupViewPager() {

        ViewPager viewPage = findViewById(R.id.gift_viewpager);
        // The icon loop below needs the tabs that TabLayout builds from the pager's adapter, so it
        // runs after setAdapter.
        tabLayout.setupWithViewPager(viewPage);
        GiftPagerAdapter adapter = new GiftPagerAdapter(pages, tabs);
        viewPage.setAdapter(adapter);
        viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // On a tab change the dots are rebuilt for that tab's gifts, and pageItem is taken
                // from that tab's inner pager, which keeps its own page across tab switches.
                ViewPager viewPager = (ViewPager) pages.get(position);
                pageItem = viewPager.getCurrentItem();
                updateIndicators(giftsByTab.get(tabs.get(position)), pageItem);
                currentPage = position;
            }
        });

        for (int i = 0; i < tabs.size(); i++) {
            HomeTab tab = tabs.get(i);
            String tabIcon = tab.getTabIcon();
            // Only tabs with an icon get the custom view; the rest keep the default tab view.
            if (!TextUtils.isEmpty(tabIcon)) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt == null) {
                    continue;
                }
                View tabView = LayoutInflater.from(context).inflate(R.layout.view_tab, null);
                tabAt.setCustomView(tabView);
                PhotoView arrow = tabView.findViewById(R.id.arrow);
                arrow.setImage(tabIcon);
            }
        }

    }


    public void show() {
        // Slides in by animating bottomMargin from −290dp to 0 over 200 ms; VISIBLE and showing
        // are set only once the animation starts.
        ValueAnimator animator = ValueAnimator.ofInt(-DensityUtil.dp2px(290.0F), 0);
        animator.setDuration(200);
        animator.addUpdateListener(this::onShowAnimate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                showing = true;
                setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void onShowAnimate(ValueAnimator animation) {
        setBottomMargin((Integer) animation.getAnimatedValue());
    }

    public void hide() {
        // showing turns false at once, while GONE is set only when the slide-out ends, and that in
        // turn reports onPanelHidden.
        showing = false;
        ValueAnimator animator = ValueAnimator.ofInt(0, -DensityUtil.dp2px(290.0F));
        animator.setDuration(200);
        animator.addUpdateListener(this::onHideAnimate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void onHideAnimate(ValueAnimator animation) {
        setBottomMargin((Integer) animation.getAnimatedValue());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any path that makes the panel GONE, hide included, reports the current selection, which
        // may be null.
        if (visibility == GONE && giftListener != null) {
            giftListener.onPanelHidden(selectedGift);
        }
    }

    private void setBottomMargin(int margin) {
        // The parent's layout params must support margins, or this cast fails.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.bottomMargin = margin;
        setLayoutParams(params);
    }

    private void updateIndicators(List<Gift> gifts, int currentSelect) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }

        // The dot count uses the same ceiling as the page count. Surplus dots are deleted at index
        // count repeatedly: 5 dots for 3 pages remove index 3 twice. Missing dots are appended
        // with the selector drawable.
        int count = gifts.size() / ONE_PAGER_MAX_COUNT;
        if (gifts.size() % ONE_PAGER_MAX_COUNT != 0) {
            count++;
        }

        int presetCount = radioGroup.getChildCount();
        if (presetCount > count) {
            for (int i = count; i < presetCount; i++) {
                radioGroup.removeViewAt(count);
            }
        } else if (presetCount < count) {
            for (int i = presetCount; i < count; i++) {
                RadioButton radioButton = new AppCompatRadioButton(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(10.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 10;
                radioButton.setLayoutParams(lp);
                radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                radioGroup.addView(radioButton, i);
            }
        }

        // Afterwards the selected page's dot is 10dp wide and every other dot 5dp.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb.getLayoutParams();
            if (currentSelect == i) {
                layoutParams.width = DensityUtil.dp2px(10.0F);
            } else {
                layoutParams.width = DensityUtil.dp2px(5.0F);
            }
            layoutParams.leftMargin = 10;
            rb.setLayoutParams(layoutParams);

        }
        if (radioGroup.getChildAt(currentSelect) != null) {
            ((RadioButton) radioGroup.getChildAt(currentSelect)).setChecked(true);
        }
    }

    private void loadGifts(boolean deleteAllGift) {
        // Only a success handler is given: tabs and groups are replaced when the list arrives, and
        // setupTabs builds the pagers then. The thread it runs on depends on
        // LiveApi.fetchGiftList.
        disposable = LiveApi.fetchGiftList().subscribe(
                giftList -> {
                    List<Gift> gifts = giftList.getGiftList();
                    tabs = giftList.getTabList();
                    //服务器请求回来的数据，本地没有
                    if (deleteAllGift) {
                        giftsByTab = GiftManager.groupNormalGiftsByTab(tabs, gifts);
                    } else {
                        giftsByTab = GiftManager.groupGiftsByTab(tabs, gifts);
                    }
                    setupTabs();
                }
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing keeps a pending fetch from building pagers into a detached panel.
        ListUtil.dispose(disposable);

    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing; a send click with no selected gift is ignored.
        if (giftListener == null) {
            return;
        }
        if (v.getId() == R.id.gift_send) {
            if (selectedGift != null) {
                giftListener.onSendGift(selectedGift);
            }
        } else if (v.getId() == R.id.tv_recharge) {
            giftListener.onRecharge();
        }
    }

    public void setOnGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    public boolean isShowing() {
        return showing;
    }


    /**
     * Grid cell click: unless it is the same cell, the previous cell is returned to its plain look
     * (55dp icon showing the previous gift's hot icon, number, tick and name hidden); then the
     * clicked cell shows the tick with a scale animation.
     */
    @Override
    public void onClick(View view, int position) {
        // 每次点击时先把上次选中的view的信息清除
        if (selectedView != null && selectedView != view) {
            selectedView.findViewById(R.id.tv_giftNum).setVisibility(View.INVISIBLE);
            selectedView.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
            PhotoView photoView = selectedView.findViewById(R.id.grid_item_img);
            ViewGroup.LayoutParams lp = photoView.getLayoutParams();
            lp.width = DensityUtil.dp2px(55.0F);
            lp.height = DensityUtil.dp2px(55.0F);
            photoView.setLayoutParams(lp);
            if (selectedGift != null) {
                photoView.setImage(selectedGift.getHotIcon());
            }
            selectedView.findViewById(R.id.tv_gift_name).setVisibility(View.GONE);
        }
        ImageView ivSelect = view.findViewById(R.id.iv_select);
        ivSelect.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        ivSelect.startAnimation(anim);

        Gift gift = null;
        List<Gift> tmpG = giftsByTab.get(tabs.get(currentPage));
        if (ListUtil.isNotEmpty(tmpG)) {
            // The gift is found by page offset: with pageItem 1 and position 3 it is entry 1 * 8 +
            // 3 = 11 of the current tab's list.
            gift = tmpG.get(pageItem * ONE_PAGER_MAX_COUNT + position);
        }

        // Only a newly chosen gift changes the cell: the name is shown, the icon is enlarged to
        // 70dp and switched to the webp icon where ListUtil.supportsWebp allows. Clicking the same
        // cell again skips this.
        if (gift != null && selectedGift != gift) {

            selectedGift = gift;
            view.findViewById(R.id.tv_gift_name).setVisibility(View.VISIBLE);
            PhotoView photoView = view.findViewById(R.id.grid_item_img);
            if (ListUtil.supportsWebp()) {
                photoView.setImage(selectedGift.getWebpIcon());
            }
            ViewGroup.LayoutParams lp = photoView.getLayoutParams();
            lp.width = DensityUtil.dp2px(70.0F);
            lp.height = DensityUtil.dp2px(70.0F);
            photoView.setLayoutParams(lp);
        }

        // Every click, even on the gift already selected, is reported through onSendGift.
        if (giftListener != null) {
            giftListener.onSendGift(selectedGift);
        }
        selectedView = view;

    }

    /**
     * Callbacks to the host: a gift to send, a recharge request, and the selection at the moment
     * the panel became GONE.
     */
    public interface GiftListener {

        void onSendGift(Gift gift);

        void onRecharge();

        void onPanelHidden(Gift gift);
    }

}
