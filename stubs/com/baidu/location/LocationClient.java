// Stand-in for com.baidu.location.LocationClient (location SDK, not served; the device is not there):
// each start() reports one fix on the main looper to the registered listeners. The fix comes from the
// system property czx.location, "lat,lng,province,city,district,street" (e.g.
// "34.7466,113.6253,河南省,郑州市,金水区,花园路"), with locType 161 (TypeNetWorkLocation); the address
// parts are filled only when the option asked for them (setIsNeedAddress(true)). With the property unset
// the fix has locType 62 (locate failed), no coordinates and no address. The coordinates are reported as
// the property gives them, whatever coordinate type was asked for. stop() drops a fix not yet reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("czx.location");
        if (setting == null || setting.isEmpty()) {
            location.locType = 62;
            return location;
        }
        String[] parts = setting.split(",", -1);
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        if (option.isNeedAddress) {
            location.province = part(parts, 2);
            location.city = part(parts, 3);
            location.district = part(parts, 4);
            location.address = new Address();
            location.address.street = part(parts, 5);
        }
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : null;
    }
}
