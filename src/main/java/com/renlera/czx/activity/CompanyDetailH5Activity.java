package com.renlera.czx.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.renlera.czx.R;

/**
 * 我的企业 (H5): the page of my own company, title and url from the WebBundle under
 * "intent_object". Below the page: the showcase (CompanyShowActivity), the company hub with its
 * albums, staff and branches (CompanyDetailActivity), and the verification details
 * (CompanyIdentifyUpdateActivity). All three read the company saved as "user_company".
 */
public class CompanyDetailH5Activity extends WebActivity {

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        getLayoutInflater().inflate(R.layout.layout_companylinks, (ViewGroup) findViewById(R.id.web_view).getParent(), true);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        findViewById(R.id.company_show).setOnClickListener(v -> goToActivity(CompanyShowActivity.class));
        findViewById(R.id.company_manage).setOnClickListener(v -> goToActivity(CompanyDetailActivity.class));
        findViewById(R.id.company_verify).setOnClickListener(v -> goToActivity(CompanyIdentifyUpdateActivity.class));
    }
}
