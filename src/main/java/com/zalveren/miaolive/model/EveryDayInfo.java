/*
 * Holds one entry of daily info: a number, a sign state, a price and two strings. Each field has a
 * @Struct index from 0 to 4 that gives its order, and the two strings declare a length of 128.
 * Setters store values as given.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

public class EveryDayInfo {

    @Struct(index = 0)
    private int num;

    @Struct(index = 1)
    private int signState;

    @Struct(index = 2)
    private int price;

    @Struct(index = 3, length = 128)
    private String instrude;

    @Struct(index = 4, length = 128)
    private String iconUrl;

    public void setNum(int num) {
        this.num = num;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setInstrude(String instrude) {
        this.instrude = instrude;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getNum() {
        return num;
    }

    public int getSignState() {
        return signState;
    }

    public int getPrice() {
        return price;
    }

    public String getInstrude() {
        return instrude;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
