package com.renlera.photos.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection shared by the photo picker, the gallery and the screens that start them. A screen
 * seeds it before it opens the multi-picker (which then opens with those images chosen) and reads
 * it back when the picker or the gallery returns RESULT_OK.
 */
public class ImageSelect {

    public static List<String> mSelectedImage = new ArrayList<>();
}
