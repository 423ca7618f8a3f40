/*
 * Drives the hot-anchor home tab: a banner of ads, two recommended anchors playing live previews,
 * and a list of hot anchors with ads and home-tab tiles spliced in. Data arrives from an
 * activity-scoped HotAnchorViewModel through LiveData, and handleHotAnchorData rebuilds or extends
 * the list, the banner and the recommended pair. Taps on any entry go through openAnchorByType or
 * openRecAnchor, which start RoomActivity with a "follow_list" of nearby anchors. Preview playback
 * follows the fragment's resume, pause and hidden state. A first visit by a new user either opens
 * a room automatically or asks the server for follow suggestions.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.BannerStickyBinding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.AdListphoto;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.AnchorMaoYin;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SameListActivity;
import com.zalveren.miaolive.ui.adapter.HotAnchorAdapter;
import com.zalveren.miaolive.ui.anchors.HotAnchorViewModel;
import com.zalveren.miaolive.ui.view.banner.AdBannerAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.StreamUrlBuilder;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.rxjava.rxlife.RxLife;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotAnchorFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read by most methods, so calls that touch it assume the view has
     * been inflated.
     */
    private BannerStickyBinding binding;

    private boolean pendingSuggest; // 新用户自动进房后，返回首页时再请求 suggest
    private boolean suggestRequested; // 是否已请求过 suggest（防止重复请求）

    /**
     * Ad slots for the hot list; replaced only on a fresh (non-load-more) result and re-applied to
     * the whole list after every update.
     */
    private List<Advertisement> advertisements = new ArrayList<>();

    /**
     * The recommended anchors shown in the two preview players; index 0 maps to anchorViewOne and
     * index 1 to anchorViewTwo. It keeps its last non-empty value when a refresh brings no
     * recommendations.
     */
    private List<Anchor> recAnchors = new ArrayList<>();

    private List<AdInfo> bannerAds = new ArrayList<>();
    private HotAnchorAdapter adapter;
    /**
     * Pending 800 ms timer from scheduleDelayedPlay; kept so a newer schedule or onPause can
     * cancel it.
     */
    private Disposable playDelayDisposable;

    // In-memory data source
    private ArrayList<Anchor> hotAnchors = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private HotAnchorViewModel viewModel;

    /**
     * Handles a launch deep link or a stored app ad before anything else, then takes the view
     * model from the hosting activity so sibling fragments share the same data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent();
        viewModel = getActivityViewModel(HotAnchorViewModel.class);
    }

    /**
     * Starts expanded; handleHotAnchorData later collapses the header when a fresh result is
     * empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_anchor_fragment, container, false);
        binding.setExpanded(true);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    /**
     * The spinner is switched on here so it shows until the first data reaches
     * handleHotAnchorData, which turns it off. Observing with the view lifecycle owner stops
     * updates once the view is destroyed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();

        BannerStickyBinding b = binding;

        viewModel.getHotData().observe(getViewLifecycleOwner(), this::handleHotAnchorData);

        // The taps go to the two recommended players (ll_video1, ll_video2), the ids onClick handles.
        b.anchorViewOne.getRoot().setOnClickListener(this);
        b.anchorViewTwo.getRoot().setOnClickListener(this);

        b.swipeRefreshLayout.setRefreshing(true);
        b.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        b.swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        b.stickyRecyclerView.setOnLoadMoreListener(this::loadMoreData);

        adapter = new HotAnchorAdapter(hotAnchors);
        adapter.setOnItemClickListener(this::onAnchorClicked);
        b.stickyRecyclerView.setAdapter(adapter);
    }

    /**
     * Logs the pull gesture, then lets the view model reload; the result comes back through the
     * same LiveData observer.
     */
    private void refreshData() {
        MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
        viewModel.refresh();
    }

    /**
     * Returns the view model's answer as the list's load-more result.
     */
    private boolean loadMoreData() {
        return viewModel.loadMore();
    }

    private void onAnchorClicked(ViewGroup parent, View view, Anchor anchor, int position) {
        openAnchorByType(anchor);
    }

    /**
     * The click listener captures the same list given to create, so a page position indexes
     * straight into it.
     */
    private void setupBanner(List<AdInfo> adInfoList) {
        binding.bannerViewPager.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(getLifecycle())
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setPageStyle(8)
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setIndicatorSliderColor(ContextCompat.getColor(requireActivity(), R.color.white_50), ContextCompat.getColor(requireActivity(), R.color.banner_select_radio))
                .setOrientation(0)
                .setInterval(2000)
                .setOnPageClickListener(pos -> onBannerClick(adInfoList, pos))
                .setAdapter(new AdBannerAdapter())
                .create(adInfoList);
    }

    /**
     * Casts the chosen element to AdInfo; an empty list is ignored.
     */
    private void onBannerClick(List list, int position) {
        if (ListUtil.isNotEmpty(list)) {
            AdClickHelper.handleClick(getActivity(), (AdInfo) list.get(position), position);
        }
    }

    /**
     * Dispatches on the item type: 0 a regular anchor room, 2 a voice room, 1 a multiplay room, 3
     * an inline ad, 4 a home-tab tile. Other values do nothing, and a throttled repeat tap returns
     * first.
     */
    private void openAnchorByType(Anchor anchor) {
        if (ClickThrottle.isRepeatClick()) return;

        switch (anchor.getItemType()) {
            case 0: {
                startWithFollowList(RoomActivity.getIntent(getActivity(), anchor));
                break;
            }
            case 2: {
                VoiceItem voiceItem = anchor.getVoiceItem();
                Intent intent = RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic());
                startWithFollowList(intent);
                break;
            }
            case 1: {
                startWithFollowList(RoomActivity.getIntent(getActivity(), anchor.getMultiplay().getRoomid(), anchor.getMultiplay().getServerid(), anchor.getMultiplay().getRoomName(), anchor.getMultiplay().getRoomPic()));
                break;
            }
            // Ad clicks are reported and logged, then the first non-empty target wins: room id,
            // then game id, then link. This path starts the room without a follow list.
            case 3: {
                Advertisement advertisement = anchor.getAdvertisement();
                int userIdx = User.get().getIdx();
                FragmentActivity context = getActivity();
                AdClickReporter.reportAdSpotClick(context, userIdx, advertisement.getId());
                HashMap<String, String> map = new HashMap<>();
                map.put("main_hotList_ad_click", "smallView");
                MobclickAgent.onEvent(context, "main_hotList_ad_click", map);
                if (advertisement.getRoomid() != 0) {
                    startActivity(RoomActivity.getIntent(context, new Anchor(advertisement)));
                } else if (advertisement.getGameid() != 0) {
                    GameLauncher.launchGame(context, advertisement.getGameid());
                } else if (!TextUtils.isEmpty(advertisement.getAdLink())) {
                    LinkOpener.openWithTitle(getContext(), advertisement.getAdLink(), 0, advertisement.getAdTitle());
                }
                break;
            }
            case 4:
                HomeTab homeTab = anchor.getHomeTab();
                openSecondLevelList(homeTab);
                break;
        }
    }

    /**
     * Builds the follow list as the hot anchors with any recommended anchors missing from it
     * placed in front in their own order. Walking recAnchors backwards while inserting at 0 keeps
     * that order: rec [A,B], hot [B,C] skips B, inserts A, giving [A,B,C].
     */
    private void startWithFollowList(Intent intent) {
        if (intent == null) return;
        ArrayList<Anchor> arrowList = new ArrayList<>();
        arrowList.addAll(hotAnchors);
        for (int i = recAnchors.size() - 1; i >= 0; i--) {
            if (!arrowList.contains(recAnchors.get(i))) {
                arrowList.add(0, recAnchors.get(i));
            }
        }
        intent.putParcelableArrayListExtra("follow_list", arrowList);
        startActivity(intent);
    }

    /**
     * Spinner and load-more state are cleared before the null check so a failed load still stops
     * them.
     */
    private void handleHotAnchorData(HotAnchorData data) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.stickyRecyclerView.setLoading(false);

        if (data == null) return;

        // Only a fresh result decides the expanded state; a load-more page must not collapse a
        // filled list.
        if (!data.isLoadMore()) {
            binding.setExpanded(!data.isEmpty());
        }

        // Update the Banner AD and the rec list
        setupRecAndBanner(data, binding);

        // A fresh result replaces the list, so hot anchors are cleared and the ad slots swapped
        // before the new page is appended.
        if (!data.isLoadMore()) {
            // Clear the hot anchors
            hotAnchors.clear();
            // Update the ad info
            advertisements = data.getAdvertisements();
        }

        // Append the new hot anchors
        List<Anchor> dataList = data.getHotAnchor();

        // On the initial load, tiles from data.getHomeTabs() are cached in homeTabs; a later
        // refresh reuses that cache because only the initial result is read for tabs here.
        // Positions are 1-based and clamped: position 3 goes to index 2, and position 50 in a
        // 20-item page is appended at index 20. Tiles are inserted in order, so an earlier tile
        // shifts later ones, and none are added to an empty page.
        if (data.isInit()) {
            if (ListUtil.isNotEmpty(data.getHomeTabs())) {
                for (HomeTab homeTab : data.getHomeTabs()) {
                    ArrayList<AdListphoto> imgList = homeTab.getImgList();
                    if (homeTab.getPosition() > 0 && ListUtil.isNotEmpty(imgList)) {
                        Anchor anchor = new Anchor();
                        anchor.setHomeTab(homeTab);
                        if (ListUtil.isNotEmpty(dataList)) {
                            dataList.add(Math.min(homeTab.getPosition() - 1, dataList.size()), anchor);
                        }
                        homeTabs.add(homeTab);
                    }
                }
            }
        } else if (data.isRefresh()) {
            for (HomeTab homeTab : homeTabs) {
                ArrayList<AdListphoto> imgList = homeTab.getImgList();
                if (homeTab.getPosition() > 0 && ListUtil.isNotEmpty(imgList)) {
                    Anchor anchor = new Anchor();
                    anchor.setHomeTab(homeTab);
                    if (ListUtil.isNotEmpty(dataList)) {
                        dataList.add(Math.min(homeTab.getPosition() - 1, dataList.size()), anchor);
                    }
                }
            }
        }

        // Appended rather than assigned so load-more pages accumulate; hotAnchors was already
        // cleared above for fresh results.
        ListUtil.addAll(hotAnchors, dataList);


        // 新用户首次到房间，弹出关注
        if (User.get().isNewUser() && KeyValueStore.getBoolean("first_in_home" + User.get().getIdx(), true) && !ConfigManager.getInstance().isAutoIntoRoom()) {
            requestSuggestFollow();
        }
        // The new user opens the anchor room
        if (User.get().isNewUser() && KeyValueStore.getBoolean("first_in_home" + User.get().getIdx(), true)
                && ConfigManager.getInstance().isAutoIntoRoom()) {
            // The 1 argument chooses a room from the separate anchor list in the result; other
            // cases pick from the hot list.
            if (AppFlavor.isMoreinApp()) {
                if (data.getAnchorMaoYin().size() > 0) {
                    maoYinList = data.getAnchorMaoYin().getList();
                    openFirstInHomeAnchor(1);
                } else {
                    openFirstInHomeAnchor(0);
                }
            } else {
                openFirstInHomeAnchor(0);
            }
        }

        // Runs over the whole accumulated list, not just the new page; insertAdvertisements skips
        // slots that already hold an ad, so earlier ads are not doubled.
        insertAdvertisements(advertisements, hotAnchors);

        adapter.notifyDataSetChanged();
    }

    /**
     * The flag is set before the request starts, so once the request has been allowed through,
     * later calls return early even while it is still in flight; tourists are skipped entirely.
     * The call retries three times, and the result is delivered on the main thread, tied to this
     * fragment's lifecycle through RxLife.
     */
    private void requestSuggestFollow() {
        if (suggestRequested) return;
        if (User.get().isTourist()) return;
        suggestRequested = true;
        addDisposables(
                RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetRecAnchor"))
                        .add("type", 2)
                        .asResponseList(SuggestFollowBean.class)
                        .retry(3L)
                        .as(RxLife.asOnMain(this))
                        .subscribe(this::showSuggestFollowDialog)
        );
    }

    /**
     * Skipped if the fragment has been detached by the time the response arrives.
     */
    private void showSuggestFollowDialog(List<SuggestFollowBean> list) throws Exception {
        if (isAdded()) {
            SuggestFollowDialogFragment.newInstance(list)
                    .showIfNotShowing(getParentFragmentManager());
        }
    }

    /**
     * Candidate rooms for the type 1 auto-open, filled from the data result just before
     * openFirstInHomeAnchor(1).
     */
    private List<AnchorMaoYin> maoYinList = new ArrayList<>();

    /**
     * Home tabs cached from the initial load so refreshes can re-insert their tiles.
     */
    private ArrayList<HomeTab> homeTabs = new ArrayList<>();

    // The new user opens the anchor room
    private void openFirstInHomeAnchor(int type) {
        // Marks that the suggest request should run on the next onResume, which fires when the
        // user returns from the room opened here.
        pendingSuggest = true;
        if (type == 0) {
            KeyValueStore.putBoolean("first_in_home" + User.get().getIdx(), false);
            // Picks randomly among at most the first three hot anchors: 10 anchors give range 3
            // and index 0 to 2. With an empty list nothing opens, but the first-visit flag is
            // still cleared.
            int range = Math.min(hotAnchors.size(), 3);
            if (range > 0) {
                int index = new Random().nextInt(range);
                openAnchorByType(hotAnchors.get(index));
                AppsFlyerTracker.trackRoomOpenPn();
            }
        } else if (type == 1) {
            KeyValueStore.putBoolean("first_in_home" + User.get().getIdx(), false);
            int size = maoYinList.size();
            int index = new Random().nextInt(size);
            AnchorMaoYin anchorMaoYin = maoYinList.get(index);
            // Builds an Anchor from the chosen entry's room, server, stream and user fields so
            // RoomActivity can open it.
            Anchor anchor = new Anchor();
            anchor.setRoomId(anchorMaoYin.getRoomId());
            anchor.setServerId(anchorMaoYin.getServerId());
            anchor.setFlv(anchorMaoYin.getFlv());
            anchor.setUserId(anchorMaoYin.getUserId());
            anchor.setUserIdx(anchorMaoYin.getUserIdx());

            Intent intent = RoomActivity.getIntent(getActivity(), anchor);
            // Here the follow list is recommended anchors followed by hot anchors, without the
            // duplicate check used in startWithFollowList.
            ArrayList<Anchor> list = new ArrayList<>();
            if (ListUtil.isNotEmpty(recAnchors)) {
                list.addAll(recAnchors);
            }
            list.addAll(hotAnchors);
            intent.putParcelableArrayListExtra("follow_list", list);
            startActivity(intent);
            AppsFlyerTracker.trackRoomOpenPn();
        }
    }

    /**
     * Load-more pages leave the banner and recommendations alone. Each branch sets bottomLayout
     * visibility before calling setPlaybackActive because that method returns early when the
     * layout is not visible. Lists only overwrite the fields when non-empty. With neither list,
     * looping is stopped before the banner is hidden.
     */
    private void setupRecAndBanner(HotAnchorData data, BannerStickyBinding b) {
        if (data.isLoadMore()) return;

        List<Anchor> rec = data.getHotRecAnchor();
        List<AdInfo> ads = data.getAdInfoList();

        if (ListUtil.isNotEmpty(rec) && ListUtil.isNotEmpty(ads)) {
            recAnchors = rec;
            bannerAds = ads;

            b.bannerViewPager.setVisibility(View.VISIBLE);
            b.bottomLayout.setVisibility(View.VISIBLE);
            setPlaybackActive(true);
            setupBanner(ads);
        } else if (ListUtil.isNotEmpty(rec)) {
            recAnchors = rec;
            b.bannerViewPager.setVisibility(View.GONE);
            b.bottomLayout.setVisibility(View.VISIBLE);
            setPlaybackActive(true);
        } else if (ListUtil.isNotEmpty(ads)) {
            b.bannerViewPager.setVisibility(View.VISIBLE);
            b.bottomLayout.setVisibility(View.GONE);
            bannerAds = ads;
            setupBanner(ads);
        } else {
            b.bannerViewPager.setCanLoop(false);
            b.bannerViewPager.stopLoop();
            b.bannerViewPager.setVisibility(View.GONE);
            b.bottomLayout.setVisibility(View.GONE);
        }

        // Posted after every fresh result, whichever branch ran.
        EventBus.getDefault().post(new HomeAdEvent());
    }

    /**
     * ll_video1 and ll_video2 are the root views of the two preview players; tv_goupdate reloads
     * from scratch with the spinner showing.
     */
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRepeatClick()) return;
        switch (v.getId()) {
            case R.id.ll_video1:
                openRecAnchor(0);
                break;
            case R.id.ll_video2:
                openRecAnchor(1);
                break;
            case R.id.tv_goupdate:
                binding.swipeRefreshLayout.setRefreshing(true);
                viewModel.initData();
                break;
        }
    }

    /**
     * Needs at least two recommended anchors, matching the two players; index selects the one
     * tapped. The follow list is built the same way as in startWithFollowList.
     */
    private void openRecAnchor(int index) {
        if (recAnchors != null && recAnchors.size() > 1) {
            ArrayList<Anchor> arrowList = new ArrayList<>();
            arrowList.addAll(hotAnchors);
            for (int i = recAnchors.size() - 1; i >= 0; i--) {
                if (!arrowList.contains(recAnchors.get(i))) {
                    arrowList.add(0, recAnchors.get(i));
                }
            }
            Intent intent = RoomActivity.getIntent(getActivity(), recAnchors.get(index));
            intent.putParcelableArrayListExtra("follow_list", arrowList);
            startActivity(intent);

        }
    }

    /**
     * Stream URLs come from the first two recommendations' flv addresses, each played with its big
     * picture; with fewer than two the preview area is hidden.
     */
    private void playRecVideos() {
        if (recAnchors != null && recAnchors.size() > 1) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            String url1 = StreamUrlBuilder.buildUrl(recAnchors.get(0).getFlv(), true);
            String url2 = StreamUrlBuilder.buildUrl(recAnchors.get(1).getFlv(), true);

            binding.anchorViewOne.videoView.play(url1, recAnchors.get(0).getBigPic());
            binding.anchorViewTwo.videoView.play(url2, recAnchors.get(1).getBigPic());
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Cancels a delayed start that has not fired yet so playback cannot begin after the pause,
     * then stops the banner and the previews.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playDelayDisposable != null) {
            playDelayDisposable.dispose();
        }
        if (binding.bannerViewPager != null) {
            binding.bannerViewPager.stopLoop();
        }
         setPlaybackActive(false);
    }

    /**
     * Playback starts after an 800 ms delay instead of immediately. A suggest request deferred by
     * openFirstInHomeAnchor is run once and its flag cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleDelayedPlay();
        if (pendingSuggest) {
            pendingSuggest = false;
            requestSuggestFollow();
        }
        if (binding.bannerViewPager != null) {
            binding.bannerViewPager.startLoop();
        }
    }

    /**
     * Showing the fragment resumes previews and hiding it stops them; the log line only records
     * which happened.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        String tip = hidden ? "隐藏" : "显示";

        Log.e("jni", tip);

        setPlaybackActive(!hidden);

    }

    /**
     * A deep link with numeric roomId, serviceId and userIdx opens that room and skips the stored
     * ad. A missing or non-numeric parameter throws NumberFormatException from Integer.parseInt,
     * which falls through to the stored-ad path.
     */
    private void handleLaunchIntent() {
        FragmentActivity activity = getActivity();

        if (activity == null) return;

        Uri uri = activity.getIntent().getData();

        if (uri != null) {
            try {
                Anchor anchor = new Anchor();

                anchor.setRoomId(Integer.parseInt(uri.getQueryParameter("roomId")));

                anchor.setServerId(Integer.parseInt(uri.getQueryParameter("serviceId")));

                anchor.setUserIdx(Integer.parseInt(uri.getQueryParameter("userIdx")));

                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(activity, anchor));
                    return;
                }
            } catch (NumberFormatException ignored) {
            }
        }

        AppHolder appHolder = (AppHolder) getActivity().getApplication();

        AdInfo adInfo = appHolder.getAd();
        if (adInfo == null) return;

        String link = adInfo.getLink();
        int roomId = adInfo.getRoomId();
        // The stored ad is cleared before use so it is handled only once, even if the fragment is
        // created again.
        appHolder.setAd(null);

        if (roomId != 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setUserIdx(adInfo.getUserIdx());
            anchor.setServerId(adInfo.getServerId());
            getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        } else if (ListUtil.hasText(link)) {
            LinkOpener.open(getContext(), link, 0);
        }
    }


    /**
     * With loopStatus 0, each ad goes at its 1-based position plus the count of ads placed before
     * it; pos rises even when the slot already holds an ad, so a second pass over the same list
     * lands on the same slots. With loopStatus 1, the first ad's position sets a spacing and a
     * random ad fills each slot: 10 anchors with spacing 3 give three passes at indexes 3, 7 and
     * 11. Positions past the end are skipped.
     */
    private void insertAdvertisements(List<Advertisement> advertisements, List<Anchor> anchorList) {
        if (advertisements == null || advertisements.size() == 0 || anchorList == null) return;
        // loopStatus ： 0 不循环 ，1循环
        int loopStatus = advertisements.get(0).getLoopStatus();
        if (loopStatus == 0) {
            int pos = 0;
            for (Advertisement advertisement : advertisements) {
                int position = advertisement.getPosition() - 1 + pos;
                if (position >= anchorList.size()) continue;
                if (!anchorList.get(position).isAdvertisement()) {
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchorList.add(position, anchor);
                }
                pos++;
            }
        } else if (loopStatus == 1) {
            int adPosition = advertisements.get(0).getPosition();
            int frequency = anchorList.size() / adPosition;
            Random random = new Random();
            int pos = 0;
            for (int i = 0; i < frequency; i++) {
                int position = (i + 1) * adPosition + pos;
                if (position >= anchorList.size()) continue;
                if (!anchorList.get(position).isAdvertisement()) {
                    Advertisement advertisement = advertisements.get(random.nextInt(advertisements.size()));
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchorList.add(position, anchor);
                }
                pos++;
            }
        }
    }

    /**
     * Returns at once if the fragment is detached or the preview area is hidden. Starting sends
     * socket message 1061 with the user and both anchor indexes before checking visibility, so the
     * message goes out even when playback is then withheld. Players restart only when at least one
     * of them is not playing. Stopping sends 1063 and stops both players.
     */
    public void setPlaybackActive(boolean active) {
        if (!isAdded()) return;
        if (binding.bottomLayout.getVisibility() != View.VISIBLE) return;

        if (active) {
            if (recAnchors.size() > 1) {
                BaseSocket.getInstance().sendMsg(1061, User.get().getIdx(), recAnchors.get(0).getUserIdx(), recAnchors.get(1).getUserIdx());
            }
            // Playback also needs the fragment resumed, its parent fragment not hidden and the
            // user-visible hint set.
            boolean isParentHidden = getParentFragment() != null && getParentFragment().isHidden();
            if (!isResumed() || isParentHidden || !getUserVisibleHint()) {
                return;
            }
            if (!binding.anchorViewOne.videoView.isPlayVideo() || !binding.anchorViewTwo.videoView.isPlayVideo()) {
                playRecVideos();
            }
        } else {
            if (recAnchors.size() > 1) {
                BaseSocket.getInstance().sendMsg(1063, User.get().getIdx(), recAnchors.get(0).getUserIdx(), recAnchors.get(1).getUserIdx());
            }
            binding.anchorViewOne.videoView.stop();
            binding.anchorViewTwo.videoView.stop();
        }
    }

    /**
     * The HomeTab is passed as an extra keyed by its class's simple name.
     */
    public void openSecondLevelList(HomeTab homeTab) {
        MobclickAgent.onEvent(getActivity(), "main_second_level_click");
        Intent intent = new Intent(getActivity(), SameListActivity.class);
        intent.putExtra(HomeTab.class.getSimpleName(), homeTab);
        startActivity(intent);
    }

    /**
     * The null check covers a lazy-load call arriving before onCreateView has set the binding.
     */
    @Override
    public void onLazyLoad() {
        BannerStickyBinding b = binding;
        if (b != null) {
            b.stickyLayout.scrollToTop();
        }
    }

    /**
     * Disposing the old timer first leaves only one pending start; the tick runs on the main
     * thread and is bound to the fragment's lifecycle.
     */
    public void scheduleDelayedPlay() {
        if (playDelayDisposable != null) {
            playDelayDisposable.dispose();
        }
        playDelayDisposable = Observable.timer(800L, TimeUnit.MILLISECONDS).as(RxLife.asOnMain(this)).subscribe(this::onDelayedPlay);
    }

    private void onDelayedPlay(Long v) throws Exception {
        setPlaybackActive(true);
    }

    /**
     * Routes a barrage message to the preview player whose recommended anchor has the matching
     * index; only the first two recommendations have a player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBarrageData homeBarrageData) {
        for (int i = 0; i < recAnchors.size(); i++) {
            if (recAnchors.get(i).getUserIdx() == homeBarrageData.getAnchoridx()) {
                switch (i) {
                    case 0:
                        binding.anchorViewOne.barrageView.addBarrage(homeBarrageData);
                        break;
                    case 1:
                        binding.anchorViewTwo.barrageView.addBarrage(homeBarrageData);
                        break;
                }
            }
        }
    }
}
