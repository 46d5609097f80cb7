/*
 * The constructor builds the whole view tree in code: a white vertical box with the optional
 * title, the message, a one-pixel rule and a row of two equal buttons. This box is the content of
 * a 280 dp wide window with a transparent background. Sizes come from the display density at build
 * time. The three-argument constructor gives the same dialog with no title.
 */
package com.renlera.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlera.lib.listener.DialogConfirmListener;

/**
 * A question with 取消 and 确定: either button closes the dialog and reports
 * onDialogConfirm(false, null) or onDialogConfirm(true, null). The title line shows only when a
 * title is given.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message, DialogConfirmListener listener) {
        this(context, null, message, listener);
    }

    public ConfirmDialog(Context context, String title, String message, final DialogConfirmListener listener) {
        super(context);
        // Must come before setContentView, as the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp truncated to pixels, e.g. 32 at density 2. It pads the title and message, and
        // three quarters of it pads the buttons.
        int padding = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);

        // Only null hides the title; an empty string still adds an empty title line with its top
        // padding.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, 0);
            box.addView(titleView);
        }

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        box.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height 1 is in pixels, not dp, so the rule stays one pixel thick at every density.
        box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = newButton(context, "取消", Color.parseColor("#999999"), padding);
        TextView confirm = newButton(context, "确定", Color.parseColor("#1E88E5"), padding);
        // Width 0 with weight 1 for both buttons gives each one half the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog before calling the listener.
                dismiss();
                listener.onDialogConfirm(false, null);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDialogConfirm(true, null);
            }
        });

        setContentView(box, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clears the default window background so only the white box shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView newButton(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Multiplying before dividing means integer rounding happens once: 32 px padding gives 24
        // px above and below.
        button.setPadding(0, padding * 3 / 4, 0, padding * 3 / 4);
        return button;
    }
}
