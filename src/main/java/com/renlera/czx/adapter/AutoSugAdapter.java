/*
 * List adapter for map search suggestions: each row shows the suggestion's key text, and rows are
 * reused through a holder kept in the view's tag.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

public class AutoSugAdapter extends BaseSimpleAdapter<SuggestionResult.SuggestionInfo> {

    public AutoSugAdapter(Context context, List<SuggestionResult.SuggestionInfo> datas) {
        super(context, datas);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored in the tag; otherwise the tag written here earlier supplies the holder.
        if (convertView == null) {
            // Inflating with a null parent leaves the root's layout params unapplied.
            convertView = mInflater.inflate(R.layout.item_autosug, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.cityName.setText(mData.get(position).key);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.sug_name)
        TextView cityName;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
