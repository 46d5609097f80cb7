/*
 * Shows a list of type names as cells that work in two modes. In normal mode, tapping an unchecked
 * cell makes it the only checked position and reports it to the choose listener, and tapping a
 * checked cell unchecks it. In edit mode every cell shows a delete mark, and a tap reports a "del"
 * operation to the opera listener instead. setEdit, setCheckedTypes and every tap end with
 * notifyDataSetChanged, so getViewAtPosition redraws each cell from checkedIndex and isEdit.
 * getCheckedTypes and setCheckedTypes convert between those positions and a comma-separated string
 * of names.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.listener.ListItemChooseListener;
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.ArrayList;
import java.util.HashSet;

public class GoodsTypeCustomAdapter extends BaseSimpleAdapter<String> {

    private ListItemChooseListener listItemChooseListener;
    private ListItemOperaListener listItemOperaListener;
    /**
     * Holds checked positions in mData, not names; being a set, a position is held at most once.
     */
    private HashSet<Integer> checkedIndex = new HashSet<>();
    private boolean isEdit = false;

    public GoodsTypeCustomAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    /**
     * Switching to edit mode empties checkedIndex; switching back leaves it untouched.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            checkedIndex.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Prefixes each checked name with a comma, then drops the first character. Order follows
     * HashSet iteration, not list order. Example: {0, 2} over [A, B, C] builds ",A,C" and returns
     * "A,C"; with nothing checked it returns "".
     */
    public String getCheckedTypes() {
        String cityName = "";
        for (int index : checkedIndex) {
            cityName += "," + mData.get(index);
        }
        if (cityName.length() > 0) {
            cityName = cityName.substring(1);
        }
        return cityName;
    }

    /**
     * Null or empty input clears the selection. Otherwise each name found in mData adds the index
     * of its first match to the existing set, which is not cleared first, and unknown names are
     * skipped. Example: "B,X" over [A, B, C] adds only index 1.
     */
    public void setCheckedTypes(String typeStr) {
        if (TextUtils.isEmpty(typeStr)) {
            checkedIndex.clear();
            notifyDataSetChanged();
            return;
        }
        String[] namesArray = typeStr.split(",");
        for (String tempStr : namesArray) {
            int index = mData.indexOf(tempStr);
            if (index >= 0) {
                checkedIndex.add(index);
            }
        }
        notifyDataSetChanged();
    }


    public void setListItemChooseListener(ListItemChooseListener listItemChooseListener) {
        this.listItemChooseListener = listItemChooseListener;
    }

    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener) {
        this.listItemOperaListener = listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new view is inflated without a parent and keeps its holder as its tag, so a recycled
        // view reuses the children found at creation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goodstypecustom, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.cityName.setText(mData.get(position));
        // Both branches set the delete mark, background, text color and click listener. This way a
        // recycled view carries nothing over from a cell drawn in the other mode.
        if (isEdit) {
            vh.nameDel.setVisibility(View.VISIBLE);
            vh.cityName.setTextColor(Color.parseColor("#212121"));
            vh.rootView.setBackgroundResource(R.drawable.shape_end_choice);
            // Captures this bind's position and reports the name at it as "del"; checkedIndex is
            // not touched in edit mode.
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listItemOperaListener != null) {
                        listItemOperaListener.onItemOpera("del", position, mData.get(position));
                    }
                }
            });
        } else {
            vh.nameDel.setVisibility(View.GONE);
            if (checkedIndex.contains(position)) {
                vh.rootView.setBackgroundResource(R.drawable.shape_r2_solid_theme);
                vh.cityName.setTextColor(Color.WHITE);
            } else {
                vh.rootView.setBackgroundResource(R.drawable.shape_city_cell);
                vh.cityName.setTextColor(Color.parseColor("#212121"));
            }
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking does not notify the choose listener; only a newly checked
                    // position is reported.
                    if (checkedIndex.contains(position)) {
                        // position boxes to Integer here, since HashSet offers only
                        // remove(Object).
                        checkedIndex.remove(position);
                    } else {
                        // Clearing first keeps a tap from leaving more than one cell checked, even
                        // after setCheckedTypes added several.
                        checkedIndex.clear();
                        checkedIndex.add(position);
                        if (listItemChooseListener != null) {
                            listItemChooseListener.onItemChoose(position);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.name_del)
        ImageView nameDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
