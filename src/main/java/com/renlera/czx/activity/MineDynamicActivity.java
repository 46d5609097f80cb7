/*
 * Shows the signed-in user's header (avatar, name and a second line) above a tab strip driven by a
 * pager. setLayoutView sets the layout, then initView wires the toolbar, attaches
 * DynamicPagerAdapter to the pager, links the tabs to it, and fills the header from JSON kept in
 * shared preferences under user_info, user_company and user_trunk.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlera.czx.R;
import com.renlera.czx.adapter.DynamicPagerAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.Company;
import com.renlera.czx.response.TrunkInfo;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.widget.RoundImageView;
import com.bumptech.glide.Glide;

public class MineDynamicActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.extend_tabs)
    TabLayout extendTabs;
    @BindView(R.id.extend_content)
    ViewPager extendContent;
    @BindView(R.id.user_header)
    RoundImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_company)
    TextView userCompany;
    private UserInfo userInfo;
    private Company company;
    private TrunkInfo trunkInfo;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_minedynamic);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        // The toolbar installed above is now the support action bar; it gets an up arrow and an
        // empty title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        extendContent.setAdapter(new DynamicPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter has to be
        // set first, as it is here.
        extendTabs.setupWithViewPager(extendContent);

        userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        // A failed avatar load is caught and printed so the name and company lines below are still
        // filled.
        try {
            Glide.with(this).load(userInfo.photo).apply(Constants.REQUEST_OPTIONS).into(userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTextValue(userName, userInfo.nickname);
        company = sharedPref.getJsonInfo("user_company", Company.class);
        trunkInfo = sharedPref.getJsonInfo("user_trunk", TrunkInfo.class);
        // For type "司机" with stored trunk data the second line shows the trunk number. Otherwise
        // it shows the stored company name, and with neither it keeps the layout's text.
        if ("司机".equals(userInfo.type) && trunkInfo != null) {
            setTextValue(userCompany, trunkInfo.number);
        } else {
            if (company != null) {
                setTextValue(userCompany, company.name);
            }
        }
    }

}
