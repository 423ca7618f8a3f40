/*
 * Hosts an H5 page in a WebView with a progress bar and a title. The static starters put either a
 * url with an optional title or a web type into the intent. onCreate picks the title from the
 * intent or the web type, builds the url with pageUrl, registers for share results and loads the
 * page; when no url can be formed it closes instead. The page talks back through JsInjection,
 * whose callbacks open another url, close the screen or ask to share, and share results go back
 * into the page through its shareResult function. Back steps through the WebView's history before
 * it leaves the screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.GuestWebViewClient;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import httpsender.wrapper.param.Param;

/**
 * The H5 page host: a title bar over a WebView whose pages reach the app through JsInjection
 * (JavaScript name "android"). The page is either a url ("web_url", title "web_title") or one of
 * the app's own pages named by "web_type" (web_user_agreement, web_level, web_mount, ...), built
 * with the current user's idx and token.
 */
public class WebActivity extends BaseActivity implements JsInjection.JsCallback {

    /**
     * Intent extra keys: the web type names an own page, the url loads as given, and the title
     * fixes the bar's text.
     */
    public static final String WEB_TYPE = "web_type";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";

    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    protected WebView webView;
    private ProgressBar progressBar;
    /**
     * The fixed title from the intent or the web type; while it is set, titles that pages report
     * do not replace it, and it is the title that gets shared.
     */
    private String shareTitle;

    /** Opens a url; an empty url or a null context does nothing. */
    public static void startIntent(Context context, String url) {
        startIntent(context, url, null);
    }

    public static void startIntent(Context context, String url, String title) {
        // A null context or an empty url does nothing; an empty title is not put into the intent,
        // so the web type's title or the page's title is used instead.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(WEB_TITLE, title);
        }
        start(context, intent);
    }

    /** Opens one of the app's own pages by its web type. */
    public static void startWebViewByWebType(Context context, String webType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WEB_TYPE, webType);
        start(context, intent);
    }

    /**
     * A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity.
     */
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_progress);

        JsInjection jsInjection = new JsInjection(this);
        jsInjection.setCallback(this);
        // Page scripts reach the JsInjection object under the name android.
        webView.addJavascriptInterface(jsInjection, "android");
        LinkOpener.setupWebView(webView);
        webView.setWebViewClient(new GuestWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar hides once progress reaches 100 and reappears when a later load reports
                // lower progress.
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given by the caller or the web type stays.
                if (shareTitle == null && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });

        Intent intent = getIntent();
        String type = intent.getStringExtra(WEB_TYPE);
        String title = intent.getStringExtra(WEB_TITLE);
        // A caller's title wins; otherwise the web type's title resource is used, and an unknown
        // or missing type gives 0 and so no fixed title.
        if (TextUtils.isEmpty(title)) {
            int titleRes = titleOf(type);
            title = titleRes != 0 ? getString(titleRes) : null;
        }
        if (!TextUtils.isEmpty(title)) {
            shareTitle = title;
            setTitle(title);
        }
        String url = pageUrl(intent);
        // An intent with neither a url nor a known web type gives no url, so the screen closes
        // before it registers for events.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        eventBusRegister();
        webView.loadUrl(url);
    }

    /** The url of the page this intent asks for: its "web_url", else the page of its web type. */
    protected String pageUrl(Intent intent) {
        // An explicit url always wins over the web type.
        String url = intent.getStringExtra(WEB_URL);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String type = intent.getStringExtra(WEB_TYPE);
        String path = pathOf(type);
        if (path == null) {
            return null;
        }
        // Own pages get the current user's idx and token as query parameters; for example
        // web_level becomes the live url of /H5/User/Level with useridx and token appended.
        Param param = Param.get(ApiUrls.buildLiveUrl(path))
                .add("useridx", User.get().getIdx())
                .add("token", BaseSocket.getInstance().getToken());
        // The guard list defaults the anchor to the current user and the show type to 1 when those
        // extras are missing; the mount store defaults the store type to 0.
        if ("web_iron_fans".equals(type)) {
            param.add("anchoridx", intent.getIntExtra("anchor_idx", User.get().getIdx()))
                    .add("showtype", intent.getIntExtra("show_type", 1));
        } else if ("web_mount".equals(type)) {
            param.add("storetype", intent.getIntExtra("mount_store_type", 0));
        }
        return param.getUrl();
    }

    /**
     * Maps a web type to its page path, and gives null for null or unknown types; its cases must
     * stay in step with titleOf.
     */
    private static String pathOf(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "web_user_agreement":
                return "/H5/Agreement/UserAgreement";
            case "web_privacy_policy":
                return "/H5/Agreement/PrivacyPolicy";
            case "web_anchor_agreement":
                return "/H5/Agreement/AnchorAgreement";
            case "web_anchor_specification":
                return "/H5/Agreement/AnchorSpecification";
            case "web_security":
                return "/H5/Agreement/Security";
            case "web_level":
                return "/H5/User/Level";
            case "web_grade":
                return "/H5/User/Grade";
            case "web_mount":
                return "/H5/Mount/Store";
            case "web_iron_fans":
                return "/H5/guard/GuardList";
            case "web_beauty":
                return "/H5/User/BeautyNumber";
            case "live_room_manage":
                return "/H5/User/RoomManage";
            default:
                return null;
        }
    }

    /**
     * The title resource for each web type that pathOf knows; 0 means no title.
     */
    private static int titleOf(String type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "web_user_agreement":
                return R.string.web_title_user_agreement;
            case "web_privacy_policy":
                return R.string.web_title_privacy_policy;
            case "web_anchor_agreement":
                return R.string.web_title_anchor_agreement;
            case "web_anchor_specification":
                return R.string.web_title_anchor_specification;
            case "web_security":
                return R.string.web_title_security;
            case "web_level":
                return R.string.web_title_level;
            case "web_grade":
                return R.string.web_title_grade;
            case "web_mount":
                return R.string.web_title_mount;
            case "web_iron_fans":
                return R.string.web_title_iron_fans;
            case "web_beauty":
                return R.string.web_title_beauty;
            case "live_room_manage":
                return R.string.web_title_room_manage;
            default:
                return 0;
        }
    }

    @Override
    public void openUrl(String url) {
        // Loads in this same WebView, so back returns to the previous page.
        webView.loadUrl(url);
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onCloseWindow() {
        finish();
    }

    /** The page asks to share itself: the share sheet gets the page's url, without the user's idx and token, and title. */
    @Override
    public void onShare() {
        // With no fixed title, an empty title is shared even when the page reported one.
        new ShareBottomDialogFragment(shareUrlOf(webView.getUrl()), shareTitle != null ? shareTitle : "", "", "")
                .showIfNotShowing(getSupportFragmentManager());
    }

    /**
     * Drops the useridx and token query parameters and keeps every other parameter with all its
     * values, in first-seen order. For example, Level?useridx=5&token=t&x=1&x=2 becomes
     * Level?x=1&x=2. Empty urls and opaque uris such as mailto: links come back unchanged.
     */
    private static String shareUrlOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if ("useridx".equals(name) || "token".equals(name)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build().toString();
    }

    /** A share started from the page has ended: the page hears the platform and result. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventShare event) {
        // Calls the page's global shareResult function, passing the share type and the result as
        // strings.
        webView.loadUrl("javascript:shareResult('" + event.getType() + "','" + event.getResult() + "')");
    }

    @Override
    public void onBackPressed() {
        // Null-checked because onBackPressed can run even when onCreate did not finish.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
