/*
 * Inflates the settings layout through data binding, labels and shows the rows it handles, hides
 * the rest, and ties two switches to stored flags. Clicks from the layout come to onClick, which
 * tells the rows apart by view identity and opens a screen, a dialog or an action. The version
 * check runs through LiveApi and comes back on the main thread, where it opens an update dialog or
 * reports that the app is current.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.databinding.SettingBinding;
import com.zalveren.miaolive.manager.CacheManager;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.LogoutDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpdateDF;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

/**
 * Settings: account safety, managed rooms, live notifications and message filter switches,
 * version check, clearing the cache, about, and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stored flags for the two switches; live notifications default to on, the message filter to
     * off, when nothing has been stored yet.
     */
    static final String KEY_NOTIFY_LIVE = "setting_notify_live";
    static final String KEY_MESSAGE_FILTER = "setting_message_filter";

    private SettingBinding binding;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onClick compares views against this binding, so it must be set before any click arrives.
        binding = bindingInflate(R.layout.activity_setting);
        binding.setClickListener(this);
        label(binding.optionText1, R.string.home_setting_account_safe);
        label(binding.optionText4, R.string.home_setting_check_update);
        label(binding.optionText5, R.string.home_setting_about);
        label(binding.optionText6, R.string.home_setting_room_managers);
        // label() also makes the row visible, so these rows show whatever the layout's default
        // visibility.
        label(binding.optionText15, R.string.home_setting_logout);
        label(binding.optionText9, R.string.auth_security_privacy);
        label(binding.optionText10, R.string.home_setting_clear_cache);
        // Rows this build has no screen for stay hidden.
        for (View unused : new View[]{binding.optionRow2, binding.optionRow7,
                binding.optionText11, binding.optionText12, binding.optionText13,
                binding.optionText14, binding.effectLine, binding.hideLine, binding.updateLine}) {
            unused.setVisibility(View.GONE);
        }
        binding.notifyLive.setText(R.string.home_setting_notify_live);
        // The stored value is set before the listener is attached, so showing it does not write it
        // back.
        binding.notifyLive.setChecked(KeyValueStore.getBoolean(KEY_NOTIFY_LIVE, true));
        binding.notifyLive.setOnCheckedChangeListener((b, checked) -> KeyValueStore.putBoolean(KEY_NOTIFY_LIVE, checked));
        binding.messageFilter.setText(R.string.home_setting_message_filter);
        binding.messageFilter.setChecked(KeyValueStore.getBoolean(KEY_MESSAGE_FILTER, false));
        binding.messageFilter.setOnCheckedChangeListener((b, checked) -> KeyValueStore.putBoolean(KEY_MESSAGE_FILTER, checked));
    }

    private static void label(TextView view, int textRes) {
        view.setText(textRes);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; a click on any view not listed does nothing.
        if (v == binding.optionText1) {
            startActivity(new Intent(this, AccountSafeActivity.class));
        } else if (v == binding.optionText4) {
            checkUpdate();
        } else if (v == binding.optionText5) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v == binding.optionText6) {
            startActivity(new Intent(this, SettingManagerActivity.class));
        } else if (v == binding.optionText10) {
            // Runs at once, with no confirmation.
            CacheManager.getInstance(this).clearCache();
        } else if (v == binding.optionText9) {
            startActivity(new Intent(this, com.zalveren.page.SecurityPrivacyActivity.class));
        } else if (v == binding.optionText15) {
            // The tag lets the fragment manager find the dialog by its class name.
            new LogoutDialogFragment().show(getSupportFragmentManager(), LogoutDialogFragment.class.getSimpleName());
        }
    }

    private void checkUpdate() {
        addDisposable(LiveApi.checkAppVersion()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(update -> {
                    if (update.isNeedUpdate()) {
                        UpdateDF.newInstance(update).show(getSupportFragmentManager(), UpdateDF.class.getSimpleName());
                    } else {
                        ToastUtil.showToastRes(R.string.home_setting_latest);
                    }
                }, SettingErrorHandler.INSTANCE));
    }

    /** The version check failed: the error is shown as a toast. */
    public static boolean onRequestError(Throwable throwable) {
        // Returns false for every throwable.
        return false;
    }
}
