/*
 * Starts WeChat payments from order strings in three ways. startAppPay fills a PayReq from a JSON
 * order. launchPrepayMiniProgram opens a mini program page that carries the app id and prepay id.
 * launchMiniProgram opens a mini program whose name and path come straight from the order. Each
 * method creates and registers its own IWXAPI and sends at most one request.
 */
package com.zalveren.miaolive.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.MiniprogramOrder;
import com.zalveren.miaolive.model.WxOrder;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayHelper {


    /**
     * 用JSON格式的订单信息唤起微信支付
     */
    public static void startAppPay(Context context, String orderInfo) {
        try {
            // Malformed JSON throws JSONException, which is only logged, so no request is sent.
            // Missing keys become empty strings through optString.
            JSONObject jsonObject = new JSONObject(orderInfo);

            String appId = jsonObject.optString("appId");

            // The API is registered under the app id read from the order itself.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appId);
            msgApi.registerApp(appId);

            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = jsonObject.optString("partnerId");
            request.prepayId = jsonObject.optString("prepayId");
            request.nonceStr = jsonObject.optString("nonceStr");
            request.timeStamp = jsonObject.optString("timeStamp");
            // The JSON keys "package" and "paySign" fill packageValue and sign.
            request.packageValue = jsonObject.optString("package");
            request.sign = jsonObject.optString("paySign");
            request.extData = "app data";

            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static void launchPrepayMiniProgram(Context context, String orderInfo) {
        // fromJson2 returns null on any parse failure, and the check below reports that with the
        // order-failed toast.
        WxOrder wxOrder = GsonUtils.fromJson2(orderInfo, WxOrder.class);

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (wxOrder == null || !wxOrder.getCode()) {
            ToastUtil.showToastRes(R.string.OrderFailInfo);
            return;
        }


        String prepayId = wxOrder.getPrepayId();
        String appId = wxOrder.getAppId();
        String originalId = wxOrder.getOriginalId();

        // An empty prepay id ends the call without a toast or a request.
        if (TextUtils.isEmpty(prepayId)) {
            return;
        }

        String userName = originalId; // 要拉起的小程序的原始id
        // For appId "wx1" and prepayId "p9" this gives pages/index/index?appId=wx1&prepayId=p9.
        // Values are joined without URL encoding, and a null appId appears as the text null.
        String path = "pages/index/index?appId=" + appId + "&prepayId=" + prepayId;          //拉起小程序页面的路径
        int type = 0; //拉起小程序的类型

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }

    public static void launchMiniProgram(Context context, String orderinfo) {
        MiniprogramOrder wxOrder = GsonUtils.fromJson2(orderinfo, MiniprogramOrder.class);

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (wxOrder == null || !wxOrder.isOk()) {
            ToastUtil.showToastRes(R.string.OrderFailInfo);
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        // Name and path are passed through from the order without checks.
        req.userName = wxOrder.getUserName();
        req.path = wxOrder.getPath();
        req.miniprogramType = 0; //拉起小程序的类型

        api.sendReq(req);
    }


}
