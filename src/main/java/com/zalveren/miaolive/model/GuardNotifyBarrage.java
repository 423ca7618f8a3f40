/*
 * Wraps a single guardType int, set through the constructor or the setter; the no-arg constructor
 * leaves it 0.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class GuardNotifyBarrage implements Serializable {

    public GuardNotifyBarrage() {

    }

    public GuardNotifyBarrage(int guardType) {
        this.guardType = guardType;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    private int guardType;
}
