/*
 * Shows the same selectable length strings as TrunkLengthAdapter, but a click allows only one
 * choice: it replaces checkedIndex with the clicked position. Edit mode, custom-entry deletion and
 * the comma-string accessors keep indices the same way. Here getCheckedLengths returns entry 0
 * like any other entry.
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
import com.renlera.lib.listener.ListItemOperaListener;

import java.util.ArrayList;
import java.util.HashSet;

public class TrunkLengthSjrzAdapter extends BaseSimpleAdapter<String> {

    private HashSet<Integer> checkedIndex = new HashSet<>();


    private boolean isEdit=false;
    private int customStart=-1;

    public TrunkLengthSjrzAdapter(Context context, ArrayList<String> database) {
        super(context, database);
    }

    /**
     * Joins the selected entries in the set's iteration order, or returns null when none is
     * selected. After a click this is a single entry, but setCheckedLengths can leave several.
     */
    public String getCheckedLengths(){
        String lengths="";
        for (Integer i:checkedIndex){
            lengths+=","+mData.get(i);
        }
        return lengths.length()>0?lengths.substring(1):null;
    }

    public void setCheckedLengths(String str){
        if (TextUtils.isEmpty(str))return;

        // Pieces map to their first matching index, and unknown pieces are skipped. A match at
        // entry 0 adds it and ends the loop, so later pieces are ignored.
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
        // A customStart of -1 disables custom entries. Otherwise positions from customStart onward
        // count as custom, except the 其他 entry.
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
            // This listener is rebuilt on every call because it captures position, and a recycled
            // view must not keep an older row's listener.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listItemOperaListener==null||!isCustom(position))return;

                    listItemOperaListener.onItemOpera("del",position,mData.get(position));
                    // Indices above the deleted position move down one so that they line up with a
                    // list without that entry. For example, {2,5} after deleting position 3
                    // becomes {2,4}.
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

                // The last position reports "other" first, and unlike in TrunkLengthAdapter it
                // still becomes the sole selection below.
                if (position==getCount()-1){
                    if (listItemOperaListener!=null) {
                        listItemOperaListener.onItemOpera("other",position,mData.get(position));
                    }
                }


                // Clearing before adding means a click always leaves exactly one position
                // selected.
                checkedIndex.clear();
                checkedIndex.add(position);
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
