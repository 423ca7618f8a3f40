/*
 * Drives the discovery tab: a paged, pull-to-refresh list of campaigns loaded from the live
 * server, a game centre block, lottery and game entries whose layout depends on whether the magic
 * game is enabled, and a five-item grid that opens H5 ranking pages. The page field always holds
 * the next page to request; it is bumped after each successful load, reset to 1 by
 * pull-to-refresh, and a first-page result replaces the list instead of appending. An empty page
 * is turned into an error so it goes through the same failure path as a network error. A sticky
 * LotteryCount event updates the lottery status texts.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.DiscoveryBinding;
import com.zalveren.miaolive.majia.base.BaseDiscoverFragment;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.error.EmptyListException;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.CampaignAdapter;
import com.zalveren.miaolive.ui.adapter.FindRankAdapter;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.MajiaUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.Param;
import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseDiscoverFragment {

    private CampaignAdapter adapter;
    private List<ActiveData> activeList;
    private DiscoveryBinding binding;

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * Total page count reported by the latest response; loading more stops once page exceeds it.
     */
    private int totalPages = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.discovery_fragment, container, false);
        //noinspection ConstantConditions
        ChannelUtil.applyStatusBarPadding(binding.titleBar, getActivity());
        binding.setClickListener(this::onGameLayoutClick);
        return binding.getRoot();
    }

    private void onGameLayoutClick(View view) {
        // The binding shares this listener among its views, so only the happy game layout reacts;
        // the game event flag is cleared before opening the game centre.
        if (view.getId() != R.id.happy_game_layout) return;

        KeyValueStore.putBoolean("show_game_event", false);
        GameLauncher.openGameCenter(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();

        activeList = new ArrayList<>();
        adapter = new CampaignAdapter(activeList);
        adapter.setOnItemClickListener(this::onActiveClicked);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.activeRecycler.setLayoutManager(layoutManager);
        binding.activeRecycler.setAdapter(adapter);

        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        binding.activeRecycler.setOnLoadMoreListener(this::loadNextPage);
        binding.stickyLayout.addOnScrollListener(new StickyLayout.ScrollListenerAdapter() {
            @Override
            public void onScrolled2(RecyclerView rv, int dy) {
                // Pull-to-refresh is enabled only when the first item is in view and its top is
                // not scrolled above the list, so the refresh gesture does not steal ordinary
                // upward scrolls; an empty list disables it.
                boolean enable = false;
                if (null != rv && rv.getChildCount() > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    boolean firstItemPos = layoutManager.findFirstVisibleItemPosition() == 0;
                    View firstItemView = rv.getChildAt(0);
                    boolean firstItemPosition = firstItemView.getTop() >= 0;
                    enable = firstItemPos && firstItemPosition;
                }
                binding.refreshLayout.setEnabled(enable);
            }
        });
        boolean magicGame = GameLauncher.isMagicGameEnabled();
        updateEntries(magicGame);
        requestActives(page);

        // When the game centre is shown but no config info exists yet, the block stays visible
        // with its layout's default name and icon.
        if (!GameLauncher.isGameCenterShown()) {
            binding.gameCenterLayout.setVisibility(View.GONE);
        } else {
            GameCenterInfo gameCenterInfo = ConfigManager.getInstance().getGameCenterInfo();
            if (gameCenterInfo != null) {
                binding.gameName.setText(gameCenterInfo.getGameName());
                binding.gameIcon.setImage(gameCenterInfo.getIcon1());
            }
        }
        setupRankGrid(magicGame);
    }

    private void onActiveClicked(ViewGroup viewGroup, View view, ActiveData activeData, int position) {
        //noinspection ConstantConditions
        LinkOpener.openUrl(getActivity(), activeData.getActiveURL(), 0);
    }

    /**
     * Resetting to 1 makes onActivesLoaded clear the old items before adding the fresh first page.
     */
    private void reloadFirstPage() {
        page = 1;
        requestActives(page);
    }

    private boolean loadNextPage() {
        // Example: with totalPages 3, after pages 1, 2 and 3 have loaded page is 4, so a toast is
        // shown, no request is made and false is returned.
        if (page > totalPages) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }
        requestActives(page);
        return true;
    }

    private void updateEntries(boolean magicGame) {
        // Exactly one of the two lottery entry variants and its status text is visible; the magic
        // game flag also decides whether the game entry shows.
        if (magicGame) {
            binding.gameEntry.setVisibility(View.VISIBLE);
            binding.lotteryEntry.setVisibility(View.VISIBLE);
            binding.lotteryStatusText.setVisibility(View.VISIBLE);
            binding.lotteryEntryAlt.setVisibility(View.GONE);
            binding.lotteryStatusTextAlt.setVisibility(View.GONE);
        } else {
            binding.gameEntry.setVisibility(View.GONE);
            binding.lotteryEntry.setVisibility(View.GONE);
            binding.lotteryStatusText.setVisibility(View.GONE);
            binding.lotteryEntryAlt.setVisibility(View.VISIBLE);
            binding.lotteryStatusTextAlt.setVisibility(View.VISIBLE);
        }
        // Both lottery variants share one listener, so whichever is visible behaves the same.
        View.OnClickListener lotteryListener = this::onLotteryClick;
        binding.lotteryEntry.setOnClickListener(lotteryListener);
        binding.lotteryEntryAlt.setOnClickListener(lotteryListener);
        binding.gameEntry.setOnClickListener(this::onGameClick);
    }

    private void onLotteryClick(View view) {
        //noinspection ConstantConditions
        MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
        //noinspection ConstantConditions
        startActivity(new Intent(getActivity(), LotteryListActivity.class));
    }

    private void onGameClick(View view) {
        //noinspection ConstantConditions
        MobclickAgent.onEvent(getActivity(), "game_enter_click");
        GameLauncher.launchGameApp(getActivity(), null);
    }

    /**
     * The page parameter shadows the field, so the success handler sees the page that was actually
     * requested even if the field changes meanwhile.
     */
    private boolean requestActives(int page) {
        addDisposables(RxHttp.get(ApiUrls.buildLiveUrl("/living/Active"))
                .add("page", page)
                .asResponsePageList(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DiscoveryFragment::ensureNotEmpty)
                .doFinally(this::hideLoading)
                .as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe(activeDataPageList -> onActivesLoaded(page, activeDataPageList),
                        new DiscoveryFragmentErrorHandler(this)));
        return true;
    }

    private static void ensureNotEmpty(PageList<ActiveData> activeDataPageList) throws Exception {
        if (activeDataPageList.getList().size() == 0) {
            throw new EmptyListException();
        }
    }

    private void hideLoading() throws Exception {
        binding.activeRecycler.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Example: a refresh requests page 1, clears the list, appends the results, records the total
     * pages and leaves page at 2 for the next load-more.
     */
    private void onActivesLoaded(int page, PageList<ActiveData> activeDataPageList) throws Exception {
        if (page == 1) {
            activeList.clear();
        }
        totalPages = activeDataPageList.getTotalPage();
        activeList.addAll(activeDataPageList.getList());
        adapter.notifyDataSetChanged();
        binding.activeContainer.setVisibility(View.VISIBLE);
        binding.activeRecycler.setVisibility(View.VISIBLE);
        incrementPage();
    }

    /**
     * Hides the whole campaign section; the next successful load makes it visible again.
     */
    boolean onLoadFailed(Throwable throwable) {
        binding.activeContainer.setVisibility(View.GONE);
        binding.activeRecycler.setVisibility(View.GONE);
        return true;
    }

    private void incrementPage() {
        page++;
    }

    /**
     * Five entries in a five-column grid fit one row; the third argument of each entry is the rank
     * type passed to openRank, so grid order and type numbers differ.
     */
    private void setupRankGrid(boolean hasMagicGame) {
        List<FindRank> findRanks = new ArrayList<>();
        findRanks.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        findRanks.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        findRanks.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        findRanks.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        findRanks.add(new FindRank(R.drawable.find_hot, R.string.find_hot, 5));

        FindRankAdapter findRankAdapter = new FindRankAdapter(findRanks);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        binding.rankRecycler.setLayoutManager(gridLayoutManager);
        binding.rankRecycler.setAdapter(findRankAdapter);
        findRankAdapter.setOnItemClickListener(this::onRankClicked);
    }

    private void onRankClicked(ViewGroup viewGroup, View view, FindRank findRank, int position) {
        openRank(findRank.getType(), getString(findRank.getRankTitleRes()));
    }

    private void openRank(int type, String title) {
        int userIdx = User.get().getIdx();
        String userPhoto = User.get().getPhoto();

        Param findBuilder = Param.get("")
                .add("useridx", userIdx)
                .add("photo", userPhoto)
                .add("areaid", AppHolder.getInstance().getAreaId())
                .add("isMaJia", MajiaUtil.isAppInstalled() ? "0" : "1");
        // Type 0 and type 4 open their own pages, type 5 opens the prop rank with ranktype 0, and
        // every other type opens the rank index with ranktype set to the type; for example the
        // anchor entry, type 2, opens the rank index with ranktype 2. The moreinApp flavour uses
        // the base URL host, all others the live URL host.
        switch (type) {
            case 0:
                findBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/StarRank") : ApiUrls.buildLiveUrl("/H5/Ranking/StarRank"));
                break;
            case 4:
                findBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/VtCharmRank") : ApiUrls.buildLiveUrl("/H5/Ranking/VtCharmRank"));
                break;
            case 5:
                findBuilder.add("ranktype", 0);
                findBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/PropRank") : ApiUrls.buildLiveUrl("/H5/Ranking/PropRank"));
                break;
            default:
                findBuilder.add("ranktype", type);
                findBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/RankIndex") : ApiUrls.buildLiveUrl("/H5/Ranking/RankIndex"));
                break;
        }

        WebActivity.startIntent(getActivity(), findBuilder.getUrl(), title);
    }

    /**
     * Sticky, so the last posted count is delivered as soon as the fragment registers, even if it
     * was posted earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount count) {
        // Both status texts are updated because updateEntries decides which of them is visible; a
        // count of 3, for example, puts 3 in front of the ongoing-lottery text, and zero or less
        // hides the status layout.
        if (count.getCount() > 0) {
            binding.lotteryStatusLayout.setVisibility(View.VISIBLE);
            binding.lotteryStatusText.setText(count.getCount() + "个抽奖正在进行");
            binding.lotteryStatusTextAlt.setText(count.getCount() + "个抽奖正在进行");
        } else {
            binding.lotteryStatusLayout.setVisibility(View.GONE);
            binding.lotteryStatusText.setText("当前没有抽奖");
            binding.lotteryStatusTextAlt.setText("当前没有抽奖");
        }
    }

}
