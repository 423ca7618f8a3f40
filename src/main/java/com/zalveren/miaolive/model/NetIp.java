package com.zalveren.miaolive.model;

/**
 * IP location lookup answer: addr is the place the address belongs to.
 */
public class NetIp {

    /**
     * The place name of the looked-up address, as the lookup returns it.
     */
    private String addr;

    public String getAddr() {
        return addr;
    }
}
