/*
 * Stacks account-security pages in one container: the account-safe fragment first, then
 * edit-password over it, then forget-password over that. Each page is added to the back stack
 * while the page beneath is hidden. pageStep mirrors that depth so the home button can restore the
 * right toolbar title as pages are popped. showForgetPassword expects showEidtPassword to have run
 * first, because it hides the edit-password fragment created there.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.ui.fragment.AccountSafeFragment;
import com.zalveren.miaolive.ui.fragment.EditPasswordFragment;
import com.zalveren.miaolive.ui.fragment.ForgetPasswordFragment;
import com.zalveren.wanfenglive.R;

public class AccountSafeActivity extends BaseActivity  {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private AccountSafeFragment accountSafeFragment;
    private EditPasswordFragment editPasswordFragment;
    private ForgetPasswordFragment forgetPasswordFragment;

    public AccountSafeActivity() {
        fragmentManager = getSupportFragmentManager();
    }

    private boolean hasPendingChange = false;
    /**
     * Depth of the visible page: 0 for account safe, 1 for edit password, 2 for forget password.
     */
    private int pageStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        setTitle(R.string.account_safe);
        transaction = fragmentManager.beginTransaction();
        accountSafeFragment = new AccountSafeFragment();
        transaction.add(R.id.content_layout, accountSafeFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showEidtPassword() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        editPasswordFragment = new EditPasswordFragment();

        // Hiding rather than replacing keeps the account-safe fragment alive, and the back-stack
        // entry lets a pop remove the edit page and show it again.
        beginTransaction.addToBackStack("").add(R.id.content_layout, editPasswordFragment).hide(accountSafeFragment);
        beginTransaction.commit();
        setTitle("修改密码");
        pageStep = 1;
    }

    public void showForgetPassword() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        forgetPasswordFragment = new ForgetPasswordFragment();
        forgetPasswordFragment.setTipEnabled(false);
        beginTransaction.add(R.id.content_layout, forgetPasswordFragment).hide(editPasswordFragment);
        beginTransaction.addToBackStack((String) null).commit();
        setTitle("忘记密码");
        pageStep = 2;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Decrement first, then set the title of the page being returned to. From forget
            // password, 2 becomes 1 and shows the edit title; from edit password, 1 becomes 0 and
            // shows the account-safe title.
            pageStep--;
            if (pageStep == 1) {
                setTitle("修改密码");
            } else {
                setTitle(R.string.account_safe);
            }
            onBackPressed();
        }
        // Returns true for every item, so no selection reaches the superclass handler.
        return true;
    }


}
