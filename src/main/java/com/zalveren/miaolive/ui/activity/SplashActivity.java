/*
 * Runs the launcher as a chain of stages. First comes the network and agreement check, then the
 * version check, then the startup ads, then login with the saved account. Each stage either moves
 * on itself or shows a dialog fragment whose callback on this activity resumes the chain. Failures
 * of the version check or ad load skip ahead rather than stop. The data URI of the launching
 * intent is held in AppHolder until loginSuccess passes it to HomeActivity and clears it.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.MobileActivity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.crypto.AesCipher;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.Update;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.NetworkErrorDF;
import com.zalveren.miaolive.ui.fragment.SplashAdDF;
import com.zalveren.miaolive.ui.fragment.SplashTipDF;
import com.zalveren.miaolive.ui.fragment.UpdateDF;
import com.zalveren.miaolive.ui.fragment.UpdateTipDF;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The launcher. Asks for the network and the agreement, offers a newer version, shows the startup
 * ads, then logs the last account in (LoginController calls loginSuccess) or opens the login page.
 */
public class SplashActivity extends MobileActivity implements SplashTipDF.TipActionListener,
        UpdateDF.OnUpdateListener, DismissListener {

    /**
     * Once stored as true, later launches skip the agreement tip.
     */
    private static final String KEY_AGREED = "splash_tip_agreed";
    /**
     * Any result with this code reruns start whatever the resultCode, so the network is checked
     * again.
     */
    private static final int REQUEST_WIFI = 256;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Stored first so the link survives the whole chain, including a detour through the login
        // page.
        AppHolder.getInstance().setUri(getIntent().getData());
        start();
    }

    private void start() {
        // Without a network the chain stops here; nothing runs until start is called again, for
        // example from onActivityResult.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            new NetworkErrorDF().showIfNotShowing(getSupportFragmentManager());
        } else if (!KeyValueStore.getBoolean(KEY_AGREED, false)) {
            // Type 0 is the first tip; onDisagree shows type 1 on top of it.
            showTip(0);
        } else {
            checkUpdate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WIFI) {
            start();
        }
    }

    private void showTip(int type) {
        SplashTipDF tip = SplashTipDF.newInstance();
        Bundle args = new Bundle();
        args.putInt(SplashTipDF.getTIP_KEY(), type);
        tip.setArguments(args);
        tip.setListener(this);
        tip.showTip(getSupportFragmentManager(), type);
    }

    @Override
    public void onAgree() {
        KeyValueStore.putBoolean(KEY_AGREED, true);
        // Every SplashTipDF is dismissed, because after a disagree both the type 0 and type 1 tips
        // can be showing.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SplashTipDF) ((SplashTipDF) f).dismiss();
        }
        checkUpdate();
    }

    @Override
    public void onDisagree() {
        showTip(1);
    }

    @Override
    public void onConfirm() {
        onAgree();
    }

    @Override
    public void onExit() {
        finish();
    }

    private void checkUpdate() {
        addDisposable(LiveApi.checkAppVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVersion, e -> showAds()));
    }

    private void onVersion(Update update) {
        if (!update.isNeedUpdate()) {
            showAds();
            return;
        }
        UpdateDF dialog = UpdateDF.newInstance(update);
        dialog.setOnUpdateListener(this);
        dialog.showIfNotShowing(getSupportFragmentManager());
    }

    @Override
    public void onUpdate(boolean isForced) {
        // A forced update shows UpdateTipDF and the chain does not continue; an optional one
        // carries on to the ads.
        if (isForced) {
            UpdateTipDF.newInstance().showIfNotShowing(getSupportFragmentManager());
        } else {
            showAds();
        }
    }

    private void showAds() {
        addDisposable(AdManager.getInstance().loadAds()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The emitted data is ignored; the startup ads are read from AdManager after
                    // loading and copied into a new ArrayList for the fragment.
                    List<AdInfo> ads = AdManager.getInstance().getStartupAds();
                    // With no ads, login starts now; otherwise it waits for onDismiss from
                    // SplashAdDF.
                    if (ads.isEmpty()) {
                        autoLogin();
                    } else {
                        SplashAdDF.newInstance(new ArrayList<>(ads)).showIfNotShowing(getSupportFragmentManager());
                    }
                }, e -> autoLogin()));
    }

    /** SplashAdDF closed: the countdown ended, or the user skipped or opened an ad. */
    @Override
    public void onDismiss(String content) {
        // Only a dismissal reported with SplashAdDF's simple class name continues the chain; other
        // contents are ignored.
        if (SplashAdDF.class.getSimpleName().equals(content)) {
            autoLogin();
        }
    }

    private void autoLogin() {
        SimpleUser last = LocalDbManager.getInstance(this).getLastLogin();
        String password = null;
        // No saved account, or one without a password, leaves password null and leads to the login
        // page.
        if (last != null && last.getPassword() != null) {
            // The saved password is Base64 text without line wraps; it is decoded and then
            // decrypted with AesCipher.
            password = AesCipher.getInstance().decrypt("REPLACE_WITH_32_BYTE_SECRET_KEY!".getBytes(),
                    Base64.decode(last.getPassword(), Base64.NO_WRAP));
        }
        // A null result from decrypt also falls back to the login page.
        if (password == null) {
            goLoginPage();
            return;
        }
        LoginController controller = LoginController.getInstance(this);
        controller.setRedirectToLogin(true);
        controller.login(last.getUid(), password, last.getLoginType());
    }

    /** Called by LoginController when the saved account has logged in. */
    public void loginSuccess() {
        HomeActivity.startActivity(this, false, AppHolder.getInstance().getUriIntent());
        // Cleared once handed to HomeActivity, so it is not reused later.
        AppHolder.getInstance().setUri(null);
        finish();
    }

    /** Called by LoginController when there is no account to log in with, or it failed. */
    public void goLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("intercept", false);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        finish();
    }
}
