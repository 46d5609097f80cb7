/*
 * Shows a list of length strings as selectable cells that allow up to three choices. The first
 * entry is an exclusive choice, and the last entry reports "other" to the listener. Selected
 * positions are kept as indices in checkedIndex and are read and written as comma-separated
 * strings. In edit mode the cells instead show a delete icon on custom entries and report
 * deletions.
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

public class TrunkLengthAdapter extends BaseSimpleAdapter<String> {

    /**
     * These are positions into mData, not values, so they are shifted whenever an earlier entry is
     * deleted.
     */
    private HashSet<Integer> checkedIndex = new HashSet<>();


    private boolean isEdit=false;
    private int customStart=-1;

    public TrunkLengthAdapter(Context context, ArrayList<String> database) {
        super(context, database);
    }

    /**
     * Joins the selected entries with commas in the set's iteration order. For example, selecting
     * {2,5} where those entries are A and B gives ",A,B" and then "A,B". Returns null when nothing
     * is selected or when only position 0 is.
     */
    public String getCheckedLengths(){
        if (checkedIndex.size()==1&&checkedIndex.contains(0)){
            return null;
        }
        String lengths="";
        for (Integer i:checkedIndex){
            lengths+=","+mData.get(i);
        }
        return lengths.length()>0?lengths.substring(1):null;
    }

    public void setCheckedLengths(String str){
        // Each comma piece maps to the first equal entry, and pieces not in the list are skipped.
        // A match at entry 0 adds it and stops the loop. Indices that are already selected stay
        // selected.
        if (TextUtils.isEmpty(str))return;

        String[] split = str.split(",");
        for (String s:split){
            int index = mData.indexOf(s);
            if (index==0){
                checkedIndex.add(index);
                break;
            }else if (index>0){
                checkedIndex.add(index);
            }
        }
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit){
        isEdit=edit;
        notifyDataSetChanged();
    }

    public void setCustomStart(int index){
        customStart=index;
    }

    private boolean isCustom(int position){
        // A customStart of -1 turns custom entries off. Otherwise positions from customStart
        // onward count as custom, except the 其他 entry.
        return customStart>=0&&position>=customStart&&!mData.get(position).equals("其他");
    }

    private ListItemOperaListener listItemOperaListener;
    public void setListItemOperaListener(ListItemOperaListener listItemOperaListener){
        this.listItemOperaListener=listItemOperaListener;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView==null){
            convertView = mInflater.inflate(R.layout.item_trunk_editable, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.cityName.setText(mData.get(position));
        if (isEdit){
            holder.nameDel.setVisibility(isCustom(position)?View.VISIBLE:View.GONE);
            holder.cityName.setTextColor(Color.parseColor("#212121"));

            holder.rootView.setBackgroundResource(R.drawable.shape_end_choice);
            // Listeners are reattached on every call because they capture position; a recycled
            // view would otherwise act on an older row.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listItemOperaListener==null||!isCustom(position))return;

                    listItemOperaListener.onItemOpera("del",position,mData.get(position));
                    // After reporting "del", selected indices above the deleted position drop by
                    // one. For example, {1,4,6} with position 4 deleted becomes {1,6}, then {1,5}.
                    checkedIndex.remove(position);
                    HashSet<Integer> shifted = new HashSet<>();
                    for (Integer i:checkedIndex) shifted.add(i>position?i-1:i);
                    checkedIndex=shifted;
                }
            });
        }else {
            holder.nameDel.setVisibility(View.GONE);
            if (checkedIndex.contains(position)){
                holder.rootView.setBackgroundResource(R.drawable.shape_r2_solid_theme);
                holder.cityName.setTextColor(0xffffffff);
            }else {
                holder.rootView.setBackgroundResource(R.drawable.shape_city_cell);
                holder.cityName.setTextColor(Color.parseColor("#212121"));
            }
            holder.rootView.setOnClickListener(view -> {
                // Position 0 replaces the whole selection, and the last position only reports
                // "other" without changing the selection. Any other position toggles.
                if (position==0){
                    checkedIndex.clear();
                    checkedIndex.add(0);
                }else if (position==getCount()-1){
                    if (listItemOperaListener!=null) {
                        listItemOperaListener.onItemOpera("other",position,mData.get(position));
                    }
                }else {
                    if (checkedIndex.contains(position)) {
                        checkedIndex.remove(position);
                    }else {
                        // A pick beyond three is refused, with a message when the context is a
                        // BaseActivity. An accepted pick also drops position 0 from the selection.
                        if (checkedIndex.size()>=3) {
                            if(mContext instanceof BaseActivity){
                                ((BaseActivity)mContext).showMessage(R.string.publish_goods_trunk_length_max);
                            }
                            return;
                        }else{
                            checkedIndex.add(position);
                            checkedIndex.remove(0);
                        }
                    }
                }
                notifyDataSetChanged();
            });
        }
        return convertView;
    }


    class ViewHolder{

        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.name_del)
        ImageView nameDel;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        ViewHolder(View view){
            ButterKnife.bind(this , view);

        }
    }



}
