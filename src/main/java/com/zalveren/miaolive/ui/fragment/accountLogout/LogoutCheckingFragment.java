/*
 * A static page shown once a cancellation request has been submitted; it only inflates
 * fragment_logout_checking. AccountLogoutFragment swaps it in after the request succeeds.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.EmptyLayoutBinding;
import com.zalveren.wanfenglive.R;

public class LogoutCheckingFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EmptyLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logout_checking, container, false);
        return binding.getRoot();
    }
}
