package com.renlera.czx.data.cache;

import com.renlera.czx.common.encode.MD5;
import com.renlera.czx.domain.model.Listable;

/**
 * package: com.renlera.czx.data.cache
 * description: 硬盘缓存key包装类
 */
public class DiskCacheKeyWrapper {

    /**
     * 生成key
     *
     * @param url url地址
     * @return key
     */
    public static String create(String url) {
        // The key is the MD5 of the URL, so its length does not depend on the URL.
        return MD5.encode(url);
    }

    /**
     * 生成key
     *
     * @param url    url地址
     * @param params 参数
     * @return key
     */
    public static String create(String url, String params) {
        // No separator is added, so url "a" with params "bc" gives the same key as url "ab" with
        // params "c".
        return MD5.encode(url + params);
    }

    /**
     * 生成key
     *
     * @param url    url
     * @param params 参数集
     * @return key
     */
    public static String create(String url, Listable params) {
        // The key depends on params.toString(); a null params throws NullPointerException.
        return MD5.encode(url + params.toString());
    }
}
