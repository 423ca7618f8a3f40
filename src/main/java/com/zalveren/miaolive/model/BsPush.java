package com.zalveren.miaolive.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DNS-over-HTTPS answer for the push host: data maps each resolved host name to its IPs.
 */
public class BsPush {

    private Map<String, List<String>> data;

    /**
     * The IPs of host, or an empty list when it was not resolved.
     */
    public List<String> getIps(String host) {
        List<String> ips = data == null ? null : data.get(host);
        // When the host is known, the map's own list is returned. Otherwise a new empty list is
        // returned that is not stored in the map.
        return ips == null ? new ArrayList<>() : ips;
    }
}
