package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Home menu grid built from two parallel arrays, menu names and their icons. getItem returns the
 * name, which HomeFragment switches on.
 */
public class HomeMenuAdapter extends BaseSimpleAdapter<String> {

    private String[] menuNames;
    private int[] menuIcons;
    private int imageSize;

    public HomeMenuAdapter(Context context, String[] menuNames, int[] menuIcons) {
        super(context, null);
        this.menuNames = menuNames;
        this.menuIcons = menuIcons;
        // Square icons, one eighth of the screen width.
        imageSize = AppUtils.getDisplayMetrics(mContext).widthPixels / 8;
    }

    @Override
    public String getItem(int position) {
        return menuNames[position];
    }

    @Override
    public int getCount() {
        return menuNames.length;
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_homemenu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.homeMenuIcon.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        holder.homeMenuIcon.setLayoutParams(params);
        Glide.with(mContext)
                .load(menuIcons[position])
                .apply(new RequestOptions()
                        .error(R.mipmap.ic_launcher)
                        .override(imageSize, imageSize))
                .into(holder.homeMenuIcon);
        holder.homeMenuName.setText(menuNames[position]);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.home_menu_icon)
        ImageView homeMenuIcon;
        @BindView(R.id.home_menu_name)
        TextView homeMenuName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
