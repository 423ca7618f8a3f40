/*
 * Loads the user's followed live rooms for a list screen and publishes them through one LiveData
 * holder. initData and refresh run the same request with the location last passed to setLocation.
 * loadMore always reports false, so the list never pages. Each response is flattened into a single
 * anchor list in this order: converted multi-room entries, followed anchors, an empty placeholder
 * when both are absent, then a divider anchor and the converted recommendations. getFollowAnchors
 * later splits that list at the divider so a screen can work on one section.
 */
package com.zalveren.miaolive.ui.anchors;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.base.BaseListViewModel;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.FollowAnchorData;
import com.zalveren.miaolive.model.FollowModel;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.OrderMultiplay;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.OnError;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.ApiUrls;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowAnchorViewModel extends BaseListViewModel {

    /**
     * Gets a fresh FollowAnchorData on every load, and observers receive it on the main thread.
     */
    private MutableLiveData<FollowAnchorData> followData = new MutableLiveData<>();

    private double latitude;
    private double longitude;

    public FollowAnchorViewModel(Application application) {
        super(application);
    }

    @Override
    public void initData() {
        loadFollowData();
    }

    /**
     * Only stores the values, which take effect on the next initData or refresh; both stay 0 until
     * this is called.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean loadMore() {
        return false;
    }

    @Override
    public void refresh() {
        loadFollowData();
    }

    public MutableLiveData<FollowAnchorData> getFollowData() {
        return followData;
    }

    /**
     * Null until the first load has posted. getFollowAnchors relies on a loaded value whose follow
     * list has been set.
     */
    public FollowAnchorData getFollowAnchorData() {
        return followData.getValue();
    }

    // Returns the anchors on the same side of the recommend divider as the given position.
    public ArrayList<Anchor> getFollowAnchors(int position) {

        // Example: in a ten-item list with the divider at index 5, position 7 returns the four
        // items at 6 to 9. Position 2 returns items 0 to 4, and position 5, the divider itself,
        // returns an empty list.
        ArrayList<Anchor> followList = getFollowAnchorData().getFollowList();
        int specialAnchorIdx = followList.size();
        for (int j = 0; j < followList.size(); j++) {
            // If there are several dividers, the last one wins. If there is none, the index stays
            // at the list size, so every anchor falls before it.
            if (followList.get(j).isLocalStringType())
                specialAnchorIdx = j;
        }
        ArrayList<Anchor> followAnchors = new ArrayList<>();
        List<Anchor> onlineAnchors = new ArrayList<>();
        if (position > specialAnchorIdx) {
            onlineAnchors = followList.subList(specialAnchorIdx + 1, followList.size());
        } else if (position < specialAnchorIdx) {
            onlineAnchors = followList.subList(0, specialAnchorIdx);
        }
        // Copying out of the subList view gives the caller a list that is detached from the stored
        // follow list.
        for (Anchor anchor : onlineAnchors) {
            followAnchors.add(anchor);
        }

        return followAnchors;
    }

    private void loadFollowData() {
        // A new holder is made for each load, so results of an earlier load never mix into this
        // one.
        FollowAnchorData followAnchorData = new FollowAnchorData(2);
        clearDisposable();
        // Only one source is merged, so every item comes from the follow request. The error
        // callback and the completion callback both post the same holder.
        addDisposable(Observable.mergeArray(new ObservableSource[]{requestFollowList(latitude, longitude)})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    applyFollowResponse(o, followAnchorData);
                }, (OnError) throwable -> {
                    postFollowData(true, followAnchorData);
                    return false;
                }, () -> postFollowData(false, followAnchorData)));

    }

    /**
     * isError is not read, so both outcomes publish the holder. setValue needs the main thread,
     * which the observeOn in loadFollowData provides.
     */
    private void postFollowData(boolean isError, FollowAnchorData followAnchorData) {
        followData.setValue(followAnchorData);
    }

    /**
     * Request failures are replaced with an empty stream, so the caller sees completion with no
     * FollowModel and posts the holder without setFollowList having been called.
     */
    private Observable<FollowModel> requestFollowList(double latitude, double longitude) {
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/Fans/GetMyOnlineFollowV2"))
                .add("userIdx", User.get().getIdx())
                .add("latitude", latitude)
                .add("lonitude", longitude)
                .add("apiVersion", 3)
                .asResponse(FollowModel.class)
                .onErrorResumeNext(Observable.empty());

    }

    private void applyFollowResponse(Object o, FollowAnchorData followAnchorData) {
        if (o instanceof FollowModel) {

            FollowModel followModel = (FollowModel) o;
            ArrayList<Anchor> followAnchors = new ArrayList<>();
            // Example: 2 multi rooms, 3 followed anchors and 4 recommendations give 10 items. The
            // rooms sit at 0 and 1, the anchors at 2 to 4, the divider at 5 and the
            // recommendations at 6 to 9.
            if (followModel.getMultiRooms() != null && followModel.getMultiRooms().size() > 0) {
                addAnchors(followAnchors, followModel.getMultiRooms());
            }
            followAnchors.addAll(followModel.getList());

            // With nothing followed, one placeholder fills the section before the divider. With 4
            // recommendations the list is then the placeholder, the divider and four items.
            if (followAnchors.size() == 0) {
                Anchor emptyAnchor = new Anchor();
                emptyAnchor.setLocalEmptyType(1);
                followAnchors.add(emptyAnchor);
            }

            if (followModel.getRecommends() != null && followModel.getRecommends().size() > 0) {
                Anchor specialAnchor = new Anchor();
                // getFollowAnchors finds this divider through isLocalStringType.
                specialAnchor.setLocalStringType(-1);
                followAnchors.add(specialAnchor);

                addAnchors(followAnchors, followModel.getRecommends());
            }

            followAnchorData.setFollowList(followAnchors);
        } else if (o instanceof OrderMultiplay) {

            followAnchorData.setMultiplay(((OrderMultiplay) o).getResult());
        }
    }

    // Converts followed rooms of every room type into anchors.
    private void addAnchors(List followAnchors, List<FollowModel.AnyAnchor> anyAnchors) {
        for (FollowModel.AnyAnchor anchor : anyAnchors) {

            Anchor onlineAnchor = null;

            // Room types other than 0, 1 and 2 leave onlineAnchor null and are dropped. Only type
            // 1 copies the online users.
            switch (anchor.getRoomType()) {
                case 0:
                    onlineAnchor = new Anchor();
                    onlineAnchor.setRoomId(anchor.getRoomid());
                    onlineAnchor.setUserIdx(anchor.getUseridx());
                    onlineAnchor.setFlv(anchor.getFlv());
                    onlineAnchor.setServerId(anchor.getServerid());
                    onlineAnchor.setBigPic(anchor.getPhoto());
                    onlineAnchor.setTotalNum(anchor.getAllNum());
                    onlineAnchor.setAnchorName(anchor.getRoomName());
                    break;

                case 1:
                    Multiplay multiplay = new Multiplay();
                    multiplay.setRoomid(anchor.getRoomid());
                    multiplay.setFlv(anchor.getFlv());
                    multiplay.setServerid(anchor.getServerid());
                    multiplay.setRoomPic(anchor.getPhoto());
                    multiplay.setAllNum(anchor.getAllNum());
                    multiplay.setRoomName(anchor.getRoomName());
                    multiplay.setOnlineUser(anchor.getOnlineUser());
                    onlineAnchor = new Anchor(multiplay);
                    break;

                case 2:
                    VoiceItem voiceItem = new VoiceItem();
                    voiceItem.setRoomId(anchor.getRoomid());
                    voiceItem.setFlv(anchor.getFlv());
                    voiceItem.setServerId(anchor.getServerid());
                    voiceItem.setRoomPic(anchor.getPhoto());
                    voiceItem.setAllNum(anchor.getAllNum());
                    voiceItem.setRoomName(anchor.getRoomName());
                    onlineAnchor = new Anchor(voiceItem);

                    break;
            }

            if (onlineAnchor != null) {
                followAnchors.add(onlineAnchor);
            }
        }
    }
}
