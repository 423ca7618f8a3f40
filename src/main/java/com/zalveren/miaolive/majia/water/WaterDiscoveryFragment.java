/*
 * Shows a discovery screen made of three parts: a paged list of campaigns fetched from the live
 * server, a grid of ranking entries that open ranking web pages, and game and lottery entries that
 * are visible only when the magic game is enabled. Paging state lives in page and totalPage:
 * refresh and loadMore read them, loadActives requests a page, and onActivesLoaded records the
 * total and advances page. onViewCreated registers for EventBus first, so the sticky LotteryCount
 * event can update the lottery text. It then wires the list and starts the first load.
 */
package com.zalveren.miaolive.majia.water;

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

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.FragmentWaterDiscoveryBinding;
import com.zalveren.miaolive.majia.base.BaseDiscoverFragment;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.error.EmptyListException;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.CampaignAdapter;
import com.zalveren.miaolive.ui.adapter.FindRankAdapter;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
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

public class WaterDiscoveryFragment extends BaseDiscoverFragment {

    /**
     * Adapter over activeDataList; both are created in onViewCreated, and the list is changed in
     * place so the adapter sees every update.
     */
    private CampaignAdapter activeAdapter;
    private List<ActiveData> activeDataList;
    private FragmentWaterDiscoveryBinding mBinding;
    /**
     * Number of the next page to request, not the last one shown; it starts at 1 and is
     * incremented only after a successful load.
     */
    private int page = 1;
    /**
     * Total page count taken from the latest response; it stays 1 until a response arrives.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in mBinding because every later view update goes through it,
        // including the async load callbacks and the event handler.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.water_discovery_fragment, container, false);
        ChannelUtil.initTopView(mBinding.statusBar, getActivity());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        activeDataList = new ArrayList<>();
        activeAdapter = new CampaignAdapter(activeDataList);
        activeAdapter.setOnItemClickListener((parent, v, active, position) -> {
            LinkOpener.openLink(getActivity(), active.getActiveURL(), 0);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(activeAdapter);
        mBinding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        // A pull to refresh and a scroll to the end share loadActives, and differ only in which
        // page number they pass.
        mBinding.refreshLayout.setOnRefreshListener(this::refresh);
        mBinding.recyclerView.setOnLoadMoreListener(this::loadMore);
        boolean showGameEntry = GameLauncher.isMagicGameEnabled();
        toggleEntries(showGameEntry);
        // Passes the field value, 1 at this point, so the first request fetches page 1.
        loadActives(page);
        loadRankEntries(showGameEntry);
    }

    /**
     * Resetting page to 1 makes onActivesLoaded clear the old items instead of appending to them.
     */
    private void refresh() {
        page = 1;
        loadActives(page);
    }

    /**
     * Stops once the next page would go past the total. With totalPage 3, loading page 3 advances
     * page to 4, and 4 > 3 shows the bottom toast and returns false without a request.
     */
    private boolean loadMore() {
        if (page > totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        } else {
            return loadActives(page);
        }
    }

    /**
     * The click listeners are set whichever way visibility goes, so they are in place even on
     * hidden entries.
     */
    private void toggleEntries(boolean showGameEntry) {
        if (showGameEntry) {
            mBinding.gameEntry.setVisibility(View.VISIBLE);
            mBinding.lotteryEntry.setVisibility(View.VISIBLE);
        } else {
            mBinding.gameEntry.setVisibility(View.GONE);
            mBinding.lotteryEntry.setVisibility(View.GONE);
        }
        mBinding.lotteryEntry.setOnClickListener(this::onLotteryClick);
        mBinding.gameEntry.setOnClickListener(this::onGameClick);
    }

    private void onLotteryClick(View view) {
        MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
        Intent intent = new Intent(getActivity(), LotteryListActivity.class);
        startActivity(intent);
    }

    private void onGameClick(View view) {
        MobclickAgent.onEvent(getActivity(), "game_enter_click");
        GameLauncher.launchGameApp(getActivity(), null);
    }

    /**
     * Always returns true once the request is built, whatever its outcome. The page parameter
     * shadows the field, so this method only reads the page number it was given.
     */
    private boolean loadActives(int page) {
        RxHttp.get(ApiUrls.buildLiveUrl("/living/Active"))
                .add("page", page)
                .asResponsePageList(ActiveData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageList -> {
                    // an empty page is reported as an error
                    if (pageList.getList().size() == 0) throw new EmptyListException();
                })
                .doFinally(this::hideLoading)
                .as(RxLife.as(this))
                .subscribe(pageList -> onActivesLoaded(page, pageList), new WaterDiscoveryErrorHandler(this));

        return true;
    }

    private void hideLoading() throws Exception {
        mBinding.recyclerView.setLoading(false);
        mBinding.refreshLayout.setRefreshing(false);
    }

    /**
     * Runs on the main thread because of observeOn. Page 1 replaces the list and later pages
     * append to it, and the page counter advances only at the end.
     */
    private void onActivesLoaded(int loadPage, PageList<ActiveData> pageList) throws Exception {
        if (loadPage == 1) {
            activeDataList.clear();
        }
        totalPage = pageList.getTotalPage();
        activeDataList.addAll(pageList.getList());
        activeAdapter.notifyDataSetChanged();
        mBinding.contentLayout.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        nextPage();
    }

    /**
     * Hides the content and the list on a failed or empty load, and returns true.
     */
    boolean onLoadFailed(Throwable throwable) {
        mBinding.contentLayout.setVisibility(View.GONE);
        mBinding.recyclerView.setVisibility(View.GONE);
        return true;
    }

    private void nextPage() {
        page++;
    }

    /**
     * The third FindRank argument is the type that openRank switches on. List order sets the
     * display order, so the types appear as 0, 2, 1, 3, 5 and then 6 when the game is enabled. The
     * three column grid gives two rows for either five or six entries.
     */
    private void loadRankEntries(boolean showGameEntry) {
        List<FindRank> rankList = new ArrayList<>();
        rankList.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        rankList.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        rankList.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        rankList.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        rankList.add(new FindRank(R.drawable.find_hot, R.string.find_hot, 5));
        if (showGameEntry) {
            rankList.add(new FindRank(R.drawable.find_flower, R.string.find_flower, 6));
        }

        FindRankAdapter findRankAdapter = new FindRankAdapter(rankList);
        mBinding.rankRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mBinding.rankRecycler.setAdapter(findRankAdapter);
        findRankAdapter.setOnItemClickListener(this::onRankClick);
    }

    /**
     * Passes the entry's type and its title, resolved from its string resource, which becomes the
     * web page title.
     */
    private void onRankClick(ViewGroup parent, View view, FindRank findRank, int position) {
        openRank(findRank.getType(), getString(findRank.getRankTitleRes()));
    }

    /**
     * Every ranking page gets the user index, photo, area id and the isMaJia flag. The flag is "0"
     * when MajiaUtil.isAppInstalled() is true and "1" otherwise. AppFlavor.isMoreinApp() picks the
     * base URL builder over the live one in each case.
     */
    private void openRank(int type, String webTitle) {
        int userIdx = User.get().getIdx();
        String photo = User.get().getPhoto();
        Param requestBuilder = Param.get("")
                .add("useridx", userIdx)
                .add("photo", photo)
                .add("areaid", AppHolder.getInstance().getAreaId())
                .add("isMaJia", MajiaUtil.isAppInstalled() ? "0" : "1");
        switch (type) {
            case 4:
                requestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/VtCharmRank") : ApiUrls.buildLiveUrl("/H5/Ranking/VtCharmRank"));
                break;
            case 0:
                requestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/StarRank") : ApiUrls.buildLiveUrl("/H5/Ranking/StarRank"));
                break;
            // Types 5 and 6 open the same PropRank page and differ only in ranktype, 0 or -1.
            case 5:
                requestBuilder.add("ranktype", 0);
                requestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/PropRank") : ApiUrls.buildLiveUrl("/H5/Ranking/PropRank"));
                break;
            case 6:
                requestBuilder.add("ranktype", -1);
                requestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/PropRank") : ApiUrls.buildLiveUrl("/H5/Ranking/PropRank"));
                break;
            // Type 7 opens no web page; it clears the show_game_event flag and opens the game
            // center instead.
            case 7:
                KeyValueStore.putBoolean("show_game_event", false);
                GameLauncher.openGameCenter(getActivity());
                return;
            // Any other type, such as 1, 2 or 3 from the grid, opens RankIndex with ranktype set
            // to that type.
            default:
                requestBuilder.add("ranktype", type);
                requestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/RankIndex") : ApiUrls.buildLiveUrl("/H5/Ranking/RankIndex"));
        }
        WebActivity.startIntent(getActivity(), requestBuilder.getUrl(), webTitle);
    }

    /**
     * Sticky on the main thread, so the last posted LotteryCount is delivered as soon as
     * onViewCreated registers, and mBinding already exists by then. A positive count shows the
     * count in the text; zero or less shows the no-lottery message.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount lotteryCount) {
        if (lotteryCount.getCount() > 0) {
            mBinding.luckyText.setText("幸运抽奖：现金、水钻等你来拿\n"
                    + lotteryCount.getCount()
                    + "个抽奖正在进行");
        } else {
            mBinding.luckyText.setText("当前没有抽奖");
        }
    }
}
