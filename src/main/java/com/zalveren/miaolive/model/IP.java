package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

/**
 * A room server address reported to the super admin kit. ipType 0 is the main server, 1 the
 * second one.
 */
public class IP {

    private int ipType;
    private String ip;
    private int ipPort;

    /**
     * 28-byte record: type at 0, a 20-byte address at 4, port at 24.
     */
    public IP(byte[] data) {
        // The 20-byte address fills bytes 4 to 23, so the port starts right after it at 24, for 28
        // bytes in all.
        ipType = StructUtils.readInt(data, 0);
        ip = StructUtils.readString(data, 4, 20);
        ipPort = StructUtils.readInt(data, 24);
    }

    public int getIpType() {
        return ipType;
    }

    public String getIp() {
        return ip;
    }

    public int getIpPort() {
        return ipPort;
    }
}
