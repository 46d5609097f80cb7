/*
 * Startup screen. It goes fullscreen and starts the push SDK. After Constants.SPLASH_TIME
 * milliseconds it stores the notification-sound setting and opens WelcomeActivity or MainActivity,
 * depending on whether a user token is saved, and then finishes. Meanwhile requestData checks that
 * the local province, city and district tables hold data; if not, it downloads the full area list
 * and hands it to MyApplication.saveCities. The redirect timer does not wait for that download.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.renlera.czx.MyApplication;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.service.GtuiIntentService;
import com.renlera.czx.service.GtuiPushService;
import com.renlera.czx.utils.LogInfo;
import com.renlera.greendao.dao.CityDao;
import com.renlera.greendao.dao.DistrictDao;
import com.renlera.greendao.dao.ProvinceDao;
import com.renlera.greendao.db.DbManager;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {
    private ProvinceDao provinceDao;
    private CityDao cityDao;
    private DistrictDao districtDao;
    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /**个推*/
        PushManager.getInstance().initialize(this.getApplicationContext(), GtuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GtuiIntentService.class);
        // The Handler is tied to the thread that creates it, so the runnable later runs on that
        // same thread and can start activities.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String sound = sharedPref.getString("notice_sound");
                //设置通知声音,未设置时默认为1
                if (sound.equals("")) {
                    MyApplication.openSound = "1";
                } else {
                    MyApplication.openSound = sound;
                }

                // An empty or missing user_token routes to WelcomeActivity; anything else goes to
                // MainActivity.
                if(TextUtils.isEmpty(sharedPref.getString("user_token"))){
                    goToActivity(WelcomeActivity.class);
                }else{
                    goToActivity(MainActivity.class);
                }
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, Constants.SPLASH_TIME);
    }
    @Override
    protected void requestData() {
        provinceDao = DbManager.getDaoSession(this).getProvinceDao();
        cityDao = DbManager.getDaoSession(this).getCityDao();
        districtDao = DbManager.getDaoSession(this).getDistrictDao();
        // The download is skipped only when all three tables are non-empty. If any one is empty,
        // all three are cleared first, so rows from an earlier partial import are not mixed with
        // the new data.
        if (provinceDao.count()>0&&cityDao.count()>0&&districtDao.count()>0){
            // 地区数据已存在，无需请求
        }else{
            provinceDao.deleteAll();
            cityDao.deleteAll();
            districtDao.deleteAll();
            setCancelable(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("appKey", "111");
            params.put("appSecret", "222");

            getData("https://api2.easyapi.com/area/all", params,new VolleyCallBack("all_city",responseCallBack));

        }
    }
    /**
     * 网络请求返回
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String tag, JsonObject result, String code, String msg) {
            switch (tag) {
                case "all_city":
                    // The "content" member is passed on as JSON text; results with any other tag
                    // are ignored.
                    MyApplication.getInstance().saveCities(result.get("content").toString());
                    break;
            }

        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            LogInfo.error(msg+code);
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            LogInfo.error(code+msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            LogInfo.error(code+msg);
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the splash is showing, so the user cannot leave before routing
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
