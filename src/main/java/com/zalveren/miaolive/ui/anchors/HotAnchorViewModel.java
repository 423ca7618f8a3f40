/*
 * Drives the hot live-room list by merging several independent requests into one HotAnchorData
 * holder, which is published when the combined stream ends. initData fetches the first room page,
 * the hot tabs, ads and, for some app flavors, a second room list. refresh fetches only the first
 * page and ads, and loadMore fetches the next page alone. applyHotResult routes each emitted
 * result by its runtime type. The shared page counter advances only when the stream completes
 * without error, while totalPage comes from the live-room page.
 */
package com.zalveren.miaolive.ui.anchors;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.BaseListViewModel;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.AnchorMaoYin;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.HotRecAnchor;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.net.callback.ErrorFallbackFunction;
import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotAnchorViewModel extends BaseListViewModel {

    private MutableLiveData<HotAnchorData> hotData = new MutableLiveData<>();

    public HotAnchorViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<HotAnchorData> getHotData() {
        return hotData;
    }

    @Override
    public void initData() {

        // The reset must come before the request: completion increments page, so after a first
        // load it reads 2, ready for loadMore.
        page = 1;
        HotAnchorData hotAnchorData = new HotAnchorData(1);

        // mergeArray emits results in whatever order they arrive, which is why applyHotResult
        // dispatches by type rather than by position. The holder is posted once, after every
        // source completes.
        subscribeHotData(Observable.mergeArray(requestLiveList(page), requestHotTabs(), AdManager.getInstance().loadAds(),
                requestMaoYinList()), hotAnchorData);
    }

    private Observable<PageList<AnchorMaoYin>> requestMaoYinList() {
        // On other flavors an empty Observable completes at once, so the merge is not held open
        // waiting for it.
        if (AppFlavor.isFirstInHome()) {
            RxHttp httpRequest = RxHttp.get(ApiUrls.buildTw1Url("/Room/GetLiveList"))
                    .add("type", 11)
                    .add("isNewapp", 1)
                    .add("useridx", User.get().getIdx());

            if (AppFlavor.isChannelIn("M00156", "M00123")) {
                httpRequest.add("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
            }

            return httpRequest
                    .asResponsePageList(AnchorMaoYin.class)
                    .filter((Predicate<PageList>) pageList -> hasMaoYinItems(pageList))
                    .onErrorResumeNext(new ErrorFallbackFunction());
        } else {
            return Observable.empty();
        }
    }

    @Override
    public boolean loadMore() {
        // Example: with totalPage 3, page reads 2 after the first load, so pages 2 and 3 load.
        // Page 4 then exceeds 3 and only a toast is shown.
        if (page > totalPage) {
            ToastUtil.showToastRes(R.string.already_bottom);
            return false;
        }

        HotAnchorData loadMoreData = new HotAnchorData(3);

        // Only the room list is requested here; ads and tabs are not fetched again.
        return subscribeHotData(requestLiveList(page), loadMoreData);
    }

    @Override
    public void refresh() {
        page = 1;
        HotAnchorData refreshData = new HotAnchorData(2);

        subscribeHotData(Observable.mergeArray(requestLiveList(page), AdManager.getInstance().loadAds()), refreshData);
    }

    private boolean subscribeHotData(Observable<?> observable, HotAnchorData hotAnchorData) {
        clearDisposable();

        // Observing on the main thread is required because postHotData uses setValue.
        return addDisposable(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    applyHotResult(o, hotAnchorData);
                }, (OnError) throwable -> {
                    postHotData(true, hotAnchorData);
                    return false;
                }, () -> postHotData(false, hotAnchorData)));
    }

    /**
     * isError only decides the page counter. The holder is published either way, so a failed load
     * still delivers whatever results arrived before the error.
     */
    private void postHotData(boolean isError, HotAnchorData hotAnchorData) {
        hotData.setValue(hotAnchorData);

        if (!isError) {
            page++;
        }
    }

    private void applyHotResult(Object o, HotAnchorData hotAnchorData) {
        // Plain lists are told apart by their first element, so an empty list cannot be handled
        // here. The tab request filters empty lists out before they arrive.
        if (o instanceof List) {

            List list = (List) o;

            Object listObj = list.get(0);

            if (listObj instanceof Advertisement) {

                hotAnchorData.setAdvertisements(list);

            } else if (listObj instanceof HomeTab) {

                hotAnchorData.setHomeTabs(list);
            }
        } else if (o instanceof PageList) {

            PageList pageList = (PageList) o;

            // Both page-list requests filter out empty pages, which keeps get(0) from meeting an
            // empty anchor or second room list.
            Object listObj = pageList.getList().get(0);

            if (listObj instanceof Anchor) {

                // Only the live-room page updates totalPage, so that page alone bounds loadMore.
                totalPage = pageList.getTotalPage();
                List dataList = pageList.getList();

                // Multi-person and voice rooms are inserted at their server-given 1-based positions
                ArrayList<Multiplay> multiRoomOnlines = pageList.getMultiRoomOnlines();

                // A position past the end of the current list appends the room at the end. Multi
                // rooms go in before voice rooms, so voice positions count the multi rooms already
                // inserted.
                for (Multiplay multiplay : multiRoomOnlines) {
                    // Example: with five anchors, a multi room at position 2 goes to index 1,
                    // making six items. A voice room at position 10 then goes to min(9, 6), the
                    // end.
                    dataList.add(Math.min(multiplay.getPosition() - 1, dataList.size()), new Anchor(multiplay));
                }

                ArrayList<VoiceItem> voiceOnlineList = pageList.getVoiceRoomOnlines();
                for (VoiceItem voiceItem : voiceOnlineList) {
                    dataList.add(Math.min(voiceItem.getPosition() - 1, dataList.size()), new Anchor(voiceItem));
                }

                ArrayList roomList = pageList.getRoomList();

                // The recommended rooms stay out of the main list and are set only when there are
                // any; otherwise the holder is left untouched.
                if (roomList.size() > 0) {
                    HotRecAnchor hotRecAnchor = new HotRecAnchor();
                    hotRecAnchor.setRoomList(roomList);
                    hotAnchorData.setHotRecAnchor(hotRecAnchor);
                }

                hotAnchorData.setHotAnchor(pageList);


            } else if (listObj instanceof AnchorMaoYin) {

                hotAnchorData.setAnchorMaoYin(pageList);
            }
        } else if (o instanceof AdListData) {

            AdListData adListData = (AdListData) o;

            hotAnchorData.setAdInfoList(adListData.getBannerList());
        }
    }

    /**
     * Empty tab lists are filtered out and errors become an empty stream, so the tab request never
     * fails a merged load.
     */
    private Observable<List<HomeTab>> requestHotTabs() {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetHotTab"))
                .add("isEnglish", AppHolder.getInstance().isEnglish() ? 1 : 0)
                .add("version", (Object) "1.0.0")
                .add("apiversion", 4)
                .add("devicetype", (Object) "android")
                .asResponse(String.class)
                .<List<HomeTab>>map(s -> {
                    // The body is parsed by hand because the tabs sit under the tabList key of the
                    // JSON object.
                    JSONObject jsonObject = new JSONObject(s);
                    String jsonTabArr = jsonObject.optString("tabList");
                    return GsonUtils.fromJsonArray(jsonTabArr, HomeTab[].class);
                })
                .filter((Predicate<List>) list -> list.size() > 0)
                .onErrorResumeNext(Observable.empty());

    }

    private Observable<PageList<Anchor>> requestLiveList(int page) {

        RxHttp httpRequest = RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetLiveList"))
                .add("type", 0)
                .add("useridx", User.get().getIdx())
                .add("page", page);

        // The checking flag is sent only for the listed channels, the same rule the second room
        // list request follows.
        if (AppFlavor.isChannelIn("M00156", "M00123")) {
            httpRequest.add("checking", AppHolder.getInstance().isChecking() ? 1 : 0);

        }

        return httpRequest
                .asResponsePageList(Anchor.class)
                .filter((Predicate<PageList>) pageList -> hasAnchorList(pageList))
                .onErrorResumeNext(new ErrorFallbackFunction());

    }

    /**
     * Used as the filter so an empty page emits nothing, and the subscriber never sees a page
     * without a first element.
     */
    private static boolean hasAnchorList(PageList pageList) throws Exception {
        return pageList.getList().size() > 0;
    }

    private static boolean hasMaoYinItems(PageList pageList) throws Exception {
        return pageList.getList().size() > 0;
    }
}
