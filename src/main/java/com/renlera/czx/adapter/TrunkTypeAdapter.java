/*
 * Adapter of vehicle-type names with a normal mode and an edit mode. In normal mode a tap toggles
 * the cell's index in checkedIndex, limited to three when setMaxChooseEnabled was called, while
 * the last cell reports "other" to the listener instead. In edit mode custom cells show a delete
 * icon, and a tap on them reports "del" and renumbers the checked indexes. Selections are kept as
 * positions and converted to and from a comma-joined string of names.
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
import com.renlera.czx.base.BaseActivity;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 编辑发布功能-车型
 */

public class TrunkTypeAdapter extends BaseSimpleAdapter<String> {
    /**
     * Holds positions into mData, not names, so the indexes must be shifted whenever an earlier
     * item is removed.
     */
    private HashSet<Integer> checkedIndex = new HashSet<>();
    private boolean maxChooseEnabled = false;
    private boolean isEdit = false;
    /**
     * -1 means there are no custom entries.
     */
    private int customStart = -1;
    private ListItemOperaListener listItemOperaListener;

    public TrunkTypeAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    public void setMaxChooseEnabled() {
        this.maxChooseEnabled = true;
    }

    /**
     * Joins names in the set's iteration order, which is not tied to position. With nothing
     * checked it returns null, not "".
     */
    public String getCheckedTypes() {
        String temp = "";
        for (int index : checkedIndex) {
            // Each name gets a leading ",", and substring(1) removes the first one. For example,
            // checked {0,2} over ["A","B","C"] builds ",A,C", which becomes "A,C".
            temp = temp + "," + mData.get(index);
        }
        if (temp.length() > 0) {
            return temp.substring(1);
        }
        return null;
    }

    /**
     * Adds to the existing checks without clearing them, and it does not apply the three-item
     * limit. Names not found in mData are skipped, and for a duplicated name indexOf marks only
     * the first match.
     */
    public void setCheckedTypes(String types) {
        if (TextUtils.isEmpty(types)) {
            return;
        }
        String[] typeArray = types.split(",");
        for (String type : typeArray) {
            int index = mData.indexOf(type);
            if (index >= 0) {
                checkedIndex.add(index);
            }
        }
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setCustomStart(int customStart) {
        this.customStart = customStart;
    }

    private boolean isCustom(int position) {
        // With customStart 5, every position from 5 on is custom except the entry equal to "其他".
        return customStart >= 0 && position >= customStart && !mData.get(position).equals("其他");
    }

    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener) {
        this.listItemOperaListener = listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_trunk_editable, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.cityName.setText(mData.get(position));
        if (isEdit) {
            viewHolder.nameDel.setVisibility(isCustom(position) ? View.VISIBLE : View.GONE);
            viewHolder.cityName.setTextColor(Color.parseColor("#212121"));
            viewHolder.rootView.setBackgroundResource(R.drawable.shape_end_choice);
            // The text view is made non-clickable, so taps in edit mode reach the root listener.
            viewHolder.cityName.setOnClickListener(null);
            viewHolder.cityName.setClickable(false);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets "del" first, and this adapter never removes the item from
                    // mData itself. The renumbering afterwards assumes the item is gone. For
                    // example, checked {1,4,6} with 4 deleted becomes {1,6} and then {1,5}.
                    if (listItemOperaListener != null && isCustom(position)) {
                        listItemOperaListener.onItemOpera("del", position, mData.get(position));
                        // On a HashSet<Integer>, remove takes an Object, so the int is boxed and
                        // the value is removed rather than an index.
                        checkedIndex.remove(position);
                        HashSet<Integer> shifted = new HashSet<>();
                        for (int index : checkedIndex) {
                            shifted.add(index > position ? index - 1 : index);
                        }
                        checkedIndex = shifted;
                    }
                }
            });
        } else {
            viewHolder.nameDel.setVisibility(View.GONE);
            // The root listener from edit mode is dropped, so taps in normal mode reach only the
            // text view.
            viewHolder.rootView.setOnClickListener(null);
            viewHolder.rootView.setClickable(false);
            if (checkedIndex.contains(position)) {
                viewHolder.rootView.setBackgroundResource(R.drawable.shape_r2_solid_theme);
                viewHolder.cityName.setTextColor(Color.WHITE);
            } else {
                viewHolder.rootView.setBackgroundResource(R.drawable.shape_city_cell);
                viewHolder.cityName.setTextColor(Color.parseColor("#212121"));
            }
            viewHolder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last position works as the "other" entry and is never added to
                    // checkedIndex.
                    if (position == getCount() - 1) {
                        if (listItemOperaListener != null) {
                            listItemOperaListener.onItemOpera("other", position, mData.get(position));
                        }
                    } else {
                        if (checkedIndex.contains(position)) {
                            checkedIndex.remove(position);
                        } else {
                            // A fourth pick is refused, and the message shows only when mContext
                            // is a BaseActivity. The return skips the redraw, since nothing
                            // changed.
                            if (maxChooseEnabled && checkedIndex.size() >= 3) {
                                //最多只能选择3个车型
                                if (mContext instanceof BaseActivity) {
                                    ((BaseActivity) mContext).showMessage(R.string.publish_goods_trunk_type_max);
                                }
                                return;
                            } else {
                                checkedIndex.add(position);
                            }
                        }
                    }
                    // A redraw is needed so toggled cells switch between the theme background with
                    // white text and the plain cell style.
                    notifyDataSetChanged();
                }
            });
        }
        return view;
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
