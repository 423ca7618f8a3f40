package com.zalveren.miaolive.third.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page or a picture to WeChat through the WeChat OpenSDK. The result comes back to
 * WXEntryActivity, which posts it as an EventShare of type "wx".
 */
public class WeChatShare {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final Context context;
    private final String url;
    private final String title;
    private final String desc;
    private final Bitmap bitmap;

    public WeChatShare(Context context, String url, String title, String desc, String photo) {
        this(context, url, title, desc, photo, null);
    }

    /** photo (the page's picture url) is not sent: WeChat takes only a local thumbnail. */
    public WeChatShare(Context context, String url, String title, String desc, String photo, Bitmap bitmap) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.desc = desc;
        this.bitmap = bitmap;
    }

    /**
     * @param scene 0 a chat (friend), 1 the moments timeline
     * @param kind  3 the picture; any other kind the web page
     * @return false when WeChat could not be reached (not installed or the app not registered),
     * so nothing was shared
     */
    public boolean share(int scene, int kind) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.registerApp(APP_ID)) {
            return false;
        }
        WXMediaMessage message;
        if (kind == 3) {
            if (bitmap == null) {
                return false;
            }
            message = new WXMediaMessage(new WXImageObject(bitmap));
        } else {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            message = new WXMediaMessage(page);
            message.title = title;
            message.description = desc;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
