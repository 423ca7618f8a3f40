/*
 * Tracks when each room user last rode each mount, both in memory and in a private app file, and
 * looks up mount details from a list supplied by the caller. The constructor seeds the in-memory
 * map from the file through loadRecords, which drops entries whose cooldown has already passed.
 * recordMount stamps the current time into the map and then has saveRecords merge that one key
 * into a fresh read of the file and rewrite it. isCooldownOver reads only the in-memory map, and
 * findMount searches the list given to setMountList.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MountManager {
    private static MountManager instance;
    /**
     * 15 minutes in milliseconds (15 × 60 × 1000 = 900000).
     */
    private long cooldownMillis = 15 * 60 * 1000;
    /**
     * Key is the user idx followed directly by the mount id as text; value is the last mount time
     * in epoch milliseconds.
     */
    private HashMap<String, Long> lastMountTimes;
    private Context context;
    private List<MountInfo> mountList;

    public MountManager() {
        context = AppHolder.getInstance();
        lastMountTimes = new HashMap<>();
        // Entries loaded here are already pruned, so the map starts with only mounts still cooling
        // down.
        lastMountTimes.putAll(loadRecords());
    }

    public static MountManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new MountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 冷却时间是否已过
     */
    public boolean isCooldownOver(RoomUser roomUser, int mountId) {
        // 自己无限乘坐
        if (roomUser.getIdx() == User.get().getIdx()) {
            return true;
        }
        String key = roomUser.getIdx() + "" + mountId;
        // An unknown key keeps 0, so nextTime is 900000 ms after the epoch and the check passes at
        // once.
        Long lastTime = 0L;
        if (lastMountTimes.containsKey(key)) {
            lastTime = lastMountTimes.get(key);
        }
        Long nextTime = lastTime + cooldownMillis;
        Long currentTime = System.currentTimeMillis();
        // Example: recorded at T and checked at T + 10 min gives nextTime T + 15 min, which is
        // later than now, so false; at exactly T + 15 min it is equal and returns true.
        return nextTime <= currentTime;
    }

    /**
     * 记录坐骑冷却时间
     */
    public void recordMount(RoomUser roomUser, int mountId) {
        String key = roomUser.getIdx() + "" + mountId;
        long time = System.currentTimeMillis();
        lastMountTimes.put(key, time);
        saveRecords(key, time);
    }

    /**
     * 序列化到本地
     *
     * @param key  key roomUserId + mountId
     * @param time 记录时间
     */
    @SuppressWarnings("unchecked")
    public void saveRecords(String key, long time) {
        File file = FileUtil.getFile(context, "mounts");
        try {
            // Rewriting from the file plus this key, rather than from the in-memory map, keeps
            // other stored keys, while expired ones are dropped by loadRecords.
            HashMap<String, Long> history = loadRecords();
            history.put(key, time);
            // Only the name is used; openFileOutput with MODE_PRIVATE replaces the whole file in
            // the app's private files directory.
            FileOutputStream out = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(history);
            out.close();
        } catch (Exception e) {
            // A failed write is only printed; the in-memory record from recordMount still stands.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Long> loadRecords() {
        FileInputStream in = null;
        try {
            File file = FileUtil.getFile(context, "mounts");
            in = context.openFileInput(file.getName());
            if (in != null) {
                ObjectInputStream ois = new ObjectInputStream(in);
                HashMap<String, Long> history = (HashMap<String, Long>) ois.readObject();
                Long currentTime = System.currentTimeMillis();
                Iterator<Map.Entry<String, Long>> it = history.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Long> entry = it.next();
                    Long lastTime = entry.getValue();
                    Long nextTime = lastTime + cooldownMillis;
                    // 冷却时间已过
                    if (nextTime < currentTime) {
                        it.remove();
                    }
                }
                return history;
            }
        } catch (Exception e) {
            // A missing file on first run, a read error or a bad cast all end here and yield an
            // empty map.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        return new HashMap<>();
    }

    public void setMountList(List<MountInfo> mountList) {
        this.mountList = mountList;
    }

    /**
     * Never returns null: with no list set or no matching id, it returns a new default MountInfo.
     */
    public MountInfo findMount(int mountId) {
        if (mountList == null) {
            return new MountInfo();
        }
        for (MountInfo mountInfo : mountList) {
            if (mountInfo.getMountid() == mountId) {
                return mountInfo;
            }
        }
        return new MountInfo();
    }
}
