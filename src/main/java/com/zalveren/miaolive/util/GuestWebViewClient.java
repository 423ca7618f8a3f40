package com.zalveren.miaolive.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps http and https pages in the web view and hands other schemes (tel:, weixin:, market: ...)
 * to the system. Subclasses change the handling by overriding superShouldOverrideUrlLoading.
 */
public class GuestWebViewClient extends WebViewClient {

    private final Context context;

    public GuestWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Overrides the String variant and routes everything through superShouldOverrideUrlLoading, so
     * subclasses can replace the handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return superShouldOverrideUrlLoading(webView, url);
    }

    /**
     * Returns false for web links, so the view loads them itself; true once another scheme was
     * handed on (or could not be opened).
     */
    public boolean superShouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The stored context may not be an Activity, and starting an activity from any other
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app took the scheme, so the web view never tries to load it
        // itself.
        return true;
    }
}
