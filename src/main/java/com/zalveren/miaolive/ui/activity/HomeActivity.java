package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.MobileActivity;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.model.PosterControlInfo;
import com.zalveren.miaolive.ui.PosterDF;
import com.zalveren.miaolive.ui.fragment.PopupDF;
import com.zalveren.miaolive.util.LuckyGuideHelper;
import com.zalveren.miaolive.majia.base.FragmentFactory;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.ui.fragment.FollowFragment;
import com.zalveren.miaolive.ui.fragment.HomeTouristDF;
import com.zalveren.miaolive.ui.fragment.OpenPlayDF;
import com.zalveren.miaolive.ui.fragment.VipChargeSuccessDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.GuardRemindDialogFragment;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: bottom tabs home, follow, live, find and me. The live tab opens the start-live
 * sheet instead of a page.
 */
public class HomeActivity extends MobileActivity implements View.OnClickListener {

    private static final String[] TABS = {"home", "follow", "find", "me"};
    private static final int[] TAB_VIEWS = {R.id.tab_home, R.id.tab_follow, R.id.tab_find, R.id.tab_me};
    private static final int[] TAB_DOTS = {0, R.id.follow_red_dot, R.id.find_red_dot, R.id.me_red_dot};

    private String currentTab;
    private boolean alreadyToTouristAgree;

    /** Opens the home screen; a deep link in uri is opened on top of it. */
    public static void startActivity(Activity activity, boolean intercept, Uri uri) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("intercept", intercept);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : TAB_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tab_live).setOnClickListener(this);
        toggleTab(savedInstanceState == null ? TABS[0] : savedInstanceState.getString("tab", TABS[0]));
        eventBusRegister();
        // The logged-in user's follows, which the rooms' follow buttons and the anchor's page read.
        FansManager.getInstance().loadFans();
        showStartPopups();
        Uri uri = getIntent().getData();
        if (uri != null) {
            LinkOpener.open(this, uri.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (User.get().isTourist() && !alreadyToTouristAgree) {
            HomeTouristDF.newInstance().showIfNotShowing(getSupportFragmentManager());
        }
        KidManager.instance.showTipIfNeeded(this, getSupportFragmentManager(), null);
    }

    /**
     * At home start: the backend's popup; once it is closed (or when there is none) the home poster
     * ad, at most once a day, and the lucky guide.
     */
    private void showStartPopups() {
        addDisposable(LiveApi.fetchPopupList().subscribe(popup -> {
            if (popup.isShow()) {
                PopupDF.newInstance(popup, content -> showHomePoster()).showIfNotShowing(getSupportFragmentManager());
            } else {
                showHomePoster();
            }
        }));
    }

    private void showHomePoster() {
        int today = (int) (System.currentTimeMillis() / (24 * 3600 * 1000L));
        addDisposable(AdManager.getInstance().loadAds()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    PosterControlInfo info = AdManager.getInstance().getPosterControlInfo();
                    if (!AdManager.getInstance().getHomeWindowAds().isEmpty() && (info == null || info.getHomeTime() != today)) {
                        PosterDF.newInstance(1, today).showIfNotShowing(getSupportFragmentManager());
                    }
                }));
        LuckyGuideHelper.showLuckyGuide(this, 0, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", currentTab);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_live) {
            new OpenPlayDF().show(getSupportFragmentManager(), "OpenPlayDF");
            return;
        }
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            if (TAB_VIEWS[i] == v.getId()) {
                toggleTab(TABS[i]);
            }
        }
    }

    public String getCurrentTab() {
        return currentTab;
    }

    /** Shows the page of the tab named home, follow, find or me. */
    public void toggleTab(String tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment page = fm.findFragmentByTag(TABS[i]);
            boolean selected = TABS[i].equals(tab);
            findViewById(TAB_VIEWS[i]).setSelected(selected);
            if (selected && page == null) {
                ft.add(R.id.home_container, createPage(tab), tab);
            } else if (selected) {
                ft.show(page);
            } else if (page != null) {
                ft.hide(page);
            }
            if (selected && TAB_DOTS[i] != 0) {
                findViewById(TAB_DOTS[i]).setVisibility(View.GONE);
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = tab;
    }

    private Fragment createPage(String tab) {
        switch (tab) {
            case "follow":
                return new FollowFragment();
            case "find":
                return FragmentFactory.getInstance().createDiscoveryFragment();
            case "me":
                return FragmentFactory.getInstance().createMeFragment();
            default:
                return FragmentFactory.getInstance().createHomeFragment();
        }
    }

    public void setAlreadyToTouristAgree(boolean alreadyToTouristAgree) {
        this.alreadyToTouristAgree = alreadyToTouristAgree;
    }

    /** A followed anchor has gone live. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowedUpPhone info) {
        ToastUtil.showToastText(getString(R.string.followed_anchor_live, info.getNickName()));
    }

    /** A guard bought for an anchor is about to expire: offer the renewal. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventGuard(GuardExpireInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("expireInfo", info);
        GuardRemindDialogFragment.newInstance(bundle).showIfNotShowing(getSupportFragmentManager());
    }

    /** Red dot on the tab of its type: 0 messages, 1 follows, 2 likes. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RedDot redDot) {
        int tab = redDot.getType() == 0 ? 2 : redDot.getType() == 1 ? 1 : redDot.getType() == 2 ? 3 : -1;
        if (tab > 0 && !TABS[tab].equals(currentTab)) {
            findViewById(TAB_DOTS[tab]).setVisibility(View.VISIBLE);
        }
    }

    /** A VIP purchase has gone through. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipChargePopup popup) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vip_charge_success", popup);
        VipChargeSuccessDialogFragment.newInstance(bundle).showIfNotShowing(getSupportFragmentManager());
    }
}
