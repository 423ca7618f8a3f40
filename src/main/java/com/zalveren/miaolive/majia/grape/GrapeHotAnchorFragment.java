/*
 * Shows the hot anchor page: a top area with two anchor cards and two live video slots (or an ad
 * banner instead), a row of home tabs, and a paged anchor list with ads mixed in. The view model
 * publishes HotAnchorData pages, and onHotAnchorDataLoaded sends each page through bindTopAnchors,
 * updateHomeTabs and insertAdvertisements into the fields that back the adapters. The fields
 * hotAnchors and anchors are shared by the click handlers, so any room that opens gets the whole
 * visible line-up as its follow list. Lifecycle and visibility callbacks all go through
 * setVideoPlayback, which starts or stops the two top videos. On creation, a room from the launch
 * intent's data or a pending app ad is opened before any data loads.
 */
package com.zalveren.miaolive.majia.grape;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.AnchorLevelCardBinding;
import com.zalveren.miaolive.databinding.HotRecBinding;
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
import com.zalveren.miaolive.ui.adapter.HotTabAdapter;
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

public class GrapeHotAnchorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView, so the methods that touch it assume the view exists.
     */
    private HotRecBinding binding;

    /**
     * suggestRequested stays true once set, so suggestions are requested at most once per
     * fragment; needsRefresh is cleared each time onResume acts on it.
     */
    private boolean needsRefresh, suggestRequested;

    private HotAnchorViewModel viewModel;
    private HotAnchorAdapter anchorAdapter;


    /**
     * Replaced by each first page and reused unchanged for load-more pages, so the same ads are
     * inserted into later pages as well.
     */
    private List<Advertisement> advertisements = new ArrayList<>();

    /**
     * Anchors shown in the top area (two cards, then two video slots)
     */
    private List<Anchor> hotAnchors = new ArrayList<>();

    /**
     * Ads for the banner, kept from the last first page that had no pair of recommended anchors.
     */
    private List<AdInfo> adInfos = new ArrayList<>();

    /**
     * Anchors shown in the list
     */
    private ArrayList<Anchor> anchors = new ArrayList<>();

    private List<AnchorMaoYin> maoYinAnchors = new ArrayList<>();

    private List<HomeTab> homeTabs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLinkRoom();
        // The deep link is handled before the first data request, so a linked room opens without
        // waiting for the list.
        viewModel = getViewModel(HotAnchorViewModel.class);
        viewModel.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.grape_hot_anchor_fragment, container, false);
        // The page starts in the empty state until the first page arrives.
        binding.setEmptyState(true);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HotRecBinding hotRecBinding = this.binding;

        // Observing with the view's lifecycle owner stops updates once the view is destroyed,
        // while the view model outlives it.
        viewModel.getHotData().observe(getViewLifecycleOwner(), this::onHotAnchorDataLoaded);
        hotRecBinding.anchorListTopItemB.contentLayout.setOnClickListener(this);
        hotRecBinding.anchorListTopItemA.contentLayout.setOnClickListener(this);
        hotRecBinding.recAnchorViewA.videoView.setOnClickListener(this);
        hotRecBinding.recAnchorViewB.videoView.setOnClickListener(this);
        // The spinner shows until the first page is delivered, and onHotAnchorDataLoaded turns it
        // off.
        hotRecBinding.refreshLayout.setRefreshing(true);
        hotRecBinding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        hotRecBinding.refreshLayout.setOnRefreshListener(this::refreshHotAnchors);
        hotRecBinding.anchorRecyclerView.setOnLoadMoreListener(this::loadMoreAnchors);

        // The adapter holds the anchors field itself, so later edits to that list show after
        // notifyDataSetChanged.
        anchorAdapter = new HotAnchorAdapter(anchors);
        anchorAdapter.setOnItemClickListener(this::onAnchorAdapterClick);
        hotRecBinding.anchorRecyclerView.setAdapter(anchorAdapter);
    }

    private void refreshHotAnchors() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        viewModel.refresh();
    }

    private boolean loadMoreAnchors() {
        // The view model's answer is passed back to the list unchanged.
        return viewModel.loadMore();
    }

    private void onAnchorAdapterClick(ViewGroup group, View view, Anchor item, int position) {

        handleAnchorClick(item);

    }

    private void handleAnchorClick(Anchor item) {
        Log.e("HotAnchor==","==========onAnchorItemClick");
        // Item type picks the target: 0 a single room, 1 a multiplay room, 2 a voice room, 3 an ad
        // entry built by insertAdvertisements, 4 a home tab; any other value does nothing.
        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                startRoomWithFollowList(RoomActivity.getIntent(getActivity(), item));
                break;
            case 1:

                startRoomWithFollowList(RoomActivity.getIntent(getActivity(), item.getMultiplay().getRoomid(),
                        item.getMultiplay().getServerid(), item.getMultiplay().getRoomName(),
                        item.getMultiplay().getRoomPic()));
                break;
            case 2:
                VoiceItem voiceItem = item.getVoiceItem();
                startRoomWithFollowList(RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(),
                        voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic()));
                break;
            case 3:
                Advertisement advertisement = item.getAdvertisement();
                int userIdx = User.get().getIdx();
                FragmentActivity activity = getActivity();
                AdClickReporter.reportAdSpotClick(activity, userIdx, advertisement.getId());
                // Umeng event
                HashMap<String, String> umMap = new HashMap<>();
                umMap.put("main_hotList_ad_click", "smallView");
                MobclickAgent.onEvent(activity, "main_hotList_ad_click", umMap);

                // Targets are tried in order: room id, then game id, then link, so an ad with both
                // a room and a link opens the room. Ad rooms open without a follow list.
                if (advertisement.getRoomid() != 0) {
                    startActivity(RoomActivity.getIntent(activity, new Anchor(advertisement)));
                } else if (advertisement.getGameid() != 0) {
                    GameLauncher.launchGame(activity, advertisement.getGameid());
                } else if (!TextUtils.isEmpty(advertisement.getAdLink())) {
                    LinkOpener.openWithTitle(getContext(), advertisement.getAdLink(), 0, advertisement.getAdTitle());
                }
                break;
            case 4:
                openHomeTabList(item.getHomeTab());
                break;
        }
    }


    private void onHotAnchorDataLoaded(HotAnchorData data) {

        // Both loading indicators are cleared before the null check, so a failed load still stops
        // the spinner.
        binding.refreshLayout.setRefreshing(false);
        binding.anchorRecyclerView.setLoading(false);

        if (data == null) {
            return;
        }

        if (!data.isLoadMore()) {
            // The flag receives the negation of isEmpty, so it is true when the first page has
            // content.
            binding.setEmptyState(!data.isEmpty());
        }

        bindTopAnchors(data, binding);
        updateHomeTabs(data);

        if (!data.isLoadMore()) {
            // Only a first page resets the list; load-more pages append to it, ads included.
            anchors.clear();
            advertisements = data.getAdvertisements();
        }

        List<Anchor> anchorList;
        // The first two hot anchors are shown in the top area when recommended anchors exist
        if (ListUtil.isNotEmpty(data.getHotRecAnchor()) && data.getHotAnchor().size() > 2) {
            anchorList = data.getHotAnchor().subList(2, data.getHotAnchor().size());
        } else {
            anchorList = data.getHotAnchor();
        }

        ListUtil.addAll(anchors, anchorList);
        // Insertion runs over the whole list, load-more pages included; slots already holding an
        // ad are skipped, so earlier ads are not added twice.
        insertAdvertisements(advertisements, anchors);
        anchorAdapter.notifyDataSetChanged();
    }


    private void requestSuggestedAnchors() {

        if (suggestRequested) {
            return;
        }

        // Tourists never get suggestions, and the flag stays unset for them.
        if (User.get().isTourist())
            return;

        // The flag is set before the request, so a failed or pending request is not repeated.
        suggestRequested = true;

        String url = ApiUrls.buildLiveUrl("/Room/GetRecAnchor");
        RxHttp.get(url)
                .add("type", 2)
                .asResponseList(SuggestFollowBean.class)
                .retry(3L)
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    if (isAdded()) {
                        SuggestFollowDialogFragment.newInstance(list).showIfNotShowing(getParentFragmentManager());
                    }
                });
    }

    private void bindTopAnchors(HotAnchorData data, HotRecBinding binding) {

        // The top area reflects the first page only.
        if (data.isLoadMore()) {
            return;
        }

        hotAnchors.clear();
        // This local list is the recommended anchors, not the anchors field.
        List<Anchor> anchors = data.getHotRecAnchor();
        List<AdInfo> adInfos = data.getAdInfoList();
        // Slots 0 and 1 of hotAnchors match the two top cards; they are filled only when the
        // first page carries at least two hot anchors.
        if (data.getHotAnchor().size() > 1) {
            hotAnchors.add(data.getHotAnchor().get(0));
            hotAnchors.add(data.getHotAnchor().get(1));
        }
        if (data.getHotAnchor().size() > 2) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            bindAnchorItem(data.getHotAnchor().get(0), binding.anchorListTopItemA);
            bindAnchorItem(data.getHotAnchor().get(1), binding.anchorListTopItemB);
        }

        // Recommended anchors take the video slots; otherwise the banner shows the ads
        if (ListUtil.isNotEmpty(anchors) && anchors.size() > 1 && hotAnchors.size() > 1) {
            hotAnchors.add(anchors.get(0));
            hotAnchors.add(anchors.get(1));
            binding.bannerIn.banner.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            setVideoPlayback(true);
        } else if (ListUtil.isNotEmpty(adInfos)) {
            binding.bannerIn.banner.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);

            this.adInfos = adInfos;
            binding.bannerIn.banner.setAdapter(this.adInfos);
            binding.bannerIn.banner.setCanLoop(true);
            // The first ad's cut time sets the interval for the whole banner.
            binding.bannerIn.banner.startTurning(this.adInfos.get(0).getCutTime(), this.adInfos.size());

            onBannerReady();
        } else {
            binding.bannerIn.banner.setCanLoop(false);
            binding.bannerIn.banner.stopTurning();
            binding.bannerIn.banner.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.GONE);
        }

        // Posted after every first-page bind, whichever branch ran.
        EventBus.getDefault().post(new HomeAdEvent());
    }

    private void updateHomeTabs(HotAnchorData data) {
        // Tabs are rebuilt only when the data is flagged as init.
        if (!data.isInit())
            return;

        List<HomeTab> tabs = data.getHomeTabs();

        if (ListUtil.isNotEmpty(tabs)) {
            // Drop the tabs with id 100 and 1
            for (int i = 0; i < tabs.size(); i++) {
                HomeTab tab = tabs.get(i);
                int tabid = tab.getTabid();
                if (tabid == 100 || tabid == 1) {
                    if (tabs.remove(tab)) {
                        i--;
                    }
                }
            }
        }

        if (ListUtil.isNotEmpty(tabs)) {
            homeTabs.clear();
            homeTabs.addAll(tabs);
            // A new adapter is built on each rebuild and holds the homeTabs field.
            HotTabAdapter hotTabAdapter = new HotTabAdapter(homeTabs);
            hotTabAdapter.setOnItemClickListener(this::onHomeTabAdapterClick);
            binding.tabRecyclerView.setVisibility(View.VISIBLE);
            binding.tabRecyclerView.setAdapter(hotTabAdapter);
        } else {
            binding.tabRecyclerView.setVisibility(View.GONE);
        }
    }

    private void onHomeTabAdapterClick(ViewGroup parent, View itemView, HomeTab item, int position) {
        openHomeTabList(item);
    }

    @Override
    public void onClick(View v) {

        Log.e("HotAnchor==","==========onClick");

        // Repeated clicks inside the throttle window are dropped before any slot is looked up.
        if (ClickThrottle.isRepeatClick())
            return;
        Log.e("HotAnchor==","==========onClick2");
        switch (v.getId()) {
            case R.id.iv_left: {
                Log.e("HotAnchor==","==========iv_left");
                // The four top slots map to hotAnchors indexes 0 to 3, and all act only when four
                // entries exist, so a click does nothing while the banner is shown.
                if (hotAnchors.size() >= 4) {
                    handleAnchorClick(hotAnchors.get(0));
                }
                break;
            }
            case R.id.iv_right: {
                Log.e("HotAnchor==","==========iv_right");
                if (hotAnchors.size() >= 4) {
                    handleAnchorClick(hotAnchors.get(1));
                }
                break;
            }
            case R.id.ll_video1: {
                Log.e("HotAnchor==","==========ll_video1");
                if (hotAnchors.size() >= 4) {
                    handleAnchorClick(hotAnchors.get(2));
                }
                break;
            }
            case R.id.ll_video2: {
                Log.e("HotAnchor==","==========ll_video2");
                if (hotAnchors.size() >= 4) {
                    handleAnchorClick(hotAnchors.get(3));
                }
                break;
            }
            case R.id.tv_goupdate:
                // Retries the first load, with the spinner on until the page arrives.
                binding.refreshLayout.setRefreshing(true);
                viewModel.initData();
                break;
        }
    }


    private void startRoomWithFollowList(Intent intent) {

        Log.e("HotAnchor==","==========startRoomActivity-START");

        if (intent == null)
            return;

        // Builds the follow list as the top anchors, in order, followed by the list. The loop runs
        // backwards with insertion at 0 to keep that order and skips anchors already present.
        // Example: top [A,B,C,D], list [X,B,Y] gives [A,C,D,X,B,Y].
        ArrayList<Anchor> followList = new ArrayList<>();
        followList.addAll(anchors);
        for (int i = hotAnchors.size() - 1; i >= 0; i--) {
            Anchor topAnchor = hotAnchors.get(i);
            if (!followList.contains(topAnchor)) {
                followList.add(0, topAnchor);
            }
        }
        Log.e("HotAnchor==","==========startRoomActivity");
        intent.putParcelableArrayListExtra("follow_list", followList);
        startActivity(intent);
    }

    private void playTopAnchorVideos() {
        // Reads slots 2 and 3, which bindTopAnchors fills only in the recommended-anchor branch.
        if (hotAnchors != null && hotAnchors.size() > 1) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            String flvUrlLeft = StreamUrlBuilder.buildUrl(hotAnchors.get(2).getFlv(), true);
            String flvUrlRight = StreamUrlBuilder.buildUrl(hotAnchors.get(3).getFlv(), true);
            binding.recAnchorViewA.videoView.play(flvUrlLeft, hotAnchors.get(2).getBigPic());
            binding.recAnchorViewB.videoView.play(flvUrlRight, hotAnchors.get(3).getBigPic());
        } else {
            binding.rootLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops both videos whenever the fragment leaves the foreground.
        setVideoPlayback(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setVideoPlayback(true);

        // Suggestions are requested from here only when the flag is set, and the flag is cleared
        // first so this runs once per setting.
        if (needsRefresh) {
            needsRefresh = false;
            requestSuggestedAnchors();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Playback follows hide and show; setVideoPlayback still checks the other visibility
        // conditions before starting.
        setVideoPlayback(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVideoPlayback(isVisibleToUser);
    }

    /**
     * Opens the room from the launch intent's data, or else the pending app ad.
     */
    private void handleDeepLinkRoom() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            try {
                Anchor anchor = new Anchor();
                // A missing or non-numeric parameter makes Integer.valueOf throw
                // NumberFormatException, which is caught, so a bad link falls through to the app
                // ad.
                anchor.setRoomId(Integer.valueOf(uri.getQueryParameter("roomId")));
                anchor.setServerId(Integer.valueOf(uri.getQueryParameter("serviceId")));
                anchor.setUserIdx(Integer.valueOf(uri.getQueryParameter("userIdx")));

                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(activity, anchor));
                    // A legal linked room wins, and any pending app ad is left for later.
                    return;
                }
            } catch (NumberFormatException ignored) {

            }
        }

        AppHolder appHolder = (AppHolder) (getActivity().getApplication());
        AdInfo appAd = appHolder.getAd();
        if (appAd == null) {
            return;
        }

        String link = appAd.getLink();
        int roomId = appAd.getRoomId();
        // The ad is cleared before it is acted on, so it is shown only once.
        appHolder.setAd(null);

        if (roomId != 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setUserIdx(Integer.valueOf(appAd.getUserIdx()));
            anchor.setServerId(appAd.getServerId());
            getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        } else if (ListUtil.hasText(link)) {

            LinkOpener.open(getContext(), link, 0);
        }
    }

    /**
     * Inserts the advertisements into the anchor list, at fixed positions or at random every step.
     */
    private void insertAdvertisements(List<Advertisement> advertisements, List<Anchor> anchors) {
        if (advertisements == null || advertisements.size() == 0 || anchors == null) {
            return;
        }
        // The first ad's loop status picks the mode for the whole list, and other values insert
        // nothing.
        int loopStatus = advertisements.get(0).getLoopStatus();
        if (loopStatus == 0) {
            int index = 0;
            int delta = 0;
            while (index < advertisements.size()) {
                Advertisement advertisement = advertisements.get(index);
                // Position is 1-based; delta adds the ads already placed, or already present
                // there, so each target accounts for the earlier inserts. Ads at positions 3 and 5
                // in 10 anchors land at indexes 2 and 5.
                int position = advertisement.getPosition() - 1 + delta;
                index++;
                // Positions past the end are skipped without raising delta.
                if (position >= anchors.size()) {
                    continue;
                }
                if (!anchors.get(position).isAdvertisement()) {
                    Anchor anchor1 = new Anchor();
                    anchor1.setAdvertisement(advertisement);
                    anchors.add(position, anchor1);
                }
                delta++;
            }
        } else if (loopStatus == 1) {
            // In loop mode the first ad's position is the step between ads and each slot takes a
            // random ad. With step 4 and 10 entries, times is 2: one goes in at 4, then 2*4+1 = 9
            // in the list that now has 11 entries.
            int step = advertisements.get(0).getPosition();
            int times = anchors.size() / step;
            Random random = new Random();
            int index = 1;
            int delta = 0;
            while (index <= times) {
                int position = index++ * step + delta;
                if (position >= anchors.size()) {
                    continue;
                }
                if (!anchors.get(position).isAdvertisement()) {
                    int k = random.nextInt(advertisements.size());
                    Advertisement advertisement = advertisements.get(k);
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchors.add(position, anchor);
                }
                delta++;
            }
        }
    }

    public void setVideoPlayback(boolean start) {
        // Does nothing before the fragment is attached or when the top video area is hidden.
        if (!isAdded()) {
            return;
        }
        if (binding.rootLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        if (start) {
            // Starting also needs the fragment resumed, its parent not hidden and the visible hint
            // set, so any single callback cannot start video on a page the user cannot see.
            boolean parentIsHidden = getParentFragment() != null && getParentFragment().isHidden();
            if (!isResumed() || parentIsHidden || !getUserVisibleHint()) {
                return;
            }

            // Both videos restart when either one is not playing.
            if (!binding.recAnchorViewA.videoView.isPlayVideo() || !binding.recAnchorViewB.videoView.isPlayVideo()) {
                playTopAnchorVideos();
            }
        } else {
            binding.recAnchorViewA.videoView.stop();
            binding.recAnchorViewB.videoView.stop();
        }
    }

    private void onBannerReady() {

    }

    /**
     * Opens the anchor list of a home tab.
     *
     * @param tab the tab to open
     */
    public void openHomeTabList(HomeTab tab) {
        MobclickAgent.onEvent(getActivity(), "main_second_level_click");
        Intent intent = new Intent(getActivity(), SameListActivity.class);
        // The tab is stored under the key "HomeTab", the class's simple name.
        intent.putExtra(HomeTab.class.getSimpleName(), tab);
        startActivity(intent);
    }


    @Override
    public void onLazyLoad() {
        // Scrolls back to the top only once the view exists.
        if (binding != null) {
            binding.stickyLayout.scrollToTop();
        }
    }

    private void bindAnchorItem(Anchor anchor, AnchorLevelCardBinding cardBinding) {
        cardBinding.avatarView.setImage(anchor.getBigPic());
        // The tag keeps the bound anchor on the card's clickable layout.
        cardBinding.contentLayout.setTag(anchor);
        cardBinding.familyText.setText(anchor.getFamilyName().trim());
        // Falls back to the default location string when the anchor has no area.
        cardBinding.areaText.setText(TextUtils.isEmpty(anchor.getArea()) ? getActivity().getResources().getString(R.string.default_location) : anchor.getArea());
        cardBinding.viewNumText.setText(NumberFormatUtil.formatCount(getActivity(), anchor.getTotalNum()));
        cardBinding.nicknameText.setText(anchor.getAnchorName());
        // Visibility depends on star level, but the badge is drawn from anchor level.
        if (anchor.getStarLevel() > 0) {
            cardBinding.levelView.setVisibility(View.VISIBLE);
            cardBinding.levelView.initLevelRes(anchor.getAnchorLevel());
        } else {
            cardBinding.levelView.setVisibility(View.GONE);
        }
    }
}
