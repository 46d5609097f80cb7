/*
 * Lets the user pick a delivery option, one or more vehicle lengths and vehicle types, then
 * returns them as a GoodsBundle in the result Intent under "intent_object". initView attaches
 * three grid adapters to the lists useTrunks, lengths and types. requestData fills lengths and
 * types from DefaultData plus comma-joined history kept in sharedPref, then preselects values from
 * an incoming GoodsBundle. An adapter's "other" action opens an input panel; saved text is pushed
 * into that history and the list is rebuilt, while edit mode lets stored entries be deleted. The
 * "sjrz" extra hides the delivery row and relabels the two headings.
 */
package com.renlera.czx.activity;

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
import com.renlera.czx.adapter.TrunkLengthAdapter;
import com.renlera.czx.adapter.TrunkTypeAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.model.GoodsBundle;
import com.renlera.lib.listener.ListItemOperaListener;
import com.renlera.lib.utils.AppUtils;
import com.renlera.lib.widget.UnScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;

public class TrunkTypeModelActivity extends BaseActivity {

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
     * Its public hasChecked field holds the single chosen delivery option; requestData writes it
     * from the incoming bundle and submit reads it back.
     */
    private TrunkCellAdapter trunkCellAdapter;
    private TrunkLengthAdapter trunkLengthAdapter;
    private TrunkTypeAdapter trunkTypeAdapter;
    /**
     * The two fixed delivery options; the first one becomes the selection when the incoming bundle
     * has no delivery type.
     */
    private ArrayList<String> useTrunks = new ArrayList<String>() {{
        add("整车");
        add("零担");
    }};
    /**
     * Refilled in place by getTrunkLengths (and types by getTrunkTypes), which then call
     * notifyDataSetChanged on the adapter built from that list.
     */
    private ArrayList<String> lengths = new ArrayList<>();
    private ArrayList<String> types = new ArrayList<>();
    /**
     * Set by whichever adapter's "other" action opened the input panel; value_save reads it to
     * decide whether the typed text goes to length or type history.
     */
    private boolean isLength = true;//是否是长度

    /**
     * Set in requestData when the "sjrz" extra is present; getTrunkLengths then leaves out "不限",
     * and requestData skips the "不限" default selection.
     */
    private boolean isSjrz = false;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_trunktypemodel);
    }

    @Override
    protected void initView() {
        super.initView();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("车长车型");

        // getTrunkLengths and getTrunkTypes call into these adapters, so the adapters must exist
        // before those methods run.
        trunkCellAdapter = new TrunkCellAdapter(mContext, useTrunks);
        useTrunkTypes.setAdapter(trunkCellAdapter);

        trunkLengthAdapter = new TrunkLengthAdapter(mContext, lengths);
        trunkLength.setAdapter(trunkLengthAdapter);

        trunkTypeAdapter = new TrunkTypeAdapter(mContext, types);
        trunkTypeAdapter.setMaxChooseEnabled();
        trunkType.setAdapter(trunkTypeAdapter);
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Build both option lists first, so the bundle's selections below are applied to adapters
        // that already hold their items.
        getTrunkLengths();
        getTrunkTypes();

        if (getIntent().hasExtra("sjrz")) {
            useTrunkTypesLl.setVisibility(View.GONE);
            text1.setText("车长");
            text2.setText("车型");

            isSjrz = true;
        }

        // Any failure while reading or applying the incoming bundle is printed and ignored,
        // leaving the screen with no preselection from it.
        if (getIntent().hasExtra("intent_object")) {
            try {
                GoodsBundle bundle = getIntent().getParcelableExtra("intent_object");
                trunkCellAdapter.hasChecked = bundle.deliveryType;
                trunkCellAdapter.notifyDataSetChanged();
                trunkLengthAdapter.setCheckedLengths(bundle.trunkLengths);
                trunkTypeAdapter.setCheckedTypes(bundle.trunkTypes);

                // No delivery type in the bundle: fall back to the first entry of useTrunks, so
                // submit can pass its non-empty check.
                if (TextUtils.isEmpty(bundle.deliveryType)) {
                    trunkCellAdapter.hasChecked = useTrunks.get(0);
                    trunkCellAdapter.notifyDataSetChanged();
                }

                // No lengths in the bundle: preselect "不限", except in sjrz mode.
                if (TextUtils.isEmpty(bundle.trunkLengths) && !isSjrz) {
                    trunkLengthAdapter.setCheckedLengths("不限");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds lengths in this order: "不限" (unless isSjrz), the DefaultData lengths, stored custom
     * lengths, and "其他" last. setCustomStart receives the index where stored entries begin; for
     * example, with 5 defaults and isSjrz false, it receives 6.
     */
    private void getTrunkLengths() {
        lengths.clear();
        if (!isSjrz) {
            lengths.add("不限");
        }
        lengths.addAll(DefaultData.trunkLengths);
        trunkLengthAdapter.setCustomStart(lengths.size());

        String trunkLengthStr = sharedPref.getString("trunk_length");
        if (!TextUtils.isEmpty(trunkLengthStr)) {
            // The stored form ends with a comma, e.g. "4.2,6.8,"; split drops the trailing empty
            // piece, so this adds two entries.
            String[] trunkLengs = trunkLengthStr.split(",");
            lengths.addAll(Arrays.asList(trunkLengs));
        }
        lengths.add("其他");

        trunkLengthAdapter.notifyDataSetChanged();

        // The edit button shows only while stored lengths exist. If edit mode is on and the last
        // stored entry has just been deleted, edit mode is switched off and the label reset.
        mBtnEditLength.setVisibility(trunkLengthStr.length() > 0 ? View.VISIBLE : View.GONE);
        if (mBtnEditLength.isSelected()) {
            trunkLengthAdapter.setEdit(trunkLengthStr.length() > 0);
            mBtnEditLength.setSelected(trunkLengthStr.length() > 0);
            mBtnEditLength.setText(mBtnEditLength.isSelected() ? R.string.text_finish : R.string.edit);
        }
    }

    /**
     * Same layout as the length list but with no "不限" entry: DefaultData types, then stored custom
     * types from key "trunk_type", then "其他".
     */
    private void getTrunkTypes() {
        types.clear();
        types.addAll(DefaultData.trunkTypes);
        trunkTypeAdapter.setCustomStart(types.size());

        String trunkTypeStr = sharedPref.getString("trunk_type");
        if (!TextUtils.isEmpty(trunkTypeStr)) {
            String[] trunkTps = trunkTypeStr.split(",");
            types.addAll(Arrays.asList(trunkTps));
        }
        types.add("其他");

        trunkTypeAdapter.notifyDataSetChanged();

        // Edit button visibility and edit-mode reset follow the same rule as for lengths.
        mBtnEditType.setVisibility(trunkTypeStr.length() > 0 ? View.VISIBLE : View.GONE);
        if (mBtnEditType.isSelected()) {
            trunkTypeAdapter.setEdit(trunkTypeStr.length() > 0);
            mBtnEditType.setSelected(trunkTypeStr.length() > 0);
            mBtnEditType.setText(mBtnEditType.isSelected() ? R.string.text_finish : R.string.edit);
        }
    }

    @Override
    protected void addViewListener() {

        // "other" opens the shared input panel in length mode; "del" removes itemInfo's text from
        // stored history and rebuilds the list so positions and custom start stay consistent.
        trunkLengthAdapter.setListItemOperaListener(new ListItemOperaListener() {
            @Override
            public void onItemOpera(String action, int position, Object itemInfo) {
                switch (action) {
                    case "other":
                        isLength = true;
                        otherLayout.setVisibility(View.VISIBLE);
                        valueInput.setText("");
                        valueInput.setHint("请输入车长");
                        // Length entry accepts digits with a decimal point, e.g. "9.6".
                        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        valueInput.requestFocus();
                        AppUtils.showSoftInput(mContext, valueInput);
                        break;
                    case "del":
                        removeHistoryLengths(itemInfo.toString());
                        getTrunkLengths();
                        break;
                }
            }
        });

        trunkTypeAdapter.setListItemOperaListener(new ListItemOperaListener() {
            @Override
            public void onItemOpera(String action, int position, Object itemInfo) {
                switch (action) {
                    case "other":
                        isLength = false;
                        otherLayout.setVisibility(View.VISIBLE);
                        valueInput.setText("");
                        valueInput.setHint("请输入车型");
                        // Type entry accepts free text, unlike the numeric length entry.
                        valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        valueInput.requestFocus();
                        AppUtils.showSoftInput(mContext, valueInput);
                        break;
                    case "del":
                        removeHistoryType(itemInfo.toString());
                        getTrunkTypes();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btnEditType, R.id.btnEditLength, R.id.input_hide, R.id.value_save, R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_hide:
                otherLayout.setVisibility(View.GONE);
                break;
            case R.id.value_save:
                // The panel closes and the keyboard hides even when nothing was typed; empty input
                // saves nothing.
                otherLayout.setVisibility(View.GONE);
                AppUtils.hideSoftInput(mContext, valueInput);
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
            case R.id.btnEditLength:
                // The selected state doubles as the edit-mode flag: the label shows the action the
                // next tap will take, then the flag is flipped and passed to the adapter.
                if (view.isSelected()) {
                    mBtnEditLength.setText(R.string.edit);
                } else {
                    mBtnEditLength.setText(R.string.text_finish);
                }
                view.setSelected(!view.isSelected());
                trunkLengthAdapter.setEdit(view.isSelected());
                break;
            case R.id.btnEditType:
                if (view.isSelected()) {
                    mBtnEditType.setText(R.string.edit);
                } else {
                    mBtnEditType.setText(R.string.text_finish);
                }
                view.setSelected(!view.isSelected());
                trunkTypeAdapter.setEdit(view.isSelected());
                break;
            case R.id.submit_confirm:
                // A delivery option is required; lengths and types are sent as the adapters report
                // them and may be empty.
                GoodsBundle bundle = new GoodsBundle();
                bundle.deliveryType = trunkCellAdapter.hasChecked;
                bundle.trunkLengths = trunkLengthAdapter.getCheckedLengths();
                bundle.trunkTypes = trunkTypeAdapter.getCheckedTypes();
                if (TextUtils.isEmpty(bundle.deliveryType)) {
                    showToast("请选择用车类型");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("intent_object", bundle);
                setResult(RESULT_OK, intent);
                // setResult runs first so the caller receives RESULT_OK and the bundle when the
                // screen closes.
                onBackPressed();
                break;
        }
    }

    /**
     * Stored history is "a,b,c," with a trailing comma. A repeated value is first removed, so it
     * moves to the end. For example, adding "6.8" to "4.2,6.8," gives ",4.2," then "4.2,", and
     * finally "4.2,6.8,".
     */
    private void addToHistoryLengths(String historyLenght) {
        String trunkLengthStr = sharedPref.getString("trunk_length");
        if (("," + trunkLengthStr).contains("," + historyLenght + ",")) {
            trunkLengthStr = ("," + trunkLengthStr).replace("," + historyLenght + ",", ",").substring(1);
        }
        // Three or more commas means three entries are stored: the oldest is dropped before
        // appending, keeping at most three. For example, "4.2,6.8,9.6," plus "13" becomes
        // "6.8,9.6,13,".
        if ((trunkLengthStr.length() - trunkLengthStr.replace(",", "").length()) >= 3) {
            trunkLengthStr = trunkLengthStr.substring(trunkLengthStr.indexOf(",") + 1, trunkLengthStr.length());
        }
        trunkLengthStr += historyLenght + ",";
        sharedPref.setString("trunk_length", trunkLengthStr);
    }

    /**
     * Removes one stored length in any of three forms: followed by a comma, last without a
     * trailing comma, or as the whole string. For example, removing "4.2" from "4.2,6.8," gives
     * ",6.8," and then "6.8,".
     */
    private void removeHistoryLengths(String historyLenght) {
        String trunkLengthStr = sharedPref.getString("trunk_length");
        if (("," + trunkLengthStr).contains("," + historyLenght + ",")) {
            trunkLengthStr = ("," + trunkLengthStr).replace("," + historyLenght + ",", ",").substring(1);
        }
        // Covers a value at the end with no trailing comma, e.g. "6.8,9.6" minus "9.6" gives
        // "6.8".
        if (trunkLengthStr.endsWith("," + historyLenght)) {
            trunkLengthStr = trunkLengthStr.substring(0, trunkLengthStr.length() - historyLenght.length() - 1);
        }
        // Covers a lone value with no comma at all, which leaves an empty string.
        if (!trunkLengthStr.contains(",") && trunkLengthStr.equals(historyLenght)) {
            trunkLengthStr = trunkLengthStr.replace(historyLenght, "");
        }
        sharedPref.setString("trunk_length", trunkLengthStr);
    }

    /**
     * Same move-to-end and three-entry cap as addToHistoryLengths, stored under key "trunk_type".
     */
    private void addToHistoryTypes(String historyType) {
        String trunkTypeStr = sharedPref.getString("trunk_type");
        if (("," + trunkTypeStr).contains("," + historyType + ",")) {
            trunkTypeStr = ("," + trunkTypeStr).replace("," + historyType + ",", ",").substring(1);
        }
        if ((trunkTypeStr.length() - trunkTypeStr.replace(",", "").length()) >= 3) {
            trunkTypeStr = trunkTypeStr.substring(trunkTypeStr.indexOf(",") + 1, trunkTypeStr.length());
        }
        trunkTypeStr += historyType + ",";
        sharedPref.setString("trunk_type", trunkTypeStr);
    }

    /**
     * Same three removal cases as removeHistoryLengths, applied to key "trunk_type".
     */
    private void removeHistoryType(String historyType) {
        String trunkTypeStr = sharedPref.getString("trunk_type");
        if (("," + trunkTypeStr).contains("," + historyType + ",")) {
            trunkTypeStr = ("," + trunkTypeStr).replace("," + historyType + ",", ",").substring(1);
        }
        if (trunkTypeStr.endsWith("," + historyType)) {
            trunkTypeStr = trunkTypeStr.substring(0, trunkTypeStr.length() - historyType.length() - 1);
        }
        if (!trunkTypeStr.contains(",") && trunkTypeStr.equals(historyType)) {
            trunkTypeStr = trunkTypeStr.replace(historyType, "");
        }
        sharedPref.setString("trunk_type", trunkTypeStr);
    }
}
