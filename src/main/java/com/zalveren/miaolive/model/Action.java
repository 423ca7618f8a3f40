package com.zalveren.miaolive.model;

/**
 * Player control event: action 1 pauses the live player, 2 resumes it.
 */
public class Action {

    /**
     * Set only in the constructor, so an event never changes after it is created.
     */
    private int action;

    public Action(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
