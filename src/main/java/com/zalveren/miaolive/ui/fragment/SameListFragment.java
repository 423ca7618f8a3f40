/*
 * Shows a two-column grid of live anchors for one home tab, with an ad banner above it and an
 * empty view when there is nothing to show. The first lazy load (loadData), pull-to-refresh and
 * the retry button all reset paging to page 1, request the list and request the banner, while
 * scrolling to the end requests the next page until totalPage is passed. List responses fill the
 * shared anchors list that backs the adapter, and both list and banner outcomes set hasData and
 * hasBanner, which updateEmptyView combines to pick the empty view or the list. Tab 99 and tab 2
 * are routed to their own endpoints.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.StickyRecyclerView;
import com.rxjava.rxlife.RxLife;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.AnchorListAdapter;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.LocationHelper;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;
import com.zhpan.bannerview.BannerViewPager;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SameListFragment extends LazyFragment implements View.OnClickListener, OnItemClickListener {
    private BannerViewPager bannerPager;
    private SwipeRefreshLayout refreshLayout;
    private StickyRecyclerView recyclerView;
    /**
     * This one list instance is handed to the adapter and later to RoomActivity, so it is changed
     * in place and then announced with notifyDataSetChanged rather than replaced.
     */
    protected ArrayList<Anchor> anchors = new ArrayList<>();
    private AnchorListAdapter adapter;
    /**
     * The empty view appears only when both flags are false, so a banner alone keeps the list area
     * visible.
     */
    private boolean hasData, hasBanner;
    /**
     * Stays 1 when the arguments carry no HomeTab, and must be final before onViewCreated because
     * the adapter receives it there.
     */
    private int tabId = 1;
    /**
     * page is the next page to request, not the last one loaded: after page 1 arrives with
     * totalPage 3 it becomes 2, and after page 3 it becomes 4, which makes loadMore stop.
     */
    private int page = 1, totalPage = 1;
    private List<AdInfo> bannerList = new ArrayList<>();

    @Override
    public void onItemClick(ViewGroup container, View itemView, Object item, int position) {
        openRoom(container, itemView, (Anchor) item, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; the tab is read under HomeTab's simple class name.
        HomeTab tab = getArguments().getParcelable(HomeTab.class.getSimpleName());
        if (tab != null) {
            tabId = tab.getTabid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.same_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.swipe_layout);
        bannerPager = view.findViewById(R.id.ad_bannerViewPage);
        view.findViewById(R.id.tv_goupdate).setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.color_primary);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setOnLoadMoreListener(this::loadMore);
        adapter = new AnchorListAdapter(getActivity(), anchors, tabId);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
    }

    private void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        reloadList();
    }

    /**
     * Returns false and shows the "already at bottom" toast once every page is loaded, and true
     * after starting a request for the current page.
     */
    private boolean loadMore() {
        if (page > totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }
        loadLiveList(page);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }

        if (v.getId() == R.id.tv_goupdate) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtil.showToastText(getString(R.string.network_error));
                return;
            }
            // The retry button only reloads when a network is available, otherwise it only shows
            // an error toast.
            reloadList();
        }
    }

    private void reloadList() {
        page = 1;
        // Shows the spinner by hand because this path is also used by the retry button, not only
        // by the swipe gesture; hideLoading turns it off when the request ends.
        refreshLayout.setRefreshing(true);
        resetAndLoad();
        loadBanner();
    }

    private void nextPage() {
        page++;
    }

    /**
     * The page argument is captured so the response handler knows whether it answered page 1 and
     * must replace the list instead of appending.
     */
    private void loadLiveList(final int page) {
        // tab 99 lists newly opened rooms from a separate endpoint
        if (tabId == 99) {
            loadNewRoomList(page);
            return;
        }
        RxHttp request = RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetLiveList"))
                .add("type", tabId)
                .add("useridx", User.get().getIdx())
                .add("page", page);

        if (AppFlavor.isChannelIn("M00156", "M00123")) {
            // The checking flag is sent as 1 or 0 only for the two listed channels; other builds
            // omit the parameter.
            request.add("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }

        // tab 2 is the same-city list, which needs the current location
        if (tabId == 2) {
            LocationHelper.LocationInfo locationInfo = LocationHelper.getLocationInfo();
            // Without a known location the request still goes out, with 0 for both longitude and
            // latitude.
            double lon = locationInfo == null ? 0 : locationInfo.getLongitude();
            double lat = locationInfo == null ? 0 : locationInfo.getLatitude();
            request.add("lon", lon);
            request.add("lat", lat);
            // Only the URL changes; the type, useridx and page parameters already added stay on
            // the same-city request.
            request.setUrl(ApiUrls.buildLiveUrl("/Room/GetSameCity"));
        }

        // doFinally runs on success and error alike, so the recycler's loading state and the
        // refresh spinner are always cleared, and RxLife ends the subscription with the fragment's
        // lifecycle.
        request.asResponsePageList(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .as(RxLife.as(this))
                .subscribe(anchorPageList -> onLiveListLoaded(page, anchorPageList), this::onNewRoomError);
    }

    private void hideLoading() throws Exception {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Page 1 clears the list so a refresh replaces old items; later pages append. hasData becomes
     * true after any successful response, even one whose page is empty.
     */
    private void onLiveListLoaded(int page, PageList<Anchor> items) throws Exception {
        totalPage = items.getTotalPage();
        List<Anchor> list = items.getList();
        if (page == 1) {
            anchors.clear();
        }
        ListUtil.addAll(anchors, list);
        adapter.notifyDataSetChanged();
        nextPage();
        hasData = true;
        updateEmptyView();
    }

    boolean onNewRoomError(Throwable throwable) {
        // A failure keeps hasData true when earlier pages are still shown, so a failed refresh
        // leaves the old list on screen.
        hasData = !anchors.isEmpty();
        updateEmptyView();
        return false;
    }

    private void loadNewRoomList(int page) {
        // The endpoint host depends on the app flavor; the path and parameters are the same.
        String url = AppFlavor.isMoreinApp() ? ApiUrls.buildTw1Url("/Room/GetNewRoomOnline") : ApiUrls.buildLiveUrl("/Room/GetNewRoomOnline");
        RxHttp.get(url)
                .add("page", page)
                .add("useridx", User.get().getIdx())
                .asResponsePageList(Anchor.class)
                .doFinally(this::hideNewRoomLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(anchorPageList -> onNewRoomLoaded(page, anchorPageList), throwable -> onLiveListError(throwable));
    }

    private void hideNewRoomLoading() throws Exception {
        recyclerView.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Follows the same rules as onLiveListLoaded: page 1 replaces, later pages append, and page
     * advances only on success.
     */
    private void onNewRoomLoaded(int page, PageList<Anchor> items) throws Exception {
        if (page == 1) {
            anchors.clear();
        }
        totalPage = items.getTotalPage();
        ListUtil.addAll(anchors, items.getList());
        adapter.notifyDataSetChanged();
        nextPage();
        hasData = true;
        updateEmptyView();
    }

    boolean onLiveListError(Throwable throwable) {
        hasData = !anchors.isEmpty();
        updateEmptyView();
        return false;
    }

    private void resetAndLoad() {
        page = 1;
        loadLiveList(page);
    }

    private void updateEmptyView() {
        // Looks the view up through getView(), so it may only run while the fragment's view
        // exists.
        LinearLayout emptyView = getView().findViewById(R.id.ll_common_nodata);
        if (hasData || hasBanner) {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadBanner() {
        // When the banner is skipped for this channel, hasBanner keeps its previous value and the
        // empty view is not refreshed here.
        if (AppFlavor.isCheckingFor("M00123")) {
            return;
        }
        AdManager.getInstance()
                .loadAds()
                .doOnNext(SameListFragment::checkBannerData)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::updateEmptyView)
                .as(RxLife.as(this))
                .subscribe(this::onBannerLoaded, this::onBannerError);
    }

    // an empty banner list is handled like a failed load
    private static void checkBannerData(AdListData data) throws Exception {
        if (data.getBannerList().size() == 0) {
            throw new IOException();
        }
    }

    private void onBannerLoaded(AdListData data) throws Exception {
        bannerList = data.getBannerList();
        bannerPager.setVisibility(View.VISIBLE);
        AdClickHelper.setupBanner(bannerPager, bannerList, this);
        hasBanner = true;
    }

    private void onBannerError(Throwable throwable) throws Exception {
        // Looping is stopped as well as hiding the pager, and hasBanner is cleared so the empty
        // view can reappear if the list is also empty.
        bannerPager.setCanLoop(false);
        bannerPager.setVisibility(View.GONE);
        hasBanner = false;
    }

    /**
     * Ignores taps that come too quickly after the previous one, then opens the room for the
     * tapped anchor and passes the whole current list as the "follow_list" extra.
     */
    public void openRoom(ViewGroup container, View itemView, Anchor model, int pos) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        Intent intent = RoomActivity.getIntent(getActivity(), model);
        intent.putParcelableArrayListExtra("follow_list", anchors);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        resetAndLoad();
        loadBanner();
    }
}
