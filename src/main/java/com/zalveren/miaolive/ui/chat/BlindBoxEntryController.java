/*
 * Shows, hides and handles clicks on a floating blind-box entry icon. A click notifies the
 * optional listener, opens BlindBoxDF and hides the icon, and every method tolerates a null icon.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDF;
import com.zalveren.miaolive.ui.fragment.blindbox.OnHideGiftListener;
import com.zalveren.wanfenglive.R;

/**
 * 盲盒入口控制器 - 管理浮动图标显示
 */
public class BlindBoxEntryController implements View.OnClickListener {

    private FragmentActivity activity;
    private ImageView entryIcon;
    private OnHideGiftListener blindBoxListener;

    public BlindBoxEntryController(FragmentActivity activity, ImageView entryIcon) {
        this.activity = activity;
        this.entryIcon = entryIcon;
        if (this.entryIcon != null) {
            this.entryIcon.setOnClickListener(this);
        }
    }

    public void show() {
        if (entryIcon != null) {
            entryIcon.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (entryIcon != null) {
            entryIcon.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return entryIcon != null && entryIcon.getVisibility() == View.VISIBLE;
    }

    public void setBlindBoxListener(OnHideGiftListener listener) {
        this.blindBoxListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the view with id iv_blind_box reacts, so the icon passed in must carry that id or
        // clicks do nothing.
        if (v.getId() == R.id.iv_blind_box) {
            if (blindBoxListener != null) {
                blindBoxListener.onHideGift();
            }
            // The listener runs before the dialog opens. The icon stays hidden until show() is
            // called again.
            BlindBoxDF dialog = new BlindBoxDF();
            dialog.showIfNotShowing(activity.getSupportFragmentManager());
            hide();
        }
    }
}
