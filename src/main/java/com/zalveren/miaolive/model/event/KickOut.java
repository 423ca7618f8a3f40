/*
 * Immutable pair holding the index that issues a kick-out and the index being kicked, both set
 * once in the constructor.
 */
package com.zalveren.miaolive.model.event;

public class KickOut {

    private int kickOutIdx;

    private int fromIdx;

    /**
     * fromIdx comes first in the argument list, even though kickOutIdx is declared first.
     */
    public KickOut(int fromIdx, int kickOutIdx) {
        this.fromIdx = fromIdx;
        this.kickOutIdx = kickOutIdx;
    }

    public int getKickOutIdx() {
        return kickOutIdx;
    }

    public int getFromIdx() {
        return fromIdx;
    }
}
