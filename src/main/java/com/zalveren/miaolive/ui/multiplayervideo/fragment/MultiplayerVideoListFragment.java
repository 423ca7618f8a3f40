/*
 * Shows a two-column grid of multiplayer rooms fed by MultiplayVideoViewModel's video data, with
 * pull-to-refresh and load-more passed straight to the view model, plus a banner ad row.
 * onViewCreated reads the tab, builds the views and adapter, then observes the view model.
 * loadData, reached through LazyFragment, asks for the first data and the banners. Each data
 * update either replaces or extends multiplayList, which the adapter shares. Clicking a room opens
 * RoomActivity with the whole current list attached.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.ListBinding;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.MultiplayVideoData;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.multiplayervideo.adapter.MultiplayAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.viewmodel.MultiplayVideoViewModel;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultiplayerVideoListFragment extends LazyFragment {

    private MultiplayVideoViewModel viewModel;
    private ListBinding binding;
    private MultiplayAdapter adapter;

    /**
     * Stays 0 when there are no arguments or no HomeTab among them.
     */
    private int tabId = 0;
    /**
     * The adapter holds this same list, so updates mutate it in place and then call
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private final ArrayList<Multiplay> multiplayList = new ArrayList<>();
    private List<AdInfo> bannerList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.multiplay_list_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The HomeTab is looked up under its class's simple name.
            HomeTab homeTab = getArguments().getParcelable(HomeTab.class.getSimpleName());
            if (homeTab != null) {
                tabId = homeTab.getTabid();
            }
        }

        // initView creates the adapter, so it must run before bindAdapterListener.
        initView();
        viewModel = getViewModel(MultiplayVideoViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // updateList never touches a dead binding.
        viewModel.getVideoData().observe(getViewLifecycleOwner(),d->{
            updateList(d);
        });
        bindAdapterListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindAdapterListener() {
        adapter.setOnItemClickListener((parent, view, multiplay, position)->{
            onItemClick(parent, view, multiplay, position);
        });
    }

    private void initView() {
        binding.rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The spinner shows at once and stays until the first updateList turns it off.
        binding.swipeLayout.setRefreshing(true);
        binding.swipeLayout.setColorSchemeResources(R.color.color_primary);
        binding.swipeLayout.setOnRefreshListener(()->{
            onRefresh();
        });
        // The listener returns whatever loadMore reports.
        binding.rvList.setOnLoadMoreListener(()->onLoadMore());
        adapter = new MultiplayAdapter(multiplayList);
        binding.rvList.setAdapter(adapter);
    }

    private void onRefresh() {
        viewModel.refresh();
    }


    private boolean onLoadMore() {
        return viewModel.loadMore();
    }

    private void updateList(MultiplayVideoData data) {
        // Both indicators are cleared for every update, whether it refreshed, appended or brought
        // nothing.
        binding.swipeLayout.setRefreshing(false);
        binding.rvList.setLoading(false);
        int action = data.getAction();
        // Actions 1 and 2 replace the list and any other value appends; for example, action 3 with
        // 10 items on top of 20 gives 30, while action 1 gives 10.
        if (action == 1 || action == 2) {
            multiplayList.clear();
        }
        // A null list adds nothing; with action 1 or 2 this leaves the list empty and shows the
        // no-data view.
        if (data.getList() != null){
            multiplayList.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // An empty list hides the sticky content and shows llNoData instead.
        if (multiplayList.isEmpty()) {
            binding.stickyLayout.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.stickyLayout.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
        }

    }

    private void loadBanner() {
        // Banners are skipped entirely, leaving the banner view as the layout set it.
        if (AppFlavor.isCheckingFor("M00123")) {
            return;
        }
        // checkBannerData runs in doOnNext before the switch to the main thread, so an empty
        // result ends in the error branch and hideBanner. RxLife.as(this) ties the subscription to
        // this fragment's lifecycle.
        AdManager.getInstance().loadAds()
                .doOnNext(adListData -> {
                    checkBannerData(adListData);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(d->{
                    showBanner(d);
                },error->{
                    hideBanner(error);
                });
    }

    // An empty banner list is treated as an error so that the banner gets hidden.
    private static void checkBannerData(AdListData adListData) throws Exception {
        // A null banner list also throws here, on size(), and likewise ends in hideBanner.
        if(adListData.getBannerList().size()==0){
            throw new IOException();
        }
    }

    private void showBanner(AdListData adListData) throws Exception {
        // Keeps a reference to the received list, replacing the initial empty one.
        bannerList = adListData.getBannerList();
        binding.bannerAd.setVisibility(View.VISIBLE);
        AdClickHelper.setupBanner(binding.bannerAd, bannerList, this);
        // Looping is switched on only after the banner has been set up with its list.
        binding.bannerAd.setCanLoop(true);
    }

    private void hideBanner(Throwable throwable) throws Exception {
        // Looping is stopped before the view is hidden.
        binding.bannerAd.setCanLoop(false);
        binding.bannerAd.setVisibility(View.GONE);
    }


    private void onItemClick(ViewGroup parent, View view, Multiplay multiplay, int itemId) {
        // RoomActivity.getIntent may give null, which startRoomWithFollowList ignores.
        startRoomWithFollowList(RoomActivity.getIntent(getActivity(), multiplay.getRoomid(),
                multiplay.getServerid(), multiplay.getRoomName(), multiplay.getRoomPic()));
    }

    private void startRoomWithFollowList(Intent intent) {
        // Without an intent nothing is started.
        if (intent == null) {
            return;
        }

        // Every room currently loaded, including the clicked one, is turned into an Anchor in list
        // order; an empty list sends an empty follow list.
        ArrayList<Anchor> recommendList = new ArrayList<>();
        if (ListUtil.isNotEmpty(multiplayList)) {
            for (Multiplay multiplay : multiplayList) {
                recommendList.add(new Anchor(multiplay));
            }
        }

        // The room screen receives the list under the key follow_list.
        intent.putParcelableArrayListExtra("follow_list", recommendList);
        startActivity(intent);
    }


    @Override
    public void loadData() {
        // Room data is requested before the banners; both results arrive asynchronously.
        viewModel.initData();
        loadBanner();
    }

}
