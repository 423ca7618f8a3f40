/*
 * Starts WeChat authorization through the open SDK and waits for the response on EventBus. login
 * returns false when WeChat is not installed. Otherwise it registers the app, sends an auth
 * request for snsapi_userinfo, and subscribes this object. onEvent receives a SendAuth.Resp from
 * the default EventBus, unsubscribes, and maps errCode to the callback.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.util.AppLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeChatLogin implements LoginProvider {

    private LoginCallback callback;
    private IWXAPI api;

    public WeChatLogin(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean login(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, "", true);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        api.registerApp("");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        api.sendReq(req);

        // The check keeps a repeated login from registering the same subscriber twice, which
        // EventBus refuses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }

    @Override
    public void logout() {
        callback = null;
    }

    @Subscribe
    public void onEvent(SendAuth.Resp event) {
        // Unsubscribes before dispatching, so only one response is handled per login.
        EventBus.getDefault().unregister(this);
        switch (event.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // On success openId is empty and the accessToken argument carries the
                // authorization code from the response.
                callback.onSuccess("", event.code, null);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                AppLog.error("sssssssssss", "wx onCancel");
                callback.onCancel();
                break;
            default:
                callback.onError(event.errCode + ":" + event.errStr);
                break;
        }
    }
}
