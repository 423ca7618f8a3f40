package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares a link to Facebook: hands the link (extras "share_url", "title" or "h5_title", "desc") to
 * the Facebook app, then posts the result as an EventShare of type "facebook" and closes. Without
 * the Facebook app, or without a link, the share fails.
 */
public class FacebookShare extends Activity {

    static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final int REQUEST_SHARE = 64207;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent extras = getIntent();
        String url = extras.getStringExtra("share_url");
        if (TextUtils.isEmpty(url)) {
            finishWith("fail");
            return;
        }
        String title = extras.getStringExtra("title");
        if (title == null) {
            title = extras.getStringExtra("h5_title");
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.setPackage(FACEBOOK_PACKAGE);
        send.putExtra(Intent.EXTRA_TEXT, url);
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        try {
            startActivityForResult(send, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            finishWith("fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHARE) {
            finishWith(resultCode == RESULT_OK ? "success" : "cancel");
        }
    }

    private void finishWith(String result) {
        EventShare event = new EventShare();
        event.setType("facebook");
        event.setResult(result);
        EventBus.getDefault().post(event);
        finish();
    }
}
