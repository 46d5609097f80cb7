/*
 * Confirms a published special offer and offers the next steps. setLayoutView reads the offer id
 * and the route from the intent. initView builds the route text from the route's first two entries
 * with name(). The four buttons share one listener that passes the tap to onViewClicked, which
 * switches on the view id.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.model.DistCell;
import com.renlera.czx.utils.StringUtils;
import com.renlera.czx.widget.ShareDialog;

import java.util.ArrayList;

/**
 * 发布成功 after a special offer: "intent_flag" is the new offer's id and "intent_object" holds
 * its origin at 0 and its first destination at 1. From here: publish another, look for cargo on
 * that route (FindGoodsActivity takes the same list), share the offer's page, or go back.
 */
public class PublishSoSuccessActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView soRoute;

    /**
     * Set to 0 when the intent has no "intent_flag". The share URL is built from it.
     */
    private int specialFreightId;
    /**
     * Needs at least two entries, because initView reads indexes 0 and 1.
     */
    private ArrayList<DistCell> route;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_publishsosuccess);
        specialFreightId = getIntent().getIntExtra("intent_flag", 0);
        route = getIntent().getParcelableArrayListExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        soRoute = (TextView) findViewById(R.id.so_route);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText(R.string.findcargo_so_success_title);
        soRoute.setText(name(route.get(0)) + " → " + name(route.get(1)));
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.btnAgain).setOnClickListener(listener);
        findViewById(R.id.so_goods).setOnClickListener(listener);
        findViewById(R.id.btnShare).setOnClickListener(listener);
        findViewById(R.id.returnHomeBt).setOnClickListener(listener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                // Publishing again replaces this screen with a fresh form, so going back from the
                // form does not return here.
                goToActivity(PublishSpecialOfferActivity.class);
                finish();
                break;
            case R.id.so_goods:
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("intent_object", route);
                // The same route list is passed on, and this screen stays open underneath.
                goToActivity(FindGoodsActivity.class, bundle);
                break;
            case R.id.btnShare:
                // Shares the route text as the content and links to the offer's page, built from
                // its id.
                new ShareDialog(this).title("特价揽货")
                        .content(soRoute.getText().toString())
                        .url("http://h5.freight.example/specialFreight/" + specialFreightId)
                        .show();
                break;
            case R.id.returnHomeBt:
                finish();
                break;
        }
    }

    /**
     * The picked place as the publish form labels it: city (with its district), else the province.
     */
    private String name(DistCell cell) {
        // A district is used only together with a city. For example, city "A" with district "B"
        // gives "AB", city "A" alone gives "A", and with no cityId the province is used even if a
        // district is set.
        if (StringUtils.isNotEmpty(cell.cityId)) {
            return StringUtils.isNotEmpty(cell.districtId) ? cell.city + cell.district : cell.city;
        }
        return cell.province;
    }
}
