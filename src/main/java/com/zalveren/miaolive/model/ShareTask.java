/*
 * Holds how many shares are done out of a total, a result code, and the absolute time of the next
 * allowed share in epoch milliseconds.
 */
package com.zalveren.miaolive.model;

public class ShareTask {

    private int sharedCount;
    private int totalCount;
    private long nextShareTime;
    private int result;

    public int getSharedCount() {
        return sharedCount;
    }

    public void setSharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns an absolute clock time, not a remaining delay; compare it with
     * System.currentTimeMillis to tell whether sharing is open.
     */
    public long getNextShareTime() {
        return nextShareTime;
    }

    /**
     * Takes a delay in seconds and turns it into a clock time, for example 30 gives the current
     * time plus 30000 ms.
     */
    public void setNextShareTime(int nextShareTime) {
        this.nextShareTime = nextShareTime * 1000 + System.currentTimeMillis();
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
