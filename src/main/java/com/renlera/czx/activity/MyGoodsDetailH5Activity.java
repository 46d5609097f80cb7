package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renlera.czx.comm.HttpConfig;
import com.renlera.czx.R;
import com.renlera.czx.adapter.MyGoodsPagerAdapter;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.response.UserInfo;
import com.renlera.czx.utils.SharedPref;
import com.renlera.czx.widget.ShareDialog;

/**
 * 我的货源详情 (H5): the page of the cargo in Constants.findGoodsItem, which every caller sets
 * before opening this screen, and below it the tabs 已报价, 已来电 and 浏览过 with who quoted on,
 * called about and viewed it.
 */
public class MyGoodsDetailH5Activity extends WebActivity {

    private FindGoodsItem findGoodsItem;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        findGoodsItem = Constants.findGoodsItem;
        UserInfo user = new SharedPref(this).getJsonInfo("user_info", UserInfo.class);
        WebBundle webBundle = new WebBundle();
        webBundle.title = "货源详情";
        webBundle.url = HttpConfig.H5_MY_CARGO_URL + findGoodsItem.cargoId + "?userId=" + user.userId;
        getIntent().putExtra("intent_object", webBundle);
        super.setLayoutView(savedInstanceState);
        // the page with the tabs below it, in place of the plain page
        setContentView(R.layout.activity_mygoodsdetailh5);
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager goodsContent = findViewById(R.id.goods_content);
        goodsContent.setAdapter(new MyGoodsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.goods_tabs)).setupWithViewPager(goodsContent);
        findViewById(R.id.right_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(MyGoodsDetailH5Activity.this)
                        .title("货源详情")
                        .content("货源详情")
                        .url(HttpConfig.H5_MY_CARGO_URL + findGoodsItem.cargoId)
                        .show();
            }
        });
    }
}
