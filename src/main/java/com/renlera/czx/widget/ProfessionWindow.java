/*
 * Shows a scrollable list of Profession entries in a popup and forwards taps on it to an optional
 * listener. The constructor inflates the layout, lets initPopwindow attach a ProfessionAdapter and
 * a tap handler to the ListView, then sets the size, focus and white background. A tap looks up
 * the Profession at the tapped position and passes it, with that position, to the current
 * SortItemClickListener. Taps made while no listener is set are ignored.
 */
package com.renlera.czx.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ProfessionAdapter;
import com.renlera.czx.response.Profession;
import com.renlera.lib.utils.AppUtils;

import java.util.ArrayList;

public class ProfessionWindow extends PopupWindow {

    private Context mContext;
    private ListView sort;
    private View contentView;
    private ArrayList<Profession> professionList;
    private SortItemClickListener clickListener;

    public void setClickListener(SortItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * professionList must be non-null: it feeds the adapter and its size decides the popup height.
     */
    public ProfessionWindow(Context context, ArrayList<Profession> professionList) {
        super(context);
        this.mContext = context;
        this.professionList = professionList;
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_sort, null);
        setContentView(contentView);
        initPopwindow(contentView);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        // More than 8 items caps the height at 0.618 of the screen height, truncated to int (a
        // 1920 px screen gives 1186 px). Up to 8 items wrap their content.
        if (professionList.size() > 8) {
            setHeight((int) (AppUtils.getDisplayMetrics(context).heightPixels * 0.618));
        } else {
            setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
        setBackgroundDrawable(dw);
    }

    private void initPopwindow(View contentView) {

        sort = (ListView) contentView.findViewById(R.id.pop_sort);
        sort.setAdapter(new ProfessionAdapter(mContext, professionList));
        sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // The position indexes this same list, so the adapter must show one row per
                    // element, in list order.
                    clickListener.onSortItemClick(professionList.get(position), position);
                }
            }
        });
    }

    public interface SortItemClickListener {
        public void onSortItemClick(Profession profession, int pos);
    }
}
