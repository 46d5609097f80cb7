/*
 * Extends the reactive disk cache so that any error while reading an object or list comes out as
 * CacheNotFoundException, which callers can handle as a cache miss.
 */
package com.renlera.czx.data.cache;

import android.content.Context;

import com.renlera.czx.common.cache.DiskCache;
import com.renlera.czx.common.cache.RxDiskCache;
import com.renlera.czx.data.exception.CacheNotFoundException;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * package: com.renlera.czx.data.cache
 * description: 硬盘缓存实现类
 */
@Singleton
public class DiskCacheImpl extends RxDiskCache {

    @Inject
    DiskCacheImpl(Context context) {
        super(context);
    }

    /**
     * Path-based variant; only the context constructor is used for injection.
     */
    DiskCacheImpl(String path){
        super(path);
    }


    @Override
    public <T> Observable<T> getObject(String key, Class<T> clazz, DiskCache.OverTime overTime) {
        // The original error is dropped; callers see only the miss, not its cause.
        return super.getObject(key, clazz, overTime).onErrorResumeNext(Observable.<T>error(new CacheNotFoundException()));
    }

    @Override
    public <T> Observable<List<T>> getArray(String key, Class<T> clazz, DiskCache.OverTime overTime) {
        return super.getArray(key, clazz, overTime).onErrorResumeNext(Observable.<List<T>>error(new CacheNotFoundException()));
    }
}
