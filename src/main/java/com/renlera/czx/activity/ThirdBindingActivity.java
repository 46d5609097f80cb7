/*
 * Lets a user who signed in through a third-party account either link it to an existing account or
 * continue to create a new one. The ThirdLoginRequest arrives as the Parcelable extra
 * "intent_object" in setLayoutView. initView fills the nickname, notice text and avatar from it.
 * onViewClicked then passes the same object on, under the same key, to whichever screen comes
 * next. Without that extra the screen shows a toast and goes back.
 */
package com.renlera.czx.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.ThirdLoginRequest;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ThirdBindingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.third_binding_notice)
    TextView thirdBindingNotice;
    @BindView(R.id.third_header)
    ImageView thirdHeader;
    @BindView(R.id.user_nickname)
    TextView userNickname;

    private ThirdLoginRequest thirdLoginRequest;
    private final String notice = "绑定后可同时使用查专线账号和";
    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_thirdbinding);
        // May be null when the extra is absent; initView checks for that before reading any of its
        // fields.
        thirdLoginRequest = getIntent().getParcelableExtra("intent_object");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("绑定账号");

        if (thirdLoginRequest != null) {
            userNickname.setText(thirdLoginRequest.displayName);
            int defaultHeader = R.mipmap.ic_mine_account_qq;//qq default header icon
            // Any providerId other than "qq", including null, falls to the second notice text and
            // the other default icon.
            if ("qq".equals(thirdLoginRequest.providerId)) {
                thirdBindingNotice.setText(notice + "QQ登录");
            } else {
                thirdBindingNotice.setText(notice + "微信登录");
                defaultHeader = R.mipmap.ic_mine_account_wechat;//wechat default header icon
            }
            RequestBuilder<Drawable> builder = Glide.with(this).load(thirdLoginRequest.imageUrl);
            // The provider's default icon shows both while the avatar loads and if loading fails.
            RequestOptions options = new RequestOptions().placeholder(defaultHeader).error(defaultHeader);
            // Corners are rounded by 4dp, converted to pixels for this screen's density.
            builder.apply(options).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dp2px(this, 4))))
                    .into(thirdHeader);
        } else {
            showToast("未获取到第三方登录账号信息");
            // Leaves the screen, since there is no account to bind.
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the click handler for this activity after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void addViewListener() {

    }

    @OnClick({R.id.binding_has_account, R.id.binding_no_account})
    public void onViewClicked(View view) {
        // Both buttons forward the same request under the key this screen read it from, so the
        // next activity can read it the same way.
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_object", thirdLoginRequest);
        switch (view.getId()) {
            case R.id.binding_has_account:
                goToActivity(BindingActivity.class, bundle);
                break;
            case R.id.binding_no_account:
                goToActivity(ChoiceRoleActivity.class, bundle);
                break;
        }
    }
}
