package com.renlera.czx.activity;

import android.text.TextUtils;

import com.renlera.czx.adapter.OrderListPagerAdapter;

/**
 * The carrier's shipping orders: the shipper's list screen over the carrier's tabs 全部, 待装货,
 * 待卸货, 待收款, 待评价 (OrderListFragment); "intent_object" picks the tab and "intent_flag" the title.
 */
public class DriverOrderListActivity extends BossOrderListActivity {

    @Override
    protected void initView() {
        super.initView();
        if (TextUtils.isEmpty(getIntent().getStringExtra("intent_flag")))
            title.setText("我的承运单");
        publishContent.setAdapter(new OrderListPagerAdapter(getSupportFragmentManager()));
        publishContent.setCurrentItem(getIntent().getIntExtra("intent_object", 0));
    }
}
