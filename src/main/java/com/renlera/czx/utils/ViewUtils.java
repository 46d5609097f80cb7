/*
 * Small view helpers: one makes an EditText non-editable by removing its cursor and focus, and the
 * other tests whether an Activity is gone.
 */
package com.renlera.czx.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.widget.EditText;

public class ViewUtils {

    @SuppressLint("ResourceAsColor")
    public static void setEditTextReadOnly(EditText editText) {
        // The instanceof test is false only for null, so a null argument is skipped.
        if (editText instanceof EditText) {
            editText.setCursorVisible(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    /**
     * 判断Activity是否已结束或销毁
     */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17, so on older devices only null or finishing counts.
        return activity == null || activity.isFinishing()
                || (android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }
}
