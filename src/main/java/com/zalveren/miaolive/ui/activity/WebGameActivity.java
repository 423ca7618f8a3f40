package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * A game's H5 page (e.g. its recharge page), hosted like WebActivity; the page's closeGame /
 * goBackAPP bridge calls close it.
 */
public class WebGameActivity extends WebActivity {

    /**
     * A null context or an empty URL starts nothing. An empty title is left out of the intent
     * instead of being passed as a blank extra.
     */
    public static void startIntent(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebGameActivity.class);
        intent.putExtra(WEB_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(WEB_TITLE, title);
        }
        start(context, intent);
    }
}
