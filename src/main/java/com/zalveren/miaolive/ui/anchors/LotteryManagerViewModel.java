package com.zalveren.miaolive.ui.anchors;

import android.app.Application;

import androidx.lifecycle.t;

import com.zalveren.miaolive.base.BaseListViewModel;
import com.zalveren.miaolive.model.LotteryManagerItem;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.ErrorFallbackFunction;
import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.d.r;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class LotteryManagerViewModel extends BaseListViewModel {

    private t<ArrayList<LotteryManagerItem>> lotteryData = new t<>();

    public LotteryManagerViewModel(Application application) {
        super(application);
    }

    public t<ArrayList<LotteryManagerItem>> getLotteryData() {
        return lotteryData;
    }

    @Override
    public void initData() {
        page = 1;

        loadLotteryPage(page);
    }

    /**
     * Used for the first load, refresh and loadMore. page is the 1-based page to fetch.
     */
    private boolean loadLotteryPage(int page) {
        clearDisposable();
        return addDisposable(r
                .a(ApiUrls.buildLiveUrl("/Prize/PrizeManageList"))
                .a("useridx", User.get().getIdx())
                .a("page", page)
                .c(LotteryManagerItem.class)
                .d(new ErrorFallbackFunction(new PageList()))
                .a(AndroidSchedulers.mainThread())
                .a(pageList -> {
                    onLotteryPage((PageList<LotteryManagerItem>) pageList);
                }, (OnError) throwable -> onLotteryError(throwable))
        );
    }

    @Override
    public boolean loadMore() {
        if (page > totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }

        return loadLotteryPage(page);
    }

    /**
     * Passes the current items back to lotteryData unchanged, so a failed load still produces a
     * result.
     */
    private boolean onLotteryError(Throwable throwable) {
        ArrayList<LotteryManagerItem> lotteryItems = getLotteryItems();
        lotteryData.b(lotteryItems);
        return false;
    }

    private void onLotteryPage(PageList<LotteryManagerItem> pageList) {
        totalPage = pageList.getTotalPage();
        List<LotteryManagerItem> data = pageList.getList();
        ArrayList<LotteryManagerItem> lotteryItems = getLotteryItems();

        // Page 1 replaces the accumulated items, so a refresh does not append duplicates.
        if (page == 1) {
            lotteryItems.clear();
        }

        ListUtil.addAll(lotteryItems, data);
        lotteryData.b(lotteryItems);
        // page advances only after a successful page, so after a failure the next loadMore asks
        // for the same page.
        page++;
    }

    public ArrayList<LotteryManagerItem> getLotteryItems() {
        // Before any result arrives, this returns a new empty list. That list is not kept by
        // lotteryData until it is passed back.
        ArrayList<LotteryManagerItem> lotteryItems = lotteryData.a();
        if (lotteryItems == null) {
            lotteryItems = new ArrayList<>();
        }
        return lotteryItems;
    }

    @Override
    public void refresh() {
        initData();
    }
}
