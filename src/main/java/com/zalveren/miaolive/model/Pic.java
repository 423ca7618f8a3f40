/*
 * Holds one picture string; getGender returns -1 in every case.
 */
package com.zalveren.miaolive.model;

public class Pic {

    String pic;

    public String getPic() {
        return pic;
    }

    public int getGender() {
        return -1;
    }
}
