/*
 * Fetches the activities for the current room, turns each into an AdInfo, and shows them in a
 * ViewPager2Banner that is inflated from a ViewStub on the first result. Tapping an item reports
 * the click to analytics and opens the ad, either as a magic box dialog or in WebActivity with an
 * encrypted token added to the link. adList is reused across loads and indexed by the clicked
 * position, so it must stay in step with what the adapter shows.
 */
package com.zalveren.miaolive.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.crypto.AesCipher;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.RoomActive;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.WebMagicBoxDialogFragment;
import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ListUtil;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：房间活动广告
 */
public class RoomActivityBanner {

    private FragmentActivity activity;
    private RoomViewModel roomViewModel;

    private ViewPager2Banner banner;
    private List<AdInfo> adList;
    private ViewStub bannerStub;
    /**
     * When true, the banner stays GONE even though the ads are still loaded and given to the
     * adapter.
     */
    private boolean hideBanner;


    public RoomActivityBanner(ViewStub bannerStub, RoomViewModel roomViewModel, FragmentActivity activity, boolean hideBanner) {
        this.roomViewModel = roomViewModel;
        this.activity = activity;
        this.hideBanner = hideBanner;
        this.bannerStub = bannerStub;
    }

    /**
     * 加载活动事件
     */
    public void loadRoomActive() {
        // anchoridx is always sent as 0. The filter drops empty pages, so renderBanner only
        // receives non-empty ones. RxLife delivers on the main thread and ends with the activity.
        RxHttp.get(ApiUrls.buildLiveUrl("/Living/GetRoomActive"))
                .add("roomid", roomViewModel.getAnchor().getRoomId())
                .add("useridx", User.get().getIdx())
                .add("anchoridx", 0)
                .asResponsePageList(RoomActive.class)
                .filter(pageList -> pageList.size() > 0)
                .as(RxLife.asOnMain(activity))
                .subscribe(this::onRoomActiveLoaded);
    }

    private void onRoomActiveLoaded(PageList roomActives) throws Exception {
        renderBanner(roomActives);
    }

    private void renderBanner(PageList<RoomActive> pageList) {
        if (adList == null) {
            adList = new ArrayList<>();
        }

        // Clearing the list makes a reload replace the earlier ads instead of adding to them.
        adList.clear();
        collectAds(pageList.getList());

        // The stub is nulled after inflating because a ViewStub cannot be inflated twice; later
        // loads reuse the banner.
        if (bannerStub != null) {
            banner = (ViewPager2Banner) bannerStub.inflate();
            bannerStub = null;
        }

        if (banner == null) {
            return;
        }

        banner.setVisibility(hideBanner ? View.GONE : View.VISIBLE);

        if (ListUtil.isNotEmpty(adList)) {
            // The second argument is true only when the room type is 2.
            banner.setAdapter(adList, roomViewModel.roomType == 2);
            // Only lists with more than one item loop and turn; for 3 ads it passes 3L and 3. A
            // single ad stays still.
            if (adList.size() > 1) {
                banner.setCanLoop(true);
                banner.startTurning(3L, adList.size());
            }
            banner.setVisibility(hideBanner ? View.GONE : View.VISIBLE);
            banner.setOnItemChildClickListener((v, position) -> onBannerItemClick(v, position));
        } else {
            // An empty list stops turning and hides the banner, whatever hideBanner says.
            banner.setCanLoop(false);
            banner.stopTurning();
            banner.setVisibility(View.GONE);
        }
    }

    private void onBannerItemClick(View v, int position) {
        // The position indexes the same adList that was given to the adapter.
        openAd(adList.get(position));
    }

    private void openAd(AdInfo adInfo) {
        String url = adInfo.getLink();
        User user = User.get();

        // The analytics events fire before the anchor check, so a click is counted even when
        // nothing opens.
        MobclickAgent.onEvent(activity, "room_activity_click");
        AdClickReporter.reportInRoomAdClick(adInfo.getId(), user.getIdx(), url);
        AppsFlyerTracker.trackClickCornerBanner(adInfo.getId());

        Anchor anchor = roomViewModel.getAnchor();
        if (anchor == null) return;

        // Pipe-separated key=value pairs are AES-encrypted and Base64-encoded on one line. If
        // encryption returns null, the link is opened without a token.
        String adInformation = "useridx=" + user.getIdx() + "|token=" + user.getPassword() + "|from=androidhotad|index=" + "0";
        byte[] encrypted = AesCipher.getInstance().encrypt("AD_TOKEN_KEY_PLACEHOLDER".getBytes(), adInformation);
        String encode = "";
        if (encrypted != null) {
            String token = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            encode = "?token" + '=' + token;
        }

        Bundle bundle = new Bundle();
        bundle.putString("web_room_id", String.valueOf(anchor.getRoomId()));
        bundle.putString("web_server_id", String.valueOf(anchor.getServerId()));
        bundle.putString("web_url", url + encode);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_type", "web_active");
        intent.putExtras(bundle);
        // Type 1 opens the plain link, without the token, in a dialog. Other types start
        // WebActivity with the room id, the server id and the tokenized URL.
        if (adInfo.getType() == 1) {
            WebMagicBoxDialogFragment.newInstance(adInfo.getLink()).showIfNotShowing(activity.getSupportFragmentManager());
        }else {
            activity.startActivity(intent);
        }
    }

    private void collectAds(List<RoomActive> roomActives) {
        for (RoomActive roomActive : roomActives) {
            // Each RoomActive is converted in order, so banner positions follow the server order.
            AdInfo ad = roomActive.reverseAdInfo(roomActive);
            adList.add(ad);
        }
    }
}
