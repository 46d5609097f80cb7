/*
 * Shows a read-only payment voucher for the goods item held in Constants.findGoodsItem. The
 * deposit and total amounts come from the launching intent's extras. The poster's name and avatar
 * come from that item, and the current user's come from the "user_info" JSON in shared
 * preferences. setLayoutView captures the shared item and initView then reads it, so setLayoutView
 * must run before initView. Confirming only navigates to the driver order list.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.common.utils.FieldUtils;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.response.UserInfo;
import com.bumptech.glide.Glide;

/**
 * @desc: 电子凭证
 */
public class PayVoucherActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.begin_city)
    TextView beginCity;
    @BindView(R.id.end_city)
    TextView endCity;
    @BindView(R.id.car_length)
    TextView carLength;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.goods_type)
    TextView goodsType;
    @BindView(R.id.goods_heavy)
    TextView goodsHeavy;
    @BindView(R.id.information_price)
    EditText informationPrice;
    @BindView(R.id.done_price)
    EditText donePrice;
    @BindView(R.id.goods_volume)
    TextView goodsVolume;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.take_header)
    ImageView takeHeader;
    @BindView(R.id.take_name)
    TextView takeName;
    /**
     * Copy of Constants.findGoodsItem taken in setLayoutView; initView reads its fields outside
     * any try block, so the shared item must be set before this screen starts.
     */
    private FindGoodsItem findGoodsItem;

    @Override
    protected void setLayoutView(Bundle bundle) {
        super.setLayoutView(bundle);
        setContentView(R.layout.activity_payvoucher);
        findGoodsItem = Constants.findGoodsItem;
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("电子凭证");
        // Amounts arrive as string extras and get the 元 unit appended, so a "deposit" of "200"
        // shows as "200元".
        String deposit = getIntent().getStringExtra("deposit");
        setTextValue(informationPrice, deposit + "元");
        String total = getIntent().getStringExtra("total");
        setTextValue(donePrice, total + "元");

        // FieldUtils.noEmpty is given the text_none string as the fallback for the address.
        setTextValue(beginCity, FieldUtils.noEmpty(findGoodsItem.originAddress, getString(R.string.text_none)));
        setTextValue(endCity, FieldUtils.noEmpty(findGoodsItem.targetAddress, getString(R.string.text_none)));
        setTextValue(carLength, findGoodsItem.trunkLengths);
        setTextValue(carType, findGoodsItem.trunkTypes);
        setTextValue(goodsType, findGoodsItem.types);
        setTextValue(goodsHeavy, findGoodsItem.weight + "吨");
        // Dimensions are joined with 米 units, e.g. length 4.2, width 2, height 1.8 gives "4.2米 x2米
        // x1.8米".
        setTextValue(goodsVolume, findGoodsItem.length + "米 x" + findGoodsItem.width + "米 x" + findGoodsItem.height + "米");
        // Builds the loading/unloading summary plus payment, e.g. loadingCount 1, unloadingCount
        // 2, payment "现金" gives "1装2卸/现金".
        setTextValue(remark, findGoodsItem.loadingCount + "装" + findGoodsItem.unloadingCount + "卸/" + findGoodsItem.payment);

        // The poster's profile is guarded so that an exception here, such as a null user, is only
        // logged; the screen still opens with the name and avatar views as laid out.
        try {
            setTextValue(userName, findGoodsItem.user.nickname);
            Glide.with(this).load(findGoodsItem.user.photo).apply(Constants.REQUEST_OPTIONS).into(userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Current user's profile, stored as JSON under "user_info"; if it is null the following
        // reads throw and are caught the same way.
        UserInfo info = sharedPref.getJsonInfo("user_info", UserInfo.class);
        try {
            setTextValue(takeName, info.nickname);
            Glide.with(this).load(info.photo).apply(Constants.REQUEST_OPTIONS).into(takeHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming sends no request from this screen; it only opens DriverOrderListActivity.
     */
    @OnClick({R.id.confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_pay:
                goToActivity(DriverOrderListActivity.class);
                break;
        }
    }
}
