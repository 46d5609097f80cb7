/*
 * Feeds MenuItem icons and titles to a list-style view through BaseSimpleAdapter, reusing
 * convertView rows from item_homemenu. The items come from menuNames, not the base class's data,
 * which receives null; getItem and getCount both read menuNames. Each bind sizes the icon to a
 * square of one eighth of the screen width and loads the image at that size with Glide.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.MenuItem;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ServiceMenuAdapter extends BaseSimpleAdapter<MenuItem> {

    /**
     * The list passed to the constructor is held by reference, so later changes to it change what
     * getCount and getItem return.
     */
    private List<MenuItem> menuNames;

    private int imageSize;

    public ServiceMenuAdapter(Context context, List<MenuItem> menuNames) {
        super(context, null);
        this.menuNames = menuNames;
        // For example, a 1080-pixel-wide display gives 135-pixel icons.
        imageSize = AppUtils.getDisplayMetrics(mContext).widthPixels / 8;
    }

    @Override
    public MenuItem getItem(int arg0) {
        return menuNames.get(arg0);
    }

    @Override
    public int getCount() {
        return menuNames.size();
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_homemenu, null);
            holder = new ViewHolder(convertView);
            // Storing the holder on the row lets a reused convertView skip inflation and binding.
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the icon's parent to be a LinearLayout. The size is reapplied on every
        // bind, so reused rows keep it too.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.homeMenuIcon.getLayoutParams();
        params.height = params.width = imageSize;
        holder.homeMenuIcon.setLayoutParams(params);
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(menuNames.get(position).getImg());
        // override asks Glide for an imageSize square image; the launcher icon is shown if the
        // load fails.
        builder.apply(new RequestOptions()
                .error(R.mipmap.ic_launcher).override(imageSize, imageSize)).into(holder.homeMenuIcon);
        holder.homeMenuName.setText(menuNames.get(position).getTitle());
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
