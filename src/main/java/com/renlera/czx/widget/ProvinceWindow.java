/*
 * Shows a list of province names in a full-width grid popup and reports which name was tapped. The
 * constructor inflates the layout, and initPopwindow sets up a seven-column grid backed by
 * ProvinceStringAdapter with a tap handler. The popup is then sized, made focusable and given a
 * white background. A tap passes the name at that position, and the position itself, to the
 * current SortItemClickListener. Taps made while no listener is set are dropped.
 */
package com.renlera.czx.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ProvinceStringAdapter;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;

public class ProvinceWindow extends PopupWindow {

    private Context mContext;
    private UnScrollGridView sort;
    private View contentView;
    private ArrayList<String> provinces;
    private SortItemClickListener clickListener;

    public void setClickListener(SortItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ProvinceWindow(Context context, ArrayList<String> provinces) {
        super(context);
        this.mContext = context;
        this.provinces = provinces;
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_sort_ybb, null);
        setContentView(contentView);
        initPopwindow(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        // Unlike the profession popups, the height is never capped: the grid wraps all provinces
        // whatever their count.
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
        setBackgroundDrawable(dw);
    }

    private void initPopwindow(View contentView) {
        sort = (UnScrollGridView) contentView.findViewById(R.id.pop_sort);

        // Seven columns means 34 names fill 5 rows (4 full rows of 7, plus a row of 6).
        sort.setNumColumns(7);
        sort.setAdapter(new ProvinceStringAdapter(mContext, provinces));
        sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    clickListener.onSortItemClick(provinces.get(position), position);
                }
            }
        });
    }

    public interface SortItemClickListener {
        public void onSortItemClick(String province, int pos);
    }
}
