// Stand-in for com.bigkoo.pickerview.TimePickerView (picker library 3.x API, not served): a small working
// replacement. show() opens a plain dialog with a wheel for each field that setType enables (year
// 1900-2100, month, day, hours, minutes, seconds; all by default), starting at setDate's date (now by
// default); 确定 calls onTimeSelect with that date changed to the chosen fields (the day kept within the
// chosen month) and the dialog's content view, 取消 closes it.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        type = builder.type;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i])
                continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0);
            picker.setMaxValue(i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59);
            picker.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            pickers[i] = picker;
            layout.addView(picker);
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            layout.addView(unit);
        }
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[2] != null)
                    pickers[2].setMaxValue(chosen(pickers, false).getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        if (pickers[0] != null)
            pickers[0].setOnValueChangedListener(monthChange);
        if (pickers[1] != null)
            pickers[1].setOnValueChangedListener(monthChange);
        monthChange.onValueChange(null, 0, 0);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTimeSelect(chosen(pickers, true).getTime(), layout);
                    }
                })
                .show();
    }

    /**
     * The set date with the shown fields replaced by the wheels' values; withDay false leaves the day at
     * 1 (to learn the chosen month's length).
     */
    private Calendar chosen(NumberPicker[] pickers, boolean withDay) {
        Calendar calendar = (Calendar) date.clone();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2 && pickers[i] != null)
                calendar.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        if (withDay) {
            if (pickers[2] != null)
                day = pickers[2].getValue();
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return calendar;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
