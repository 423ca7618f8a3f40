// Stand-in for the old Weibo Android SDK 3.x (com.sina.weibo.sdk, not served by Maven Central): creates the share
// API. Registering succeeds only when the Weibo app is installed; responses come back in the
// intent extras "_weibo_resp_errcode" and "_weibo_resp_errstr".
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        Context app = context.getApplicationContext();
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                try {
                    app.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (intent == null || response == null || !intent.hasExtra("_weibo_resp_errcode")) {
                    return false;
                }
                SendMessageToWeiboResponse resp = new SendMessageToWeiboResponse();
                resp.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
                resp.errMsg = intent.getStringExtra("_weibo_resp_errstr");
                response.onResponse(resp);
                return true;
            }
        };
    }
}
