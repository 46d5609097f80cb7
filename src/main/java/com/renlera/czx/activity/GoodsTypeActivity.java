/*
 * Lets the user pick a goods type, either from a list fetched from the server or from a locally
 * kept history of typed-in types, and returns the pick to the caller. requestData loads the server
 * list into types and the history into customs from the comma-terminated "goods_type" preference,
 * and each list feeds its own grid adapter. Choosing an item in one grid clears the other grid's
 * selection. The caller's earlier choice arrives as a GoodsBundle under "intent_object" and is
 * re-applied once the server list arrives. Confirming sends a new GoodsBundle back under the same
 * key with RESULT_OK.
 */
package com.renlera.czx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.GoodsTypeAdapter;
import com.renlera.czx.adapter.GoodsTypeCustomAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

//货物类型
public class GoodsTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_types)
    UnScrollGridView goodsTypes;
    @BindView(R.id.goods_customs)
    UnScrollGridView goodsCustoms;
    @BindView(R.id.other_layout)
    RelativeLayout otherLayout;
    @BindView(R.id.value_input)
    EditText valueInput;
    @BindView(R.id.custom_opera)
    TextView customOpera;
    @BindView(R.id.zdy_rl)
    RelativeLayout zdyRl;
    /**
     * Server-provided types plus a trailing "自定义" entry; this list backs goodsTypeAdapter.
     */
    private ArrayList<String> types = new ArrayList<>();
    /**
     * History entries split from the "goods_type" preference; this list backs
     * goodsTypeCustomAdapter.
     */
    private ArrayList<String> customs = new ArrayList<>();
    private GoodsTypeAdapter goodsTypeAdapter;
    private GoodsTypeCustomAdapter goodsTypeCustomAdapter;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);

        setContentView(R.layout.activity_goodstype);
    }

    @Override
    protected void initView() {
        super.initView();

        //工具栏
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("货物类型");

        //适配器
        goodsTypeAdapter = new GoodsTypeAdapter(mContext, types);
        // Selecting a server type clears any history selection, and the listener below does the
        // reverse, so a tap in one grid empties the other.
        goodsTypeAdapter.setListItemChooseListener(position -> {
            if (goodsTypeCustomAdapter != null) {    //冲突清空
                goodsTypeCustomAdapter.setCheckedTypes("");
            }
        });
        goodsTypes.setAdapter(goodsTypeAdapter);
        goodsTypeCustomAdapter = new GoodsTypeCustomAdapter(mContext, customs);
        goodsTypeCustomAdapter.setListItemChooseListener(position -> {
            if (goodsTypeAdapter != null) {   //避免多选
                goodsTypeAdapter.setCheckedTypes("");
            }
        });
        goodsCustoms.setAdapter(goodsTypeCustomAdapter);
    }

    @Override
    protected void requestData() {
        super.requestData();
        //货物类型
        getAuthorData("http://api.app.example/api/cargo/types", null, new VolleyCallBack("list", responseCallBack));

        //自定义类型
        getTrunkTypes();

        // This call runs before the server list arrives. The response handler calls updateSelected
        // again once types is filled.
        updateSelected();

    }

    //更新选中项
    private void updateSelected() {
        // Marks the caller's previous types in both adapters, giving each the same string. If the
        // caller passed no types, the first server type is checked instead. On the early call from
        // requestData, types is still empty, so get(0) throws and the catch swallows it; the call
        // made after loading then applies the default.
        if (getIntent().hasExtra("intent_object")) {
            try {
                GoodsBundle bundle = getIntent().getParcelableExtra("intent_object");
                goodsTypeAdapter.setCheckedTypes(bundle.types);
                goodsTypeCustomAdapter.setCheckedTypes(bundle.types);
                if (TextUtils.isEmpty(bundle.types)) {
                    bundle.types = types.get(0);    //默认选择第一项
                    goodsTypeAdapter.setCheckedTypes(bundle.types);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds customs from the preference. For example, "a,c," splits to [a, c] because split
     * drops the trailing empty piece, and the isEmpty check keeps an empty preference from
     * yielding one blank entry. The history row stays hidden while customs is empty.
     */
    private void getTrunkTypes() {
        customs.clear();
        String trunklength = sharedPref.getString("goods_type");
        if (!TextUtils.isEmpty(trunklength)) {
            String[] split = trunklength.split(",");
            customs.addAll(Arrays.asList(split));
        }
        goodsTypeCustomAdapter.notifyDataSetChanged();
        zdyRl.setVisibility(FieldUtils.isEmpty(customs) ? View.GONE : View.VISIBLE);
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseError(String type, String errorNo, String errorMessage) {
        }

        @Override
        public void onResponseSuccess(String type, JsonObject jsonObject, String code, String message) {
            switch (type) {
                case "list":
                    types.clear();
                    Type listType = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    // Reads the "content" array as plain strings; "自定义" is appended afterwards, so
                    // it is the last item.
                    ArrayList<String> data = new Gson().fromJson(jsonObject.getAsJsonArray("content"), listType);
                    types.addAll(data);
                    types.add("自定义");    //其他项
                    goodsTypeAdapter.notifyDataSetChanged();
                    // Re-applies the caller's selection now that types can supply the default.
                    updateSelected();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String type, String code, String message) {

        }

        @Override
        public void onResponseOverDue(String type, String code, String message) {
            showToast(message);
        }
    };

    @Override
    protected void addViewListener() {
        // The server grid's opera action opens the input panel with a cleared text field and shows
        // the keyboard.
        goodsTypeAdapter.setListItemOperaListener((opera, operaType, type) -> {
            //自定义
            otherLayout.setVisibility(View.VISIBLE);
            valueInput.setText("");
            valueInput.setHint("请输入货物类型");
            valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
            valueInput.requestFocus();
            AppUtils.showSoftInput(mContext, valueInput);
        });
        goodsTypeCustomAdapter.setListItemOperaListener((opera, operaType, type) -> {
            // Removes the tapped entry from the stored history with the same comma-padding match
            // as addToHistoryTypes, then reloads customs. For example, "a,b,c," with type b
            // becomes "a,c,", and if the entry is not found the string is written back unchanged.
            String trunklength = sharedPref.getString("goods_type");
            if (("," + trunklength).contains("," + type + ",")) { //存在
                trunklength = ("," + trunklength).replace("," + type + ",", ",").substring(1);
            }
            sharedPref.setString("goods_type", trunklength);

            getTrunkTypes();
        });
    }


    @OnClick({R.id.input_hide, R.id.value_save, R.id.submit_confirm, R.id.custom_opera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_hide: //隐藏
                otherLayout.setVisibility(View.GONE);

                break;
            case R.id.value_save: //保存
                otherLayout.setVisibility(View.GONE);
                AppUtils.hideSoftInput(mContext, valueInput);

                //输入非空
                if (!TextUtils.isEmpty(valueInput.getText())) {
                    addToHistoryTypes(valueInput.getText().toString());
                    getTrunkTypes();
                }

                break;
            case R.id.submit_confirm: //确定
                // Combines both selections. For example, gridTypes "A" and listTypes "B" give
                // "A,B", and if only one is set it is used alone.
                String gridTypes = goodsTypeAdapter.getCheckedTypes();
                String listTypes = goodsTypeCustomAdapter.getCheckedTypes();

                if (TextUtils.isEmpty(gridTypes) && TextUtils.isEmpty(listTypes)) {
                    showToast("请选择货物类型");
                    return;
                }

                GoodsBundle typesInfo = new GoodsBundle();
                if (TextUtils.isEmpty(gridTypes)) {
                    typesInfo.types = listTypes;
                } else if (TextUtils.isEmpty(listTypes)) {
                    typesInfo.types = gridTypes;
                } else {
                    typesInfo.types = gridTypes + "," + listTypes;
                }

                Intent intent = new Intent();
                // This is the same key that updateSelected reads the caller's input from.
                intent.putExtra("intent_object", typesInfo);
                setResult(RESULT_OK, intent);

                onBackPressed();

                break;
            case R.id.custom_opera: //编辑
                // Toggles the history grid's edit mode. The current label decides which way it
                // flips, and the label switches between the done and edit strings.
                if ("编辑".equals(customOpera.getText().toString())) {
                    customOpera.setText(R.string.done);
                    goodsTypeCustomAdapter.setEdit(true);
                } else {
                    customOpera.setText(R.string.edit);
                    goodsTypeCustomAdapter.setEdit(false);
                }

                break;
        }
    }

    /**
     * Moves type to the end of the comma-terminated history, keeping at most 10 entries. Prefixing
     * a comma lets ",type," match the first entry too: ",a,b,c," with type b becomes ",a,c,", then
     * "a,c," once the leading comma is cut. Each entry ends in a comma, so the comma count equals
     * the entry count. At 10 or more, the oldest (first) entry is dropped before type + "," is
     * appended.
     */
    private void addToHistoryTypes(String type) {
        String trunklength = sharedPref.getString("goods_type");

        if (("," + trunklength).contains("," + type + ",")) { //存在
            trunklength = ("," + trunklength).replace("," + type + ",", ",").substring(1);
        }
        if (trunklength.length() - trunklength.replace(",", "").length() >= 10) {  //最多保留10个
            trunklength = trunklength.substring(trunklength.indexOf(",") + 1, trunklength.length());
        }

        trunklength += type + ",";

        sharedPref.setString("goods_type", trunklength);
    }
}
