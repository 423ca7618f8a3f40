/*
 * Runs a Geetest captcha check before a phone verification request. startVerification configures
 * the SDK and opens its custom flow. The SDK's button click triggers requestCaptcha, whose server
 * reply is fed back through getGeetest, and the dialog result is posted with the phone data to
 * CheckMobile. Both request subscriptions share one CompositeDisposable, which is cleared together
 * with the SDK when the owning lifecycle is destroyed.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.zalveren.miaolive.model.Geet;
import com.zalveren.miaolive.model.GeetAuth;
import com.zalveren.wanfenglive.R;

import org.json.JSONObject;

public class GtAuthHelper implements DefaultLifecycleObserver {
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean configBean;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private Context context;
    private GeetCallback callback;

    /**
     * Registering as an observer ties cleanup to the owner, so onDestroy runs when the owner is
     * destroyed.
     */
    public GtAuthHelper(LifecycleOwner owner, Context context) {
        owner.getLifecycle().addObserver(this);
        this.context = context;
        geetestUtils = new GT3GeetestUtils(context);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public void setCallback(GeetCallback callback) {
        this.callback = callback;
    }

    public void startVerification(GeetAuth auth) {
        // A new config is built on every call, and requestCaptcha and onCaptchaReceived later use
        // whichever config was built last.
        configBean = new GT3ConfigBean();
        configBean.setPattern(1);
        configBean.setCanceledOnTouchOutside(false);
        configBean.setLang(null);
        configBean.setTimeout(10000);
        configBean.setWebviewTimeout(10000);
        // This listener is what the SDK calls; the caller's callback only ever receives onSuccess,
        // forwarded from here.
        GeetCallback adaptListener = new GeetCallback() {
            //配置您二次验证的配置
            @Override
            public void onDialogResult(String result) {
                verifyMobile(result, auth);
            }

            //成功回调，根据解析result判断是二次验证成功还是失败 （自行处理，成功后执行的方法）
            @Override
            public void onSuccess(String result) {
                if (callback == null) {
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onButtonClick() {
                requestCaptcha();
            }
        };
        configBean.setListener(adaptListener);
        //将该配置传入工具类中
        geetestUtils.init(configBean);
        //开启验证
        geetestUtils.startCustomFlow();
    }

    private void requestCaptcha() {
        // A failed request or an unparsable body becomes an empty JSONObject, so the SDK still
        // gets an answer instead of the stream ending in an error.
        io.reactivex.disposables.Disposable disposable = httpsender.wrapper.param.RxHttp.get(ApiUrls.buildLiveUrl("/Account/GetCaptcha")).asString()
                .map((io.reactivex.functions.Function<String, JSONObject>) JSONObject::new).onErrorReturnItem(new JSONObject())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onCaptchaReceived);
        disposables.add(disposable);
    }

    private void onCaptchaReceived(JSONObject object) throws Exception {
        configBean.setApi1Json(object);
        geetestUtils.getGeetest();
    }

    /**
     * s is the SDK's dialog result. If it can't be parsed into a Geet, the SDK failure dialog
     * shows and no request is sent.
     */
    private void verifyMobile(String s, GeetAuth auth) {
        Geet geet = GsonUtils.fromJson2(s, Geet.class);
        if (geet == null) {
            geetestUtils.showFailedDialog();
            return;
        }

        io.reactivex.disposables.Disposable disposable = httpsender.wrapper.param.RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/CheckMobile"))
                .add("tel", (Object) auth.getPhoneNum())
                .add("telAreaNo", (Object) auth.getGlobalRoam())
                .add("sendType", Integer.valueOf(auth.getSendType()))
                .add("apiversion", Integer.valueOf(2))
                .add("tg_validate", (Object) "")
                .add("userId", (Object) auth.getUserId())
                .add("userIdx", Integer.valueOf(auth.getUserIdx()))
                .add("geetest_validate", (Object) geet.getGeetest_validate())
                .add("geetest_challenge", (Object) geet.getGeetest_challenge())
                .add("geetest_seccode", (Object) geet.getGeetest_seccode())
                .asResponse(String.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onVerifySuccess, this::onVerifyError);
        disposables.add(disposable);

    }

    private void onVerifySuccess(String loginTb) throws Exception {
        geetestUtils.showSuccessDialog();
    }


    private void onVerifyError(Throwable e) throws Exception {
        int code;
        // The error message is read as a numeric code: a message of 117 gives 117, while any
        // non-numeric or null message gives -1.
        try {
            code = Integer.parseInt(e.getLocalizedMessage());
        } catch (NumberFormatException nfe) {
            code = -1;
        }
        // Code 117 gets a modal alert the user must acknowledge; every other error is shown as a
        // toast with the raw message.
        if (code == 117) {
            new androidx.appcompat.app.AlertDialog.Builder(context).setCancelable(false).setPositiveButton(android.R.string.ok, null)
                    .setMessage(R.string.secret_tip).show();
        } else {
            ToastUtil.showToastText(e.getMessage());
        }
        // After any error, the SDK is torn down and its dialog closed.
        geetestUtils.destory();
        geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // clear disposes pending requests so their results never reach a destroyed screen.
        geetestUtils.destory();
        disposables.clear();
    }


    /**
     * Gives empty defaults for the GT3Listener methods this code does not handle, so a subclass
     * overrides only what it needs.
     */
    public static abstract class GeetCallback extends GT3Listener {
        @Override
        public void onStatistics(String result) {

        }

        @Override
        public void onClosed(int num) {

        }

        @Override
        public void onButtonClick() {
        }

        @Override
        public void onReceiveCaptchaCode(int code) {

        }

        @Override
        public void onFailed(GT3ErrorBean errorBean) {

        }
    }
}
