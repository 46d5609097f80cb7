package com.renlera.czx.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service that PushManager runs for the app; it offers no binding.
 */
public class GtuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
