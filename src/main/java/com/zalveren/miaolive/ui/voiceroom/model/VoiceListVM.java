/*
 * Loads the paged hot voice-room list and publishes each result through one LiveData. Initial load
 * and refresh both reset to page 1 and try to fetch banner ads first, while load-more skips ads
 * and only requests the next page. Each call builds a new VoiceVideoData with a distinct
 * constructor argument: 1 from initData, 2 from refresh, 3 from loadMore. That container is posted
 * on success and also on failure, so observers always receive exactly one value per request. page
 * and totalPage come from the base class and are updated here.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.base.BaseListViewModel;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceHot;
import com.zalveren.miaolive.model.VoiceVideoData;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

/**
 * Desc: voice video room list
 */
public class VoiceListVM extends BaseListViewModel {

    /**
     * Observers receive every completed request's container here, including ones whose network
     * call failed.
     */
    private MutableLiveData<VoiceVideoData> voiceVideoData;

    public VoiceListVM(Application application) {
        super(application);
        voiceVideoData=new MutableLiveData<>();
    }

    public MutableLiveData<VoiceVideoData> getmMultiplayVideoInfo() {
        return voiceVideoData;
    }

    @Override
    public void initData() {

        // Resets paging before the first request, so loadMore compares against a fresh page
        // number.
        page = 1;
        fetchAdInfo(new VoiceVideoData(1));
    }

    private void sendRequest(final VoiceVideoData voiceVideoData) {

        // Query parameters include the current user index and the page field as it stands when
        // this runs. loadMore therefore increments page before calling.
        addDisposable(RxHttp
                .get(ApiUrls.buildLiveUrl("/voiceroom/VoiceHotRoomList"))
                .add("useridx", User.get().getIdx())
                .add("page", page)
                .add("type", 1)
                .asResponse(VoiceHot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<VoiceHot>) voiceHot -> onNext(voiceHot, voiceVideoData), e -> onError(e, voiceVideoData)));
    }

    /**
     * On failure, the container is posted unchanged: it holds no room list, plus any banners
     * fetchAdInfo already attached.
     */
    private boolean onError(Throwable throwable, VoiceVideoData voiceVideoData) {
        this.voiceVideoData.setValue(voiceVideoData);
        return false;
    }

    private void onNext(VoiceHot voiceHot, VoiceVideoData voiceVideoData) {
        // totalPage is overwritten by every response, so loadMore's bound always reflects the
        // latest page fetched.
        totalPage = voiceHot.getTotalPage();
        voiceVideoData.setList(voiceHot.getResult());
        voiceVideoData.setVoiceHotItemList(voiceHot.getListOne());
        // Runs after setList and setVoiceHotItemList, so it sees the room data and any banner list
        // attached earlier.
        voiceVideoData.addBannerInfo();
        this.voiceVideoData.setValue(voiceVideoData);
    }

    @Override
    public boolean loadMore() {
        // For example, with page 3 and totalPage 3 this shows the bottom toast and sends no
        // request. With page 2 it advances to 3 and fetches.
        if (page >= totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }
        // Incremented before sendRequest, because the request reads page as its query value.
        page++;
        sendRequest(new VoiceVideoData(3));
        return false;
    }

    @Override
    public void refresh() {
        page = 1;
        fetchAdInfo(new VoiceVideoData(2));
    }

    private void fetchAdInfo(final VoiceVideoData voiceVideoData) {

        // For this flavor check the ad step is skipped, and the room list is requested without
        // banners.
        if (AppFlavor.isCheckingFor("M00123")) {
            sendRequest(voiceVideoData);
            return;
        }

        AdManager.getInstance().loadAds()
                .doOnNext(adListData -> {
                    // An empty banner list is turned into an exception, so it takes the error path
                    // instead of attaching an empty list.
                    if (adListData.getBannerList().size() == 0) {
                        throw new IOException();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<AdListData>) adListData -> {
                    // Attaches the banners before the room request starts, so onNext's
                    // addBannerInfo can use them.
                    voiceVideoData.setAdInfoList(adListData.getBannerList());
                    sendRequest(voiceVideoData);
                }, (Consumer<Throwable>) throwable -> sendRequest(voiceVideoData));
    }
}
