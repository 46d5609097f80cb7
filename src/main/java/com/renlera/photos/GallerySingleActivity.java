package com.renlera.photos;

/**
 * Pages through "path" from "index" like GalleryActivity, only to look at them: nothing can be
 * dropped.
 */
public class GallerySingleActivity extends GalleryActivity {

    @Override
    protected boolean canDrop() {
        return false;
    }
}
