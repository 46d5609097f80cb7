/*
 * Full-width popup with three multi-select grids: use type, truck length and truck type. Each grid
 * is backed by its own adapter over a list held here. Length and type lists are built from
 * DefaultData plus a comma-separated history kept in SharedPref. The adapters' item callbacks open
 * an input panel for a custom value. Saving the value adds it to the matching history and rebuilds
 * that list. Callers read the choices through the getChoose methods, which return whatever the
 * adapters report. The confirm button only dismisses the popup.
 */
package com.renlera.czx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.TrunkCellAdapter;
import com.renlera.czx.adapter.TrunkLengthAdapter;
import com.renlera.czx.adapter.TrunkTypeAdapter;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.utils.SharedPref;
import com.renlera.lib.listener.ListItemOperaListener;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;

/**
 * 选择车型 trunkType
 */
public class TrunkTypeWindow extends PopupWindow {

	@BindView(R.id.use_car_type)
	LinearLayout useCarType;
	@BindView(R.id.use_trunk_types)
	UnScrollGridView useTrunkTypes;
	@BindView(R.id.trunk_length)
	UnScrollGridView trunkLength;
	@BindView(R.id.trunk_type)
	UnScrollGridView trunkType;
	@BindView(R.id.other_layout)
	RelativeLayout otherLayout;
	@BindView(R.id.value_input)
	EditText valueInput;

	private Context mContext;
	private View contentView;
	private SortItemClickListener clickListener;
	/**
	 * The four use types are fixed, and this list is never rebuilt.
	 */
	private ArrayList<String> useTrunks = new ArrayList<String>(){
		{
			add("整车");
			add("零担");
			add("同城短驳");
			add("大件车");

		}
	};
	/**
	 * lengths and types are built once and refilled in place by getTrunkLengths and getTrunkTypes,
	 * so the adapters made in initContentView keep pointing at the same lists.
	 */
	private ArrayList<String> lengths = new ArrayList<>();
	private ArrayList<String> types = new ArrayList<>();
	private TrunkCellAdapter trunkCellAdapter;
	private TrunkLengthAdapter trunkLengthAdapter;
	private TrunkTypeAdapter trunkTypeAdapter;
	/**
	 * Records which list opened the input panel, so value_save knows whether to store a length or
	 * a type.
	 */
	private boolean isLength = true;
	private SharedPref sharedPref;

	public void setClickListener(SortItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public TrunkTypeWindow(Context context, int type) {
		super(context);
		this.mContext = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_trunktype, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		// The int argument is used directly as the popup height in pixels, or as a LayoutParams
		// constant such as WRAP_CONTENT.
		setHeight(type);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
		setBackgroundDrawable(dw);
		sharedPref = new SharedPref(context);
		// Binding must come before initContentView and addViewListener, which use the bound grids
		// and input views.
		ButterKnife.bind(this, contentView);
		initContentView();
		addViewListener();
		getTrunkLengths();
		getTrunkTypes();
	}

	private void initContentView() {
		trunkCellAdapter = new TrunkCellAdapter(mContext, useTrunks);
		useTrunkTypes.setAdapter(trunkCellAdapter);
		trunkLengthAdapter = new TrunkLengthAdapter(mContext, lengths);
		trunkLength.setAdapter(trunkLengthAdapter);
		trunkTypeAdapter = new TrunkTypeAdapter(mContext, types);
		trunkType.setAdapter(trunkTypeAdapter);
	}

	/**
	 * The list order is "不限" first, then the defaults, then the history oldest to newest, then
	 * "其他" last.
	 */
	private void getTrunkLengths(){
		lengths.clear();
		lengths.add("不限");
		lengths.addAll(DefaultData.trunkLengths);
		String lengthStr = sharedPref.getString("trunk_length");
		if(!TextUtils.isEmpty(lengthStr)){
			// The stored string ends with a comma, and split drops trailing empty strings, so
			// "4.2,9.6," yields two entries.
			String[] lengthStrs = lengthStr.split(",");
			for(String item : lengthStrs){
				lengths.add(item);
			}
		}
		lengths.add("其他");
		trunkLengthAdapter.notifyDataSetChanged();
	}

	private void getTrunkTypes(){
		types.clear();
		types.addAll(DefaultData.trunkTypes);
		String typeStr = sharedPref.getString("trunk_type");
		if(!TextUtils.isEmpty(typeStr)){
			String[] typeStrs = typeStr.split(",");
			for(String item : typeStrs){
				types.add(item);
			}
		}
		types.add("其他");
		trunkTypeAdapter.notifyDataSetChanged();
	}

	protected void addViewListener() {
		trunkLengthAdapter.setListItemOperaListener(new ListItemOperaListener(){
			@Override
			public void onItemOpera(String type, int pos, Object obj) {
				// Length input allows decimal numbers only. The type input below takes free text.
				isLength = true;
				otherLayout.setVisibility(View.VISIBLE);
				valueInput.setText("");
				valueInput.setHint("请输入车长");
				valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				AppUtils.showSoftInput(mContext, valueInput);
			}
		});
		trunkTypeAdapter.setListItemOperaListener(new ListItemOperaListener(){
			@Override
			public void onItemOpera(String type, int pos, Object obj) {
				isLength = false;
				otherLayout.setVisibility(View.VISIBLE);
				valueInput.setText("");
				valueInput.setHint("请输入车型");
				valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
				AppUtils.showSoftInput(mContext, valueInput);
			}
		});

	}

	public String getChooseCell(){
		return trunkCellAdapter.hasChecked;
	}

	public String getChooseLength(){
		return trunkLengthAdapter.getCheckedLengths();
	}

	public String getChooseType(){
		return trunkTypeAdapter.getCheckedTypes();
	}

	@OnClick({R.id.input_hide, R.id.submit_confirm, R.id.value_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.input_hide: {
				otherLayout.setVisibility(View.GONE);
			}break;
			case R.id.submit_confirm:
				dismiss();
				break;
			case R.id.value_save: {
				otherLayout.setVisibility(View.GONE);
				AppUtils.hideSoftInput(mContext, valueInput);
				// An empty entry only closes the panel. Anything else is stored in the history
				// chosen by isLength, and that list is then reloaded from SharedPref.
				if(!TextUtils.isEmpty(valueInput.getText())){
					if(isLength){
						addToHistoryLengths(valueInput.getText().toString());
						getTrunkLengths();
					}else{
						addToHistoryTypes(valueInput.getText().toString());
						getTrunkTypes();
					}
				}

			}break;
		}
	}

	public void setUseCarTypeGone(){
		useCarType.setVisibility(View.GONE);
	}

	// Keeps at most the three most recent entries, newest last
	private void addToHistoryLengths(String length){
		String lengthStr = sharedPref.getString("trunk_length");
		// Adding a value that is already stored first removes the old copy. With stored
		// "4.2,6.8,9.6," and value "6.8", this gives "4.2,9.6,", and the result after appending is
		// "4.2,9.6,6.8,".
		if(("," + lengthStr).contains("," + length + ",")){
			lengthStr = ("," + lengthStr).replace("," + length + ",", ",").substring(1);
		}
		// Three commas means three entries, so the oldest one is dropped. With stored
		// "6.8,9.6,13," and value "17", this gives "9.6,13,", and the result after appending is
		// "9.6,13,17,".
		if(lengthStr.length() - lengthStr.replace(",", "").length() >=3){
			lengthStr = lengthStr.substring(lengthStr.indexOf(",") + 1, lengthStr.length());
		}
		lengthStr += length + ",";
		sharedPref.setString("trunk_length", lengthStr);
	}
	
	/**
	 * Same history rules as addToHistoryLengths, stored under "trunk_type".
	 */
	private void addToHistoryTypes(String type){
		String typeStr = sharedPref.getString("trunk_type");
		if(("," + typeStr).contains("," + type + ",")){
			typeStr = ("," + typeStr).replace("," + type + ",", ",").substring(1);
		}
		if(typeStr.length() - typeStr.replace(",", "").length() >=3){
			typeStr = typeStr.substring(typeStr.indexOf(",") + 1, typeStr.length());
		}
		typeStr += type + ",";
		sharedPref.setString("trunk_type", typeStr);
	}

	public interface SortItemClickListener {
		public void onSortItemClick(int pos);
	}
}
