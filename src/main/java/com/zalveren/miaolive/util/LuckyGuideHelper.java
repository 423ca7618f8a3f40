/*
 * Fetches the user's guide from the live host and, when it has a link, shows that link in a web
 * dialog. The response is tied to the activity's lifecycle and delivered on the main thread.
 * handleGuide adds user, token, room and area parameters to the link, then either shows it after a
 * 60-second timer or shows it at once. Nothing is shown for a non-zero requestId, an empty link,
 * or while the activity is in picture-in-picture.
 */
package com.zalveren.miaolive.util;

import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.LuckyGuide;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.WebDialogFragment;

import java.util.concurrent.TimeUnit;

public class LuckyGuideHelper {

    public static void showLuckyGuide(FragmentActivity activity, int roomId, int requestId) {
        // Sends the user index, the socket token and version 2 as request parameters.
        httpsender.wrapper.param.RxHttp.get(ApiUrls.buildLiveUrl("/Room/UserGuide"))
                .add("useridx", User.get().getIdx())
                .add("token", (Object) BaseSocket.getInstance().getToken())
                .add("v", 2)
                .asResponse(LuckyGuide.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(activity))
                .subscribe(luckyGuide -> handleGuide(roomId, requestId, activity, luckyGuide));
    }

    private static void handleGuide(int roomId, int requestId, FragmentActivity activity, LuckyGuide luckyGuide) throws Exception {
        if (ListUtil.isNotEmpty(luckyGuide.getGoToLink())) {
            String landUrl = Uri.parse(luckyGuide.getGoToLink()).buildUpon()
                    .appendQueryParameter("useridx", String.valueOf(User.get().getIdx()))
                    .appendQueryParameter("token", BaseSocket.getInstance().getToken())
                    .appendQueryParameter("roomid", String.valueOf(roomId))
                    .appendQueryParameter("areaid", AppHolder.getInstance().getAreaId())
                    .build()
                    .toString();

            // Guide type 4 waits 60 seconds before showing; other types show at once, but only
            // when DateUtils.shouldShowLuckyGuide allows it. Both paths need requestId 0.
            if (4 == luckyGuide.getGuideType() && requestId == 0) {
                io.reactivex.Observable.timer(60, TimeUnit.SECONDS).as(com.rxjava.rxlife.RxLife.asOnMain(activity)).subscribe(scheduler -> showGuideDialog(activity, landUrl, scheduler));
            } else if (requestId == 0 && DateUtils.shouldShowLuckyGuide() && canShowGuide(activity)) {
                WebDialogFragment.newInstance(landUrl, -1).showDialog(activity.getSupportFragmentManager());
            }
        }
    }

    private static void showGuideDialog(FragmentActivity activity, String landUrl, Long aLong) throws Exception {
        if (canShowGuide(activity)) {
            // The show time is stored before the dialog opens, and only when the
            // picture-in-picture check passes.
            KeyValueStore.putLong("request_buy_guide_today", System.currentTimeMillis());
            WebDialogFragment.newInstance(landUrl, -1)
                    .show(activity.getSupportFragmentManager(), WebDialogFragment.class.getSimpleName());
        }
    }

    private static boolean canShowGuide(FragmentActivity activity) {
        // Picture-in-picture exists only from API 24, so older devices always allow the dialog.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInPictureInPictureMode();
    }
}
