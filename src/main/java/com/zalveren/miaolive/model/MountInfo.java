package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * A mount (car) of /Mount/MountList: its price, shop icon and entry animation (SVGA url).
 */
public class MountInfo implements Serializable {

    private int mountid;
    private int price;
    private String mallIcon;
    /**
     * An SVGA file url played as the entry animation, not a still image like mallIcon.
     */
    private String enterCartoon;

    public int getMountid() {
        return mountid;
    }

    public int getPrice() {
        return price;
    }

    public String getMallIcon() {
        return mallIcon;
    }

    public String getEnterCartoon() {
        return enterCartoon;
    }
}
