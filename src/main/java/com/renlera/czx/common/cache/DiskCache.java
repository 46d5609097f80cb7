package com.renlera.czx.common.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * package: com.renlera.czx.common.cache
 * description: 硬盘缓存，每个key一个文件
 * <p>
 * Each key is one file in the cache directory, named after the key. The time a value was saved is
 * the file's last-modified time, and a value older than its OverTime reads as missing.
 */
public class DiskCache {

    /**
     * How long a saved value stays valid.
     */
    public enum OverTime {
        Hour2(2 * 60 * 60 * 1000L);

        private final long millis;

        OverTime(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    /**
     * The text saved under key, or null when there is none or it was saved longer than overTime
     * ago.
     */
    public String read(String key, OverTime overTime) throws IOException {
        File file = new File(directory, key);
        if (!file.isFile() || System.currentTimeMillis() - file.lastModified() > overTime.getMillis()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Saves text under key, replacing what was there, and starts its time anew.
     */
    public void write(String key, String text) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        OutputStream out = new FileOutputStream(new File(directory, key));
        try {
            out.write(text.getBytes(UTF_8));
        } finally {
            out.close();
        }
    }
}
