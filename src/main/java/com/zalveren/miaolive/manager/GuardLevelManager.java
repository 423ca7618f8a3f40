package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.GuardLevelList;

import java.util.ArrayList;
import java.util.List;

/**
 * Guard levels of the users in the current room, as sent by the room server (list on entering,
 * single updates when someone buys a guard). Cleared when the room is left.
 */
public class GuardLevelManager {

    private static GuardLevelManager instance;
    /**
     * Both updates below keep one entry per user idx, but setGuardLevels copies its list as given.
     * Lookups return the first match.
     */
    private final List<GuardLevelList.GuardLevel> guardLevels = new ArrayList<>();

    public static synchronized GuardLevelManager getInstance() {
        if (instance == null) {
            instance = new GuardLevelManager();
        }
        return instance;
    }

    public synchronized void setGuardLevels(List<GuardLevelList.GuardLevel> levels) {
        // The incoming list replaces the old room's entries instead of merging with them. A null
        // list leaves the manager empty.
        guardLevels.clear();
        if (levels != null) {
            guardLevels.addAll(levels);
        }
    }

    /** Replaces the entry of the same user, or adds it. */
    public synchronized void addOrUpdateGuardLevel(GuardLevelList.GuardLevel level) {
        for (int i = 0; i < guardLevels.size(); i++) {
            // Users are matched by idx, so a new object for the same user replaces the old one in
            // place. A null level throws here.
            if (guardLevels.get(i).getUseridx() == level.getUseridx()) {
                guardLevels.set(i, level);
                return;
            }
        }
        guardLevels.add(level);
    }

    public synchronized List<GuardLevelList.GuardLevel> getGuardLevels() {
        // This is a copy, so callers can iterate it without the lock while updates arrive.
        return new ArrayList<>(guardLevels);
    }

    /**
     * Locks only through getGuardLevelByUser. An entry whose level is 0 or less counts as no
     * guard.
     */
    public boolean hasGuardLevel(int userIdx) {
        GuardLevelList.GuardLevel level = getGuardLevelByUser(userIdx);
        return level != null && level.getGuardLevel() > 0;
    }

    public synchronized GuardLevelList.GuardLevel getGuardLevelByUser(int userIdx) {
        for (GuardLevelList.GuardLevel level : guardLevels) {
            if (level.getUseridx() == userIdx) {
                return level;
            }
        }
        return null;
    }

    public synchronized void clearGuardLevels() {
        guardLevels.clear();
    }
}
