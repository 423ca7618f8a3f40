/*
 * Runs the process-wide start-up in a fixed order. It keeps a list of live activities and a
 * reference to the last created or resumed one, and publishes network connectivity as LiveData. It
 * also stores room, PK and anchor flags that screens read and write through getInstance. Only the
 * lifecycle tracker registered in onCreate updates the activity list and current activity. The
 * connectivity value is set once at start and then updated from system network callbacks.
 */
package com.zalveren.miaolive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.igexin.sdk.PushManager;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.zalveren.miaolive.manager.ActivityStack;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.VIPExpired;
import com.zalveren.miaolive.services.GTMessageService;
import com.zalveren.miaolive.services.GTPushService;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.CrashHandler;
import com.zalveren.miaolive.util.InstallReferrerManager;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.struct.StructCodec;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Application. Starts the bootstrap (crash log, key-value store, EventBus index, config, install
 * referrer, Umeng analytics, Getui push), tracks the activities, and holds the global room and PK state.
 */
public class AppHolder extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null before the Application is created.
     */
    private static AppHolder instance;

    /**
     * Public and mutable; callers share this one list directly.
     */
    public List<MbMessageInfo> roomSystemMsgList = new ArrayList<>();

    /**
     * Holds strong references in creation order; each entry is removed when its activity is
     * destroyed, so the list holds only activities not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Weak, so the Application does not keep an old screen in memory; get() may return null.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private final MutableLiveData<Boolean> connectionLiveData = new MutableLiveData<>();

    private AdInfo ad;
    private Uri uri;
    private String areaId = "0";
    private boolean checking;
    private boolean live;
    private boolean pk;
    private boolean endPK;
    private boolean anchorRoomIsPK;
    private boolean clickPkRandomJoin;
    private boolean majorAnchor;
    private boolean chatRoom;
    private boolean enterRoom;
    private boolean talking;
    private boolean refreshFollowList;
    private int currentAnchorIdx;
    private Anchor currentAnchor;
    private String anchorPushNode;
    private VIPExpired vipExpired;

    public static AppHolder getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run by the later steps can already call getInstance.
        instance = this;
        CrashHandler.getInstance().init(this);
        // MMKV requires initialize before any store is opened.
        MMKV.initialize(this);
        // The index must be added before installDefaultEventBus, which builds the default bus from
        // this builder's settings.
        EventBusBuilder eventBus = EventBus.builder();
        try {
            // Looked up by name, as the index names every subscriber class of the app.
            eventBus.addIndex((SubscriberInfoIndex) Class.forName("com.zalveren.miaolive.SubscriberIndex").newInstance());
        } catch (ReflectiveOperationException e) {
            // Without the index EventBus finds the handlers by reflection.
        }
        try {
            eventBus.installDefaultEventBus();
        } catch (EventBusException e) {
            // An earlier Application instance of this process (a test run) installed it.
        }
        StructCodec.setDecoderLocator(new ModelParserRegistry());
        // Registered before any activity is created, so the tracker sees every activity of the
        // process.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The app's bare subscribe() calls (ConfigManager's requests among them) leave a failed request to this log.
        RxJavaPlugins.setErrorHandler(LogUtil::logThrowable);
        watchConnection();
        ConfigManager.getInstance().loadConfig();
        InstallReferrerManager.INSTANCE.start(this);
        // Umeng analytics (MobclickAgent's events) and the Getui push that GTMessageService serves.
        UMConfigure.init(this, getString(R.string.umeng_app_key), AppFlavor.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        PushManager.getInstance().initialize(this, GTPushService.class);
        PushManager.getInstance().registerPushIntentService(this, GTMessageService.class);
    }

    private void watchConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first value is read synchronously; setValue is allowed here because onCreate runs on
        // the main thread.
        NetworkInfo info = cm.getActiveNetworkInfo();
        connectionLiveData.setValue(info != null && info.isConnected());
        // The callbacks arrive off the main thread, so postValue is used instead of setValue. If
        // several values are posted before the main thread runs, the last one wins.
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connectionLiveData.postValue(true);
            }

            @Override
            public void onLost(Network network) {
                connectionLiveData.postValue(false);
            }
        });
    }

    /** Finishes every open activity, so that the login screen starts a fresh task. */
    public void clearLoginActivityTask() {
        // Iterates over a copy because the tracker's onActivityDestroyed removes finished
        // activities from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public Activity getCurrentActivity() {
        // Null before the first activity is created, or after the last current one has been
        // collected.
        return currentActivity.get();
    }

    public LiveData<Boolean> getConnectionLiveData() {
        return connectionLiveData;
    }

    public boolean isLChinese() {
        // Compares only the language code, so Chinese of any region, such as zh-TW, counts as
        // Chinese.
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }

    public boolean isEnglish() {
        return Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage());
    }

    /** Users outside the Chinese locale get the overseas variants of the screens. */
    public boolean isOverseas() {
        // Any non-Chinese language, English included, counts as overseas.
        return !isLChinese();
    }

    /** The language sent to the room server: 0 Chinese, 1 other. */
    public int getLanguageType() {
        // For example, a device set to English gives 1, and one set to Chinese of any region gives
        // 0.
        return isLChinese() ? 0 : 1;
    }

    public AdInfo getAd() {
        return ad;
    }

    public void setAd(AdInfo ad) {
        this.ad = ad;
    }

    public Uri getUriIntent() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public boolean isChecking() {
        return checking;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isPK() {
        return pk;
    }

    public void setPK(boolean pk) {
        this.pk = pk;
    }

    public boolean isEndPK() {
        return endPK;
    }

    public void setEndPK(boolean endPK) {
        this.endPK = endPK;
    }

    public boolean isAnchorRoomIsPK() {
        return anchorRoomIsPK;
    }

    public void setAnchorRoomIsPK(boolean anchorRoomIsPK) {
        this.anchorRoomIsPK = anchorRoomIsPK;
    }

    public boolean isClickPkRandomJoin() {
        return clickPkRandomJoin;
    }

    public void setClickPkRandomJoin(boolean clickPkRandomJoin) {
        this.clickPkRandomJoin = clickPkRandomJoin;
    }

    public boolean isMajorAnchor() {
        return majorAnchor;
    }

    public void setMajorAnchor(boolean majorAnchor) {
        this.majorAnchor = majorAnchor;
    }

    public void setChatRoom(boolean chatRoom) {
        this.chatRoom = chatRoom;
    }

    public boolean isEnterRoom() {
        return enterRoom;
    }

    public void setEnterRoom(boolean enterRoom) {
        this.enterRoom = enterRoom;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isRefreshFollowList() {
        return refreshFollowList;
    }

    public void setRefreshFollowList(boolean refreshFollowList) {
        this.refreshFollowList = refreshFollowList;
    }

    public int getCurrentAnchorIdx() {
        return currentAnchorIdx;
    }

    public void setCurrentAnchorIdx(int currentAnchorIdx) {
        this.currentAnchorIdx = currentAnchorIdx;
    }

    public Anchor getCurrentAnchor() {
        return currentAnchor;
    }

    public void setCurrentAnchor(Anchor currentAnchor) {
        this.currentAnchor = currentAnchor;
    }

    public String getAnchorPushNode() {
        return anchorPushNode;
    }

    public void setVipExpired(VIPExpired vipExpired) {
        this.vipExpired = vipExpired;
    }

    /**
     * Keeps the activity list, ActivityStack and the current-activity reference in step with the
     * system lifecycle.
     */
    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            ActivityStack.pushActivity(activity);
            // A newly created activity becomes current at once, before it is resumed.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Returning to an older activity makes it current again; relying on creation alone
            // would leave the last created one current.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the activity from both lists, mirroring onActivityCreated.
            activities.remove(activity);
            ActivityStack.removeActivity(activity);
        }
    }
}
