/*
 * Shows a truck's web page inside the parent web screen and adds an action bar below it. The truck
 * comes from the shared Constants.trunkInfo, read once at setup. Its trunkId builds both the page
 * url and the share link, and its user supplies the phone number and the id passed on to the cargo
 * screen. setLayoutView must let the parent layout inflate before the action bar is attached.
 * initView then wires all four buttons to onViewClicked.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.common.utils.DeviceHelper;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.widget.ShareDialog;

/**
 * 车源详情 (H5): the page of the truck in Constants.trunkInfo, which every caller sets before
 * opening this screen (after the pay-to-see notice). Below the page: the truck's own screen with
 * its routes and badges, a call to the driver and 给他发货; 分享 shares the page.
 */
public class DriverH5Activity extends WebActivity {

    /**
     * Snapshot taken at setup; later changes to Constants.trunkInfo do not reach this screen.
     */
    private TrunkInfo trunkInfo;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        trunkInfo = Constants.trunkInfo;
        WebBundle webBundle = new WebBundle();
        webBundle.title = "车源详情";
        webBundle.url = HttpConfig.H5_TRUNK_URL + trunkInfo.trunkId;
        // Put on this screen's own intent as "intent_object" before super.setLayoutView runs, so
        // it is already in place when the parent's setup runs.
        getIntent().putExtra("intent_object", webBundle);
        super.setLayoutView(savedInstanceState);
        // Works only after the parent layout exists, since the web view's parent is the container
        // the action bar is added to.
        ViewGroup page = (ViewGroup) findViewById(R.id.web_view).getParent();
        getLayoutInflater().inflate(R.layout.layout_driverh5_actions, page);
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar's right text view is reused as the share button.
        TextView share = findViewById(R.id.right_tv);
        share.setText("分享");
        share.setVisibility(View.VISIBLE);
        View.OnClickListener listener = this::onViewClicked;
        share.setOnClickListener(listener);
        findViewById(R.id.driver_home).setOnClickListener(listener);
        findViewById(R.id.call_phone).setOnClickListener(listener);
        findViewById(R.id.give_goods_to).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // Shares the same url the page loaded, with the truck number as the text.
                new ShareDialog(this).title("车源详情")
                        .content(trunkInfo.number)
                        .url(HttpConfig.H5_TRUNK_URL + trunkInfo.trunkId)
                        .show();
                break;
            case R.id.driver_home:
                goToActivity(DriverHomeActivity.class);
                break;
            case R.id.call_phone:
                // Needs trunkInfo.user to be present.
                DeviceHelper.call(this, trunkInfo.user.mobile);
                break;
            case R.id.give_goods_to:
                Bundle bundle = new Bundle();
                // The driver's userId goes as an int under "intent_object" to the cargo list.
                bundle.putInt("intent_object", trunkInfo.user.userId);
                goToActivity(MyPublishCargoActivity.class, bundle);
                break;
        }
    }
}
