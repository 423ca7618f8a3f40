/*
 * Gets a one-shot location fix through the location SDK's LocationClient and keeps the latest
 * result in shared static state. requestLocation sets up the client on first use, marks a request
 * as running and starts the client. The listener copies the result into locationInfo, stops the
 * client, clears the mark and then calls the one-shot callback from setCallback. getLocationInfo
 * returns the stored result only when its type code marks a real fix.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.wanfenglive.R;

public class LocationHelper {

    /**
     * Static fields are shared by every caller and written by the SDK's listener, so all screens
     * see the same latest result.
     */
    private static LocationClient locationClient;
    private static boolean initialized;
    private static LocationInfo locationInfo;
    private static BDAbstractLocationListener pendingCallback;
    private static boolean locating;

    /**
     * The body runs once per process; passing the application context keeps the client from
     * holding an activity.
     */
    private static void init(Context context) {
        if (!initialized) {
            initialized = true;
            locationClient = new LocationClient(context.getApplicationContext(), buildClientOption());
            locationClient.registerLocationListener(new LocationListener());
            locationInfo = new LocationInfo();
        }
    }

    public static void requestLocation(Context context) {
        if (!initialized) {
            init(context);
        }
        // A request made while another is running returns at once; only the listener clears the
        // flag, when a location arrives.
        if (locating) return;
        locating = true;
        // The GPS check and its toast are skipped when the caller passes the application object;
        // either way, locating starts whether or not GPS is on.
        if (!(context instanceof AppHolder)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ToastUtil.showToastRes(R.string.gps_no_open);
            }
        }
        locationClient.start();
    }

    public static LocationInfo getLocationInfo() {
        // Null until init has run and a result with a valid type has arrived.
        if (locationInfo == null || !locationInfo.isValid()) {
            return null;
        }
        return locationInfo;
    }

    @NonNull
    private static LocationClientOption buildClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    /**
     * Replaces any earlier callback; it is called for the next location only and then cleared.
     */
    public static void setCallback(BDAbstractLocationListener callback) {
        pendingCallback = callback;
    }

    private static class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fields are copied whatever the result type, so an error result is stored too, and
            // isValid filters it out when it is read.
            locationInfo.setLongitude(location.getLongitude());
            locationInfo.setLatitude(location.getLatitude());
            locationInfo.setLocType(location.getLocType());
            locationInfo.setTime(location.getTime());
            locationInfo.setAddress(location.getAddrStr());
            locationInfo.setDistrict(location.getDistrict());
            locationInfo.setCity(location.getCity());

            // Stopping here keeps each start to one fix, in line with the zero scan span.
            locationClient.stop();
            locating = false;
            if (pendingCallback != null) {
                pendingCallback.onReceiveLocation(location);
                pendingCallback = null;
            }
        }
    }

    public static class LocationInfo {
        private double longitude, latitude;
        private String address, district, city;
        private int locType;
        private String time;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setLocType(int locType) {
            this.locType = locType;
        }

        /**
         * GPS, network and offline fixes count as valid; any other type code, including errors,
         * does not.
         */
        public boolean isValid() {
            int code = this.locType;
            return code == BDLocation.TypeGpsLocation || code == BDLocation.TypeNetWorkLocation || code == BDLocation.TypeOffLineLocation;
        }

        @Override
        public String toString() {
            return "Location{" +
                    "address=" + address +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", locType=" + locType +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
