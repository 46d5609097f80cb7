/*
 * Shows Profession entries in a full-width grid popup with a confirm button, so several
 * professions can be picked at once. As in the list version, each grid tap passes the Profession
 * at that position to the listener. The confirm button asks the adapter which indexes are checked,
 * joins the matching professionId values with commas, and passes that string to onOkClick. The
 * adapter is kept in a field because the confirm handler reads its checked set after construction.
 * Taps and confirms made while no listener is set are dropped.
 */
package com.renlera.czx.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ProfessionAdapter;
import com.renlera.czx.response.Profession;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.HashSet;

public class ProfessionWindowYbb extends PopupWindow {

    ProfessionAdapter adapter;
    private Context mContext;
    private UnScrollGridView sort;
    private View contentView;
    private ArrayList<Profession> professionList;
    private SortItemClickListener clickListener;

    public void setClickListener(SortItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ProfessionWindowYbb(Context context, ArrayList<Profession> professionList) {
        super(context);
        this.mContext = context;
        this.professionList = professionList;
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_sort_profession_ybb, null);
        setContentView(contentView);
        initPopwindow(contentView);
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        // Same height rule as the list popup: more than 8 entries gives 0.618 of the screen
        // height, otherwise wrap content.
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

    private Button ok;

    private void initPopwindow(View contentView) {
        sort = (UnScrollGridView) contentView.findViewById(R.id.pop_sort);
        ok = (Button) contentView.findViewById(R.id.confirm_publish);
        adapter = new ProfessionAdapter(mContext, professionList);
        sort.setAdapter(adapter);
        sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("onItemClick");
                if (clickListener != null) {
                    clickListener.onSortItemClick(professionList.get(position), position);
                }
            }
        });
        ok.setOnClickListener(v -> {
            if (clickListener != null) {
                // getCheckIndexs returns a HashSet, so the ids come out in the set's iteration
                // order, not in tap order or sorted order.
                HashSet<Integer> checkedIndexes = adapter.getCheckIndexs();
                StringBuffer ids = new StringBuffer();
                for (int i : checkedIndexes) {
                    Profession profession = professionList.get(i);
                    ids.append(",").append(profession.professionId);
                }
                // Each id is written with a leading comma, and the first comma is then cut off.
                // Checked ids 5 and 9 give ",5,9", which becomes "5,9". With nothing checked the
                // result is "".
                ids = new StringBuffer(ids.length() > 0 ? ids.substring(1, ids.length()) : "");
                clickListener.onOkClick(ids.toString());
            }
        });
    }

    public interface SortItemClickListener {
        public void onSortItemClick(Profession profession, int pos);
        public void onOkClick(String professionIds);
    }
}
