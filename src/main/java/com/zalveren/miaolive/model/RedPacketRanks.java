/*
 * Groups a list of ranking entries with two int values, index and ownCash, all set only through
 * setters; the list is null until setRanks is called.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;

/**
 * 红包排名
 */
public class RedPacketRanks {

    private int index;
    private int ownCash;
    private ArrayList<RedPacketRank> ranks;

    public int getOwnCash() {
        return ownCash;
    }

    public void setOwnCash(int ownCash) {
        this.ownCash = ownCash;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<RedPacketRank> getRanks() {
        return ranks;
    }

    public void setRanks(ArrayList<RedPacketRank> ranks) {
        this.ranks = ranks;
    }
}
