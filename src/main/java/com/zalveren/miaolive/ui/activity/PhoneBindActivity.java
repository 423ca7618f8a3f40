package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalveren.miaolive.ui.fragment.PhoneBindFragment;
import com.zalveren.wanfenglive.R;

/**
 * Binds a phone number to the logged-in account (PhoneBindFragment).
 */
public class PhoneBindActivity extends BaseActivity {

    /**
     * @param mustBind true when the caller requires the binding before going on (the page then
     *                 cannot be left with Back)
     */
    public static void startActivity(Activity activity, boolean mustBind) {
        Intent intent = new Intent(activity, PhoneBindActivity.class);
        intent.putExtra("must_bind", mustBind);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        setTitle(R.string.auth_bind_phone);
        // Only on a fresh start, so recreation doesn't add a second PhoneBindFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.phone_container, new PhoneBindFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // With must_bind set, Back is swallowed and the page has to be left some other way.
        if (!getIntent().getBooleanExtra("must_bind", false)) {
            super.onBackPressed();
        }
    }
}
