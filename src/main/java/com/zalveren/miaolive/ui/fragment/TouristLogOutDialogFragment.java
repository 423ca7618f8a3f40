/*
 * Tourist logout dialog that also lets the user link a third-party account. It inflates the
 * overseas or inland platform rows and fills in the tourist id and password for a tourist user. A
 * platform row sets loginType and starts its provider, whose result then goes through the parent's
 * callbacks, while the logout row logs out directly. In onStart the window is set to 280dp wide.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.third.auth.QqLogin;
import com.zalveren.miaolive.third.auth.WeChatLogin;
import com.zalveren.miaolive.third.auth.WeiboLogin;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class TouristLogOutDialogFragment extends TouristBindBaseFragment implements View.OnClickListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. The bind subclass in turn sets it back to false after calling
        // this method.
        logoutMode = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View unbindLayout = inflater.inflate(R.layout.dialog_tourist_logout_account,
                container, false);
        LinearLayout ll_bind_container = unbindLayout.findViewById(R.id.ll_bind_container);

        boolean overseas = AppHolder.getInstance().isOverseas();
        boolean moreinApp = AppFlavor.isMoreinApp();
        int layoutId = moreinApp || overseas ? R.layout.overseas_bind_layout : R.layout.inland_bind_layout;
        LayoutInflater.from(getContext()).inflate(layoutId, ll_bind_container, true);
        // Read after the platform layout has been inflated with attachToRoot true, so the count
        // includes the new rows.
        int displayedChild = ll_bind_container.getChildCount();
        for (int i = 0; i < displayedChild; i++) {
            View child = ll_bind_container.getChildAt(i);
            child.setOnClickListener(this);
        }
        unbindLayout.findViewById(R.id.logout_layout).setOnClickListener(this);
        TextView touristLogoutDesc = unbindLayout.findViewById(R.id.tourist_logout_desc);
        touristLogoutDesc.setText(Html.fromHtml(getString(R.string.logout_account)));
        // The credentials are filled in only for a tourist. For any other user these views keep
        // the text from the layout.
        if (User.get().isTourist()) {
            TextView touristId = unbindLayout.findViewById(R.id.tourist_id);
            touristId.setText(getString(R.string.tourist_idx, String.valueOf(User.get().getIdx())));
            TextView touristPwd = unbindLayout.findViewById(R.id.tourist_pwd);
            touristPwd.setText(getString(R.string.tourist_pwd, User.get().getPassword()));
        }
        if (moreinApp) {
            unbindLayout.findViewById(R.id.rl_google).setVisibility(View.GONE);
        }

        return unbindLayout;
    }

    @Override
    public void onClick(View view) {
        // Quick repeated taps are dropped, so a provider is not started twice for one attempt.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_qq:
                loginType = 1;
                // QQ and Weibo are kept in loginPlatform so that onActivityResult and onDestroy
                // can reach them.
                loginPlatform = new QqLogin(this);
                loginPlatform.login(getActivity());
                break;
            case R.id.rl_wx:
                loginType = 2;
                // The WeChat login is only a local, and its result comes back through the callback
                // passed to it. A false return means the login could not start.
                final WeChatLogin weChatLogin = new WeChatLogin(this);
                boolean isSuccess = weChatLogin.login(getActivity());
                if (!isSuccess) {
                    ToastUtil.showToastRes(R.string.register_weixin_fail);
                }
                break;
            case R.id.rl_wb:
                loginType = 3;
                loginPlatform = new WeiboLogin(this);
                loginPlatform.login(getActivity());
                break;
            case R.id.rl_facebook:
                loginType = 6;
                // facebookLogin and twitterLogin are always created in the parent's onCreate, so
                // they are non-null here.
                facebookLogin.login(getActivity());
                break;
            case R.id.rl_twitter:
                loginType = 7;
                twitterLogin.login(getActivity());
                break;
            case R.id.rl_google:
                // loginType is set before the check below, so it stays 8 even when only the toast
                // is shown.
                loginType = 8;
                // 0 means Google Play services are available
                if (googleLogin == null || playServicesStatus != 0) {
                    ToastUtil.showToastText(getString(R.string.pleaseCheckGoogleInstall));
                    break;
                }
                // The sign-in result arrives in onActivityResult and is matched against
                // googleLogin.requestCode.
                googleLogin.signIn();
                break;
            case R.id.logout_layout:
                // In this class logoutMode is true, so (true, true) leads to logout(true) and a
                // redirect.
                updateLoginState(true, logoutMode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Width is 280dp converted to pixels and height wraps the content. It is applied in
        // onStart, after the dialog and its window exist.
        if (window != null) {
            window.setLayout(DensityUtil.dpToPx(280.0F), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
