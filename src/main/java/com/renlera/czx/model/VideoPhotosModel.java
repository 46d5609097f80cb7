package com.renlera.czx.model;

/**
 * One cell of the showcase grid: a photo (type 0) or the video (type 1), by its local path or its
 * address once uploaded.
 */
public class VideoPhotosModel {

    private String url;
    private int type;

    public VideoPhotosModel(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
