/*
 * Hosts the publish-goods screen: a tab strip over a ViewPager of PublishGoodsPagerAdapter pages,
 * plus a toolbar text that opens the publish record. Whenever the screen resumes and
 * Constants.isRepeat is set, the pager jumps to the page for Constants.findGoodsItem.category.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PublishGoodsPagerAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;

/**
 * @desc: 发布货源主界面
 */
public class PublishGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.publish_tabs)
    TabLayout publishTabs;
    @BindView(R.id.publish_content)
    ViewPager publishContent;

    @Override
    protected void setLayoutView(Bundle bundle) {
        super.setLayoutView(bundle);
        setContentView(R.layout.activity_publishgoods);
    }


    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("我要发货");
        rightTv.setText("发货记录");
        rightTv.setVisibility(View.VISIBLE);

        // Uses the activity's fragment manager, so the pages are fragments managed by this
        // activity.
        PublishGoodsPagerAdapter pagerAdapter = new PublishGoodsPagerAdapter(getSupportFragmentManager());
        publishContent.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter's pages and keeps the tab selection and pager position
        // in step.
        publishTabs.setupWithViewPager(publishContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重复发布时，根据类型切换ViewPager位置
        if (Constants.isRepeat) {
            switch (Constants.findGoodsItem.category) {
                case "普通货源":
                    publishContent.setCurrentItem(0);
                    break;
                case "短驳货源":
                    publishContent.setCurrentItem(1);
                    break;
                case "大件货源":
                    publishContent.setCurrentItem(2);
                    break;
            }
        }
    }

    @OnClick({R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                goToActivity(PublishGoodsRecordActivity.class);
                break;
        }
    }

    /**
     * Left empty without calling super, so the base class's addViewListener is skipped for this
     * screen.
     */
    @Override
    protected void addViewListener() {}
}
