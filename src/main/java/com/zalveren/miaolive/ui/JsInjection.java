/*
 * Bridges JavaScript in a web page to native screens, dialogs and a host callback. Each method
 * marked @JavascriptInterface is called by page script on a WebView background thread, so most of
 * them post their work to the UI thread with runOnUiThread before touching views or the callback.
 * Events that the hosting screen must handle go through an optional JsCallback set with
 * setCallback; methods that check for it do nothing while it is unset. The class is a
 * LifecycleOwner by borrowing the activity's lifecycle, which lets the random-room request in
 * askQuestion follow that lifecycle.
 */
package com.zalveren.miaolive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.googleRecharge.GoogleRechargeActivity;
import com.zalveren.miaolive.manager.ApkDownloader;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.PhoneBindActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.activity.WebGameActivity;
import com.zalveren.miaolive.ui.fragment.MountsDF;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsInjection implements LifecycleOwner {

    /**
     * Host activity used to start screens, show dialogs and fragments, post to the UI thread and
     * supply the lifecycle.
     */
    private FragmentActivity mActivity;
    /**
     * Null until setCallback is called; every use is guarded by a null check.
     */
    private JsCallback mCallback;

    public JsInjection(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setCallback(JsCallback callback) {
        mCallback = callback;
    }

    //充值
    @JavascriptInterface
    public void gameRecharge(String url) {

        // Posted because bridge calls arrive off the main thread.
        mActivity.runOnUiThread(() -> {
            WebGameActivity.startIntent(mActivity, url, "");
        });
    }

    @JavascriptInterface
    public void aspectRatio(float ratio) {

        mActivity.runOnUiThread(() -> {

            if (mCallback != null) {
                mCallback.onAspectRatio(ratio);
            }

        });

    }

  // 玩家模式充值
    @JavascriptInterface
    public void JumpRechargeController(){


        // Tourist accounts get the bind dialog instead of the recharge page, and the host is not
        // closed.
        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(mActivity);
        } else {
            // The activity is started straight from the bridge thread; only the close notification
            // is posted to the UI thread, and only when a callback is set.
            mActivity.startActivity(RechargeH5Activity.getIntent(mActivity));
            if (mCallback != null){
                mActivity.runOnUiThread(() ->
                {
                    mCallback.onClose();
                });
            }
        }



    }




    // 进入房间
    @JavascriptInterface
    public void enterRoom(final int roomid, final int serverid, final int useridx) {
        mActivity.runOnUiThread(() -> {
            Anchor anchor = new Anchor();
            // The page gives only room, server and user ids, so flv is left empty.
            anchor.setFlv("");
            anchor.setRoomId(roomid);
            anchor.setServerId(serverid);
            anchor.setUserIdx(useridx);
            mActivity.startActivity(RoomActivity.getIntent(mActivity, anchor));
        });
    }


    @JavascriptInterface
    public void previewDriving(final int mountId, final String url, final int type) {
        mActivity.runOnUiThread(() -> {
            MountsDF.newInstance(mountId, url, type)
                    .showIfNotShowing(mActivity.getSupportFragmentManager());
        });
    }

    @JavascriptInterface
    public void showUserCard(final int userIdx) {
        mActivity.runOnUiThread(() -> {
            mActivity.startActivity(UserCenterActivity.getIntent(mActivity, userIdx));
        });
    }

    @JavascriptInterface
    public void showGame(int gameId) {
        mActivity.runOnUiThread(() -> GameLauncher.launchGame(mActivity, gameId));
    }

    @JavascriptInterface
    public void taskComplete(int taskId) {
    }

    @JavascriptInterface
    public void memberHandle() {
        MobclickAgent.onEvent(mActivity, "personal_myMiaocoin_buyvip_click");
        int userIdx = User.get().getIdx();
        // The user index is appended directly after the base URL, then inroom=1 and userStatus,
        // which is 1 for tourists and 0 otherwise; for example index 1234, not a tourist, gives
        // ...VipIndex1234&inroom=1&userStatus=0.
        String memberUrl = ApiUrls.buildApiUrl("/H5/User/VipIndex") + userIdx + "&inroom=1" + "&userStatus=" + (User.get().isTourist() ? 1 : 0);
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.openUrl(memberUrl));
        }
    }

    @JavascriptInterface
    public void closeGame() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onClose());
        }
    }

    @JavascriptInterface
    public void onPay(String orderId, String amount) {

        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onPayResult(orderId, amount));
        }
    }

    /**
     * 给h5提供获取奖励的接口，暂时没用
     */
    @JavascriptInterface
    public void PrizeSuccess() {
    }

    @JavascriptInterface
    public void PrizeFailed() {
    }

    /**
     * 直播间管理
     */
    @JavascriptInterface
    public void RoomManage(String data) {

        mActivity.runOnUiThread(() ->
                mActivity.startActivity(new Intent(mActivity, LiveRoomManagerActivity.class)));
    }

    @JavascriptInterface
    public void babyView(String imgUrl) {

        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onBabyView(imgUrl));
        }
    }


    @JavascriptInterface
    public void goGoogleRecharge() {
        // Unlike goRecharge, no tourist check is made here; the screen opens for every user and
        // the host is then asked to close.
        mActivity.startActivity(new Intent(mActivity, GoogleRechargeActivity.class));
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onClose());
        }
    }


    @JavascriptInterface
    public void goBackAPP() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onClose());
        }
    }

    @JavascriptInterface
    public void goRecharge() {

        if (User.get().isTourist()) {
            TouristBindDialogFragment.show(mActivity);
        } else {
            mActivity.startActivity(RechargeH5Activity.getIntent(mActivity));
            if (mCallback != null){
                mActivity.runOnUiThread(() ->
                {
                    mCallback.onClose();
                });
            }
        }
    }


    // 去送礼物
    @JavascriptInterface
    public void openSendGift() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onSendGift());
        }
    }
    // 上麦
    @JavascriptInterface
    public void openWheat() {
        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onOpenWheat());
        }
    }



    @JavascriptInterface
    public void openview(String url) {

        if (mCallback != null) {

            mActivity.runOnUiThread(() -> WebActivity.startIntent(mActivity, url));
        }

    }

    @JavascriptInterface
    public void openPay() {
        mActivity.runOnUiThread(() -> {
            // The flavor picks the route: with isMoreinApp every user, tourists included, goes to
            // the H5 recharge screen; otherwise tourists see the bind dialog and others a recharge
            // dialog that is not shown twice.
            if (AppFlavor.isMoreinApp()) {
                mActivity.startActivity(RechargeH5Activity.getIntent(mActivity));
            } else {
                if (User.get().isTourist()){
                    TouristBindDialogFragment.show(mActivity);
                }else {
                    WebRechargeDialogFragment.newInstance(mActivity).showIfNotShowing(mActivity.getSupportFragmentManager());
                }
            }
        });
    }

    @JavascriptInterface
    public void closeview(int value) {

        Log.e("yy_team", "closeview: " + value);

        mActivity.runOnUiThread(() -> {

            if (mCallback != null) {

                // Value 1 closes the window through onCloseWindow, 0 calls onClose, and any other
                // value is ignored.
                if (value == 1) {
                    mCallback.onCloseWindow();
                } else if (value == 0) {
                    mCallback.onClose();
                }
            }
        });
    }

    /**
     * Two overloads share this name; the no-argument form leaves sharing to the host, the
     * four-argument form shows the share sheet itself.
     */
    @JavascriptInterface
    public void share() {

        if (mCallback != null) {
            mActivity.runOnUiThread(() -> mCallback.onShare());
        }
    }


    @JavascriptInterface
    public void share(String title, String content, String imgurl, String link) {

        mActivity.runOnUiThread(() -> {
            // The constructor takes the link first, so the order differs from the bridge
            // arguments.
            ShareBottomDialogFragment shareDF = new ShareBottomDialogFragment(link, title, content, imgurl);
            shareDF.showIfNotShowing(mActivity.getSupportFragmentManager());
        });
    }


    @JavascriptInterface
    public void enterAgentRoom() {
        mActivity.runOnUiThread(() -> askQuestion());
    }

    @JavascriptInterface
    public void downloadApk(String imgUrl, String name) {
        mActivity.runOnUiThread(() -> downFile(imgUrl, name));
    }

    @JavascriptInterface
    public void onWithdrawShare(float amount) {
        mActivity.runOnUiThread(() -> {
            ShareDialogFragment fragment = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            // A task id of -1 and the share flag mark this as a withdrawal share carrying the
            // withdrawn amount.
            bundle.putInt("redpack_taskid", -1);
            bundle.putBoolean("redpack_shar", true);
            bundle.putFloat("redpack_money", amount);
            fragment.setArguments(bundle);
            fragment.show(mActivity.getSupportFragmentManager(), "shareDialogFragment");
        });
    }

    @JavascriptInterface
    public void openPhoneBind() {
        mActivity.runOnUiThread(() -> {
            // The bind screen is started before the host is notified; both run on the UI thread.
            PhoneBindActivity.startActivity(mActivity, false);
            if (mCallback != null) {
                mCallback.onPhoneBind();
            }
        });
    }

    // 随机进入一个房间
    private void askQuestion() {
        // RxLife.as(this) binds the subscription to getLifecycle, that is the activity's
        // lifecycle; errors go to onAskQuestionError.
        LiveApi.getInstance().as(RxLife.as(this))
                .subscribe(msg -> {
                    JSONArray jsonArray = new JSONArray(msg);
                    // Picks a uniform index in [0, length): with 5 rooms and a random value of
                    // 0.73 the product 3.65 is cast to index 3. An empty array makes
                    // getJSONObject(0) throw a JSONException.
                    int index = (int) (Math.random() * jsonArray.length());
                    JSONObject object = jsonArray.getJSONObject(index);
                    Anchor anchor = new Anchor();
                    // optInt yields 0 for missing keys, which isLegal below can reject.
                    anchor.setRoomId(object.optInt("roomid"));
                    anchor.setServerId(object.optInt("serverid"));
                    anchor.setUserIdx(object.optInt("useridx"));
                    // Entries that fail isLegal are dropped without any message.
                    if (!anchor.isLegal()) {
                        return;
                    }
                    Anchor currentAnchor = AppHolder.getInstance().getCurrentAnchor();
                    // Reopening the room already being watched is avoided by comparing room ids; a
                    // toast is shown instead.
                    if (currentAnchor != null && currentAnchor.getRoomId() == anchor.getRoomId()) {
                        ToastUtil.showToastRes(R.string.already_in_current_room);
                    } else {
                        mActivity.startActivity(RoomActivity.getIntent(mActivity, anchor));
                    }
                }, this::onAskQuestionError);
    }

    /**
     * Fallback when the room request fails: opens the VIP page with layer=0 instead of inroom=1,
     * called directly rather than posted. The return value is not used by the subscribe call.
     */
    public boolean onAskQuestionError(Throwable error) {
        int idx = User.get().getIdx();
        String memberUrl = ApiUrls.buildApiUrl("/H5/User/VipIndex") + idx + "&layer=0"+ "&userStatus=" + (User.get().isTourist() ? 1 : 0);
        if (mCallback != null) {
            mCallback.openUrl(memberUrl);
        }
        return false;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Lifecycle is taken from the activity, so no lifecycle state is kept here.
        return mActivity.getLifecycle();
    }

    /**
     * Only openUrl and onClose must be implemented; the other methods default to doing nothing.
     * The bridge posts most of these calls to the UI thread.
     */
    public interface JsCallback {

        default void onShare() {
        }

        default void onAspectRatio(float aspectRatio) {
        }

        void openUrl(String url);

        default void onPayResult(String orderId, String amount) {
        }

        void onClose();

        default void onBabyView(String url) {
        }

        default void onCloseWindow() {

        }


        default void onPhoneBind() {
        }


        default void onSendGift(){}

        default void onOpenWheat(){}
    }


    /**
     * Asks for confirmation first with the prompt ask_download + name + "?". Only the OK button
     * starts ApkDownloader, saving as "third.apk" and showing a toast; Cancel just closes. It
     * builds a dialog, so it must run on the UI thread, which downloadApk ensures.
     */
    public void downFile(String imgUrl, String name) {

        new AlertDialog.Builder(mActivity).setTitle(R.string.tip).setMessage(mActivity.getString(R.string.ask_download) + name + "?")
                .setPositiveButton(R.string.ok, (d, w) ->

                {
                    new ApkDownloader().download(mActivity,imgUrl,name,"third.apk");
                    ToastUtil.showToastRes(R.string.download_tip);
                }
                )
                .setNegativeButton(R.string.cancel, null).show();
    }

}
