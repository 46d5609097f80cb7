/*
 * Opens turn-by-turn navigation in the Baidu map app, or in the AMap app when only that app is
 * present. It detects installed apps by whether their data directory exists. It also converts
 * points between Baidu's coordinate system and AMap's in both directions, and builds an AMap
 * base-station location query URL.
 */
package com.renlera.czx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

import java.io.File;

public class MapNaviUtil {
    private Context mContext;

    private static MapNaviUtil instance = null;
    private static final String HARDWARE_APIKEY = "YOUR_AMAP_API_KEY";

    public MapNaviUtil(Context context) {
        mContext = context;
    }

    /**
     * Lazy singleton: it keeps the context from the first call, and contexts passed on later calls
     * are ignored.
     */
    public static MapNaviUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MapNaviUtil(context);
        }
        return instance;
    }

    //百度导航
    public void openBaiduMap(LatLng start, LatLng end, String endName) {
        bdToGaoDe(end.longitude, end.latitude);
        // Order of choice: Baidu installed gives Baidu navigation; otherwise AMap installed gives
        // openGaoDeMap; with neither, the same Baidu navigation call is still made.
        if (isInstallPackage("com.baidu.BaiduMap")) {
            NaviParaOption paraOption = new NaviParaOption().
                    startPoint(start).startName("我的位置").endPoint(end).endName(endName);
            BaiduMapNavigation.openBaiduMapNavi(paraOption, mContext.getApplicationContext());
        } else if (isInstallPackage("com.autonavi.minimap")) {
            openGaoDeMap(end, endName);
        } else {
            NaviParaOption paraOption = new NaviParaOption().
                    startPoint(start).startName("我的位置").endPoint(end).endName(endName);
            BaiduMapNavigation.openBaiduMapNavi(paraOption, mContext.getApplicationContext());
        }
    }

    //高德导航
    public void openGaoDeMap(LatLng end, String endName) {
        try {
            double[] listD = bdToGaoDe(end.longitude, end.latitude);
            // listD[0] is latitude and listD[1] longitude, because bdToGaoDe derives x from the
            // latitude. The name is URI-encoded so characters such as & cannot split the query.
            String url = "androidamap://viewMap?sourceApplication=" + "XX" + "&poiname=" + Uri.encode(endName) + "&lat=" + listD[0] + "&lon=" + listD[1] + "&dev=" + "0";
            // A malformed URI throws URISyntaxException, and a missing handler makes startActivity
            // throw ActivityNotFoundException. The catch below absorbs both.
            Intent intent = Intent.getIntent(url);
            mContext.startActivity(intent); // 启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断是否安装目标应用
    private boolean isInstallPackage(String packageName) {
        // An app counts as installed when /data/data/<package> exists.
        File dataDir = new File("/data/data/" + packageName);
        return dataDir.exists();
    }

    // 百度地图API转高德地图API
    private double[] bdToGaoDe(double gg_lon, double gg_lat) {
        double[] bd_lat_lon = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = gg_lat - 0.0065, y = gg_lon - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        bd_lat_lon[0] = z * Math.cos(theta);
        bd_lat_lon[1] = z * Math.sin(theta);
        return bd_lat_lon;
    }

    // 高德地图API转百度地图API
    private static double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        double[] bd_lat_lon = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }

    /**
     * location is spliced into the bts parameter between the fixed prefix "460,0," and a trailing
     * ",0"; the key constant is appended last.
     */
    public String getJiZhan2GPS(String location) {
        return "http://apilocate.amap.com/position?accesstype=0&cdma=0" +
                "&bts=460,0,"
                + location
                + ",0&output=json&network=GSM&key=" + HARDWARE_APIKEY;
    }

    /**
     * Parses "lon,lat" text. For "116.4,39.9" it calls gaoDeToBaidu(116.4, 39.9) and swaps the
     * result into LatLng(lat, lon). Empty text, a part count other than two, or a non-numeric part
     * gives null.
     */
    public static LatLng getGaode2Baidu(String lon_lat) {
        if (!TextUtils.isEmpty(lon_lat)) {
            String[] ll = lon_lat.split(",");
            if (ll != null && ll.length == 2) {
                try {
                    double[] lon_lat_baidu = gaoDeToBaidu(Double.parseDouble(ll[0]),
                            Double.parseDouble(ll[1]));
                    return new LatLng(lon_lat_baidu[1], lon_lat_baidu[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
