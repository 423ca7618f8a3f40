/*
 * Bind-account version of the tourist dialog. It reuses the parent's provider rows and login flow
 * but sets logoutMode to false. It shows a cash-reward header when the user has registration
 * coins, and adds close and account-login buttons. show() adds at most one instance per activity,
 * found by tag.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.wanfenglive.R;

public class TouristBindDialogFragment extends TouristLogOutDialogFragment implements View.OnClickListener {

    public static void show(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // The tag is the class's simple name. If a fragment with this tag already exists, nothing
        // is added, so quick repeated calls do not stack dialogs.
        String tag = TouristBindDialogFragment.class.getSimpleName();
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        TouristBindDialogFragment bindDialog = new TouristBindDialogFragment();
        manager.beginTransaction()
                .add(bindDialog, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent chain has set logoutMode to true, so the bind dialog ends up
        // false. A successful login then calls updateLoginState(true, false).
        logoutMode = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The flagRoom argument is optional. show() sets no arguments, so dialogs opened that
            // way keep it false.
            setFlagRoom(bundle.getBoolean("flagRoom"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View bindView = inflater.inflate(R.layout.dialog_tourist_bind_account,
                container, false);
        LinearLayout ll_bind_container = bindView.findViewById(R.id.ll_bind_container);
        bindView.findViewById(R.id.iv_close).setOnClickListener(this);
        boolean overseas = AppHolder.getInstance().isOverseas();
        boolean moreinApp = AppFlavor.isMoreinApp();
        // The overseas or flavor build gets the overseas platform rows, and every other build gets
        // the inland rows.
        int layoutId = moreinApp || overseas ? R.layout.overseas_bind_layout : R.layout.inland_bind_layout;
        LayoutInflater.from(getContext()).inflate(layoutId, ll_bind_container, true);
        // Each direct child of the container gets this fragment as its click listener. Any id not
        // handled in onClick below falls through to the parent's provider handling.
        int displayedChild = ll_bind_container.getChildCount();
        for (int i = 0; i < displayedChild; i++) {
            View child = ll_bind_container.getChildAt(i);
            child.setOnClickListener(this);
        }
        bindView.findViewById(R.id.plat_account_login).setOnClickListener(this);
        if (moreinApp) {
            bindView.findViewById(R.id.rl_google).setVisibility(View.GONE);
        }
        ((HtmlTextView) bindView.findViewById(R.id.login_tv)).
                setHtmlText(R.string.login_agree_sign_tourist);

        TextView tv_cash_title = bindView.findViewById(R.id.tv_cash_title);

        // With zero registration coins, the cash guide image is hidden and a plain login prompt is
        // shown instead of the reward title.
        if (User.get().getRegisterCoin() == 0) {
            bindView.findViewById(R.id.iv_guide_cash).setVisibility(View.GONE);
            tv_cash_title.setText(R.string.please_use_follow_login);

        } else {
            bindView.findViewById(R.id.iv_guide_cash).setVisibility(View.VISIBLE);
            tv_cash_title.setText(R.string.register_success_title);
        }


        return bindView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // These two ids skip super.onClick, so the parent's repeat-click throttle does not apply
        // to them.
        if (view.getId() == R.id.plat_account_login) {
            LoginController.getInstance(requireActivity()).switchToAccountLogin();
        } else if (view.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        } else {
            super.onClick(view);
        }
    }

}
