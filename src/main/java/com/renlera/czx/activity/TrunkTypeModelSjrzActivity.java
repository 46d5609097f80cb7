/*
 * Lets the user pick a delivery type, truck lengths and truck types from three grids, and returns
 * the picks to the caller as a GoodsBundle under the "intent_object" extra. Each length or type
 * list is rebuilt from the DefaultData defaults, then the comma-separated custom values kept in
 * shared preferences, then a final "其他" entry. Picking that entry opens an input panel, and saving
 * from the panel writes the typed value to preferences and rebuilds the list. The isLength flag,
 * set by whichever adapter raised "other", decides which history receives the save. The edit
 * buttons toggle the adapters' edit mode, where "del" callbacks remove a stored value and rebuild.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.TrunkCellAdapter;
import com.renlera.czx.adapter.TrunkLengthSjrzAdapter;
import com.renlera.czx.adapter.TrunkTypeSjrzAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.lib.listener.ListItemOperaListener;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrunkTypeModelSjrzActivity extends BaseActivity {

    /**
     * Options of the delivery-type grid; the first one is checked when a restored bundle carries
     * no delivery type.
     */
    private ArrayList<String> useTrunks = new ArrayList<String>() {
        {
            add("整车");
            add("零担");
        }
    };
    private TrunkCellAdapter trunkCellAdapter;
    private TrunkLengthSjrzAdapter trunkLengthSjrzAdapter;
    private TrunkTypeSjrzAdapter trunkTypeSjrzAdapter;
    /**
     * Filled in place by getTrunkLengths, so the adapter built over this same list in initView
     * sees each rebuild after notifyDataSetChanged.
     */
    private ArrayList<String> lengths = new ArrayList<>();
    private ArrayList<String> types = new ArrayList<>();
    /**
     * Written by the "other" callbacks and read by value_save, so typed text goes to the length
     * history when true and to the type history when false.
     */
    private boolean isLength = true;
    private boolean isSjrz = false;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_trunktypemodel);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.btnEditLength)
    TextView mBtnEditLength;
    @BindView(R.id.btnEditType)
    TextView mBtnEditType;
    @BindView(R.id.use_trunk_types_ll)
    LinearLayout useTrunkTypesLl;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;

    /**
     * Creates the three adapters over the shared lists. requestData calls getTrunkLengths and
     * getTrunkTypes, which call methods on these adapters, so this must have run first.
     */
    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("车长车型");

        trunkCellAdapter = new TrunkCellAdapter(mContext, useTrunks);
        useTrunkTypes.setAdapter(trunkCellAdapter);
        trunkLengthSjrzAdapter = new TrunkLengthSjrzAdapter(mContext, lengths);
        trunkLength.setAdapter(trunkLengthSjrzAdapter);
        trunkTypeSjrzAdapter = new TrunkTypeSjrzAdapter(mContext, types);
        trunkTypeSjrzAdapter.setMaxChooseEnabled();
        trunkType.setAdapter(trunkTypeSjrzAdapter);

    }

    @Override
    protected void requestData() {
        super.requestData();
        getTrunkLengths();
        getTrunkTypes();

        // The "sjrz" mode hides the delivery-type row and relabels the two section headers.
        if (getIntent().hasExtra("sjrz")) {
            useTrunkTypesLl.setVisibility(View.GONE);
            text1.setText("车长");
            text2.setText("车型");
            isSjrz = true;
        }
        // Restores the caller's earlier selections into the three adapters.
        if (getIntent().hasExtra("intent_object")) {
            try {
                GoodsBundle bundle = getIntent().getParcelableExtra("intent_object");
                trunkCellAdapter.hasChecked = bundle.deliveryType;
                trunkCellAdapter.notifyDataSetChanged();
                trunkLengthSjrzAdapter.setCheckedLengths(bundle.trunkLengths);
                trunkTypeSjrzAdapter.setCheckedTypes(bundle.trunkTypes);
                // A bundle with no delivery type falls back to the first option, so the confirm
                // check in onViewClicked can pass.
                if (TextUtils.isEmpty(bundle.deliveryType)) {
                    trunkCellAdapter.hasChecked = useTrunks.get(0);
                    trunkCellAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the length list in order: defaults, stored custom values, then "其他". For example,
     * stored "4.2,6.8," splits to ["4.2","6.8"], because split drops the trailing empty piece, and
     * these are added after the defaults.
     */
    private void getTrunkLengths() {
        lengths.clear();
        lengths.addAll(DefaultData.trunkLengths);
        // Passes the number of defaults, which is the index where stored entries begin in the
        // list.
        trunkLengthSjrzAdapter.setCustomStart(lengths.size());
        String local = sharedPref.getString("trunk_length");
        if (!TextUtils.isEmpty(local)) {
            String[] arrays = local.split(",");
            List<String> strings = Arrays.asList(arrays);
            lengths.addAll(strings);
        }
        lengths.add("其他");
        trunkLengthSjrzAdapter.notifyDataSetChanged();

        // The edit button is shown only while there are stored custom lengths to delete.
        mBtnEditLength.setVisibility(local.length() > 0 ? View.VISIBLE : View.GONE);
        // In edit mode, edit is switched off and the button text reset once the history is empty,
        // for example after the last stored value is deleted.
        if (mBtnEditLength.isSelected()) {
            trunkLengthSjrzAdapter.setEdit(local.length() > 0);
            mBtnEditLength.setSelected(local.length() > 0);
            mBtnEditLength.setText(mBtnEditLength.isSelected() ? R.string.text_finish : R.string.edit);
        }
    }

    /**
     * Same rebuild as getTrunkLengths, applied to the types list, the "trunk_type" key and the
     * type edit button.
     */
    private void getTrunkTypes() {
        types.clear();
        types.addAll(DefaultData.trunkTypes);
        trunkTypeSjrzAdapter.setCustomStart(types.size());
        String local = sharedPref.getString("trunk_type");
        if (!TextUtils.isEmpty(local)) {
            String[] arrays = local.split(",");
            List<String> strings = Arrays.asList(arrays);
            types.addAll(strings);
        }
        types.add("其他");
        trunkTypeSjrzAdapter.notifyDataSetChanged();

        mBtnEditType.setVisibility(local.length() > 0 ? View.VISIBLE : View.GONE);
        if (mBtnEditType.isSelected()) {
            trunkTypeSjrzAdapter.setEdit(local.length() > 0);
            mBtnEditType.setSelected(local.length() > 0);
            mBtnEditType.setText(mBtnEditType.isSelected() ? R.string.text_finish : R.string.edit);
        }
    }

    @Override
    protected void addViewListener() {
        trunkLengthSjrzAdapter.setListItemOperaListener(new ListItemOperaListener() {
            @Override
            public void onItemOpera(String operaFlag, int position, Object data) {
                // "other" opens the input panel for a new length; "del" removes the entry whose
                // text arrives as data, then rebuilds the list.
                switch (operaFlag) {
                    case "other":
                        isLength = true;
                        otherLayout.setVisibility(View.VISIBLE);
                        valueInput.setText("");
                        valueInput.setHint("请输入车长");
                        // Lengths accept only numbers with an optional decimal point.
                        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        valueInput.requestFocus();
                        AppUtils.showSoftInput(mContext, valueInput);
                        break;
                    case "del":
                        removeHistoryLengths(data.toString());
                        getTrunkLengths();
                        break;
                }
            }
        });
        trunkTypeSjrzAdapter.setListItemOperaListener(new ListItemOperaListener() {
            @Override
            public void onItemOpera(String operaFlag, int position, Object data) {
                switch (operaFlag) {
                    case "other":
                        isLength = false;
                        otherLayout.setVisibility(View.VISIBLE);
                        valueInput.setText("");
                        valueInput.setHint("请输入车型");
                        // Types accept free text, unlike the numeric input used for lengths.
                        valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        valueInput.requestFocus();
                        AppUtils.showSoftInput(mContext, valueInput);
                        break;
                    case "del":
                        removeHistoryType(data.toString());
                        getTrunkTypes();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.input_hide, R.id.value_save, R.id.submit_confirm, R.id.btnEditLength, R.id.btnEditType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_hide:
                otherLayout.setVisibility(View.GONE);
                break;
            case R.id.value_save:
                otherLayout.setVisibility(View.GONE);
                AppUtils.hideSoftInput(mContext, valueInput);
                // An empty input only closes the panel and saves nothing.
                if (!TextUtils.isEmpty(valueInput.getText())) {
                    if (isLength) {
                        addToHistoryLengths(valueInput.getText().toString());
                        getTrunkLengths();
                    } else {
                        addToHistoryTypes(valueInput.getText().toString());
                        getTrunkTypes();
                    }
                }
                break;
            // Collects the three selections. Without a delivery type a toast is shown and the
            // screen stays open; otherwise the result is set and the screen closes.
            case R.id.submit_confirm:
                GoodsBundle bundle = new GoodsBundle();
                bundle.deliveryType = trunkCellAdapter.hasChecked;
                bundle.trunkLengths = trunkLengthSjrzAdapter.getCheckedLengths();
                bundle.trunkTypes = trunkTypeSjrzAdapter.getCheckedTypes();
                if (TextUtils.isEmpty(bundle.deliveryType)) {
                    showToast("请选择用车类型");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("intent_object", bundle);
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                }
                break;
            case R.id.btnEditLength:
                // Flips the button's selected state and the label to match, then puts the adapter
                // in or out of edit mode.
                if (view.isSelected()) {
                    mBtnEditLength.setText(R.string.edit);
                } else {
                    mBtnEditLength.setText(R.string.text_finish);
                }
                view.setSelected(!view.isSelected());
                trunkLengthSjrzAdapter.setEdit(view.isSelected());
                break;
            case R.id.btnEditType:
                if (view.isSelected()) {
                    mBtnEditType.setText(R.string.edit);
                } else {
                    mBtnEditType.setText(R.string.text_finish);
                }
                view.setSelected(!view.isSelected());
                trunkTypeSjrzAdapter.setEdit(view.isSelected());
                break;
            default:
                break;
        }
    }

    //保存设置的车长，只保存最近3次设置的车长，车长之间用,隔开
    private void addToHistoryLengths(String val) {
        String local = sharedPref.getString("trunk_length");
        // Prefixing "," makes the first entry match as a whole token, so "4" does not match inside
        // "14,".
        if (("," + local).contains("," + val + ",")) {
            local = ("," + local).replace("," + val + ",", ",").substring(1);
        }

        // Each stored entry ends with a comma, so the comma count is the entry count.
        int count = local.length() - local.replace(",", "").length();
        if (count >= 3) {
            local = local.substring(local.indexOf(",") + 1, local.length());
        }

        local = local + val + ",";

        sharedPref.setString("trunk_length", local);
    }

    /**
     * For example, stored "4.2,6.8,9.6," with val "6.8" becomes "4.2,9.6,".
     */
    private void removeHistoryLengths(String val) {
        String local = sharedPref.getString("trunk_length");
        if (("," + local).contains("," + val + ",")) {
            local = ("," + local).replace("," + val + ",", ",").substring(1);
        }
        // Covers a stored string whose last entry has no trailing comma, such as "4.2,6.8" with
        // val "6.8", which becomes "4.2".
        if (local.endsWith("," + val)) {
            local = local.substring(0, local.length() - val.length() - 1);
        }
        // Covers a stored string holding only val with no comma, which becomes empty.
        if (!local.contains(",") && local.equals(val)) {
            local = local.replace(val, "");
        }

        sharedPref.setString("trunk_length", local);
    }

    //保存设置的车型，只保存最近3次设置的车型，车型之间用,隔开
    private void addToHistoryTypes(String val) {
        String local = sharedPref.getString("trunk_type");
        if (("," + local).contains("," + val + ",")) {
            local = ("," + local).replace("," + val + ",", ",").substring(1);
        }

        int count = local.length() - local.replace(",", "").length();
        if (count >= 3) {
            local = local.substring(local.indexOf(",") + 1, local.length());
        }

        local = local + val + ",";

        sharedPref.setString("trunk_type", local);
    }

    /**
     * Same removal steps as removeHistoryLengths, applied to the "trunk_type" key.
     */
    private void removeHistoryType(String val) {
        String local = sharedPref.getString("trunk_type");
        if (("," + local).contains("," + val + ",")) {
            local = ("," + local).replace("," + val + ",", ",").substring(1);
        }
        if (local.endsWith("," + val)) {
            local = local.substring(0, local.length() - val.length() - 1);
        }
        if (!local.contains(",") && local.equals(val)) {
            local = local.replace(val, "");
        }

        sharedPref.setString("trunk_type", local);
    }
}
