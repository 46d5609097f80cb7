// Stand-in for com.baidu.mapapi.navi.BaiduMapNavigation (map SDK, not served): there is no navigation app
// to hand the route to here, so openBaiduMapNavi only shows a toast saying so.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.widget.Toast;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        Toast.makeText(context, "导航不可用", Toast.LENGTH_SHORT).show();
    }
}
