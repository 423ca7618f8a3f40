/*
 * Shows a web page inside a dialog. Factories pack the URL, the size type and the height into the
 * arguments through args. onStart sizes the window from the type and height, and onViewCreated
 * loads the URL into the WebView with a JsInjection bridge whose callbacks land back in this
 * class. The bridge's close, close-window and phone-bind calls each dismiss the dialog. onDestroy
 * destroys the WebView.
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
import androidx.fragment.app.FragmentManager;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GuestWebViewClient;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

/**
 * An H5 page in a dialog, its scripts bridged through JsInjection ("android"). Size type 3 sits at
 * the bottom of the screen; any other type is centred. The page's close calls dismiss it.
 */
public class WebDialogFragment extends BaseDialogFragment implements JsInjection.JsCallback {

    /**
     * These argument keys are protected so subclasses can build the same Bundle through args.
     */
    protected static final String KEY_URL = "url";
    protected static final String KEY_TYPE = "type";
    protected static final String KEY_HEIGHT = "height_dp";
    /**
     * The only type onStart treats specially; any other value, including -1, gives a centred
     * window.
     */
    public static final int TYPE_BOTTOM = 3;

    /**
     * This stays null when no URL was given, because onViewCreated returns before assigning it.
     */
    protected WebView webView;

    public static WebDialogFragment newInstance(String url, int type) {
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args(url, type, 0));
        return fragment;
    }

    /**
     * A heightDp of 0 means no explicit height. onStart then falls back to a share of the screen
     * for the bottom type.
     */
    protected static Bundle args(String url, int type, int heightDp) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_TYPE, type);
        args.putInt(KEY_HEIGHT, heightDp);
        return args;
    }

    /** Shows the dialog unless one of this class is already shown. */
    public void showDialog(FragmentManager fragmentManager) {
        showIfNotShowing(fragmentManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        // Without arguments, the type is -1, so the dialog is centred.
        int type = args != null ? args.getInt(KEY_TYPE) : -1;
        int heightDp = args != null ? args.getInt(KEY_HEIGHT) : 0;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (type == TYPE_BOTTOM) {
            // For example, with heightDp 0 on a 2000 px tall screen, the sheet is 2000 * 3 / 5 =
            // 1200 px tall. With heightDp 300, DensityUtil.dp converts 300 dp to pixels instead.
            int h = heightDp > 0 ? DensityUtil.dp(heightDp) : screenHeight * 3 / 5;
            applyWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, h);
        } else {
            // For example, a 1080 x 2000 px screen gives a centred window of 972 x 1400 px.
            int w = getResources().getDisplayMetrics().widthPixels * 9 / 10;
            applyWindowLayout(Gravity.CENTER, w, screenHeight * 7 / 10);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        // With no URL there is nothing to show, so the dialog closes itself without a state-saving
        // check and skips the WebView setup.
        if (url == null) {
            dismissAllowingStateLoss();
            return;
        }
        webView = view.findViewById(R.id.web);
        webView.setBackgroundColor(Color.TRANSPARENT);
        JsInjection jsInjection = new JsInjection(requireActivity());
        jsInjection.setCallback(this);
        // Page scripts reach the JsInjection methods through the global object named "android".
        webView.addJavascriptInterface(jsInjection, "android");
        LinkOpener.setupWebView(webView);
        webView.setWebViewClient(new GuestWebViewClient(requireContext()));
        webView.loadUrl(url);
    }

    @Override
    public void openUrl(String url) {
        // Links the page asks to open load in this same WebView, replacing the current page.
        webView.loadUrl(url);
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onCloseWindow() {
        dismiss();
    }

    @Override
    public void onPhoneBind() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a dialog dismissed early for lack of a URL, where the WebView was
        // never set.
        if (webView != null) {
            webView.destroy();
        }
    }
}
