package com.renlera.czx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlera.czx.comm.ServerAddress;
import com.renlera.czx.dagger.HasComponent;
import com.renlera.czx.dagger.components.ApplicationComponent;
import com.renlera.czx.dagger.components.DaggerApplicationComponent;
import com.renlera.czx.model.ProvinceBean;
import com.renlera.czx.presentation.dagger.modules.ApplicationModule;
import com.renlera.czx.rongim.PublishCargoPlugin;
import com.renlera.czx.service.SaveCitiesService;
import com.renlera.czx.utils.ServerGlideUrlLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.plugin.IPluginModule;

/**
 * The application: the Volley queue, the Dagger component, the stack of open screens (and a
 * second stack for the screens of one flow), and the hand-over of the region list to
 * SaveCitiesService.
 */
public class MyApplication extends Application implements HasComponent<ApplicationComponent> {

    /** Notification sound of pushed cargo: "1" on, "0" off. SplashActivity sets it from notice_sound. */
    public static String openSound = "1";

    private static MyApplication instance;

    private final List<Activity> activityStack = new LinkedList<>();
    private final List<Activity> streamStack = new LinkedList<>();
    private RequestQueue requestQueue;
    private ApplicationComponent component;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // The chat extension offers "发货给他" in every conversation.
        RongExtensionManager.getInstance().registerExtensionModule(type -> {
            List<IPluginModule> plugins = new ArrayList<>();
            plugins.add(new PublishCargoPlugin());
            return plugins;
        });
        // Images load from the czx.server setting too, when it is set.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new ServerGlideUrlLoader.Factory());
    }

    @Override
    public ApplicationComponent getComponent() {
        return component;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this, new HurlStack(ServerAddress::rewrite));
        }
        return requestQueue;
    }

    public void addStackActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Finishes every screen opened so far. */
    public void clearStackActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    public void exitApplication() {
        clearStackActivity();
        finishStream();
    }

    public void addStreamActivity(Activity activity) {
        streamStack.add(activity);
    }

    public void finishStream() {
        for (Activity activity : streamStack) {
            activity.finish();
        }
        streamStack.clear();
    }

    /** Writes the region list (a JSON array of provinces) into the local tables. */
    public void saveCities(String json) {
        ArrayList<ProvinceBean> provinces = new Gson().fromJson(json, new TypeToken<ArrayList<ProvinceBean>>() {
        }.getType());
        startService(new Intent(this, SaveCitiesService.class).putParcelableArrayListExtra("intent_object", provinces));
    }
}
