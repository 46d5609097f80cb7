/*
 * Edits the loading and unloading schedule for a GoodsBundle and returns it as the result extra
 * intent_object. Dates and times of day come from a two-column picker. Counts come from two edit
 * texts or from a preset grid that fills both. An incoming intent_object prefills counts and
 * times. Submit validates the counts, copies them into goodsBundle and finishes with RESULT_OK.
 */
package com.renlera.czx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.LoadingListAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.lib.utils.DateFormatUtil;
import com.renlera.lib.widget.TextViewPlus;
import com.renlera.lib.widget.UnScrollGridView;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadingTimeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.loading_time)
    TextViewPlus loadingTime;
    @BindView(R.id.unloading_time)
    TextViewPlus unloadingTime;
    @BindView(R.id.loading_list)
    UnScrollGridView loadingList;
    @BindView(R.id.load_num)
    EditText loadNum;
    @BindView(R.id.unload_num)
    EditText unloadingNum;
    /**
     * Positions must match the switch in addViewListener, e.g. position 4, "2装2卸", sets 2 and 2.
     * requestData rebuilds the same "N装M卸" text to highlight a preset.
     */
    private ArrayList<String> loadings = new ArrayList<String>() {
        {
            add("1装1卸");
            add("1装2卸");
            add("1装3卸");
            add("2装1卸");
            add("2装2卸");
            add("2装3卸");
            add("3装3卸");
            add("3装4卸");
        }
    };
    private LoadingListAdapter loadingListAdapter;
    /**
     * First picker column, filled in requestData: "随时", "今天", "明天", then five dates for days 2 to
     * 6 ahead, eight entries in all.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Holds one DefaultData.loadingTimes reference per first-column entry, so every day offers the
     * same second column.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Indexed directly by the picker's second-column position and by the default choice at index
     * 0.
     */
    private String[] loadingTypes = new String[]{"全天", "凌晨", "上午", "下午", "晚上"};
    /**
     * The result object. Times and types are set while editing, and counts are written only at
     * submit.
     */
    private GoodsBundle goodsBundle = new GoodsBundle();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_loadingtime);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        loadingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        loadNum.setText("1");
                        unloadingNum.setText("1");
                        break;
                    case 1:
                        loadNum.setText("1");
                        unloadingNum.setText("2");
                        break;
                    case 2:
                        loadNum.setText("1");
                        unloadingNum.setText("3");
                        break;
                    case 3:
                        loadNum.setText("2");
                        unloadingNum.setText("1");
                        break;
                    case 4:
                        loadNum.setText("2");
                        unloadingNum.setText("2");
                        break;
                    case 5:
                        loadNum.setText("2");
                        unloadingNum.setText("3");
                        break;
                    case 6:
                        loadNum.setText("3");
                        unloadingNum.setText("3");
                        break;
                    case 7:
                        loadNum.setText("3");
                        unloadingNum.setText("4");
                        break;
                }
                // Highlights the tapped preset after both count fields are set.
                loadingListAdapter.setSelect(position);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("装卸时间");
        loadingListAdapter = new LoadingListAdapter(mContext, loadings);
        loadingList.setAdapter(loadingListAdapter);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void requestData() {
        super.requestData();
        //选项1
        options1Items.add("随时");
        options1Items.add("今天");
        options1Items.add("明天");
        // Starts at 2 because today and tomorrow are already listed. index 2 adds 172,800,000 ms,
        // two days, and the largest offset, 6 days, still fits in int arithmetic.
        long time = System.currentTimeMillis();
        for (int index = 2; index < 7; index++) {
            options1Items.add(DateFormatUtil.getDate2Str(new Date(time + 24 * 3600 * 1000 * index), "yyyy-MM-dd"));
        }
        //选项2
        for (int index = 0; index < 8; index++) {
            options2Items.add(DefaultData.loadingTimes);
        }
        //默认选中项
        loadingTime.setText(options1Items.get(0) + " " + loadingTypes[0]);
        goodsBundle.loadingType = loadingTypes[0];
        //赋值
        if (getIntent().hasExtra("intent_object")) {
            try {
                GoodsBundle bundle = getIntent().getParcelableExtra("intent_object");
                // Counts are always copied. A time is copied only when both its date and its type
                // are non-empty.
                loadNum.setText(String.valueOf(bundle.loadingCount));
                unloadingNum.setText(String.valueOf(bundle.unloadingCount));
                if (!TextUtils.isEmpty(bundle.loadingTime) && !TextUtils.isEmpty(bundle.loadingType)) {
                    loadingTime.setText(bundle.loadingTime + " " + bundle.loadingType);
                    goodsBundle.loadingTime = bundle.loadingTime;
                    goodsBundle.loadingType = bundle.loadingType;
                }
                if (!TextUtils.isEmpty(bundle.unloadingTime) && !TextUtils.isEmpty(bundle.unloadingType)) {
                    unloadingTime.setText(bundle.unloadingTime + " " + bundle.unloadingType);
                    goodsBundle.unloadingTime = bundle.unloadingTime;
                    goodsBundle.unloadingType = bundle.unloadingType;
                }
                // Both counts at zero means they were never set, so the fields default to 1 and 1.
                // The result takes its counts from these fields at submit.
                if (bundle.loadingCount == 0 && bundle.unloadingCount == 0) {
                    bundle.loadingCount = 1;
                    bundle.unloadingCount = 1;
                    loadNum.setText("1");
                    unloadingNum.setText("1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Builds the preset label from the current fields, e.g. "2" and "3" give "2装3卸", so
            // the matching grid item is highlighted.
            String select = loadNum.getText() + "装" + unloadingNum.getText().toString() + "卸";
            loadingListAdapter.setSelect(select);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkParams() {
        if (TextUtils.isEmpty(loadingTime.getText())) {
            showToast("请选择装货时间");
            return false;
        }
        if (TextUtils.isEmpty(loadNum.getText()) || TextUtils.isEmpty(unloadingNum.getText())) {
            showToast("装卸次数不能为空");
            return false;
        }
        // Parsing here ensures the parseInt calls at submit cannot throw, e.g. "abc" shows a toast
        // and blocks submit.
        try {
            Integer.parseInt(loadNum.getText().toString());
            Integer.parseInt(unloadingNum.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入正确的装卸次数");
            return false;
        }
        return true;
    }

    @OnClick({R.id.row_loading, R.id.row_unloading, R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.row_loading:
                showLoadingTimeView(true);
                break;
            case R.id.row_unloading:
                showLoadingTimeView(false);
                break;
            case R.id.submit_confirm:
                if (checkParams()) {
                    // checkParams has passed, so both fields parse as integers.
                    goodsBundle.loadingCount = Integer.parseInt(loadNum.getText().toString());
                    goodsBundle.unloadingCount = Integer.parseInt(unloadingNum.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("intent_object", goodsBundle);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
                break;
        }
    }

    private void showLoadingTimeView(final boolean isLoading) {
        // A new picker is built on every tap and shares the same option lists for loading and
        // unloading.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                long time = System.currentTimeMillis();
                // Position 0 is "随时" and gives a null date. Otherwise the offset is options1 - 1
                // days, e.g. options1 1 ("今天") gives today and options1 3 gives two days ahead,
                // matching the entry built with index 2.
                String timeTemp = options1 > 0 ? DateFormatUtil.getDate2Str(new Date(time + 24 * 3600 * 1000 * (options1 - 1)), "yyyy-MM-dd") : null;
                if (isLoading) {
                    loadingTime.setText(options1Items.get(options1) + " " + loadingTypes[options2]);
                    // A null date clears any date already in goodsBundle.
                    goodsBundle.loadingTime = !TextUtils.isEmpty(timeTemp) ? timeTemp + " 00:00:00" : null;
                    goodsBundle.loadingType = loadingTypes[options2];
                } else {
                    // Same mapping as for loading, but written to the unloading view and fields.
                    unloadingTime.setText(options1Items.get(options1) + " " + loadingTypes[options2]);
                    goodsBundle.unloadingTime = !TextUtils.isEmpty(timeTemp) ? timeTemp + " 00:00:00" : null;
                    goodsBundle.unloadingType = loadingTypes[options2];
                }
            }
        }).build();
        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();
    }

}
