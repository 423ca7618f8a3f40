/*
 * Shows one home tab's anchors as a paged grid, fetched over HTTP, with an ad banner above it;
 * tapping an entry opens that room and hands it the whole loaded list. The tab id from the
 * arguments picks the request: tab 99 uses the new-room endpoint and three columns, tab 2 waits
 * for location permission and a position fix and then sends coordinates, and other tabs use the
 * plain live list. `page` holds the next page to ask for, and each successful response advances
 * it, while `totalPage` from the server bounds load-more. The no-data view is shown only while
 * neither the list nor the banner has loaded. The lazy `loadData` hook starts work only on tab 2,
 * where a location fix then triggers the banner and the first page.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.StickyListBinding;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.AnchorListAdapter;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.IntentUtils;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.LocationHelper;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.page.ApplyPositionDialogFragment;
import com.zalveren.page.ApplyPositionListener;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;
import com.rxjava.rxlife.RxLife;
import io.reactivex.android.schedulers.AndroidSchedulers;

import httpsender.wrapper.request.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class LocationListFragment extends LazyFragment implements
        View.OnClickListener, OnItemClickListener, PermissionRequest.PermissionCallback {

    /**
     * Backs the adapter directly, so it must be changed in place and followed by
     * notifyDataSetChanged; the same list is passed to the room screen.
     */
    protected ArrayList<Anchor> anchors = new ArrayList<>();
    private StickyListBinding binding;
    private AnchorListAdapter adapter;
    private HomeTab homeTab;
    /**
     * Stays 1 when the arguments carry no HomeTab; it also picks the endpoint, column count and
     * location handling.
     */
    private int tabId = 1;
    /**
     * 1-based number of the next page to request; it is advanced only after a successful response,
     * so a failed page is retried by the next load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Each flag alone is enough to hide the no-data view in updateEmptyView.
     */
    private boolean hasLoaded;
    private boolean bannerLoaded;
    private List<AdInfo> bannerList = new ArrayList<>();

    @Override
    public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
        openRoom(viewGroup, view, (Anchor) o, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, and the tab is stored under the HomeTab simple
        // class name.
        this.homeTab = getArguments().getParcelable(HomeTab.class.getSimpleName());
        if (homeTab != null) {
            this.tabId = homeTab.getTabid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (StickyListBinding) DataBindingUtil.inflate(inflater, R.layout.location_list_fragment,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_goupdate).setOnClickListener(this);
        view.findViewById(R.id.tv_local).setOnClickListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(this::refreshList);
        binding.stickyRecycler.setOnLoadMoreListener(this::loadMore);
        adapter = new AnchorListAdapter(getActivity(), anchors, tabId);
        adapter.setOnItemClickListener(this);
        // Tab 99 lays the grid out in three columns; every other tab uses two.
        binding.stickyRecycler.setLayoutManager(new GridLayoutManager(getActivity(), tabId == 99 ? 3 : 2));
        binding.stickyRecycler.setAdapter(adapter);
    }

    private void refreshList() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        reloadFirstPage();
    }

    /**
     * Returns false without a request once every page is loaded; for example, with totalPage 3, a
     * successful page 3 moves page to 4, and 4 > 3 shows the bottom toast.
     */
    private boolean loadMore() {
        if (page > totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }
        loadPage(page);
        return true;
    }

    @Override
    public void onResume() {
        // Rechecks the permission on every resume after the first load, so a grant made in system
        // settings shows the list without a restart. Location is requested only if the content is
        // not already visible, and a revoked permission brings back the prompt layout.
        if (!isFirstLoad() && tabId == 2) {
            boolean hasLocation = PermissionRequest.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocation && binding.contentFrame.getVisibility() != View.VISIBLE) {
                requestLocation();
            } else if (!hasLocation) {
                setLocationViewVisible(false);
            }
        }
        super.onResume();
    }

    private void requestLocation() {
        LocationHelper.requestLocation(getActivity());
        LocationHelper.setCallback(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The fix can arrive after the fragment has left its activity, and then there is
                // nothing to update.
                if (getActivity() == null) {
                    return;
                }
                // Success is judged by the helper's stored location info, not by the BDLocation
                // passed in; both outcomes are posted to the UI thread because they change views.
                if (LocationHelper.getLocationInfo() != null) {
                    getActivity().runOnUiThread(()-> {
                        onLocationSuccess();
                    });
                } else {
                    getActivity().runOnUiThread(()-> {
                        onLocationFailed();
                    });
                }
            }
        });
    }

    private void onLocationFailed() {
        setLocationViewVisible(false);
    }

    /**
     * The content is shown first, and then the banner and page 1 load in parallel.
     */
    private void onLocationSuccess() {
        setLocationViewVisible(true);
        loadBanner();
        resetAndLoad();
    }

    private void setLocationViewVisible(boolean hasLocation) {
        if (hasLocation) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.contentFrame.setVisibility(View.VISIBLE);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.contentFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // A repeated tap inside the throttle window is dropped for both buttons.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_goupdate:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToastText(getString(R.string.network_error));
                    return;
                }
                reloadFirstPage();
                break;
            case R.id.tv_local:

                Intent intent;

                // Opens the app's system settings so the user can grant location; onResume picks
                // up the new permission state on return.
                if (IntentUtils.isCustomSettingsAvailable()) {
                    intent = IntentUtils.getSettingsIntent("com.zalveren.wanfenglive");
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", "com.zalveren.wanfenglive", null));
                }
                PermissionRequest.startForResult(this, intent, 16061);
                break;
            default:
                break;
        }
    }

    /**
     * Turns on the refresh spinner, which the finish callbacks turn off when the request ends
     * either way; the page reset here is repeated in resetAndLoad.
     */
    private void reloadFirstPage() {
        page = 1;
        binding.refreshLayout.setRefreshing(true);
        resetAndLoad();
        loadBanner();
    }

    private void nextPage() {
        page++;
    }

    private void loadPage(int requestPage) {
        // Tab 99 takes its own endpoint and callbacks, and none of the location or channel
        // parameters below apply.
        if (tabId == 99) {
            loadNewRoomOnline(requestPage);
            return;
        }
        HttpRequest liveRequest = HttpRequest.from(ApiUrls.buildLiveUrl("/Room/GetLiveList"))
                .param("type", tabId)
                .param("useridx", User.get().getIdx())
                .param("page", requestPage);
        // Only the listed channels send the checking flag, as 1 or 0.
        if (AppFlavor.isChannelIn("M00156", "M00123")) {
            liveRequest.param("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }
        // same-city tab: send the current position and switch to the same-city endpoint
        if (tabId == 2) {
            // Without a stored fix, 0 is sent for both longitude and latitude.
            LocationHelper.LocationInfo info = LocationHelper.getLocationInfo();
            double lon = info == null ? 0 : info.getLongitude();
            double lat = info == null ? 0 : info.getLatitude();
            liveRequest.param("lon", lon);
            liveRequest.param("lat", lat);
            liveRequest.useUrl(ApiUrls.buildLiveUrl("/Room/GetSameCity"));
        }
        // doFinally clears both loading indicators after success or error alike; RxLife ties the
        // subscription to this fragment's lifecycle.
        liveRequest.parseAs(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishLiveLoading)
                .as(RxLife.as(this))
                .subscribe(
                        pageList -> onListLoaded(requestPage, pageList),
                        throwable -> onLoadError(throwable));
    }

    private void finishLiveLoading() {
        binding.stickyRecycler.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, with totalPage 2, page 1
     * fills the list and sets page to 2; page 2 appends and sets page to 3, after which loadMore
     * stops.
     */
    private void onListLoaded(int requestPage, PageList<Anchor> pageList) {
        totalPage = pageList.getTotalPage();
        List<Anchor> list = pageList.getList();
        if (requestPage == 1) {
            anchors.clear();
        }
        ListUtil.addAll(anchors, list);
        adapter.notifyDataSetChanged();
        nextPage();
        hasLoaded = true;
        updateEmptyView();
    }

    /**
     * A failure keeps the list shown when anchors are already loaded; otherwise the no-data view
     * replaces it unless the banner has loaded.
     */
    boolean onLoadError(Throwable throwable) {
        // Called from the error branch of loadPage.
        hasLoaded = !anchors.isEmpty();
        updateEmptyView();
        return false;
    }

    /**
     * The host for the new-room endpoint depends on the app flavor; the path and parameters are
     * the same.
     */
    private void loadNewRoomOnline(int requestPage) {
        String url = AppFlavor.isMoreinApp()
                ? ApiUrls.buildTw1Url("/Room/GetNewRoomOnline")
                : ApiUrls.buildLiveUrl("/Room/GetNewRoomOnline");
        HttpRequest.from(url)
                .param("page", requestPage)
                .param("useridx", User.get().getIdx())
                .parseAs(Anchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::finishNewRoomLoading)
                .as(RxLife.as(this))
                .subscribe(
                        pageList -> onNewRoomLoaded(requestPage, pageList),
                        throwable -> onNewRoomError(throwable));
    }

    private void finishNewRoomLoading() {
        binding.stickyRecycler.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Works like onListLoaded, but clears the list before reading totalPage, which gives the same
     * result.
     */
    private void onNewRoomLoaded(int requestPage, PageList<Anchor> pageList) {
        if (requestPage == 1) {
            anchors.clear();
        }
        totalPage = pageList.getTotalPage();
        ListUtil.addAll(anchors, pageList.getList());
        adapter.notifyDataSetChanged();
        nextPage();
        hasLoaded = true;
        updateEmptyView();
    }

    boolean onNewRoomError(Throwable throwable) {
        // Keeps a list already shown visible after a failed later page.
        hasLoaded = !anchors.isEmpty();
        updateEmptyView();
        return false;
    }

    private void resetAndLoad() {
        page = 1;
        loadPage(page);
    }

    private void updateEmptyView() {
        // Looks the no-data layout up again from the fragment root on each call, so getView() must
        // still exist when it runs.
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.ll_common_nodata);
        // A banner alone keeps the list area visible even when no anchors loaded.
        if (hasLoaded || bannerLoaded) {
            layout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadBanner() {
        // For that channel in checking mode the banner is never requested, so bannerLoaded stays
        // false and only the list can hide the no-data view.
        if (AppFlavor.isCheckingFor("M00123")) return;

        // updateEmptyView runs in doFinally, after the success or error callback has already set
        // bannerLoaded.
        AdManager.getInstance().loadAds()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::updateEmptyView)
                .as(RxLife.as(this))
                .subscribe(
                        adListData -> onBannerLoaded(adListData),
                        error -> onBannerError(error));
    }

    private void onBannerLoaded(AdListData adListData) {
        // The list area gets the banner list from the response, and looping is turned on only once
        // a list is in place.
        bannerList = adListData.getBannerList();
        binding.bannerPager.setVisibility(View.VISIBLE);
        AdClickHelper.setupBanner(binding.bannerPager, bannerList, this);
        binding.bannerPager.setCanLoop(true);
        bannerLoaded = true;
    }

    private void onBannerError(Throwable error) {
        // A failure hides the banner and stops its looping, so the no-data view then rests on
        // hasLoaded alone.
        binding.bannerPager.setCanLoop(false);
        binding.bannerPager.setVisibility(View.GONE);
        bannerLoaded = false;
    }

    public void openRoom(ViewGroup viewGroup, View view, Anchor anchor, int position) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        Intent intent = RoomActivity.getIntent(getActivity(), anchor);
        // The room screen gets every anchor loaded so far under "follow_list", not only the tapped
        // one.
        intent.putParcelableArrayListExtra("follow_list", anchors);
        startActivity(intent);
    }

    /**
     * Cancelling does nothing, which leaves the location prompt layout that loadData already
     * showed.
     */
    public void showApplyPositionDialog() {
        ApplyPositionDialogFragment fragment = new ApplyPositionDialogFragment();
        fragment.setListener(new ApplyPositionListener() {
            @Override
            public void onConfirm() {
                requestLocationPermission();
            }

            @Override
            public void onCancel() {

            }
        });
        fragment.showIfNotShowing(getChildFragmentManager());
    }

    private void requestLocationPermission() {
        // The grant and deny callbacks below ignore the request code, so any result routed through
        // PermissionRequest reaches them.
        PermissionRequest.of(this)
                .requestCode(101)
                .permissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .message(getString(R.string.location_permission_explanation))
                .show2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionRequest, which in turn calls onPermissionGranted or
        // onPermissionDenied on this fragment.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        requestLocation();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        setLocationViewVisible(false);
    }

    @Override
    public void loadData() {
        // Only tab 2 starts anything here: it requests a fix if permission is held, or else asks
        // for it and shows the prompt layout.
        if (tabId == 2) {
            if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation();
            } else {
                showApplyPositionDialog();
                setLocationViewVisible(false);
            }
        }
    }
}
