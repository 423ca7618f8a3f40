/*
 * Hosts the account-cancellation flow in one container and chooses the fragment from a server
 * check run once in onCreate. A successful check shows the cancellation form with an empty mobile.
 * An error whose message parses as 201 shows the checking fragment. Any other numeric message is
 * passed to the form as its mobile argument, and a non-numeric one shows the form empty. Each
 * fragment replaces the previous one, so only one sits in the container.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.accountLogout.AccountLogoutFragment;
import com.zalveren.miaolive.ui.fragment.accountLogout.LogoutCheckingFragment;
import com.zalveren.wanfenglive.R;

public class AccountLogoutActivity extends BaseActivity {
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setTitle(R.string.account_logout);
        fragmentManager = getSupportFragmentManager();

        // RxLife delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the fragment transactions below run on the UI thread.
        LiveApi.checkLogOut(1, "")
                .as(RxLife.asOnMain(this))
                .subscribe(this::showLogoutFragment, this::handleLogoutError);
    }

    private void showLogoutFragment(String result) throws Exception {
        showAccountLogoutFragment("");
    }

    private void handleLogoutError(Throwable throwable) throws Exception {
        // The error message is expected to be a numeric code; anything else shows the form with an
        // empty mobile.
        int code;
        try {
            code = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            showAccountLogoutFragment("");
            return;
        }
        if (code == 201) {
            LogoutCheckingFragment fragment = new LogoutCheckingFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.edit_content_layout, fragment, LogoutCheckingFragment.class.getSimpleName())
                    .commit();
            return;
        }
        showAccountLogoutFragment(throwable.getMessage());
    }

    @Override
    public void onBackPressed() {
        // While the checking fragment is shown, back closes the whole screen instead of going
        // through the default handling.
        if (findFragmentByTag(LogoutCheckingFragment.class.getSimpleName()) != null) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    private void showAccountLogoutFragment(String mobile) {
        AccountLogoutFragment fragment = AccountLogoutFragment.newInstance(mobile);
        fragmentManager.beginTransaction()
                .replace(R.id.edit_content_layout, fragment, AccountLogoutFragment.class.getSimpleName())
                .commit();
    }
}
