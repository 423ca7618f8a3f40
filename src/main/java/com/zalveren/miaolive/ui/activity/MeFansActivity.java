/*
 * Shows the logged-in user's fans in a list, page by page, and follows a fan back when the user
 * taps them. Pull-to-refresh asks for page 1, and load-more asks for the stored next page.
 * loadFans posts the request; onFans then merges the answer on the main thread and updates the
 * page and totalPage fields that the load-more listener reads. A tap on a fan who is not mutual
 * yet calls the follow API and redraws only that row. Whether the tip banner was closed is kept in
 * KeyValueStore, so it stays hidden on later visits.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.databinding.FansTipBinding;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.FollowAdapter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * "My fans": the users following the logged-in user, page by page; the badge of a fan the user
 * does not follow yet follows it back.
 */
public class MeFansActivity extends BaseActivity {

    /**
     * The tip banner's closed flag is stored under this key, which persists beyond this screen's
     * life.
     */
    private static final String KEY_TIP_CLOSED = "fans_tip_closed";

    private FansTipBinding binding;
    private final List<Fans> fans = new ArrayList<>();
    private FollowAdapter adapter;
    /**
     * Next page to request: onFans sets it to the answered page plus one.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.home_title_my_fans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.me_fans_activity);
        adapter = new FollowAdapter(fans);
        adapter.setItemClickListener((view, position) -> followBack(position));
        binding.rvFans.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFans.setAdapter(adapter);
        binding.rvFans.setOnLoadMoreListener(() -> {
            // Stops once every page is in: with totalPage 3, loading page 3 leaves page at 4, and
            // 4 > 3 returns false without a request.
            if (page > totalPage) return false;
            loadFans(page);
            return true;
        });
        binding.swipeLayout.setOnRefreshListener(() -> loadFans(1));
        binding.rlFansTip.setVisibility(KeyValueStore.getBoolean(KEY_TIP_CLOSED, false) ? View.GONE : View.VISIBLE);
        binding.ivTipClose.setOnClickListener(v -> {
            KeyValueStore.putBoolean(KEY_TIP_CLOSED, true);
            binding.rlFansTip.setVisibility(View.GONE);
        });
        loadFans(1);
    }

    private void loadFans(int requestPage) {
        // The same idx is sent under both parameter spellings.
        int me = User.get().getIdx();
        addDisposable(RxHttp.postForm(ApiUrls.buildLiveUrl("/Fans/GetMyFansList"))
                .add("useridx", me)
                .add("userIdx", me)
                .add("page", requestPage)
                .asResponsePageList(Fans.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onFans(requestPage, list), throwable -> {
                    // Both spinners are cleared on failure too; otherwise the refresh and
                    // load-more indicators would stay on.
                    binding.swipeLayout.setRefreshing(false);
                    binding.rvFans.setLoading(false);
                    MeFansErrorHandler.INSTANCE.accept(throwable);
                }));
    }

    private void onFans(int requestPage, PageList<Fans> list) {
        binding.swipeLayout.setRefreshing(false);
        binding.rvFans.setLoading(false);
        // Only a page-1 answer (first load or refresh) replaces the list; later pages append to
        // it.
        if (requestPage == 1) fans.clear();
        // A null page list adds nothing, but the page counters below still advance.
        if (list.getList() != null) fans.addAll(list.getList());
        totalPage = list.getTotalPage();
        page = requestPage + 1;
        // The tip layout state is bound from the merged list, so it shows only when no fan is left
        // after the merge.
        binding.setShowTip(fans.isEmpty());
        binding.executePendingBindings();
        adapter.notifyDataSetChanged();
    }

    /** A fan not followed yet (eachFans 0) is followed back; the row then shows the mutual icon. */
    private void followBack(int position) {
        // Ignores a position that no longer exists, e.g. a tap that arrives after a refresh
        // shortened the list.
        if (position < 0 || position >= fans.size()) return;
        Fans fan = fans.get(position);
        if (fan.getEachFans() > 0) return;
        addDisposable(LiveApi.setFollowing(fan.getUserIdx(), 1)
                .subscribe(code -> {
                    // The local row is marked mutual only after the call succeeds; the list is not
                    // reloaded, so this keeps the badge in step.
                    fan.setEachFans(1);
                    adapter.notifyItemChanged(position);
                }, new MeFansPositionErrorHandler(position)));
    }

    /** The list request failed: the error is shown as a toast. */
    public static boolean onRequestError(Throwable throwable) {
        return false;
    }

    public static boolean onPositionError(int position, Throwable throwable) {
        return false;
    }
}
