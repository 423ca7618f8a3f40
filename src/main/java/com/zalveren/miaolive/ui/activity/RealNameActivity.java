/*
 * Hosts the verification pages in one container. The method choice comes first, and either method
 * button replaces it with the manual ID form on the back stack, so Back returns to the choice.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment;
import com.zalveren.miaolive.ui.fragment.RealNameFragment;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

/**
 * Real-name verification: the method choice (RealNameFragment), then the manual ID form
 * (ManMadeAuthFragment). The extra "isAuditFlag" is false while an earlier request is under review;
 * the page then only says so.
 */
public class RealNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        setTitle(R.string.auth_real_name);
        // The extra defaults to true, so a missing extra opens the pages. Only an explicit false
        // shows the notice and closes the activity.
        if (!getIntent().getBooleanExtra("isAuditFlag", true)) {
            ToastUtil.showToastRes(R.string.auth_real_name_reviewing);
            finish();
            // Returning here avoids adding fragments to an activity that is already finishing.
            return;
        }
        if (savedInstanceState == null) {
            RealNameFragment choice = new RealNameFragment();
            choice.setClickListener(this::onMethodClick);
            getSupportFragmentManager().beginTransaction().add(R.id.phone_container, choice).commit();
        }
    }

    private void onMethodClick(View v) {
        // Both method buttons lead to the same manual form, and other clicks are ignored.
        if (v.getId() == R.id.man_made_authentication || v.getId() == R.id.a_ley_authentication) {
            show(new ManMadeAuthFragment());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.phone_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
