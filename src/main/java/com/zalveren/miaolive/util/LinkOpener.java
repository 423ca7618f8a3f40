package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.ui.activity.WebActivity;

/**
 * Opens links from banners, messages and pages. http and https links open in WebActivity; any
 * other scheme goes to the system as ACTION_VIEW. The fixed pages open WebActivity by web type.
 */
public class LinkOpener {

    public static void open(Context context, String url) {
        open(context, url, 0, null);
    }

    /**
     * position is the 1-based slot of the banner or list item the link came from, or 0. It does
     * not change where the link goes.
     */
    public static void open(Context context, String url, int position) {
        // The four-argument open never reads position.
        open(context, url, position, null);
    }

    /**
     * An empty link or a null context does nothing. A title, when given, is shown by WebActivity.
     */
    public static void open(Context context, String url, int position, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String link = url.trim();
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // An empty title is never passed on to WebActivity.
            if (TextUtils.isEmpty(title)) {
                WebActivity.startIntent(context, link);
            } else {
                WebActivity.startIntent(context, link, title);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A scheme that no installed app handles is dropped without any message.
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url, int position) {
        open(context, url, position, null);
    }

    public static void openUrl(Context context, String url) {
        open(context, url, 0, null);
    }

    public static void openUrl(Context context, String url, int position) {
        open(context, url, position, null);
    }

    public static void openWithTitle(Context context, String url, int position, String title) {
        open(context, url, position, title);
    }

    // region fixed pages, opened by WebActivity web type

    public static void openPrivacyPolicy(Context context) {
        WebActivity.startWebViewByWebType(context, "web_privacy_policy");
    }

    public static void openAnchorAgreement(Context context) {
        WebActivity.startWebViewByWebType(context, "web_anchor_agreement");
    }

    public static void openAnchorSpecification(Context context) {
        WebActivity.startWebViewByWebType(context, "web_anchor_specification");
    }

    public static void openSecurityPage(Context context) {
        WebActivity.startWebViewByWebType(context, "web_security");
    }

    public static void openMountPage(Context context) {
        WebActivity.startWebViewByWebType(context, "web_mount");
    }

    // endregion

    // region web view settings

    /**
     * JavaScript and DOM storage on, pages fitted to the view width.
     */
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // DOM storage enables localStorage and sessionStorage for pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport honours the page's viewport meta tag. Overview mode then zooms out so
        // the page width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Aliases of setupWebView.
     */
    public static void initWebView(WebView webView) {
        setupWebView(webView);
    }

    public static void configure(WebView webView) {
        setupWebView(webView);
    }

    // endregion
}
