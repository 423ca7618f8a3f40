package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.ShareTask;

/**
 * The latest share-task state sent by the room server (shares done, total, next share time).
 * Cleared at logout.
 */
public class ShareTaskManager {

    private static ShareTaskManager instance;
    /**
     * This is null until the first update, so getShareTask can return null.
     */
    private ShareTask shareTask;

    public static synchronized ShareTaskManager getInstance() {
        if (instance == null) {
            instance = new ShareTaskManager();
        }
        return instance;
    }

    public ShareTask getShareTask() {
        return shareTask;
    }

    public void updateShareTask(ShareTask task) {
        // updateShareTask and setShareInfo both replace the whole state; nothing is merged.
        shareTask = task;
    }

    public void setShareInfo(ShareTask task) {
        shareTask = task;
    }
}
