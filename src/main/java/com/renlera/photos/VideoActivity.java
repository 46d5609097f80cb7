package com.renlera.photos;

import android.net.Uri;
import android.provider.MediaStore;

import com.renlera.czx.R;

/**
 * Picks videos from those on the device, as PhotosActivity does for images: with "single" true a
 * tap returns that video's path under "photo".
 */
public class VideoActivity extends PhotosActivity {

    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String titleText() {
        return getString(R.string.video_title);
    }

    @Override
    protected String emptyText() {
        return getString(R.string.video_empty);
    }
}
