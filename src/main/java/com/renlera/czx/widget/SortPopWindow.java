/*
 * Shows a plain string array as a single-column popup list and reports the chosen entry. It works
 * like the profession list popup, except the rows come from an ArrayAdapter using the platform's
 * simple_list_item_1 layout. A tap passes the string at the tapped position, and the position, to
 * the current SortItemClickListener. Taps made while no listener is set are dropped.
 */
package com.renlera.czx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renlera.czx.R;
import com.renlera.lib.utils.AppUtils;

public class SortPopWindow  extends PopupWindow {

	private Context mContext;
	private ListView sort;
	private View contentView;
	private String[] datas;
	private SortItemClickListener clickListener;

	public void setClickListener(SortItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public SortPopWindow(Context context, String[] datas) {
		super(context);
		this.mContext = context;
		this.datas = datas;
		contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_sort, null);
		setContentView(contentView);
		initPopwindow(contentView);
		setWidth(LayoutParams.WRAP_CONTENT);
		// More than 8 strings caps the height at 0.618 of the screen height, truncated to int.
		// Otherwise the height wraps the content.
		if(datas.length > 8){
			setHeight((int) (AppUtils.getDisplayMetrics(context).heightPixels * 0.618));
		}else{
			setHeight(LayoutParams.WRAP_CONTENT);
		}
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
		setBackgroundDrawable(dw);
	}

	private void initPopwindow(View contentView) {

		sort = (ListView) contentView.findViewById(R.id.pop_sort);
		sort.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, datas));
		sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (clickListener != null) {
					// The ArrayAdapter shows the array in order, so the position maps straight
					// onto datas.
					clickListener.onSortItemClick(datas[position], position);
				}
			}
		});
	}

	public interface SortItemClickListener {
		public void onSortItemClick(String type, int pos);
	}
}
