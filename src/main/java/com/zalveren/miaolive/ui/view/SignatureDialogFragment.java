/*
 * Shows a full-screen dialog that cannot be cancelled and displays a bundled HTML page in a
 * WebView. Tapping the OK view shows a thank-you alert and starts submitSignature, which posts the
 * user's real name, idx and the app name as a form. Only after that request emits a response does
 * confirmSigning post a second form carrying the user idx. Both requests are tied to this fragment
 * through RxLife and deliver their results on the main thread. Pressing the alert's button
 * dismisses the fragment.
 */
package com.zalveren.miaolive.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

/**
 * Description：数字签名
 */
public class SignatureDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so the thank-you alert's button
        // is the only way out.
        setCancelable(false);
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_signature, container, false);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        WebView webView = view.findViewById(R.id.webView);
        // The page is loaded from the app's assets rather than the network.
        webView.loadUrl("file:///android_asset/signing/index.html");
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> showThanksDialog(v));
    }

    private void showThanksDialog(View v) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.thank_support);
        dialog.setPositiveButton(R.string.i_know, (di, i) -> onThanksConfirmed(di, i))
                .setCancelable(false).show();
        // Submission starts as soon as the alert is shown, not when the user presses its button,
        // so the request runs while the alert is still on screen.
        submitSignature();
    }

    private void onThanksConfirmed(DialogInterface dialogInterface, int i) {
        dismiss();
    }

    /**
     * 提交签名结果到服务器
     */

    public void submitSignature() {
        User user = User.get();

        RxHttp.postForm("http://203.0.113.10/YBQnew/file")
                .add("username", (Object) user.getRealNameAuth().getRealName())
                .add("Idx", (Object) String.valueOf(user.getIdx()))
                .add("Froms", (Object) getString(R.string.app_name))
                .asResponse(String.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(s -> onSubmitResult(s));
    }

    /**
     * Chains the confirmation onto the submission: the response body is not looked at, and any
     * emitted response triggers confirmSigning.
     */
    private void onSubmitResult(String s) throws Exception {
        confirmSigning();
    }

    /**
     * 确认签收
     */
    public void confirmSigning() {
        RxHttp.postForm(ApiUrls.buildLiveUrl("/UserInfo/SigningConfirm"))
                .add("useridx", User.get().getIdx())
                .asResponse(String.class)
                .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                .subscribe(s -> onConfirmResult(s),
                        e -> isIgnoredError(e));
    }

    private static void onConfirmResult(String s) throws Exception {
    }

    static boolean isIgnoredError(Throwable e) throws Exception {
        return false;
    }

}
