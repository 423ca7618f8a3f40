/*
 * A dialog fragment that shows the page at a URL passed in its arguments, in a transparent web
 * view centred and 250dp wide. The page can call into the app through a JsInjection object
 * registered under the name "android". Its close and phone-bind callbacks dismiss the dialog, and
 * its openUrl callback reloads the current page. With no arguments the dialog shows a toast and
 * dismisses itself.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GuestWebViewClient;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class WebViewDF extends BaseDialogFragment {

    /**
     * The URL goes into the arguments bundle so it is still there if the fragment is recreated;
     * onViewCreated reads it back.
     */
    public static WebViewDF newInstance(String url) {
        Bundle args = new Bundle();
        WebViewDF fragment = new WebViewDF();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            final WebView webView = view.findViewById(R.id.web);
            webView.setBackgroundColor(Color.TRANSPARENT);
            JsInjection jsInjection = new JsInjection(getActivity());
            jsInjection.setCallback(new JsInjection.JsCallback() {
                @Override
                public void openUrl(String url) {
                    // The url passed from the page is not used here; the view reloads the page it
                    // already shows.
                    webView.reload();
                }

                @Override
                public void onClose() {
                    dismiss();
                }

                @Override
                public void onPhoneBind() {
                    dismiss();
                }
            });
            // Registered before loadUrl so the interface is in place when the page's scripts first
            // run.
            webView.addJavascriptInterface(jsInjection, "android");
            LinkOpener.setupWebView(webView);
            webView.setWebViewClient(new GuestWebViewClient(requireContext()));
            webView.loadUrl(url);
        } else {
            ToastUtil.showToastText("url null");
            // dismissAllowingStateLoss is used because plain dismiss throws IllegalStateException
            // if the host's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the width is fixed here; the gravity and height go to the base class's
        // applyWindowLayout, which is called on every onStart.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dp2px(250), height);
    }
}
