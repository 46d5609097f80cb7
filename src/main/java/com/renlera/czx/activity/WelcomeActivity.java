/*
 * Fills the pager with one page per entry in guides and adds the same number of gray dots. The
 * highlighted dot is a separate view that slides across them as the pages scroll. Register leads
 * to role choice; login and skip go to login and also close this screen, so back does not return
 * here.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.WelcomeAdapter;
import com.renlera.czx.base.BaseActivity;

/**
 * 欢迎页: the guide pages with a dot for each, the highlighted dot following the pager, and
 * register, log in and skip.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.welcome_viewpager)
    ViewPager welcomeViewPager;
    @BindView(R.id.welcome_dots)
    LinearLayout welcomeDots;
    @BindView(R.id.iv_light_dots)
    ImageView mLightDots;

    /**
     * The guide images; their count also sets how many dots are added.
     */
    private final int[] guides = {R.mipmap.welcome_1, R.mipmap.welcome_2, R.mipmap.welcome_3};
    private int dotDistance;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {
        super.initView();
        welcomeViewPager.setAdapter(new WelcomeAdapter(this, guides));
        int size = getResources().getDimensionPixelSize(R.dimen.welcome_dot);
        for (int i = 0; i < guides.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.shape_dot_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is size wide, with a gap of size before all but the first, so dot starts
            // are 2 × size apart.
            params.leftMargin = i == 0 ? 0 : size;
            welcomeDots.addView(dot, params);
        }
        // Example: a 10 px dot gives dotDistance 20, so on page 1 half scrolled (offset 0.5) the
        // light dot is translated 20 × 1.5 = 30 px.
        dotDistance = size * 2;
    }

    @Override
    protected void addViewListener() {
        welcomeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position plus offset runs from 0 to guides.length − 1 continuously, so the dot
                // moves smoothly between dots rather than jumping.
                mLightDots.setTranslationX(dotDistance * (position + positionOffset));
            }
        });
    }

    @OnClick({R.id.btn_register, R.id.btn_login, R.id.btn_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                goToActivity(ChoiceRoleActivity.class);
                break;
            case R.id.btn_login:
            case R.id.btn_skip:
                goToActivity(LoginActivity.class);
                finish();
                break;
        }
    }
}
