/*
 * Shows one special freight offer taken from the shared Constants.specialFreight, which must be
 * set before this screen opens, because setLayoutView copies it and every later step reads that
 * copy. initView sets up the toolbar and attaches the list adapter, then fills in the company name
 * and the origin and destination texts. requestData then appends label and value rows to the
 * adapter's list and refreshes it. The assign button opens the publisher's cargo list with the
 * user id, and the message button starts a private chat with the publisher.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.InfoMapAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.InfoMap;
import com.renlera.czx.response.SpecialFreight;
import com.renlera.lib.volley.ResponseCallBack;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 *特价详情页面
 */
public class SpecialOfferDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.offer_list)
    ListView offerList;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.checkbox_realname)
    CheckBox checkboxRealname;
    @BindView(R.id.flag_realname)
    TextView flagRealname;
    @BindView(R.id.checkbox_company)
    CheckBox checkboxCompany;
    @BindView(R.id.flag_company)
    TextView flagCompany;
    @BindView(R.id.checkbox_address)
    CheckBox checkboxAddress;
    @BindView(R.id.flag_address)
    TextView flagAddress;
    @BindView(R.id.checkbox_official)
    CheckBox checkboxOfficial;
    @BindView(R.id.flag_official)
    TextView flagOfficial;
    @BindView(R.id.begin_city)
    TextView beginCity;
    @BindView(R.id.end_city)
    TextView endCity;
    /**
     * Copy of the shared offer, read once in setLayoutView; reassigning Constants.specialFreight
     * afterwards does not change what this screen shows.
     */
    private SpecialFreight specialFreight;
    private InfoMapAdapter infoMapAdapter;
    /**
     * Backing rows for offerList; the list stays empty until requestData appends to it.
     */
    private List<InfoMap> infoMaps = new ArrayList<>();
    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_specialofferdetail);
        specialFreight = Constants.specialFreight;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        infoMapAdapter = new InfoMapAdapter(mContext, infoMaps);
        offerList.setAdapter(infoMapAdapter);
        // When the offer has no company, the company name keeps whatever text the layout gives it.
        if(specialFreight.company!=null){
            setTextValue(companyName,specialFreight.company.name);
        }
        setTextValue(beginCity, specialFreight.originAddress);
        setTextValue(endCity, specialFreight.targetCityNames);
    }

    @Override
    protected void addViewListener() {

    }

    @Override
    protected void requestData() {
        super.requestData();
        // Each row pairs a label with the value plus its unit, so a volumeCargo of 120 shows as
        // 120元/方 and a weightCargo of 300 shows as 300元/吨; the order of the adds is the display
        // order.
        infoMaps.add(new InfoMap("泡货", specialFreight.volumeCargo+"元/方"));
        infoMaps.add(new InfoMap("重货", specialFreight.weightCargo+"元/吨"));
        infoMaps.add(new InfoMap("车位", specialFreight.trunkLength+"米"));
        infoMaps.add(new InfoMap("车辆", specialFreight.trunkCount+"辆"));
        infoMaps.add(new InfoMap("运费打折", specialFreight.discount));
        infoMaps.add(new InfoMap("停车费", ""));
        infoMaps.add(new InfoMap("送货费用", ""));
        // The rows were added after the adapter was attached, so the list only redraws after this
        // call; infoMapAdapter comes from initView, which therefore has to run first.
        infoMapAdapter.notifyDataSetChanged();
    }
    /**
     * Reacts only to the "post" tag: no-data and error results show the server message as a toast,
     * and success and overdue results do nothing.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject result, String code, String msg) {

        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {
            switch (tag){
                case "post":
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            switch (tag){
                case "post":
                    showToast(msg);
                    break;
            }
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {

        }
    };
    @OnClick({ R.id.special_assign, R.id.special_message, R.id.special_share })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.special_assign:
                Bundle bundle = new Bundle();
                // The publisher's user id travels under the "intent_object" key;
                // specialFreight.user must be non-null here.
                bundle.putInt("intent_object", specialFreight.user.userId);
                goToActivity(MyPublishCargoActivity.class,bundle);
                break;
            case R.id.special_message:
                // The publisher's username serves as both the chat target id and the conversation
                // title.
                RongIM.getInstance().startPrivateChat(mContext,specialFreight.user.username,specialFreight.user.username);
                break;
        }
    }
}
