package com.renlera.czx.common.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import rx.Observable;

/**
 * package: com.renlera.czx.common.cache
 * description: 硬盘缓存的Rx封装
 * <p>
 * Values are saved as JSON in a {@link DiskCache}. Nothing is read or written until the returned
 * Observable is subscribed, and the work runs on the subscribing thread. A value that is missing or
 * expired arrives as an error.
 */
public class RxDiskCache {

    private static final String DIRECTORY = "disk_cache";

    private final DiskCache diskCache;
    private final Gson gson = new Gson();

    /**
     * Keeps the values in the app's cache directory.
     */
    public RxDiskCache(Context context) {
        this(new File(context.getCacheDir(), DIRECTORY).getPath());
    }

    public RxDiskCache(String path) {
        this.diskCache = new DiskCache(new File(path));
    }

    public <T> Observable<T> getObject(String key, Class<T> clazz, DiskCache.OverTime overTime) {
        return Observable.fromCallable(() -> gson.fromJson(read(key, overTime), clazz));
    }

    public <T> Observable<List<T>> getArray(String key, Class<T> clazz, DiskCache.OverTime overTime) {
        return Observable.fromCallable(() -> gson.<List<T>>fromJson(read(key, overTime),
                TypeToken.getParameterized(List.class, clazz).getType()));
    }

    /**
     * Emits the value once it is saved.
     */
    public <T> Observable<T> put(String key, T value) {
        return Observable.fromCallable(() -> {
            diskCache.write(key, gson.toJson(value));
            return value;
        });
    }

    private String read(String key, DiskCache.OverTime overTime) throws IOException {
        String json = diskCache.read(key, overTime);
        if (json == null) {
            throw new FileNotFoundException("no cache under " + key);
        }
        return json;
    }
}
