/*
 * Full-width popup that shows a list of menu items in a grid and reports the tapped item and its
 * position to an optional listener. The constructor stores the list, inflates the layout, and
 * binds the grid to an adapter over that same list. It then sizes the window by item count. The
 * window is focusable and closes on outside touches. The listener is read on each click, so it can
 * be set at any time after construction.
 */
package com.renlera.czx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renlera.czx.R;
import com.renlera.czx.adapter.ServiceMenuAdapter;
import com.renlera.czx.response.MenuItem;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;

public class MyCompanyWindowYbb extends PopupWindow {
	private UnScrollGridView sort;
	private View contentView;
	private Context mContext;
	/**
	 * Null until setClickListener is called; clicks before that are ignored.
	 */
	private SortItemClickListener clickListener;
	private ArrayList<MenuItem> menuItems;

	public void setClickListener(SortItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface SortItemClickListener {
		public void onSortItemClick(MenuItem menuItem, int position);
	}

	/**
	 * menuItems must be non-null, because its size is read here and it is handed to the
	 * adapter.
	 */
	public MyCompanyWindowYbb(Context mContext, ArrayList<MenuItem> menuItems) {
		super(mContext);
		this.mContext = mContext;
		this.menuItems = menuItems;
		this.contentView = LayoutInflater.from(mContext).inflate(
				R.layout.popwindow_sort_company_ybb, null);
		setContentView(contentView);
		// Must run after menuItems is assigned, because the adapter is built from that field.
		initPopwindow(contentView);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// More than 8 items caps the height at 0.618 of the screen height; for example, 1920 px
		// gives (int) 1186.56 = 1186 px. With 8 or fewer items the window wraps its content.
		if (menuItems.size() > 8) {
			DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
			this.setHeight((int) (dm.heightPixels * 0.618));
		} else {
			this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
	}

	private void initPopwindow(View contentView) {
		sort = (UnScrollGridView) contentView.findViewById(R.id.pop_sort);
		sort.setAdapter(new ServiceMenuAdapter(mContext, menuItems));
		sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (clickListener != null) {
					// The grid position indexes menuItems directly, so the adapter has to
					// show items in list order.
					clickListener.onSortItemClick(menuItems.get(position), position);
				}
			}
		});
	}
}
