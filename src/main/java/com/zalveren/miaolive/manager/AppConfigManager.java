package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.SwitchId;

/**
 * Reads values of the app's switch configuration (loaded by ConfigManager from the backend), such
 * as the comma-separated gift send counts.
 */
public class AppConfigManager {

    private static AppConfigManager instance;

    /**
     * Created lazily under the class lock, so only one instance is ever made.
     */
    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    /** The configured value of the switch ("0" when unset; GIFT_NUM has a default list). */
    public String extract(SwitchId key) {
        // Holds no state of its own. Every call reads ConfigManager again.
        return ConfigManager.getInstance().getSwitchValue(key);
    }
}
