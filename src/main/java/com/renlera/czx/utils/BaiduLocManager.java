package com.renlera.czx.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu location client for the whole app. startLocation asks for one fix with its address and
 * hands it, failed or not, to the given callback; the callers check the location type and save the
 * fix themselves.
 */
public class BaiduLocManager {

    private static BaiduLocManager instance;

    private LocationClient locationClient;
    /**
     * The callback of the latest startLocation call. A fix goes to it once, then it is dropped.
     */
    private OnLocationComplete onLocationComplete;

    public interface OnLocationComplete {
        void onLocationComplete(BDLocation location);
    }

    private BaiduLocManager(Context context) {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Province, city and district names are needed by every caller.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // One fix per request: the client stops before the callback runs.
                locationClient.stop();
                OnLocationComplete callback = onLocationComplete;
                onLocationComplete = null;
                if (callback != null) {
                    callback.onLocationComplete(location);
                }
            }
        });
    }

    /**
     * Pass the application context: the client lives as long as the app.
     */
    public static synchronized BaiduLocManager getInstance(Context context) {
        if (instance == null) {
            instance = new BaiduLocManager(context);
        }
        return instance;
    }

    public void startLocation(OnLocationComplete callback) {
        this.onLocationComplete = callback;
        locationClient.start();
    }
}
