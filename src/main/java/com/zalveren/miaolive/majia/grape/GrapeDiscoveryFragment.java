/*
 * Discovery screen that shows entry tiles for games and lotteries, a grid of ranking shortcuts
 * that open H5 ranking pages in WebActivity, and a paged campaign list fetched from
 * "/living/Active". The paging state lives in page and totalPage. A refresh resets page to 1, each
 * successful load appends items and advances page, and loadMore stops once page passes totalPage.
 * A failed or empty load goes to GrapeDiscoveryErrorHandler, built with this fragment; onLoadError
 * hides the list. A sticky LotteryCount event from EventBus rewrites the lottery banner. The
 * binding must exist before any other method touches it, so onCreateView runs first.
 */
package com.zalveren.miaolive.majia.grape;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.view.StickyLayout;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.FragmentGrapeDiscoveryBinding;
import com.zalveren.miaolive.majia.base.BaseDiscoverFragment;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.ActiveData;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.OnError;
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

public class GrapeDiscoveryFragment extends BaseDiscoverFragment {
    /**
     * Backing list shared with CampaignAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep wrapping this same instance.
     */
    private List<ActiveData> activeList;
    private CampaignAdapter adapter;
    private FragmentGrapeDiscoveryBinding binding;
    /**
     * Number of the next page to request, not the last one shown; starts at 1 and only nextPage,
     * after a successful load, or onRefresh changes it.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response; starting at 1 lets the first loadMore
     * through before any response has arrived.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        this.binding = (FragmentGrapeDiscoveryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_grape_discovery, container, false);
        ChannelUtil.adjustView(this.binding.topView, getActivity());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only after the binding exists, because onEvent writes to binding views; the
        // subscriber is sticky, so the last posted LotteryCount can arrive on registration.
        registerEventBus();
        this.binding.setClickListener(v -> onEntryClick((View) v));
        // The list must be created before the adapter so that the adapter wraps the instance that
        // onPageLoaded later fills.
        this.activeList = new ArrayList();
        this.adapter = new CampaignAdapter(this.activeList);
        this.adapter.setOnItemClickListener((parent, itemView, item, position) -> onActiveClick(parent, itemView, item, position));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.binding.activeRecycler.setLayoutManager(layoutManager);
        this.binding.activeRecycler.setAdapter(this.adapter);
        this.binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        this.binding.refreshLayout.setOnRefreshListener(() -> onRefresh());
        // The listener's boolean result comes from loadMore, which is false once every page has
        // been loaded.
        this.binding.activeRecycler.setOnLoadMoreListener(() -> loadMore());
        this.binding.stickyLayout.addOnScrollListener(new StickyLayout.ScrollListenerAdapter() {
            @Override
            public void onScrolled2(RecyclerView recyclerView, int scrolled) {
                boolean enable;
                boolean z = false;
                if (recyclerView == null || recyclerView.getChildCount() <= 0) {
                    enable = false;
                } else {
                    // The cast assumes the scrolled RecyclerView uses a LinearLayoutManager; the
                    // check needs position 0 visible and the first child's top at or below the
                    // list edge, so a top of -12 keeps refresh disabled.
                    boolean firstItemVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() >= 0;
                    if (firstItemVisible && topOfFirstItemVisible) {
                        z = true;
                    }
                    enable = z;
                }
                // Pull-to-refresh only while the list is scrolled to its very top
                GrapeDiscoveryFragment.this.binding.refreshLayout.setEnabled(enable);
            }
        });
        // Read once here; the same flag picks which entry layouts are visible and whether the
        // sixth rank tile is added.
        boolean isMagic = GameLauncher.isMagicGameEnabled();
        updateLoginViews(isMagic);
        // First load always asks for page 1, which also clears the list in onPageLoaded.
        loadActivePage(this.page);
        if (!GameLauncher.isGameCenterShown()) {
            // 8 is View.GONE and 0 is View.VISIBLE, here and in the rest of the file; if the game
            // center is shown but no info is configured, its name and icon stay as laid out.
            this.binding.gameCenterLayout.setVisibility(8);
        } else {
            GameCenterInfo in = ConfigManager.getInstance().getGameCenterInfo();
            if (in != null) {
                this.binding.gameNameText.setText(in.getGameName());
                this.binding.gameIcon.setImage(in.getIcon1());
            }
        }
        setupRankEntries(isMagic);
    }

    /**
     * Dispatches on the clicked view's id; happy_game_layout skips both nested branches and
     * reaches the game-center code at the end, and any other unknown id does nothing.
     */
    private void onEntryClick(View view) {
        int id = view.getId();
        if (id != R.id.happy_game_layout) {
            if (id != R.id.magic_game_layout) {
                if (id == R.id.rl_lottery) {
                    MobclickAgent.onEvent(getActivity(), "lottery_enter_click");
                    startActivity(new Intent(getActivity(), LotteryListActivity.class));
                    return;
                }
                return;
            } else {
                MobclickAgent.onEvent(getActivity(), "game_enter_click");
                GameLauncher.launchGameApp(getActivity(), null);
                return;
            }
        }
        // Clears the stored "show_game_event" flag before the game center opens.
        KeyValueStore.putBoolean("show_game_event", false);
        GameLauncher.openGameCenter(getActivity());
    }

    private void onActiveClick(ViewGroup parent, View view, ActiveData item, int position) {
        LinkOpener.openUrl(getActivity(), item.getActiveURL(), 0);
    }

    private void onRefresh() {
        // Only page is reset; onPageLoaded clears the old items when page 1 arrives, so they stay
        // visible until then.
        this.page = 1;
        loadActivePage(this.page);
    }

    private boolean loadMore() {
        // Because page is the next page to fetch, page > totalPage means every page is loaded;
        // with totalPage 3, after pages 1 to 3 page is 4 and this toasts and returns false.
        if (this.page > this.totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }
        loadActivePage(this.page);
        return true;
    }

    private void updateLoginViews(boolean isMagic) {
        if (isMagic) {
            this.binding.magicLayout.setVisibility(0);
            this.binding.lotteryLayout.setVisibility(0);
            this.binding.magicExtraView.setVisibility(0);
            this.binding.normalLayout.setVisibility(8);
            this.binding.normalExtraView.setVisibility(8);
            return;
        }
        this.binding.magicLayout.setVisibility(8);
        this.binding.lotteryLayout.setVisibility(8);
        this.binding.magicExtraView.setVisibility(8);
        this.binding.normalLayout.setVisibility(0);
        this.binding.normalExtraView.setVisibility(0);
    }

    private boolean loadActivePage(final int page2) {
        // Sends a GET with the page number and observes on the main thread. An empty page throws
        // in doOnNext, so it reaches the error handler instead of onPageLoaded. doFinally stops
        // both spinners after success or error. RxLife binds the subscription to this fragment's
        // lifecycle. page2 is captured so onPageLoaded knows which page arrived even if page has
        // changed. The method always returns true.
        RxHttp.get(ApiUrls.buildLiveUrl("/living/Active")).add("page", Integer.valueOf(page2)).asResponsePageList(ActiveData.class).observeOn(AndroidSchedulers.mainThread()).doOnNext(list -> checkPageNotEmpty(list)).doFinally(() -> stopLoading()).as(com.rxjava.rxlife.RxLife.as(this)).subscribe(list -> onPageLoaded(page2, list), new GrapeDiscoveryErrorHandler(this));
        return true;
    }

    private static void checkPageNotEmpty(PageList result) throws Exception {
        // A zero-item page is turned into EmptyListException, so an empty result never advances
        // page or clears the list.
        if (result.getList().size() == 0) {
            throw new EmptyListException();
        }
    }

    private void stopLoading() throws Exception {
        this.binding.activeRecycler.setLoading(false);
        this.binding.refreshLayout.setRefreshing(false);
    }

    private void onPageLoaded(int page2, PageList result) throws Exception {
        // Page 1 replaces the list, for both the first load and refresh; later pages append, and
        // totalPage is refreshed from every response.
        if (page2 == 1) {
            this.activeList.clear();
        }
        this.totalPage = result.getTotalPage();
        this.activeList.addAll(result.getList());
        this.adapter.notifyDataSetChanged();
        // Shows the header and list again in case an earlier error hid them.
        this.binding.activeHeader.setVisibility(0);
        this.binding.activeRecycler.setVisibility(0);
        // Advances page only after the data is stored; loading page 1 with a totalPage of 2 leaves
        // page at 2, ready for loadMore.
        nextPage();
    }

    // Hides the list on failure; returning true marks the error as handled
    boolean onLoadError(Throwable e) {
        // page is not changed here, so the next loadMore or refresh asks for the same page again.
        this.binding.activeHeader.setVisibility(8);
        this.binding.activeRecycler.setVisibility(8);
        return true;
    }

    private void nextPage() {
        this.page++;
    }

    private void setupRankEntries(boolean isMagic) {
        // The third FindRank argument is the type that openRankPage switches on, and tile order
        // differs from type order: 0, 2, 1, 3, 5 and then 6 in magic mode only.
        List<FindRank> findRankList = new ArrayList<>();
        findRankList.add(new FindRank(R.drawable.find_star, R.string.find_star, 0));
        findRankList.add(new FindRank(R.drawable.find_anchor, R.string.find_anchor, 2));
        findRankList.add(new FindRank(R.drawable.find_consumption, R.string.find_consumption, 1));
        findRankList.add(new FindRank(R.drawable.find_family, R.string.find_family, 3));
        findRankList.add(new FindRank(R.drawable.find_hot2, R.string.find_hot, 5));
        if (isMagic) {
            findRankList.add(new FindRank(R.drawable.find_flower, R.string.find_flower, 6));
        }
        FindRankAdapter findRankAdapter = new FindRankAdapter(findRankList);
        // With five grid columns, the optional sixth tile wraps onto a second row.
        this.binding.rankRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        this.binding.rankRecycler.setAdapter(findRankAdapter);
        findRankAdapter.setOnItemClickListener((parent, view, item, position) -> onRankClick(parent, view, item, position));
    }

    private void onRankClick(ViewGroup parent, View view, FindRank item, int position) {
        openRankPage(item.getType(), getString(item.getRankTitleRes()));
    }

    private void openRankPage(int type, String title) {
        User user = User.get();
        String photo = user.getPhoto();
        int userIdx = user.getIdx();
        // Common query parameters come from the current user, the area id and an isMaJia flag that
        // is "0" when MajiaUtil.isAppInstalled() is true and "1" otherwise; the URL starts empty
        // and is set per type below.
        Param mRequestBuilder = Param.get("").add("useridx", Integer.valueOf(userIdx)).add("photo", photo).add("areaid", AppHolder.getInstance().getAreaId()).add("isMaJia", MajiaUtil.isAppInstalled() ? "0" : "1");
        // Type 0 opens StarRank with no ranktype, and type 4 opens VtCharmRank. Types 5 and 6 both
        // open PropRank, with ranktype 0 and -1. Any other type, such as 3 for family, opens
        // RankIndex with ranktype equal to the type. AppFlavor.isMoreinApp picks the base host
        // over the live host.
        switch (type) {
            case 0:
                mRequestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/StarRank") : ApiUrls.buildLiveUrl("/H5/Ranking/StarRank"));
                break;
            default:
                mRequestBuilder.add("ranktype", Integer.valueOf(type));
                mRequestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/RankIndex") : ApiUrls.buildLiveUrl("/H5/Ranking/RankIndex"));
                break;
            case 4:
                mRequestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/VtCharmRank") : ApiUrls.buildLiveUrl("/H5/Ranking/VtCharmRank"));
                break;
            case 5:
                mRequestBuilder.add("ranktype", 0);
                mRequestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/PropRank") : ApiUrls.buildLiveUrl("/H5/Ranking/PropRank"));
                break;
            case 6:
                mRequestBuilder.add("ranktype", -1);
                mRequestBuilder.setUrl(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/Ranking/PropRank") : ApiUrls.buildLiveUrl("/H5/Ranking/PropRank"));
                break;
        }
        // The page opens in WebActivity with the URL read back from the builder and the rank's
        // localized title.
        WebActivity.startIntent(getActivity(), mRequestBuilder.getUrl(), title);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LotteryCount count) {
        // A count above zero shows the banner with styled text; zero or below hides the banner but
        // still sets its no-lottery text.
        if (count.getCount() > 0) {
            this.binding.lotteryLayout.setVisibility(0);
            String content = "当前" + count.getCount() + "个抽奖正在进行中";
            // The text starts with a two-character prefix followed by the digits, so the digits
            // span from 2 to countSize + 2; for a count of 12, characters 2 to 4 are yellow, bold
            // and 1.6 times larger.
            int countSize = String.valueOf(count.getCount()).length();
            SpannableString spannableString = new SpannableString(content);
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE and StyleSpan(1) is Typeface.BOLD; the prefix
            // and the tail after the digits are white.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 2, 17);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EBFF4D")), 2, countSize + 2, 17);
            spannableString.setSpan(new StyleSpan(1), 2, countSize + 2, 17);
            spannableString.setSpan(new RelativeSizeSpan(new Float(1.6f).floatValue()), 2, countSize + 2, 17);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), countSize + 2, content.length(), 17);
            this.binding.lotteryText.setText(spannableString);
            return;
        }
        this.binding.lotteryLayout.setVisibility(8);
        this.binding.lotteryText.setText("当前没有抽奖");
    }
}
