package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.ui.activity.MobileActivity;
import com.app.ui.activity.TitleConfig;
import com.zalveren.wanfenglive.R;

/**
 * A screen with a toolbar above its content. The toolbar shows the title from initTitle (or a
 * later setTitle) and a back arrow that closes the screen.
 */
public class BaseActivity extends MobileActivity {

    private ViewGroup content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_base);
        content = findViewById(R.id.content_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TitleConfig config = initTitle();
        if (config != null) {
            setTitle(config.getTitleRes());
        }
    }

    /** The toolbar title of this screen; null keeps the app name. */
    public TitleConfig initTitle() {
        return null;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    /** Inflates a data-binding layout as the content of this screen. */
    protected <T extends ViewDataBinding> T bindingInflate(@LayoutRes int layoutResID) {
        content.removeAllViews();
        return DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, content, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
