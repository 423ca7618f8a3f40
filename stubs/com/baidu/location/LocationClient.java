// Stand-in for the Baidu Location SDK (com.baidu.location, not served by Maven Central). Fixes come
// from Android's LocationManager (last known location) instead of Baidu's servers, converted to the
// requested coordinate type; the address comes from Android's Geocoder when one is present.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable request = this::requestOnce;
    private volatile boolean started;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext();
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts locating; results reach the listeners on the main thread. */
    public void start() {
        started = true;
        handler.removeCallbacks(request);
        handler.post(request);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(request);
    }

    private void requestOnce() {
        if (!started) {
            return;
        }
        new Thread(() -> {
            BDLocation result = locate();
            handler.post(() -> deliver(result));
        }, "LocationClient").start();
    }

    private void deliver(BDLocation result) {
        if (!started) {
            return;
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(result);
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(request, option.scanSpan);
        }
    }

    /**
     * Only each provider's last known location is read, so unlike the Baidu SDK, which actively
     * locates, this stub never produces a new fix; with nothing cached, every result is
     * TypeCriteriaException.
     */
    private BDLocation locate() {
        BDLocation out = new BDLocation();
        out.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = new ArrayList<>();
            if (option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
            providers.add(LocationManager.PASSIVE_PROVIDER);
            for (String p : providers) {
                Location l = lm == null ? null : lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            best = null;
        }
        if (best == null) {
            // Every failure here, a missing permission included, comes out as 62, while the Baidu
            // SDK also reports other codes such as 63 for network errors and 167 for server
            // errors.
            out.locType = BDLocation.TypeCriteriaException;
            return out;
        }
        // Only 61 or 161 is produced, never the offline code 66 that the SDK can return.
        out.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        out.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(best.getTime()));
        double[] c = convert(best.getLatitude(), best.getLongitude(), option.coorType);
        out.latitude = c[0];
        out.longitude = c[1];
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    out.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    out.city = a.getLocality();
                    out.district = a.getSubLocality();
                }
            } catch (Exception ignored) {
                // No address: the fix itself is still reported.
            }
        }
        return out;
    }

    /** WGS-84 (what Android reports) to the requested type: "wgs84", "gcj02" or "bd09ll". */
    private static double[] convert(double lat, double lon, String coorType) {
        if ("wgs84".equalsIgnoreCase(coorType)) {
            return new double[]{lat, lon};
        }
        double[] gcj = wgsToGcj(lat, lon);
        if (!"bd09ll".equalsIgnoreCase(coorType)) {
            return gcj;
        }
        double x = gcj[1], y = gcj[0], xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] wgsToGcj(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }
}
