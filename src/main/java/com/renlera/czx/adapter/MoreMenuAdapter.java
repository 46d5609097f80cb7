/*
 * Shows a fixed grid of menu cells from two parallel arrays, names and icon resource ids, instead
 * of the base class list. Every cell's icon is forced to a square one eighth of the screen width
 * and loaded through Glide at that size.
 */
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

public class MoreMenuAdapter extends BaseSimpleAdapter<String> {

	private String[] menuNames;
	private int[] menuIcons;
	private int imageSize;

	public MoreMenuAdapter(Context context, String[] menuNames, int[] menuIcons) {
		// No list is handed to the base class; getItem and getCount read menuNames instead, and
		// menuIcons is indexed by the same position, so it must be at least as long.
		super(context, null);
		this.menuNames = menuNames;
		this.menuIcons = menuIcons;
		// Computed once here; on a screen 1080 pixels wide, each icon gets 135 by 135.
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
		LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) holder.homeMenuIcon.getLayoutParams();
		imageLayoutParams.width = imageSize;
		imageLayoutParams.height = imageSize;
		holder.homeMenuIcon.setLayoutParams(imageLayoutParams);
		// override decodes the image at the cell size, and a failed load shows the launcher icon
		// instead.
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
