/*
 * The constructor builds a fixed frame: an empty white menuBox above a 取消 row, with the window
 * pinned to the bottom at full width. setMenuItems then fills menuBox and can be called again to
 * replace its rows. A dialog shown without setMenuItems has only 取消.
 */
package com.renlera.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu at the bottom of the screen: one row per item and 取消 below them. Tapping an item closes
 * the menu and reports MenuItemClicked(item, position); 取消 only closes it.
 */
public class MenuDialog extends Dialog {

    private final LinearLayout menuBox;
    /**
     * 48 dp truncated to pixels; this is the height of every row, including 取消.
     */
    private final int itemHeight;

    public MenuDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (48 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows only in the 8 dp gap above 取消, since menuBox and 取消 cover the rest in
        // white.
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        menuBox = new LinearLayout(context);
        menuBox.setOrientation(LinearLayout.VERTICAL);
        menuBox.setBackgroundColor(Color.WHITE);
        root.addView(menuBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = newItem(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        // Applied to the window holding the content; with MATCH_PARENT width below, the menu spans
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView newItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        return item;
    }

    /** Replaces the rows with items; returns this dialog so the call can be followed by show(). */
    public MenuDialog setMenuItems(final String[] items, final OnMenuItemClickedListener listener) {
        // Clearing first lets a second call replace the rows instead of adding to them.
        menuBox.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            // A rule goes only between rows: three items give item, rule, item, rule, item, five
            // children. An empty array adds nothing.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                menuBox.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // A final copy of i for each row, since the click handler cannot capture the changing
            // loop variable.
            final int position = i;
            TextView item = newItem(getContext(), items[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Reads the passed-in array at click time, so a later change to that array
                    // changes the item reported.
                    listener.MenuItemClicked(items[position], position);
                }
            });
            menuBox.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return this;
    }

    public interface OnMenuItemClickedListener {
        void MenuItemClicked(String item, int position);
    }
}
