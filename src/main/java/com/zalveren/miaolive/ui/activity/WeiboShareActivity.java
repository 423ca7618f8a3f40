/*
 * Reads share parameters from the launching intent, registers with the Weibo SDK and opens a
 * ShareDialog chosen by an integer type extra. Responses from the Weibo client arrive through
 * onNewIntent, or through the original intent after recreation. onResponse maps the error code to
 * a result string, posts an EventShare on the default EventBus and finishes. A counter across
 * onCreate and onResume also closes the page when the user comes back a second time.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.third.share.ShareDialog;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.wanfenglive.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享内容到新浪微博，并通过事件总线通知分享结果。
 */
public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {

    /**
     * 微博客户端接口实例
     */
    private IWeiboShareAPI weiboApi = null;
    /**
     * The field is static, so the caller must assign it before launching with type 4. It is shared
     * by every instance and is not cleared here.
     */
    public static Bitmap bitmap;
    private ShareDialog shareDialog;
    // onCreate 与每次 onResume 都会加一，第二次回到前台时关闭页面
    private int launchCount = 0;

    /**
     * @see {@link Activity#onCreate}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_share);
        launchCount++;
        // If the weibo_type extra is missing, the type defaults to 1, the branch that uses the
        // timestamped URL. The string extras are null when absent.
        int type = getIntent().getIntExtra("weibo_type", 1);
        String url = getIntent().getStringExtra("weibo_url");
        String desc = getIntent().getStringExtra("weibo_desc");
        String title = getIntent().getStringExtra("weibo_title");
        String photo = getIntent().getStringExtra("weibo_photo");

        //---------------------------------------------------------
        // 1. 创建微博 SDK 接口的实例，并注册到新浪微博
        //---------------------------------------------------------
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();        // 将应用注册到微博客户端

        // Activity 被重新创建时，接收微博客户端返回的数据
        if (savedInstanceState != null) {
            // The launching intent is checked for a response only when the activity is recreated.
            // Otherwise responses are handled in onNewIntent.
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
        if (type == 1) {
            // Only type 1 rewrites the URL through buildShareUrl and passes desc and photo. Types
            // 2 and 3 are identical and pass the title with no photo.
            shareDialog = new ShareDialog(this, buildShareUrl(getResources().getString(R.string.share_sinaweibo), url), desc, photo);
            shareDialog.show(true, false, true, false, false, false);
        } else if (type == 2) {
            shareDialog = new ShareDialog(this, url, title, null);
            shareDialog.show(true, false, true, false, false, false);
        } else if (type == 3) {
            shareDialog = new ShareDialog(this, url, title, null);
            shareDialog.show(true, false, true, false, false, false);
        } else if (type == 4) {
            // Type 4 shares the static bitmap with different show flags. Any other type value
            // creates no dialog and leaves shareDialog null.
            shareDialog = new ShareDialog(this, bitmap);
            shareDialog.show(false, true, false, false, false, false);
        }

    }

    /**
     * @see {@link Activity#onResume}
     */
    @Override
    protected void onResume() {
        super.onResume();
        launchCount++;
        // The count is 1 after onCreate and 2 after the first onResume, so 3 is reached on the
        // first resume after leaving.
        if (launchCount == 3) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微博客户端返回的分享结果
        weiboApi.handleWeiboResponse(intent, this);
    }

    /**
     * 接收微博客户端返回的分享结果，并通过事件总线发出。
     *
     * @param baseResp 微博返回的数据对象
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        EventShare eventShare = new EventShare();
        eventShare.setType("sinaweibo");
        // Error codes other than 0, 1 and 2 leave the result unset, but the event is still posted
        // and the activity still finishes.
        switch (baseResp.errCode) {
            case 0:// 分享成功
                eventShare.setResult("success");
                break;
            case 1:
                eventShare.setResult("cancel");
                break;
            case 2:
                eventShare.setResult("fail");
                break;
        }
        EventBus.getDefault().post(eventShare);
        finish();
    }

    private String buildShareUrl(String type, String url) {
        // The text is appended with '&', so url is expected to already have a query string. A null
        // url becomes "null" by Java concatenation. The DateUtils timestamp is divided by 1000
        // before it is appended.
        return url + "&sharetype=" + type + "&sharetime=" + DateUtils.getTimestamp(new Date(System.currentTimeMillis())) / 1000;
    }
}
