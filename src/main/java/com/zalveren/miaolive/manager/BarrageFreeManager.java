package com.zalveren.miaolive.manager;

/**
 * Free barrage counts left to the user: full-server (broadcast) barrages and room barrages. Set at
 * login from the extra info and updated by the room server's free-barrage messages.
 */
public class BarrageFreeManager {

    private static BarrageFreeManager instance;
    private int fullBarrageFreeCount;
    private int roomBarrageFreeCount;

    /**
     * Created lazily under the class lock. The two counts have no lock, so reads from another
     * thread may see stale values.
     */
    public static synchronized BarrageFreeManager getInstance() {
        if (instance == null) {
            instance = new BarrageFreeManager();
        }
        return instance;
    }

    public int getFullBarrageFreeCount() {
        return fullBarrageFreeCount;
    }

    public int getRoomBarrageFreeCount() {
        return roomBarrageFreeCount;
    }

    /**
     * Stores the count as given, with no check for negative values.
     */
    public void setBroadcastLeft(int count) {
        fullBarrageFreeCount = count;
    }

    /**
     * Same as setBroadcastLeft; setBroadcastBarrageLeft below is another alias.
     */
    public void setBroadcastFreeCount(int count) {
        setBroadcastLeft(count);
    }

    public void setBroadcastBarrageLeft(int count) {
        setBroadcastLeft(count);
    }

    /**
     * setLeft, setFreeCount and setFreeBarrageLeft all end here and write the room count.
     */
    public void setShotBarrageLeft(int count) {
        roomBarrageFreeCount = count;
    }

    public void setLeft(int count) {
        setShotBarrageLeft(count);
    }

    public void setFreeCount(int count) {
        setShotBarrageLeft(count);
    }

    public void setFreeBarrageLeft(int count) {
        setShotBarrageLeft(count);
    }
}
