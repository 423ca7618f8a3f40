/*
 * Carries ten @Struct-annotated fields: seven ints at indexes 0 to 6 and three strings at 7 to 9.
 * Each index is used once, but the declarations are scattered among the accessors. Read by index,
 * the sequence runs fromUseridx, toUseridx, guardlevel, discount, price, daynum, goodsid,
 * toUserNickname, photo, info.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.Struct;

import java.io.Serializable;

public class GuardExpireInfo implements Serializable {

    @Struct(index = 0)
    private int fromUseridx;

    public int getFromUseridx() {
        return fromUseridx;
    }

    public void setFromUseridx(int fromUseridx) {
        this.fromUseridx = fromUseridx;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }

    public int getGuardlevel() {
        return guardlevel;
    }

    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    @Struct(index = 1)
    private int toUseridx;

    @Struct(index = 2)
    private int guardlevel;

    @Struct(index = 3)
    private int discount;

    @Struct(index = 4)
    private int price;

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    /**
     * Index 6 is declared before daynum, which holds index 5.
     */
    @Struct(index = 6)
    private int goodsid;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    /**
     * Length 64, while photo and info at indexes 8 and 9 carry 128.
     */
    @Struct(index = 7, length = 64)
    private String toUserNickname;

    @Struct(index = 5)
    private int daynum;

    @Struct(index = 9, length = 128)
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Struct(index = 8, length = 128)
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
