package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private boolean showMoreIn;
    /**
     * Uptimes of the last five taps on the about image, oldest first. Unfilled slots stay zero.
     */
    private long[] mHits = new long[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView tvAppName = findViewById(R.id.app_name);
        tvAppName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        tvAppName.setText(getString(AppFlavor.getAppNameRes()));

        TextView version = findViewById(R.id.version);
        version.setText("V1.0.0");
        ((TextView) findViewById(R.id.copyright_tv)).setText(getString(showMoreIn ? R.string.copyright_morein : R.string.copyright));
        findViewById(R.id.user_agreement_layout).setOnClickListener(this);
        findViewById(R.id.anchor_specification_layout).setOnClickListener(this);
        findViewById(R.id.about_iv).setOnClickListener(this);
        findViewById(R.id.security_layout).setOnClickListener(this);
    }

    @Override
    public TitleConfig initTitle() {
        showMoreIn = AppFlavor.isMoreinApp();
        return new TitleConfig(showMoreIn ? R.string.about_morein : R.string.about);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_agreement_layout:
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("web_type", "web_user_agreement");
                startActivity(intent);
                break;
            case R.id.security_layout:
                LinkOpener.openSecurityPage(AboutActivity.this);
                break;
            case R.id.anchor_specification_layout:
                LinkOpener.openAnchorSpecification(AboutActivity.this);
                break;
            case R.id.about_iv:
                // five taps within three seconds open the debug screen
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // The window check compares the oldest tap with now minus 3000. With taps at 1000,
                // 1500, 2000, 2500 and 3200 ms, mHits[0] is 1000, which is at least 3200 - 3000 =
                // 200, so the debug screen opens.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    // Clearing the history means the next launch needs five fresh taps, not just
                    // one more.
                    mHits = new long[5];

                    startActivity(new Intent(this, MiaoDebugActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
