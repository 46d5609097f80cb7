package com.renlera.czx.common;

import android.os.Environment;

/**
 * App-wide holder of shared settings.
 */
public class AppKeeper {

    private static AppKeeper instance;

    private AppKeeper() {
    }

    public static synchronized AppKeeper getInstance() {
        if (instance == null) {
            instance = new AppKeeper();
        }
        return instance;
    }

    /**
     * The directory downloads are saved in: the device's public download directory.
     */
    public String getFilePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
