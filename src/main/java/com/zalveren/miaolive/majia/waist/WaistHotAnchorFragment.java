/*
 * Shows the hot anchor list, fed by a ViewModel that delivers HotAnchorData for the first load,
 * refreshes and load-more pages. One observer rebuilds the shared anchors list in place, splices
 * category entries and advertisements into it, and notifies the adapter. Results that are not
 * load-more also choose the header (two autoplaying recommended-anchor videos or an ad banner) and
 * build the category tab row. Clicks on list items, header videos and tabs are sent by item type
 * to a room, game, link or category screen, and rooms receive the current list as follow_list.
 * Pause, resume, hidden and visibility-hint changes start and stop playback.
 */
package com.zalveren.miaolive.majia.waist;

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
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.HomeFragmentBindingBase;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.AdListphoto;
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
import com.zalveren.miaolive.util.StreamUrlBuilder;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 热门主播列表页：下拉刷新 + 加载更多，顶部为推荐主播视频或广告轮播，
 * 并在列表中插入分类入口和广告。
 */
public class WaistHotAnchorFragment extends BaseFragment implements View.OnClickListener {
    private HomeFragmentBindingBase binding;
    private HotAnchorViewModel hotAnchorViewModel;
    /**
     * Holds the recommended anchors for the two header videos; it is replaced on every result that
     * is not load-more, and header clicks need at least two entries.
     */
    private List<Anchor> hotRecAnchors = new ArrayList<>();
    /**
     * Checked and reset in onResume so that the recommended-anchor request fires once.
     */
    private boolean needRecAnchorLoad;

    private HotAnchorAdapter anchorAdapter;
    /**
     * The adapter is given this same list instance, so it is only cleared and appended in place;
     * reassigning it would detach the adapter.
     */
    private ArrayList<Anchor> anchors = new ArrayList<>();
    /**
     * Holds the ads from the latest first load or refresh; load-more pages reuse them when ads are
     * spliced again.
     */
    private List<Advertisement> advertisements = new ArrayList<>();

    private List<AdInfo> adInfos = new ArrayList<>();
    /**
     * Set before the request is sent, so at most one recommended-anchor request is made for each
     * fragment instance.
     */
    private boolean recAnchorRequested;

    private List<HomeTab> homeTabs = new ArrayList<>();
    /**
     * Holds the category tabs spliced into the list on the first load; refreshes insert exactly
     * these again.
     */
    private ArrayList<HomeTab> insertedTabs = new ArrayList<>();
    private List<AnchorMaoYin> maoYinAnchors = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so a deep link or launch ad can open a room straight away.
        initDeepLinkAndAds();
        hotAnchorViewModel = getViewModel(HotAnchorViewModel.class);
        // Starts the first load; its result arrives through getHotData, which is observed in
        // onViewCreated.
        hotAnchorViewModel.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.waist_hot_anchor_fragment, container, false);
        // The loading flag stays true until the first result that is not load-more sets it from
        // whether the data is empty.
        binding.setLoading(true);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before anchorAdapter is created; LiveData delivers values
        // only once the view lifecycle is started, which is after this method has assigned the
        // adapter.
        hotAnchorViewModel.getHotData()
                .observe(getViewLifecycleOwner(), HotAnchorData -> {
                    // Both indicators are cleared first, so a null result still ends the refresh
                    // spinner and the load-more state.
                    binding.swipeLayout.setRefreshing(false);
                    binding.anchorRecyclerView.setLoading(false);
                    if (HotAnchorData == null) return;
                    
                    if (!HotAnchorData.isLoadMore()) {
                        binding.setLoading(!HotAnchorData.isEmpty());
                    }
                    initData(HotAnchorData, binding);
                    initHomeTabs(HotAnchorData);

                    // A load-more page appends to the current list; otherwise the list is rebuilt
                    // from scratch and the ad set is replaced.
                    if (!HotAnchorData.isLoadMore()) {
                        anchors.clear();
                        advertisements = HotAnchorData.getAdvertisements();
                    }
                    List<Anchor> hotAnchors = HotAnchorData.getHotAnchor();
                    // Tabs with a positive position and images become list entries at index
                    // position-1, clamped to the list end. Position 3 in a 10-item page goes to
                    // index 2, and position 20 is appended at index 10. An empty page gets no tab
                    // entries, but the tab is still recorded for refreshes.
                    if (HotAnchorData.isInit()) {
                        //首次请求分类
                        List<HomeTab> homeTabs = HotAnchorData.getHomeTabs();
                        if (ListUtil.isNotEmpty(homeTabs)) {
                            for (HomeTab homeTab : homeTabs) {
                                List<AdListphoto> adListPhotos = homeTab.getImgList();
                                if (homeTab.getPosition() > 0 && ListUtil.isNotEmpty(adListPhotos)) {
                                    Anchor anchor = new Anchor();
                                    anchor.setHomeTab(homeTab);
                                    if (ListUtil.isNotEmpty(hotAnchors)) {
                                        hotAnchors.add(Math.min(homeTab.getPosition() - 1, hotAnchors.size()), anchor);
                                    }
                                    insertedTabs.add(homeTab);
                                }
                            }
                        }
                    } else if (HotAnchorData.isRefresh()) {
                        // A refresh reuses the tabs recorded at the first load instead of reading
                        // tabs from the refreshed data.
                        for (HomeTab homeTab : insertedTabs) {
                            List<AdListphoto> adListPhotos = homeTab.getImgList();
                            if (homeTab.getPosition() > 0 && ListUtil.isNotEmpty(adListPhotos)) {
                                Anchor anchor = new Anchor();
                                anchor.setHomeTab(homeTab);
                                if (ListUtil.isNotEmpty(hotAnchors)) {
                                    hotAnchors.add(Math.min(homeTab.getPosition() - 1, hotAnchors.size()), anchor);
                                }
                            }
                        }
                    }
                    // Ads are spliced after the anchors are appended and over the whole list, so
                    // later pages also get ads from the stored set.
                    ListUtil.addAll(anchors, hotAnchors);
                    insertAdvertisement(advertisements, anchors);
                    anchorAdapter.notifyDataSetChanged();
                });
        binding.hotRecFirst.videoPlayer.setOnClickListener(this);
        binding.hotRecSecond.videoPlayer.setOnClickListener(this);

        // Shows the spinner while the first load started in onCreate is still pending.
        binding.swipeLayout.setRefreshing(true);
        binding.swipeLayout.setColorSchemeResources(R.color.color_primary);
        binding.swipeLayout.setOnRefreshListener(() -> {
            MobclickAgent.onEvent(getActivity(), "main_slide_refresh");
            hotAnchorViewModel.refresh();
        });

        binding.anchorRecyclerView.setOnLoadMoreListener(() -> hotAnchorViewModel.loadMore());

        anchorAdapter = new HotAnchorAdapter(anchors);
        anchorAdapter.setOnItemClickListener((parent, itemView, data, position) -> {
            onMultiTypeHotAnchorClick(data);
        });
        binding.anchorRecyclerView.setAdapter(anchorAdapter);
    }

    public void onHomeTabClick(HomeTab data) {
        MobclickAgent.onEvent(getActivity(), "main_second_level_click");
        // The tab is passed to SameListActivity as an extra keyed by HomeTab's simple class name.
        Intent intent = new Intent(getActivity(), SameListActivity.class);
        intent.putExtra(HomeTab.class.getSimpleName(), data);
        startActivity(intent);
    }

    private void initData(HotAnchorData hotAnchorData, HomeFragmentBindingBase binding) {
        // The header and banner change only on the first load and on refresh.
        if (hotAnchorData.isLoadMore()) return;
        hotRecAnchors.clear();
        List<Anchor> recAnchors = hotAnchorData.getHotRecAnchor();
        List<AdInfo> adInfoList = hotAnchorData.getAdInfoList();
        // Recommended anchors take priority and replace the banner. Without them, ads fill the
        // banner. With neither, both header areas are hidden and the banner stops turning.
        if (ListUtil.isNotEmpty(recAnchors)) {
            hotRecAnchors = recAnchors;
            binding.bannerViewPager.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.VISIBLE);
            // topLayout is made visible first because setVideoPlayback does nothing while it is
            // hidden.
            setVideoPlayback(true);
        } else if (ListUtil.isNotEmpty(adInfoList)) {
            binding.bannerViewPager.setVisibility(View.VISIBLE);
            binding.topLayout.setVisibility(View.GONE);
            adInfos = adInfoList;
            binding.bannerViewPager.setAdapter(adInfos);
            binding.bannerViewPager.setCanLoop(true);
            // The turning interval comes from the first ad only; startTurning also receives the ad
            // count.
            binding.bannerViewPager.startTurning(adInfos.get(0).getCutTime(), adInfos.size());
            resetAdSlider();
        } else {
            binding.bannerViewPager.setCanLoop(false);
            binding.bannerViewPager.stopTurning();
            binding.bannerViewPager.setVisibility(View.GONE);
            binding.topLayout.setVisibility(View.GONE);
        }
        //发送热门广告位更新事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new HomeAdEvent());
    }

    /**
     * 首次请求时初始化分类列表，过滤掉 tabid 为 100 和 1 的分类
     */
    private void initHomeTabs(HotAnchorData hotAnchorData) {
        // Tabs are read only on the first load; refresh and load-more keep the existing tab row.
        if (!hotAnchorData.isInit()) return;
        List<HomeTab> tabs = hotAnchorData.getHomeTabs();
        if (ListUtil.isNotEmpty(tabs)) {
            // Removing a tab shifts later tabs left, so the index steps back to check the same
            // slot again. For ids [1, 100, 5], index 0 is removed twice and 5 is kept. The list
            // edited here is the one taken from the data object.
            for (int i = 0; i < tabs.size(); i++) {
                HomeTab homeTab = tabs.get(i);
                int tabId = homeTab.getTabid();
                if (tabId == 100 || tabId == 1) {
                    if (tabs.remove(homeTab)) {
                        i--;
                    }
                }
            }
        }
        // homeTabs is refilled in place and a new adapter is built; if no tabs remain, the tab row
        // is hidden.
        if (ListUtil.isNotEmpty(tabs)) {
            homeTabs.clear();
            homeTabs.addAll(tabs);
            HotTabAdapter tabAdapter = new HotTabAdapter(homeTabs);
            tabAdapter.setOnItemClickListener((parent, itemView, data, position) -> {
                onHomeTabClick(data);
            });
            binding.tabRecyclerView.setVisibility(View.VISIBLE);
            binding.tabRecyclerView.setAdapter(tabAdapter);
        } else {
            binding.tabRecyclerView.setVisibility(View.GONE);
        }
    }

    private void onMultiTypeHotAnchorClick(Anchor anchor) {
        // Item types are 0 anchor room, 1 multi-user room, 2 voice room, 3 advertisement and 4
        // category; any other type does nothing.
        switch (anchor.getItemType()) {
            case 0://主播
                startRoomActivity(RoomActivity.getIntent(getActivity(), anchor));
                break;
            case 1://多人房
                startRoomActivity(RoomActivity.getIntent(getActivity(), anchor.getMultiplay().getRoomid(), anchor.getMultiplay().getServerid(), anchor.getMultiplay().getRoomName(), anchor.getMultiplay().getRoomPic()));
                break;
            case 3://广告
                Advertisement advertisement = anchor.getAdvertisement();
                int userIdx = User.get().getIdx();
                FragmentActivity activity = getActivity();
                // The ad click is reported and logged before navigation, whether or not the ad has
                // a target.
                AdClickReporter.reportAdSpotClick(activity, userIdx, advertisement.getId());//打点
                HashMap<String, String> map = new HashMap();
                map.put("main_hotList_ad_click", "smallView");
                MobclickAgent.onEvent(activity, "main_hotList_ad_click", map);//小窗打点
                // The target order is room, then game, then link; the room is started directly, so
                // it gets no follow_list.
                if (advertisement.getRoomid() != 0) {
                    Anchor mAdAnchor = new Anchor(advertisement);
                    startActivity(RoomActivity.getIntent(activity, mAdAnchor));
                } else if (advertisement.getGameid() != 0) {
                    GameLauncher.launchGame(activity, advertisement.getGameid());
                } else if (!TextUtils.isEmpty(advertisement.getAdLink())) {
                    LinkOpener.open(getContext(), advertisement.getAdLink(), 0, advertisement.getAdTitle());
                }
                break;
            case 4://分类
                onHomeTabClick(anchor.getHomeTab());
                break;
            case 2://语音房
                VoiceItem voiceItem = anchor.getVoiceItem();
                startRoomActivity(RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic()));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated clicks inside the throttle window are dropped for all three targets.
        if (ClickThrottle.isRepeatClick()) return;
        switch (view.getId()) {
            case R.id.ll_video1:
                // Each header video needs two recommended anchors, which matches
                // playRecAnchorVideos playing only when at least two exist.
                if (hotRecAnchors.size() < 2) return;
                onMultiTypeHotAnchorClick(hotRecAnchors.get(0));
                break;
            case R.id.ll_video2:
                if (hotRecAnchors.size() < 2) return;
                onMultiTypeHotAnchorClick(hotRecAnchors.get(1));
                break;
            case R.id.tv_goupdate:
                binding.swipeLayout.setRefreshing(true);
                // The update button reruns the first load, so the init path inserts the tabs again
                // and rebuilds the list.
                hotAnchorViewModel.initData();
                break;
        }
    }

    /**
     * 启动房间前把当前热门主播列表 + {@link #hotRecAnchors} 作为
     * {@code follow_list} 传入房间。intent 为 null 时直接返回。
     */
    private void startRoomActivity(Intent intent) {
        // The room receives the hot list, with any recommended anchors not already in it placed in
        // front in their original order. Walking backwards and inserting at index 0 keeps that
        // order: with rec [A, B] and list [B, C], B is skipped and A is prepended, giving [A, B,
        // C]. The contains check relies on Anchor equality.
        if (intent == null) return;
        ArrayList<Anchor> followAnchorList = new ArrayList<>();
        followAnchorList.addAll(anchors);
        for (int i = hotRecAnchors.size() - 1; i >= 0; i--) {
            if (!followAnchorList.contains(hotRecAnchors.get(i))) {
                followAnchorList.add(0, hotRecAnchors.get(i));
            }
        }
        Log.e("DEV==", "==========startRoomActivity");
        intent.putParcelableArrayListExtra("follow_list", followAnchorList);
        startActivity(intent);
    }

    /**
     * 播放推荐主播视频
     */
    private void playRecAnchorVideos() {
        // One recommended anchor is not enough for two players, so the header is hidden.
        if (hotRecAnchors == null || hotRecAnchors.size() <= 1) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            binding.topLayout.setVisibility(View.VISIBLE);
            // Both stream URLs are built with the same true flag, and each player starts with its
            // anchor's big picture as the cover.
            String flvUrl1 = StreamUrlBuilder.buildUrl(hotRecAnchors.get(0).getFlv(), true);
            String flvUrl2 = StreamUrlBuilder.buildUrl(hotRecAnchors.get(1).getFlv(), true);
            binding.hotRecFirst.videoPlayer.play(flvUrl1, hotRecAnchors.get(0).getBigPic());
            binding.hotRecSecond.videoPlayer.play(flvUrl2, hotRecAnchors.get(1).getBigPic());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops both players through setVideoPlayback, unless the header is
        // hidden.
        setVideoPlayback(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setVideoPlayback(true);
        // The flag is cleared before the request, so a later resume does not repeat it.
        if (needRecAnchorLoad) {
            needRecAnchorLoad = false;
            requestRecAnchors();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        setVideoPlayback(!hidden);
    }

    /**
     * 可见性变化时播放或停止推荐主播视频
     */
    public void setVideoPlayback(boolean isVisibleToUser) {
        // Nothing happens until the fragment is added, or while the header videos are hidden, so
        // banner mode never starts playback.
        if (!isAdded()) return;
        if (binding.topLayout.getVisibility() != View.VISIBLE) return;
        if (isVisibleToUser) {//触发播放
            boolean parentHidden = getParentFragment() != null && getParentFragment().isHidden();
            // Playback starts only when this fragment is resumed, its parent is not hidden and its
            // visibility hint is set. If either player is idle, both are restarted.
            if (isResumed() && !parentHidden && getUserVisibleHint()) {
                if (!binding.hotRecFirst.videoPlayer.isPlayVideo() || !binding.hotRecSecond.videoPlayer.isPlayVideo()) {
                    playRecAnchorVideos();
                }
            }
        } else {
            binding.hotRecFirst.videoPlayer.stop();
            binding.hotRecSecond.videoPlayer.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints drive playback in the same way as hidden changes do.
        setVideoPlayback(isVisibleToUser);
    }

    @Override
    public void onLazyLoad() {
        if (binding != null) {
            // binding stays null until onCreateView runs.
            binding.stickyLayout.scrollToTop();
        }
    }

    /**
     * 判断是否有deeplink
     */
    private void initDeepLinkAndAds() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // A deep link with roomId, serviceId and userIdx opens that room and skips the launch ad.
        // A missing or non-numeric parameter makes Integer.valueOf throw NumberFormatException,
        // which is swallowed, so handling falls through to the launch ad; an anchor that fails
        // isLegal falls through the same way.
        Uri data = activity.getIntent().getData();
        if (data != null) {
            //外部拉起时进入指定房间
            try {
                Anchor anchor = new Anchor();
                anchor.setRoomId(Integer.valueOf(data.getQueryParameter("roomId")));
                anchor.setServerId(Integer.valueOf(data.getQueryParameter("serviceId")));
                anchor.setUserIdx(Integer.valueOf(data.getQueryParameter("userIdx")));
                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(activity, anchor));
                    return;
                }
            } catch (NumberFormatException ignore) {
            }
        }
        //处理启动广告
        AppHolder application = (AppHolder) getActivity().getApplication();
        // The launch ad is removed from the application before it is acted on, so it is used only
        // once.
        AdInfo ad = application.getAd();
        if (ad == null) return;
        String link = ad.getLink();
        int roomId = ad.getRoomId();
        application.setAd(null);
        // A room id takes priority over a link.
        if (roomId != 0) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(roomId);
            anchor.setUserIdx(Integer.valueOf(ad.getUserIdx()));
            anchor.setServerId(ad.getServerId());
            getActivity().startActivity(RoomActivity.getIntent(getActivity(), anchor));
        } else if (ListUtil.isNotEmpty(link)) {
            LinkOpener.open(getContext(), link, 0);
        }
    }
    private void resetAdSlider(){

    }

    /**
     * 插入广告
     *
     * @param advertisements 广告列表
     * @param anchorList     主播列表
     */
    private void insertAdvertisement(List<Advertisement> advertisements, List<Anchor> anchorList) {
        // Ads are spliced in place, and the placement mode comes from the first ad's loopStatus.
        // Each placed ad shifts the anchors after it, and offset makes up for that shift.
        if (advertisements == null || advertisements.size() == 0 || anchorList == null) return;
        int size = advertisements.size();
        int loopStatus = advertisements.get(0).getLoopStatus();
        int offset = 0;
        // In fixed mode each ad goes at position-1 plus the number of ads already handled. With
        // positions 3 and 6 on 10 anchors, the first lands at index 2 and the next at index 6.
        // Slots past the end are skipped without raising offset; a slot that already holds an ad
        // is left alone but still counted.
        if (loopStatus == 0) {//0为不循环展示
            for (int i = 0; i < size; i++) {
                Advertisement advertisement = advertisements.get(i);
                int pos = advertisement.getPosition() - 1 + offset;
                if (pos >= anchorList.size()) continue;
                Anchor temp = anchorList.get(pos);
                if (!temp.isAdvertisement()) {
                    //如果这个位置是主播，则插入广告
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchorList.add(pos, anchor);
                }
                offset++;//偏移量加1
            }
        } else if (loopStatus == 1) {//1为循环展示
            // In loop mode the first ad's position is the interval, and looptimes uses the size
            // before any insertion. With interval 4 and 10 anchors, looptimes is 2, so ads land at
            // index 4 and then at 2*4+1 = 9, each picked at random.
            int interval = advertisements.get(0).getPosition();
            int looptimes = anchorList.size() / interval;
            int offset2 = 0;
            Random random = new Random();
            for (int i = 0; i < looptimes; i++) {
                offset2++;
                int position = offset2 * interval + offset;
                if (position >= anchorList.size()) continue;
                Anchor temp = anchorList.get(position);
                if (!temp.isAdvertisement()) {
                    //随机获取广告
                    int index = random.nextInt(advertisements.size());
                    Advertisement advertisement = advertisements.get(index);
                    Anchor anchor = new Anchor();
                    anchor.setAdvertisement(advertisement);
                    anchorList.add(position, anchor);
                }
                offset++;
            }
        }
    }

    /**
     * 请求推荐主播，只请求一次，游客不请求
     */
    private void requestRecAnchors() {
        // Returns without a request once one has been made, and for tourist users.
        if (recAnchorRequested) return;
        if (User.get().isTourist()) return;
        recAnchorRequested = true;
        // The request retries up to three times, and its subscription is tied to this fragment's
        // lifecycle and delivers on the main thread.
        RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetRecAnchor"))
                .add("type", 2)
                .asResponseList(SuggestFollowBean.class)
                .retry(3L)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(list -> showSuggestFollowDialog(list));
    }

    private void showSuggestFollowDialog(List list) throws Exception {
        // The response can arrive after the fragment is detached, and in that case no dialog is
        // shown.
        if (!isAdded()) return;
        SuggestFollowDialogFragment.newInstance(list)
                .showIfNotShowing(getParentFragmentManager());
    }
}
