/*
 * Fetches the app configuration and keeps it, indexing its live config entries by switch id so
 * features can ask whether a switch is on or read its raw value. Until a response arrives, switch
 * reads fall back to "0" and other getters return null or empty lists. Emoji and skin loading
 * start only after a config has been applied. A separate request caches game-center info in a map
 * under a fixed key.
 */
package com.zalveren.miaolive.manager;

import android.util.SparseArray;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.AppConfig;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Game;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.LiveApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigManager {

    private static ConfigManager instance;
    private AppConfig appConfig;
    private SparseArray<BaseConfig> liveConfigs;
    private HashMap<String,Object> gameCenterCache;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void loadConfig() {
        // The map is replaced before the request, so switch lookups see it empty, and read "0",
        // until the response is applied.
        liveConfigs = new SparseArray<>();
        LiveApi.fetchAppConfig().subscribe(appConfig -> this.applyConfig(appConfig));
    }

    private void applyConfig(AppConfig config) throws Exception {
        appConfig = config;
        List<BaseConfig> configs = config.getLiveConfig();
        if (configs != null && configs.size() > 0) {
            for (BaseConfig baseConfig : configs) {
                // Entries are keyed by id, so a later entry with the same id overwrites an earlier
                // one.
                liveConfigs.put(baseConfig.getId(), baseConfig);
            }
        }
        EmojiManager.getInstance().loadEmojis();
        SkinManager.getInstance().loadSkin();
    }

    public void loadGameCenter(){
        gameCenterCache = new HashMap<>();
        LiveApi.fetchGoingGmFlag().subscribe(gameCenterInfo -> cacheGameCenterInfo(gameCenterInfo));
    }

    private void cacheGameCenterInfo(GameCenterInfo gameCenterInfo) throws Exception{
        gameCenterCache.put("game_center_flag",gameCenterInfo);
    }

    public List<Game> getGameCenter() {
        return appConfig != null ? appConfig.getGameCenter() : null;
    }

    /**
     * Example: with no configs loaded every key yields "0", except GIFT_NUM, which falls back to
     * the default amounts list. A loaded entry with null data also becomes "0".
     */
    public String getSwitchValue(SwitchId key) {
        String value;
        if (liveConfigs == null || liveConfigs.size() <= 0) {
            // 没读取到配置时显示0
            value = "0";
        } else {
            // 读取到配置，获取对应配置项的值，没读取到时显示0
            BaseConfig config = liveConfigs.get(key.getId());
            value = config != null ? config.getData() : null;
        }
        if ((value == null || "0".equals(value)) && key == SwitchId.GIFT_NUM) {
            value = "1,9,99,199,520,999,9999";
        }
        if (value == null) {
            value = "0";
        }

        return value;
    }

    public boolean isSwitchOn(SwitchId id) {
        return !"0".equals(getSwitchValue(id));
    }

    public BaseConfig getLiveConfig(SwitchId id) {
        return liveConfigs != null && liveConfigs.size() > 0 ? liveConfigs.get(id.getId()) : null;
    }

    /**
     * Value 0 means never and 3 means always. Value 1 enables it only for overseas installs and 2
     * only for non-overseas ones; any other value counts as off.
     */
    public boolean isAutoIntoRoom() {
        String value = ConfigManager.getInstance().getSwitchValue(SwitchId.AUTO_INTO_ROOM);
        if ("0".equals(value)) {
            return false;
        } else if ("3".equals(value)) {
            return true;
        } else if ("1".equals(value) && AppHolder.getInstance().isOverseas()) {
            return true;
        } else return "2".equals(value) && !AppHolder.getInstance().isOverseas();
    }

    public List<String> getMyMountList() {
        return appConfig != null && appConfig.getMyMountList() != null ? appConfig.getMyMountList() : new ArrayList<>();
    }

    public String getIp() {
        return appConfig != null ? appConfig.getIp() : null;
    }

    /**
     * Only speak entries with ctype 1 contribute their content.
     */
    public List<String> getSpeakContents() {
        if (appConfig == null || appConfig.getSpeakConfig() == null) {
            return new ArrayList<>();
        }
        List<String> content = new ArrayList<>();
        for (BaseConfig config : appConfig.getSpeakConfig()) {
            if (config.getCtype() == 1) {
                content.add(config.getContent());
            }
        }
        return content;
    }

    /**
     * Returns null until loadGameCenter has been called and its response cached. Each
     * loadGameCenter call starts from an empty map.
     */
    public GameCenterInfo getGameCenterInfo(){
        if (gameCenterCache != null){
            return (GameCenterInfo)gameCenterCache.get("game_center_flag");
        }
        return null;
    }

}
