/*
 * Pages through the multi-room list for the current user and publishes each result through one
 * LiveData. initData, refresh and loadMore each set the inherited page counter and start a GET
 * request. The response is observed on the main thread. Both success and failure post a
 * MultiplayVideoData to videoData, so each finished request yields one value.
 */
package com.zalveren.miaolive.ui.multiplayervideo.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.base.BaseListViewModel;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.MultiplayVideoData;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MultiplayVideoViewModel extends BaseListViewModel {

    private MutableLiveData<MultiplayVideoData> videoData;

    public MultiplayVideoViewModel(Application application) {
        super(application);
        videoData = new MutableLiveData<>();
    }

    public MutableLiveData<MultiplayVideoData> getVideoData() {
        return videoData;
    }

    @Override
    public void initData() {
        page = 1;
        // Each request gets a fresh MultiplayVideoData tagged 1 here, 2 from refresh and 3 from
        // loadMore; that same object is posted on success or error.
        MultiplayVideoData data = new MultiplayVideoData(1);
        loadData(data);
    }

    private void loadData(final MultiplayVideoData data) {
        // page is read when the request is built, so callers must set it first. The subscription
        // is registered through addDisposable, and type is always sent as 1.
        addDisposable(RxHttp.get(ApiUrls.buildLiveUrl("/MultiRoom/MultiRoomList"))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .add("type", 1)
                .asResponsePageList(Multiplay.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageList -> onListLoaded(data, pageList), error -> onLoadError(data, error))
        );
    }

    private void onListLoaded(MultiplayVideoData data, PageList pageList) throws Exception {
        applyPageList(pageList, data);
    }

    private boolean onLoadError(MultiplayVideoData data, Throwable error) {
        return postErrorData(error, data);
    }

    private boolean postErrorData(Throwable error, MultiplayVideoData data) {
        // On failure the data object is posted without setList being called, and totalPage stays
        // unchanged.
        videoData.setValue(data);
        return false;
    }

    private void applyPageList(PageList<Multiplay> pageList, MultiplayVideoData data) {
        // totalPage is updated only here, from the server's page info, and loadMore compares page
        // against it.
        totalPage = pageList.getTotalPage();
        data.setList(pageList.getList());
        videoData.setValue(data);
    }

    @Override
    public boolean loadMore() {
        // Example: with totalPage 3 and page 3, the already-bottom toast shows and no request is
        // sent; with page 2, page moves to 3 and that page is requested. Both branches return
        // false.
        if (page >= totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }
        page++;
        MultiplayVideoData data = new MultiplayVideoData(3);
        loadData(data);
        return false;
    }

    @Override
    public void refresh() {
        page = 1;
        MultiplayVideoData data = new MultiplayVideoData(2);
        loadData(data);
    }
}
