/*
 * Shows the hot-anchor tab: HotAnchorViewModel publishes HotAnchorData, and showHotAnchorData
 * fills the top section, filters home tabs and rebuilds the list with advertisements spliced in.
 * The top section is either two anchor cards plus two live videos or an ad banner. Clicks on list
 * items and on the four top views all go through handleAnchorClick, which opens a live room,
 * multiplay room, voice room, tab list or ad target depending on the item type. Room launches
 * carry the visible list and the top anchors as a follow list. The two top video players start and
 * stop from the lifecycle and visibility callbacks through updatePlayback. On creation, a deep
 * link or an ad held by the application may open a room or link at once.
 */
package com.zalveren.miaolive.majia.water;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.ActivityTabBindingBase;
import com.zalveren.miaolive.databinding.AnchorLevelCardBinding;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.AnchorMaoYin;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SameListActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.anchors.HotAnchorViewModel;
import com.zalveren.miaolive.ui.fragment.SuggestFollowDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StreamUrlBuilder;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WaterHotAnchorFragment extends BaseFragment implements View.OnClickListener {

    private ActivityTabBindingBase binding;
    private HotAnchorViewModel viewModel;
    /**
     * Replaced only on a refresh; load-more pages reuse the previous refresh's ads when splicing.
     */
    private List<Advertisement> advertisements = new ArrayList<>();
    /**
     * Holds the first two hot anchors (the left and right cards), then the first two recommended
     * anchors (the videos) when those exist; onClick and playTopVideos index it by position.
     */
    private List<Anchor> topAnchors = new ArrayList<>();
    private List<AdInfo> adInfos = new ArrayList<>();
    /**
     * Shared with the adapter and mutated in place, so notifyDataSetChanged shows every change.
     */
    private ArrayList<Anchor> anchorList = new ArrayList<>();
    private HotAnchorAdapter adapter;
    /**
     * Set on the first request, so the suggest-follow request goes out at most once per fragment
     * instance.
     */
    private boolean recRequested;
    /**
     * When set, the next onResume clears it and calls requestRecAnchors.
     */
    private boolean pendingRecLoad;
    private List<AnchorMaoYin> maoYinAnchors=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the first data load, so a deep link or held ad can open its target during
        // creation.
        handleLaunchIntent();
        viewModel = getViewModel(HotAnchorViewModel.class);
        // Starts the first load; the result arrives through the getHotData observer registered in
        // onViewCreated.
        viewModel.initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.water_hot_anchor_fragment, container, false);
        // The layout's refreshing variable starts true; showHotAnchorData later sets it on each
        // refresh to whether data came back.
        binding.setRefreshing(true);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityTabBindingBase tabBinder = binding;
        // Tied to the view lifecycle, so updates stop when the view is destroyed and are
        // redelivered to a recreated view.
        viewModel.getHotData().observe(getViewLifecycleOwner(), this::showHotAnchorData);

        // These four views report to onClick, which matches them by id against the top-section
        // cases.
        tabBinder.rightAnchor.itemLayout.setOnClickListener(this);
        tabBinder.leftAnchor.itemLayout.setOnClickListener(this);
        tabBinder.video1.videoView.setOnClickListener(this);
        tabBinder.video2.videoView.setOnClickListener(this);

        tabBinder.swipeRefresh.setRefreshing(true);
        tabBinder.swipeRefresh.setColorSchemeResources(R.color.color_primary);
        tabBinder.swipeRefresh.setOnRefreshListener(this::refreshData);

        tabBinder.recyclerView.setOnLoadMoreListener(this::loadMoreData);

        // The adapter wraps anchorList itself rather than a copy of it.
        adapter = new HotAnchorAdapter(anchorList);
        adapter.setOnItemClickListener(this::onAnchorItemClick);
        tabBinder.recyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        viewModel.refresh();
    }

    private boolean loadMoreData() {
        // The ViewModel's boolean is passed straight back to the load-more listener.
        return viewModel.loadMore();
    }

    private void onAnchorItemClick(ViewGroup parent, View itemView, Anchor anchor, int position) {
        handleAnchorClick(anchor);
    }

    private void handleAnchorClick(Anchor anchor) {
        Log.e("DEV==", "==========onAnchorItemClick");
        // Item types: 0 live anchor, 1 multiplay room, 2 voice room, 3 advertisement, 4 home tab;
        // any other type does nothing.
        switch (anchor.getItemType()) {
            case 0:
                startRoomWithFollowList(RoomActivity.getIntent(getActivity(), anchor));
                break;
            case 1:
                startRoomWithFollowList(RoomActivity.getIntent(getActivity(), anchor.getMultiplay().getRoomid(), anchor.getMultiplay().getServerid(), anchor.getMultiplay().getRoomName(), anchor.getMultiplay().getRoomPic()));
                break;
            case 2:
                VoiceItem voiceItem = anchor.getVoiceItem();
                startRoomWithFollowList(RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic()));
                break;
            case 4:
                openHomeTab(anchor.getHomeTab());
                break;
            case 3:
                Advertisement ad = anchor.getAdvertisement();
                int userIdx = User.get().getIdx();
                // The click is reported before navigating. The target is then chosen in order:
                // room id, then game id, then link. An ad with none of these is only reported.
                AdClickReporter.reportAdSpotClick(getActivity(), userIdx, ad.getId());
                HashMap<String, String> kvs = new HashMap<>();
                kvs.put("main_hotList_ad_click", "smallView");
                MobclickAgent.onEvent(getActivity(), "main_hotList_ad_click", kvs);
                if (ad.getRoomid() != 0) {
                    startActivity(RoomActivity.getIntent(getActivity(), new Anchor(ad)));
                } else if (ad.getGameid() != 0) {
                    GameLauncher.launchGame(getActivity(), ad.getGameid());
                } else if (!TextUtils.isEmpty(ad.getAdLink())) {
                    LinkOpener.open(getContext(), ad.getAdLink(), 0, ad.getAdTitle());
                }
                break;
        }
    }

    private void showHotAnchorData(HotAnchorData data) {
        // Both spinners stop before the null check, so a null emission still ends the loading
        // state.
        binding.swipeRefresh.setRefreshing(false);
        binding.recyclerView.setLoading(false);
        if (data == null) return;

        if (!data.isLoadMore()) binding.setRefreshing(!data.isEmpty());
        updateTopSection(data, binding);
        filterHomeTabs(data);

        // A refresh empties the list and takes the new ad set; a load-more page is appended
        // instead.
        if (!data.isLoadMore()) {
            anchorList.clear();
            advertisements = data.getAdvertisements();
        }
        List<Anchor> hotAnchor=data.getHotAnchor();
        List<Anchor> recList;
        // When recommended anchors exist, the first two hot anchors already show as top cards and
        // are skipped. For example, 10 hot anchors add 8 list entries. subList is a view of the
        // data's list.
        if (ListUtil.isNotEmpty(data.getHotRecAnchor()) && data.getHotAnchor().size() > 2) {
            recList =  data.getHotAnchor().subList(2, hotAnchor.size());
        } else {
            recList = data.getHotAnchor();
        }
        ListUtil.addAll(anchorList,recList);

        // Runs over the whole list after each append; a position that already holds an ad entry
        // gets no second ad there.
        insertAdvertisements(advertisements, anchorList);
        adapter.notifyDataSetChanged();
    }


    private void requestRecAnchors() {
        // Skips a request that has already been made, and skips tourist users.
        if (recRequested) {
            return;
        }
        if (User.get().isTourist()) {
            return;
        }
        recRequested = true;
        // Retries up to three times; RxLife ties the subscription to this fragment and delivers
        // the result on the main thread.
        RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetRecAnchor")).add("type", 2).asResponseList(SuggestFollowBean.class).retry(3L).as(com.rxjava.rxlife.RxLife.asOnMain(this)).subscribe(this::showSuggestFollowDialog);
    }

    private void showSuggestFollowDialog(List<SuggestFollowBean> anchors) throws Exception {
        // The response arrives asynchronously, so the dialog is shown only while the fragment is
        // still attached.
        if (isAdded()) {
            SuggestFollowDialogFragment.newInstance(anchors).showIfNotShowing(getParentFragmentManager());
        }
    }

    private void clearAdSlot() {
    }

    private void updateTopSection(HotAnchorData data, ActivityTabBindingBase binder) {
        // The top section is rebuilt only on a refresh; load-more pages leave it as it is.
        if (data.isLoadMore()) return;

        topAnchors.clear();
        List<Anchor> recs = data.getHotRecAnchor();
        List<AdInfo> ads = data.getAdInfoList();
        // topAnchors gets the first two hot anchors when there are at least two, but the cards are
        // bound only when there are three or more.
        if (data.getHotAnchor().size() > 1) {
            topAnchors.add(data.getHotAnchor().get(0));
            topAnchors.add(data.getHotAnchor().get(1));
        }
        if (data.getHotAnchor().size() > 2){
            binder.topLayout.setVisibility(View.VISIBLE);
            bindAnchorItem(data.getHotAnchor().get(0),binding.leftAnchor);
            bindAnchorItem(data.getHotAnchor().get(1),binding.rightAnchor);
        }

        // Four top entries need at least two recommended anchors and two hot ones. Then the banner
        // hides and the videos start. Otherwise ads fill a looping banner that uses the first ad's
        // cut time. With neither, both areas hide.
        if (ListUtil.isNotEmpty(recs) && recs.size() > 1 && topAnchors.size() > 1) {
            topAnchors.add(recs.get(0));
            topAnchors.add(recs.get(1));
            binder.headerBinding.banner.setVisibility(View.GONE);
            binder.topLayout.setVisibility(View.VISIBLE);
            updatePlayback(true);
        } else if (ListUtil.isNotEmpty(ads)) {
            binder.headerBinding.banner.setVisibility(View.VISIBLE);
            binder.topLayout.setVisibility(View.GONE);
            adInfos = ads;
            binder.headerBinding.banner.setAdapter(adInfos);
            binder.headerBinding.banner.setCanLoop(true);
            binder.headerBinding.banner.startTurning(adInfos.get(0).getCutTime(), adInfos.size());
            clearAdSlot();
        } else {
            binder.headerBinding.banner.setCanLoop(false);
            binder.headerBinding.banner.stopTurning();
            binder.headerBinding.banner.setVisibility(View.GONE);
            binder.topLayout.setVisibility(View.GONE);
        }

        // Posted after every refresh, whichever branch above ran.
        EventBus.getDefault().post(new HomeAdEvent());
    }

    /**
     * 过滤直播tab
     */
    private void filterHomeTabs(HotAnchorData data) {
        // Acts only on the initial load. It removes tabs with id 100 or 1 in place from the data's
        // own list.
        if (!data.isInit()) {
            return;
        }
        List<HomeTab> tabs = data.getHomeTabs();
        if (ListUtil.isNotEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                HomeTab tab = tabs.get(i);
                int tabId = tab.getTabid();
                if (tabId == 100 || tabId == 1) {
                    if (tabs.remove(tab)) {
                        // Stepping i back keeps the element that shifted into slot i. For ids [1,
                        // 100, 5], both 1 and 100 are removed and 5 stays.
                        i--;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Log.e("DEV==", "==========onClick");
        // Repeat clicks within the throttle window are dropped before any id dispatch.
        if (ClickThrottle.isRepeatClick()) return;
        Log.e("DEV==", "==========onClick2");
        switch (v.getId()) {
            case R.id.iv_left:
                Log.e("DEV==", "==========iv_left");
                // Each top view acts only when topAnchors holds all four entries, which happens
                // only in the recommended-anchor branch of updateTopSection.
                if (topAnchors.size() >= 4) {
                    handleAnchorClick(topAnchors.get(0));
                }
                break;
            case R.id.iv_right:
                Log.e("DEV==", "==========iv_right");
                if (topAnchors.size() >= 4) {
                    handleAnchorClick(topAnchors.get(1));
                }
                break;
            case R.id.ll_video1:
                Log.e("DEV==", "==========ll_video1");
                if (topAnchors.size() >= 4) {
                    handleAnchorClick(topAnchors.get(2));
                }
                break;
            case R.id.ll_video2:
                Log.e("DEV==", "==========ll_video2");
                if (topAnchors.size() >= 4) {
                    handleAnchorClick(topAnchors.get(3));
                }
                break;
            case R.id.tv_goupdate:
                // The retry button reruns the full initial load, not a plain refresh.
                binding.swipeRefresh.setRefreshing(true);
                viewModel.initData();
                break;

        }
    }

    private void startRoomWithFollowList(Intent intent) {
        Log.e("DEV==", "==========startRoomActivity-START");
        // Anchors are copied to the front, from last to first, so they keep their order; any
        // already in the list (by equals) stay where they are. For topAnchors [A,B,C,D] and list
        // [X,C], the result is [A,B,D,X,C].
        if (intent == null) return;
        ArrayList<Anchor> follow = new ArrayList<>();
        follow.addAll(anchorList);
        for (int i = topAnchors.size() - 1; i >= 0; i--) {
            if (!follow.contains(topAnchors.get(i))) {
                follow.add(0, topAnchors.get(i));
            }
        }
        Log.e("DEV==", "==========startRoomActivity");
        intent.putParcelableArrayListExtra("follow_list", follow);
        startActivity(intent);
    }

    private void playTopVideos() {
        if (topAnchors != null && topAnchors.size() > 1) {
            binding.topLayout.setVisibility(View.VISIBLE);
            // Plays entries 2 and 3, the recommended anchors, from their flv stream URLs built by
            // StreamUrlBuilder, passing their big picture along.
            String liveUrl1 = StreamUrlBuilder.buildUrl(topAnchors.get(2).getFlv(), true);
            String liveUrl2 = StreamUrlBuilder.buildUrl(topAnchors.get(3).getFlv(), true);
            binding.video1.videoView.play(liveUrl1, topAnchors.get(2).getBigPic());
            binding.video2.videoView.play(liveUrl2, topAnchors.get(3).getBigPic());
        } else {
            binding.topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both players when the fragment pauses.
        updatePlayback(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if updatePlayback's visibility checks pass.
        updatePlayback(true);
        if (pendingRecLoad) {
            pendingRecLoad = false;
            requestRecAnchors();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden maps to stop and shown maps to play.
        updatePlayback(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is stored by super first, because updatePlayback reads it back through
        // getUserVisibleHint.
        updatePlayback(isVisibleToUser);
    }

    private void handleLaunchIntent() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Uri data = activity.getIntent().getData();
        if (data != null) {
            try {
                Anchor anchor = new Anchor();
                // A missing or non-numeric query parameter throws NumberFormatException and falls
                // through to the held ad. A legal anchor opens its room and returns, so the ad is
                // left unused.
                anchor.setRoomId(Integer.valueOf(data.getQueryParameter("roomId")));
                anchor.setServerId(Integer.valueOf(data.getQueryParameter("serviceId")));
                anchor.setUserIdx(Integer.valueOf(data.getQueryParameter("userIdx")));
                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(activity, anchor));
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        AppHolder app = (AppHolder) getActivity().getApplication();
        AdInfo info = app.getAd();
        if (info == null) {
            return;
        }
        String link = info.getLink();
        int roomId = info.getRoomId();
        // The held ad is cleared before use, so it opens only once. A room id takes precedence
        // over a link.
        app.setAd(null);
        if (roomId != 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setUserIdx(Integer.valueOf(info.getUserIdx()));
            anchor.setServerId(info.getServerId());
            getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        } else if (ListUtil.isNotEmpty(link)) {
            LinkOpener.open(getContext(), link, 0);
        }
    }


    private void insertAdvertisements(List<Advertisement> ads, List<Anchor> anchors) {
        if (ads == null || ads.size() == 0 || anchors == null) return;
        // The first ad's loop status picks the splicing mode for the whole set.
        int loopStatus = ads.get(0).getLoopStatus();


        if (loopStatus == 0) {
            int adIndex = 0;
            for (Advertisement ad : ads) {
                // Mode 0 places each ad at its 1-based position, shifted by the number of ads
                // counted so far. For positions 3 and 6 on 10 anchors, the ads land at indices 2
                // and 6. Out-of-range positions are skipped without counting.
                int position = ad.getPosition() - 1 + adIndex;
                if (position >= anchors.size()) {
                    continue;
                }
                if (!anchors.get(position).isAdvertisement()) {
                    Anchor advertisement = new Anchor();
                    advertisement.setAdvertisement(ad);
                    anchors.add(position, advertisement);
                }
                adIndex++;
            }
        } else if (loopStatus == 1) {
            // Mode 1 uses the first ad's position as the interval and inserts a randomly chosen ad
            // every interval, shifted by the ads already counted. For interval 3 and 10 anchors,
            // the loop runs 3 times and inserts at indices 3, 7 and 11.
            Advertisement ad = ads.get(0);
            Random random = new Random();
            int index = ad.getPosition();
            int maxLoop = anchors.size() / index;
            for (int loop = 0, adIndex = 0; loop < maxLoop; loop++) {
                int position = index * (loop + 1) + adIndex;
                if (position >= anchors.size()) {
                    continue;
                }
                if (!anchors.get(position).isAdvertisement()) {
                    ad = ads.get(random.nextInt(ads.size()));
                    Anchor advertisement = new Anchor();
                    advertisement.setAdvertisement(ad);
                    anchors.add(position, advertisement);
                }
                adIndex++;
            }
        }

    }

    public void updatePlayback(boolean play) {
        // Does nothing when detached or when the top section is hidden. The video players exist
        // only inside that section.
        if (!isAdded()) {
            return;
        }
        if (binding.topLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (play) {
            boolean isParentHidden = getParentFragment() != null && getParentFragment().isHidden();
            // Playback needs a resumed fragment, a parent that isn't hidden and the user-visible
            // hint. The videos restart if either player is not playing.
            boolean canPlay = isResumed() && !isParentHidden && getUserVisibleHint();
            if (!canPlay) {
                return;
            }
            if (!binding.video1.videoView.isPlayVideo() || !binding.video2.videoView.isPlayVideo()) {
                playTopVideos();
            }
        } else {
            binding.video1.videoView.stop();
            binding.video2.videoView.stop();
        }
    }

    public void openHomeTab(HomeTab tab) {
        MobclickAgent.onEvent(getActivity(), "main_second_level_click");
        Intent intent = new Intent(getActivity(), SameListActivity.class);
        // The tab is passed under the key HomeTab's simple class name.
        intent.putExtra(HomeTab.class.getSimpleName(), tab);
        startActivity(intent);
    }

    @Override
    public void onLazyLoad() {
        if (binding != null) {
            // The binding is null before onCreateView, so this scrolls only once a view exists.
            binding.scrollLayout.scrollToTop();
        }
    }

    /**
     * The parameter named binding shadows the fragment's field, so every view here belongs to the
     * card passed in. The anchor is stored as the item tag, and an empty area falls back to the
     * default location string. The level view shows the anchor level only when the star level is
     * positive.
     */
    private void bindAnchorItem(Anchor anchor, AnchorLevelCardBinding binding) {
        binding.ivCover.setImage(anchor.getBigPic());
        binding.itemLayout.setTag(anchor);
        binding.tvFamily.setText(anchor.getFamilyName().trim());
        binding.tvLocation.setText(TextUtils.isEmpty(anchor.getArea()) ? getActivity().getResources().getString(R.string.default_location) : anchor.getArea());
        binding.tvNum.setText(NumberFormatUtil.formatCount(getActivity(), anchor.getTotalNum()));
        binding.tvName.setText(anchor.getAnchorName());
        if (anchor.getStarLevel() > 0) {
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.initLevelRes(anchor.getAnchorLevel());
        } else {
            binding.levelView.setVisibility(View.GONE);
        }
    }
}
