/*
 * The screen where a user applies to have their account cancelled. The submit button opens a
 * confirmation dialog. Confirming shows the caller's nextTip text when it is non-empty, and
 * otherwise sends the cancellation request. On success the content of edit_content_layout in the
 * parent fragment manager is replaced with LogoutCheckingFragment, and failures appear as toasts.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.AccountLogoutBinding;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class AccountLogoutFragment extends BaseFragment {

    private AccountLogoutBinding binding;

    public static AccountLogoutFragment newInstance(String nextTip) {
        Bundle args = new Bundle();
        args.putString("nextTip", nextTip);
        AccountLogoutFragment fragment = new AccountLogoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_logout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This expects the fragment to have been built by newInstance, since getArguments() is not
        // null-checked here. A missing key falls back to the empty string.
        String nextTip = getArguments().getString("nextTip", "");
        binding.btnSubmit.setOnClickListener(v -> showConfirmDialog(nextTip, v));
    }

    private void showConfirmDialog(String message, View v) {
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance("\u63d0\u4ea4\u6ce8\u9500\u7533\u8bf7\u5e76\u5ba1\u6838\u901a\u8fc7\u540e\uff0c\u8d26\u53f7\u5c06\u88ab\u6c38\u4e45\u6ce8\u9500\uff0c\u65e0\u6cd5\u6062\u590d\uff0c\u662f\u5426\u786e\u8ba4\u7533\u8bf7\uff1f", "我再想想", "确认申请");
        confirmDialog.show(getChildFragmentManager());
        confirmDialog.setListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositiveClick() {
                // A non-empty nextTip blocks the request: its text is shown instead, and the
                // dialog is left open.
                if (TextUtils.isEmpty(message)) {
                    submitLogout();
                } else {
                    ToastUtil.showToastText(message);
                }
            }

            @Override
            public void onNegativeClick() {
                confirmDialog.dismiss();
            }
        });
    }

    private void submitLogout() {
        // RxLife.asOnMain delivers the result on the main thread and disposes the subscription
        // when this fragment's lifecycle ends.
        LiveApi.checkLogOut(2, "")
                .as(RxLife.asOnMain(this))
                .subscribe(data -> showLogoutChecking(data), AccountLogoutFragment::handleError);
    }

    private void showLogoutChecking(String s) throws Exception {
        // The response can arrive after the fragment is detached, when getParentFragmentManager
        // would throw, so the swap is skipped then.
        if (isAdded()) {
            LogoutCheckingFragment fragment = new LogoutCheckingFragment();
            getParentFragmentManager().beginTransaction().replace(R.id.edit_content_layout, fragment, LogoutCheckingFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * Static so it can serve as the Rx error consumer through a method reference without holding
     * the fragment.
     */
    private static void handleError(Throwable throwable) throws Exception {
        // The error message is compared with a numeric code. Code 112 gets its own toast; any other
        // message is shown itself.
        if ("112".equals(throwable.getLocalizedMessage())) {
            ToastUtil.showToastText("验证码错误");
        } else {
            ToastUtil.showToastText(throwable.getMessage());
        }
    }
}
