package com.renlera.czx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renlera.czx.R;
import com.renlera.czx.response.TrunkInfo;

/**
 * 车辆设置 (H5): the page of my own truck, title and url from the WebBundle under "intent_object".
 * Below the page: the truck's details (DriverSettingActivity), its regular routes
 * (TrunkLinesActivity) and its co-drivers (OtherDriversActivity, given the truck id).
 */
public class TrunkDetailH5Activity extends WebActivity {

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        ViewGroup page = (ViewGroup) findViewById(R.id.web_view).getParent();
        getLayoutInflater().inflate(R.layout.layout_trunkdetailh5_actions, page);
    }

    @Override
    protected void initView() {
        super.initView();
        View.OnClickListener listener = this::onViewClicked;
        findViewById(R.id.trunk_info).setOnClickListener(listener);
        findViewById(R.id.edit_route).setOnClickListener(listener);
        findViewById(R.id.add_driver).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trunk_info:
                goToActivity(DriverSettingActivity.class);
                break;
            case R.id.edit_route:
                goToActivity(TrunkLinesActivity.class);
                break;
            case R.id.add_driver:
                Bundle bundle = new Bundle();
                bundle.putInt("intent_object", sharedPref.getJsonInfo("user_trunk", TrunkInfo.class).trunkId);
                goToActivity(OtherDriversActivity.class, bundle);
                break;
        }
    }
}
