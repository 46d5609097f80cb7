package com.renlera.czx.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a money field a number with at most two decimals that does not begin with the point.
 */
public class EditInputFilter implements InputFilter {

    public EditInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
    }
}
