/*
 * Carries a barrage sending restriction: a limit flag stored as an int, a grade level and a
 * content string. isLimit treats only 1 as limited, and 0 or any other value as not limited.
 */
package com.zalveren.miaolive.model;

public class BarrageLimit {

    private int islimit;

    private int gradelevel;

    private String content;

    public boolean isLimit() {
        return islimit == 1;
    }

    public void setIslimit(int islimit) {
        this.islimit = islimit;
    }

    public int getGradelevel() {
        return gradelevel;
    }

    public void setGradelevel(int gradelevel) {
        this.gradelevel = gradelevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
