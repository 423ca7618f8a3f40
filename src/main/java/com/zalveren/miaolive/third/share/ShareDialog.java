package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends one share message to the Weibo app for WeiboShareActivity: text, picture and/or web page,
 * as chosen in show(). The Weibo app answers WeiboShareActivity with the result; when Weibo is not
 * installed the share fails at once (EventShare "sinaweibo"/"fail") and the activity closes.
 */
public class ShareDialog {

    static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    /** The Weibo app's share entry (its SDK's ACTION_WEIBO_ACTIVITY). */
    static final String ACTION_SHARE = "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY";
    static final String WEIBO_PACKAGE = "com.sina.weibo";

    private final Activity activity;
    private final String url;
    private final String text;
    private final String photo;
    private final Bitmap bitmap;

    public ShareDialog(Activity activity, String url, String text, String photo) {
        this.activity = activity;
        this.url = url;
        this.text = text;
        this.photo = photo;
        this.bitmap = null;
    }

    public ShareDialog(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.url = null;
        this.text = null;
        this.photo = null;
        this.bitmap = bitmap;
    }

    /** Sends the parts that are asked for and present; music, video and voice are not shared. */
    public void show(boolean hasText, boolean hasImage, boolean hasWebpage,
                     boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        if (!WeiboShareSDK.createWeiboAPI(activity, APP_KEY).registerApp()) {
            fail();
            return;
        }
        Intent intent = new Intent(ACTION_SHARE);
        intent.setPackage(WEIBO_PACKAGE);
        intent.putExtra("_weibo_appPackage", activity.getPackageName());
        intent.putExtra("_weibo_appKey", APP_KEY);
        if (hasText && !TextUtils.isEmpty(text)) {
            intent.putExtra("_weibo_message_text", text);
        }
        if (hasWebpage && !TextUtils.isEmpty(url)) {
            intent.putExtra("_weibo_message_webpage", url);
            intent.putExtra("_weibo_message_thumb_url", photo);
        }
        if (hasImage && bitmap != null) {
            intent.putExtra("_weibo_message_image", bitmap);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail();
        }
    }

    private void fail() {
        EventShare event = new EventShare();
        event.setType("sinaweibo");
        event.setResult("fail");
        EventBus.getDefault().post(event);
        activity.finish();
    }
}
