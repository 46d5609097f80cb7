/*
 * A focusable popup as wide as its parent. The constructor inflates the layout, fills the key grid
 * from items through an ArrayAdapter and wires the delete and submit buttons, and all of them
 * forward to one SortItemClickListener. Clicks that come before a listener is set are dropped. The
 * caller shows and dismisses the window; nothing here closes it after a key is pressed.
 */
package com.renlera.czx.widget;

import android.app.Activity;
import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.renlera.czx.R;

import java.util.ArrayList;

/**
 * Plate keyboard shown at the bottom of the screen: one key per item (挂, digits, letters) and the
 * two keys "delete" and "submit". A key reports its text and its position in the items; delete and
 * submit report "delete" and "submit" with position -1.
 */
public class CarNumberWindow extends PopupWindow {

    private Activity mContext;
    private GridView keys;
    private View contentView;
    private ArrayList<String> items;
    private SortItemClickListener clickListener;

    public void setClickListener(SortItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CarNumberWindow(Activity context, ArrayList<String> items) {
        super(context);
        this.mContext = context;
        this.items = items;
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_carnumber, null);
        setContentView(contentView);
        initPopwindow(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus; together with outside-touchable, a
        // touch outside the window closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#D1D5DB"));
        setBackgroundDrawable(dw);
    }

    private void initPopwindow(View contentView) {
        keys = (GridView) contentView.findViewById(R.id.car_number_keys);
        keys.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_carnumber, items));
        keys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // position is the adapter index, which equals the index in items because the
                    // adapter is built straight from that list.
                    clickListener.onSortItemClick(items.get(position), position);
                }
            }
        });
        contentView.findViewById(R.id.car_number_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // -1 never matches an item index, so a listener can tell the action keys apart
                    // by position as well as by text.
                    clickListener.onSortItemClick("delete", -1);
                }
            }
        });
        contentView.findViewById(R.id.car_number_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSortItemClick("submit", -1);
                }
            }
        });
    }

    /**
     * One callback serves every key; for grid keys, buttonStr is the text shown on the key.
     */
    public interface SortItemClickListener {
        public void onSortItemClick(String buttonStr, int clickPosition);
    }
}
