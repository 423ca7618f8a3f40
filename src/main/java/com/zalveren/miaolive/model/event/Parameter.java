package com.zalveren.miaolive.model.event;

/**
 * A pair of values carried by a room message, e.g. a user idx and what changed for that user.
 * Callers cast each value to the type they posted.
 */
public class Parameter {

    /**
     * Either value may be null; casting to the wrong type throws ClassCastException where it is
     * read.
     */
    private Object first;
    private Object second;

    public Parameter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
