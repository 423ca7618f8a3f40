/*
 * Loads the current user's prize management list page by page and publishes the accumulated items
 * through one LiveData. initData and refresh restart at page 1, and loadMore fetches the page
 * counter's current value until it passes totalPage. A successful page replaces the list on page 1
 * and appends on later pages, then advances the counter. A failure publishes the existing items
 * again unchanged.
 */
package com.zalveren.miaolive.ui.anchors;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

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

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class LotteryManagerViewModel extends BaseListViewModel {

    private MutableLiveData<ArrayList<LotteryManagerItem>> lotteryData = new MutableLiveData<>();

    public LotteryManagerViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ArrayList<LotteryManagerItem>> getLotteryData() {
        return lotteryData;
    }

    @Override
    public void initData() {
        page = 1;

        loadLotteryPage(page);
    }

    private boolean loadLotteryPage(int page) {
        clearDisposable();
        // The subscriber compares against this exact instance to tell a substituted fallback from
        // a real page, so each call needs its own object.
        PageList fallback = new PageList();
        return addDisposable(RxHttp
                .get(ApiUrls.buildLiveUrl("/Prize/PrizeManageList"))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .asResponsePageList(LotteryManagerItem.class)
                .onErrorResumeNext(new ErrorFallbackFunction(fallback))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageList -> {
                    // Handled like an error: the current items are posted again and page is not
                    // advanced.
                    if (pageList == fallback) {
                        onLotteryError(null);
                        return;
                    }
                    onLotteryPage((PageList<LotteryManagerItem>) pageList);
                }, (OnError) throwable -> onLotteryError(throwable))
        );
    }

    @Override
    public boolean loadMore() {
        // Example: with totalPage 2, initData loads page 1 and sets page to 2, and one loadMore
        // loads page 2. The next call stops at page 3 with a toast.
        if (page > totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }

        return loadLotteryPage(page);
    }

    private boolean onLotteryError(Throwable throwable) {
        ArrayList<LotteryManagerItem> lotteryItems = getLotteryItems();
        lotteryData.postValue(lotteryItems);
        return false;
    }

    private void onLotteryPage(PageList<LotteryManagerItem> pageList) {
        totalPage = pageList.getTotalPage();
        List<LotteryManagerItem> data = pageList.getList();
        ArrayList<LotteryManagerItem> lotteryItems = getLotteryItems();

        // When page is 1 the earlier items are dropped, so a refresh replaces the list rather than
        // extending it.
        if (page == 1) {
            lotteryItems.clear();
        }

        ListUtil.addAll(lotteryItems, data);
        // The same list instance held by lotteryData is edited in place and posted again.
        lotteryData.postValue(lotteryItems);
        page++;
    }

    public ArrayList<LotteryManagerItem> getLotteryItems() {
        // Returns the held list itself when there is one, so callers who edit it change the
        // published data. A new empty list is made only before the first post.
        ArrayList<LotteryManagerItem> lotteryItems = lotteryData.getValue();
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
