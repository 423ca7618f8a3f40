/*
 * Abstract base for a loaded batch, tagged with how it was loaded: init, refresh or load more.
 * Each is* test compares action to one code, so any other value makes all three false. Subclasses
 * define isEmpty.
 */
package com.zalveren.miaolive.model;

public abstract class Data {

    public static final int INIT_DATA = 1;
    public static final int REFRESH_DATA = 2;
    public static final int LOAD_MORE_DATA = 3;

    public int action;

    public Data(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public boolean isInit() {
        return action == INIT_DATA;
    }

    public boolean isRefresh() {
        return action == REFRESH_DATA;
    }

    public boolean isLoadMore() {
        return action == LOAD_MORE_DATA;
    }

    public abstract boolean isEmpty();
}
