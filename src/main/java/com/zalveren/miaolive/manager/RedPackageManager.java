/*
 * Holds an ordered list of red packages plus one invite package, shared through getInstance.
 * Callers can read the newest entry at the tail, remove one entry by package id, or empty the
 * list.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.InviteRedPkgInfo;
import com.zalveren.miaolive.model.RedPackageInfo;

import java.util.LinkedList;

public class RedPackageManager {
    private LinkedList<RedPackageInfo> redPackages;
    //邀请红包
    private InviteRedPkgInfo invitePackage;

    private static RedPackageManager instance;

    public static RedPackageManager getInstance() {
        if (instance == null) {
            synchronized (RedPackageManager.class) {
                instance = new RedPackageManager();
            }
        }
        return instance;
    }

    public RedPackageManager() {
        redPackages = new LinkedList<>();
        invitePackage = null;
    }

    /**
     * Returns null for an empty list instead of letting get(-1) throw.
     */
    public RedPackageInfo getLast() {
        if (redPackages.size() == 0) {
            return null;
        }
        return redPackages.get(redPackages.size() - 1);
    }


    /**
     * Only the first package with a matching id is removed; with no match the list is unchanged.
     */
    public void removeRedPackage(int pkgID) {
        int size = redPackages.size();
        for (int i = 0; i < size; i++) {
            if (pkgID == redPackages.get(i).getPkgID()) {
                redPackages.remove(redPackages.get(i));
                // Leaving at once is needed because size was cached before removal and the list is
                // now one shorter.
                break;
            }
        }
    }


    /**
     * Empties only the list; invitePackage is left as it is.
     */
    public void clear() {
        redPackages.clear();
    }
}
