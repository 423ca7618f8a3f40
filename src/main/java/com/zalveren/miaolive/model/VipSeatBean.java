/*
 * Holds a seat row built locally through setters. The static compare gives a two-key order that
 * can be passed to a sort as VipSeatBean::compare.
 */
package com.zalveren.miaolive.model;

/**
 * A car shown on the room's seat list: its owner and the mount.
 */
public class VipSeatBean {

    private int userId;
    private int level;
    private int grade;
    private String nickName;
    private int mountId;
    private String mallIcon;
    private int price;

    /**
     * Orders seats by car price, dearest first, then by owner level, highest first.
     */
    public static int compare(VipSeatBean a, VipSeatBean b) {
        // Price is the first key. With a at 500 and b at 300, Integer.compare(300, 500) gives -1,
        // so a sorts first.
        if (a.price != b.price) {
            // Integer.compare is used instead of subtracting, so very large or negative prices
            // cannot overflow and flip the order.
            return Integer.compare(b.price, a.price);
        }
        // Equal prices fall back to level, highest first. If both price and level are equal the
        // result is 0, and a stable sort such as List.sort keeps the input order.
        return Integer.compare(b.level, a.level);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * mountId and price have no getters. price is read only inside compare.
     */
    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public void setMallIcon(String mallIcon) {
        this.mallIcon = mallIcon;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
