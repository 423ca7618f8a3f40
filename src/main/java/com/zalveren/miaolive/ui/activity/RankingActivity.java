/*
 * Loads the ranking page in a full-screen WebView with JavaScript on, passing the current user's
 * idx as the useridx query parameter. Back steps through the page history before it leaves the
 * activity.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.wanfenglive.R;

/**
 * Rankings (star, charm, prop ranks): the backend's H5 ranking index in a web view.
 */
public class RankingActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.home_title_ranking);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(ApiUrls.buildLiveUrl("/H5/Ranking/RankIndex") + "?useridx=" + User.get().getIdx());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view when the activity is destroyed.
        webView.destroy();
        super.onDestroy();
    }
}
