/*
 * Bottom dialog hosting a WebView that shows the guard purchase page for a target user.
 * newInstance builds the page URL from the target index, room id, current user index and socket
 * token, storing it in the arguments so onCreate reads it back after recreation. The page talks to
 * the app through a JavaScript interface: it can load another URL in place, close quietly, or
 * close and report success through CloseListener. Links the web client hands to
 * superShouldOverrideUrlLoading open in WebActivity.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GuestWebViewClient;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.Param;

public class WebGuardDialogFragment extends BaseDialogFragment {

    private String url;
    private WebView webView;

    private CloseListener callback;

    public static WebGuardDialogFragment newInstance(Bundle bundle) {
        WebGuardDialogFragment fragment = new WebGuardDialogFragment();
        // With a null bundle no arguments are set, so url stays null.
        if (bundle != null) {
              int idx = bundle.getInt("to_useridx");
                int roomId = bundle.getInt("room_id");
                // The host is chosen by app flavour: base URL for one flavour, live URL otherwise,
                // with the same /H5/guard/buy path.
                Param requestBuilder = Param.get(AppFlavor.isMoreinApp() ? ApiUrls.buildBaseUrl("/H5/guard/buy") : ApiUrls.buildLiveUrl("/H5/guard/buy"))
                        .add("useridx", User.get().getIdx())
                       .add("toUseridx", idx)
                        .add("roomid", roomId)
                       .add("token", BaseSocket.getInstance().getToken());
            bundle.putString("url", requestBuilder.getUrl());
                fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pinned to the bottom at full dialog width and 500dp tall.
        applyWindowLayout(Gravity.BOTTOM, width, DensityUtil.dp(500.0F));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_guard_fragment, container, false);
        webView = view.findViewById(R.id.webView);
        JsInjection jsInjection = new JsInjection(getActivity());
        // onClose dismisses without notifying; only onCloseWindow fires the success callback.
        jsInjection.setCallback(new JsInjection.JsCallback() {
            @Override
            public void openUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void onClose() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onCloseWindow() {
                dismiss();
                if (callback != null){
                    callback.onSuccess();
                }
            }
        });

        // Exposed to page scripts under the name android.
        webView.addJavascriptInterface(jsInjection, "android");
        LinkOpener.configure(webView);
        webView.setWebViewClient(new GuestWebViewClient(requireContext()) {
            @Override
            public boolean superShouldOverrideUrlLoading(WebView webView, String url) {
                // The URL opens in WebActivity instead of this dialog.
                WebActivity.startIntent(getActivity(), url);
                return true;
            }
        });
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // webView is only set in onCreateView, so it may be null if the view was never created.
        if (webView != null) {
            webView.destroy();
        }
    }

    public void setCallback(@NonNull CloseListener callback) {
        this.callback = callback;
    }

    public interface CloseListener {
        void onSuccess();
    }
}
