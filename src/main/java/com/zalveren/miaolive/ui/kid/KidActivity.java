/*
 * Hosts the kid-mode fragments for KidManager. On first creation it asks KidManager whether the
 * launching intent may start; if not, the activity finishes at once, and otherwise KidManager
 * attaches this activity as its host. As host it gives KidManager the support FragmentManager and
 * the container view id, and it takes title text and title-bar visibility back.
 */
package com.zalveren.miaolive.ui.kid;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zalveren.kid.KidManager;
import com.zalveren.kid.view.KidFragmentHost;
import com.zalveren.wanfenglive.R;

/**
 * Host of the kid-mode screens (entry, password steps, anti-addiction notice): KidManager picks the
 * first fragment from the launching intent's type and drives the title.
 */
public class KidActivity extends AppCompatActivity implements KidFragmentHost {

    private TextView titleView;
    private View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid);
        titleView = findViewById(R.id.kid_title);
        titleBar = findViewById(R.id.kid_title_bar);
        findViewById(R.id.kid_back).setOnClickListener(v -> onBackPressed());
        // The check and the attach run only on first creation, because after recreation the
        // support FragmentManager restores the fragments itself.
        if (savedInstanceState == null) {
            // A refused intent closes the screen before any fragment is added, and the return
            // keeps attachView from running.
            if (!KidManager.instance.canStartIntent(getIntent())) {
                finish();
                return;
            }
            KidManager.instance.attachView(getIntent(), this);
        }
    }

    @NonNull
    @Override
    public FragmentManager getKidFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getKidFragmentLayout() {
        // This is a view id, not a layout resource: the container view inside activity_kid.
        return R.id.kid_container;
    }

    @Override
    public void titleChange(String title) {
        titleView.setText(title);
    }

    @Override
    public void showTitle(boolean show) {
        // GONE rather than INVISIBLE, so a hidden title bar also gives up its space.
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
