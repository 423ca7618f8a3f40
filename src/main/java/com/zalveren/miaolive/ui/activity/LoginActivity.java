/*
 * Hosts the sign-in flow in one container. LoginFragment comes first, and skipTo swaps later pages
 * in on top with a back-stack entry, so Back returns to the previous page. Results of sign-ins
 * started here reach LoginFragment only while it is the page in the container. The activity is
 * also the WaitDialogListener and keeps a single, lazily created wait dialog.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.MobileActivity;
import com.zalveren.miaolive.callback.WaitDialogListener;
import com.zalveren.miaolive.ui.fragment.AccountFreezeDialogFragment;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;
import com.zalveren.miaolive.ui.fragment.Login9158Fragment;
import com.zalveren.miaolive.ui.fragment.LoginFragment;
import com.zalveren.miaolive.ui.fragment.WaitDialog;
import com.zalveren.wanfenglive.R;

/**
 * The login screen: third-party sign-in first, the account/password page and the forgotten-password
 * page on top of it. A blocked account arrives here with "user_block" and sees why.
 */
public class LoginActivity extends MobileActivity implements WaitDialogListener {

    /**
     * Created on the first showWaitDialog and reused after that. It is null until then, which
     * dismissWaitDialog checks for.
     */
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After recreation the fragment manager restores the page itself, so adding another
        // LoginFragment would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_container, new LoginFragment())
                    .commit();
        }
        // Any nonzero "user_block" opens the freeze dialog, with the reason text taken from
        // "user_block_content".
        if (getIntent().getIntExtra("user_block", 0) != 0) {
            AccountFreezeDialogFragment blocked = AccountFreezeDialogFragment.newInstance(0);
            blocked.getArguments().putString("user_block_content", getIntent().getStringExtra("user_block_content"));
            blocked.showIfNotShowing(getSupportFragmentManager());
        }
    }

    /** Opens the account/password page. */
    public void skip9158LoginPage() {
        skipTo(new Login9158Fragment());
    }

    /** Opens the forgotten-password page. */
    public void skipForgetPage() {
        skipTo(new ForgetPasswordFragment());
    }

    private void skipTo(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** The sign-ins the login page starts from this activity (LINE, QQ, Weibo, Google...) report back to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page now in the container is asked. If the account or password page has
        // replaced LoginFragment, the result goes to no page.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (page instanceof LoginFragment) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog();
        }
        // Keeps the same dialog from being shown twice when several requests start in a row.
        if (!waitDialog.isShowing()) {
            waitDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
