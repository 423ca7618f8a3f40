package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * The account's security questions; an unused slot is "".
 */
public class Question implements Serializable {

    /**
     * An unused slot is "", so count the set questions by testing for empty.
     */
    private String one;
    private String two;
    private String three;

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
