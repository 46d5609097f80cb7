package com.renlera.czx.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renlera.lib.utils.AppUtils;

/**
 * Helpers for the keyboard and the phone.
 */
public class DeviceHelper {

    /**
     * Shows (true) or hides (false) the soft keyboard for the view.
     */
    public static void toggleInput(View view, boolean show) {
        if (show) {
            AppUtils.showSoftInput(view.getContext(), view);
        } else {
            AppUtils.hideSoftInput(view.getContext(), view);
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Context context, String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }
}
