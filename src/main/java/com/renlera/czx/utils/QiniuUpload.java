package com.renlera.czx.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

/**
 * Uploads files to Qiniu under a key with an upload token from the server; the handler hears the
 * result on the main thread. With the czx.server setting the uploads go to that server instead of
 * Qiniu's upload hosts.
 */
public class QiniuUpload {

    private static QiniuUpload instance;

    private UploadManager uploadManager;
    /** the czx.server value uploadManager was built for */
    private String managerServer;

    private QiniuUpload() {
    }

    public static synchronized QiniuUpload getInstance() {
        if (instance == null) {
            instance = new QiniuUpload();
        }
        return instance;
    }

    public void UploadImage(String path, String key, String upToken, UpCompletionHandler handler) {
        uploadManager().put(path, key, upToken, handler, null);
    }

    public void UploadImage(File file, String key, String upToken, UpCompletionHandler handler) {
        uploadManager().put(file, key, upToken, handler, null);
    }

    private synchronized UploadManager uploadManager() {
        String server = System.getProperty("czx.server");
        if (uploadManager == null || !TextUtils.equals(server, managerServer)) {
            Configuration.Builder builder = new Configuration.Builder();
            if (!TextUtils.isEmpty(server)) {
                Uri uri = Uri.parse(server);
                builder.zone(new FixedZone(new String[]{uri.getAuthority()}))
                        .useHttps("https".equals(uri.getScheme()));
                // The SDK's own upload statistics would go to Qiniu's log host.
                Config.isUpload = false;
            }
            uploadManager = new UploadManager(builder.build());
            managerServer = server;
        }
        return uploadManager;
    }
}
