package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import com.zalveren.wanfenglive.R;
import android.widget.FrameLayout;

import com.zalveren.miaolive.ui.fragment.MessageHomeFragment;

/**
 * Messages opened from the home header: the message home page (system messages and lottery entry).
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MessageHomeFragment brings its own title bar.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets a restored fragment find its container again.
        container.setId(R.id.home_container);
        setContentView(container);
        // Only on a fresh start. After recreation the fragment manager restores
        // MessageHomeFragment into the container, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new MessageHomeFragment()).commit();
        }
    }
}
