// Stand-in for the Baidu Location SDK (com.baidu.location, not served by Maven Central):
// one location result, filled in by the LocationClient stand-in.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    int locType;
    String time;
    String addrStr;
    String district;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** One of the Type* codes: 61, 161 and 66 are fixes, anything else an error. */
    public int getLocType() {
        return locType;
    }

    /** The time of the fix as "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }
}
