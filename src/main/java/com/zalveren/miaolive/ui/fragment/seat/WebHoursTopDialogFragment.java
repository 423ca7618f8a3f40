/*
 * Bottom dialog showing an H5 hourly ranking page for one streamer in a WebView. The page URL is
 * built from the idx argument and the current area id. The page talks back through a JavaScript
 * bridge named android: it can load another URL in the same WebView, close the dialog, or call the
 * refresh listener and close after a gift is sent. The WebView is torn down in onDestroy.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GuestWebViewClient;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

public class WebHoursTopDialogFragment extends BaseDialogFragment {

    private WebView webView;
    private int songerIdx;
    private String url;
    private TopRankListener refreshListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments songerIdx stays 0, and that value goes into the page URL.
            songerIdx = arguments.getInt("idx");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.web_guard_fragment, container, false);
        webView = rootView.findViewById(R.id.webView);
        JsInjection js = new JsInjection(getActivity());
        js.setCallback(new JsInjection.JsCallback() {
            @Override
            public void openUrl(String url) {
                // Loads the requested page inside this dialog's WebView rather than opening a new
                // screen.
                webView.loadUrl(url);
            }

            @Override
            public void onClose() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onSendGift() {
                // Without a listener, a gift send neither refreshes nor closes the dialog.
                if (refreshListener != null) {
                    refreshListener.refresh();
                    dismissAllowingStateLoss();
                }
            }
        });
        // Page scripts reach the bridge under the name android.
        webView.addJavascriptInterface(js, "android");
        LinkOpener.initWebView(webView);

        GuestWebViewClient webViewClient = new GuestWebViewClient(requireContext());
        webView.setWebViewClient(webViewClient);
        // Example: idx 42 with area id 3 gives the songerHourRank address followed by
        // ?songeridx=42&areaid=3.
        url = ApiUrls.buildLiveUrl("/H5/Ranking/songerHourRank") + "?songeridx=" + songerIdx + "&areaid=" + AppHolder.getInstance().getAreaId();
        webView.loadUrl(url);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the window to the bottom at the base class's width and a height of 500 dp converted
        // to pixels.
        applyWindowLayout(Gravity.BOTTOM, width, DensityUtil.dp2px(500.0F));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was created; child views are
        // removed before destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public interface TopRankListener {
        void refresh();
    }
}
