/*
 * Displays a cargo listing taken from Constants.findGoodsItem, which must be set before this
 * activity starts, along with the quotation string from its intent. initView turns the item's
 * fields into display text and its comma-separated image list into a photo grid. onViewClicked
 * offers four actions: paying a deposit with the quotation, posting a price offer through a
 * dialog, opening a private chat with the publisher, and sharing the listing. Replies to the offer
 * request come back to responseCallBack, which routes them by tag.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.PhotosAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.request.GivePriceRequest;
import com.renlera.czx.utils.LocationManager;
import com.renlera.czx.widget.GivePriceDialog;
import com.renlera.czx.widget.ShareDialog;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.UnScrollGridView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.begin_city)
    TextView beginCity;
    @BindView(R.id.end_city)
    TextView endCity;
    @BindView(R.id.publish_time)
    TextView publishTime;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_volume_weight)
    TextView goodsVolumeWeight;
    @BindView(R.id.goods_lwh)
    TextView goodsLwh;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.trunk_length)
    TextView trunkLength;
    @BindView(R.id.trunk_type)
    TextView trunkType;
    @BindView(R.id.loading_time)
    TextView loadingTime;
    @BindView(R.id.unloading_time)
    TextView unloadingTime;
    @BindView(R.id.loading_times)
    TextView loadingTimes;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.invoice)
    TextView invoice;
    @BindView(R.id.goods_photos)
    UnScrollGridView goodsPhotos;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_flag)
    TextView userFlag;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_desc)
    TextView userDesc;
    @BindView(R.id.user_info)
    TextView userInfo;

    /**
     * Read from shared static state rather than from the intent, so it reflects whatever item was
     * stored last when this screen was created.
     */
    private FindGoodsItem findGoodsItem;

    /**
     * Indexed by findGoodsItem.invoiceType: 0, 1 and 2 pick the three labels in order.
     */
    private String[] invoiceTypes = {
            "不需要发票",
            "平台发票",
            "接单公司开票",
    };

    /**
     * Shared with the grid's adapter, which reads from this list after initView fills it.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    /**
     * May be null when the launching intent carried no "quotation"; it is passed unchanged to the
     * deposit screen.
     */
    private String quotation;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        findGoodsItem = Constants.findGoodsItem;

        quotation = getIntent().getStringExtra("quotation");
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("货源详情");
        rightIv.setImageResource(R.mipmap.icon_share_white);
        rightIv.setVisibility(View.VISIBLE);

        // An empty or null imgs leaves the grid empty, while "a.jpg,b.jpg" becomes two photos.
        if (!TextUtils.isEmpty(findGoodsItem.imgs)) {
            String[] headers = findGoodsItem.imgs.split(",");
            photos.addAll(Arrays.asList(headers));
        }
        photosAdapter = new PhotosAdapter(this, 4, photos);
        goodsPhotos.setAdapter(photosAdapter);

        setTextValue(beginCity, findGoodsItem.originAddress);
        setTextValue(endCity, findGoodsItem.targetAddress);
        setTextValue(publishTime, findGoodsItem.addTime);
        setTextValue(goodsName, findGoodsItem.types);
        // Volume and weight go into one label, so 3 and 1.5 become "3方/1.5吨". Length, width and
        // height below are joined with slashes the same way.
        setTextValue(goodsVolumeWeight, findGoodsItem.volume + "方/" + findGoodsItem.weight + "吨");
        setTextValue(goodsLwh, findGoodsItem.length + "/" + findGoodsItem.width + "/" + findGoodsItem.height);
        setTextValue(goodsPrice, findGoodsItem.price + "元");
        setTextValue(trunkLength, findGoodsItem.trunkLengths);
        setTextValue(trunkType, findGoodsItem.trunkTypes);
        // With no loading time, the label shows the any-time text followed by the loading type.
        // Otherwise only the first 11 characters are kept, so a value shaped "YYYY-MM-DD hh:mm"
        // keeps the date and its trailing space before the type.
        if (TextUtils.isEmpty(findGoodsItem.loadingTime)) {
            setTextValue(loadingTime, "随时装货 " + findGoodsItem.loadingType);
        } else {
            setTextValue(loadingTime, findGoodsItem.loadingTime.substring(0, 11) + findGoodsItem.loadingType);
        }
        if (TextUtils.isEmpty(findGoodsItem.unloadingTime)) {
            setTextValue(unloadingTime, "随时卸货 " + findGoodsItem.unloadingType);
        } else {
            setTextValue(unloadingTime, findGoodsItem.unloadingTime.substring(0, 11) + findGoodsItem.unloadingType);
        }
        setTextValue(loadingTimes, findGoodsItem.loadingCount + "装" + findGoodsItem.unloadingCount + "卸");
        setTextValue(payType, "付款方式：" + findGoodsItem.payment);
        setTextValue(remark, "备注：" + findGoodsItem.remark);
        setTextValue(invoice, "发票：" + invoiceTypes[findGoodsItem.invoiceType]);

        // The load is wrapped so that an exception thrown while starting it is printed and leaves
        // the header image unchanged.
        try {
            Glide.with(this).load(findGoodsItem.user.photo).apply(Constants.REQUEST_OPTIONS).into(userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTextValue(userName, findGoodsItem.user.nickname);
    }

    @Override
    protected void addViewListener() {
        super.addViewListener();
    }

    @OnClick({R.id.pay_deposit, R.id.give_price, R.id.user_header, R.id.right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_deposit:
                // The deposit screen receives the quotation under the same key this screen
                // received it.
                Bundle bundle = new Bundle();
                bundle.putString("quotation", quotation);
                goToActivity(PayGoodsDepositActivity.class, bundle);

                break;
            case R.id.give_price:
                // 给价
                new GivePriceDialog(mContext, "请输入您的报价", new GivePriceDialog.OnOperaClickedListener() {

                    @Override
                    public void onNullInputNotice() {
                        showToast("请输入您的报价");
                    }

                    @Override
                    public void operaClickedListener(String price, boolean isConfirm) {
                        // Posts the entered price for this cargo. The "give" tag makes a
                        // successful reply show the confirmation toast in responseCallBack.
                        String url = "http://api.freight.example/api/quotation";
                        GivePriceRequest request = new GivePriceRequest(findGoodsItem.cargoId, price);
                        postAuthorData(url, request.toString(), new VolleyCallBack("give", responseCallBack));
                    }
                }).show();
                break;
            case R.id.user_header:
                // 进入聊天界面
                RongIM.getInstance().startPrivateChat(mContext, "" + findGoodsItem.user.username, findGoodsItem.user.username);
                break;
            case R.id.right_iv:
                // 分享
                String city1 = LocationManager.INSTANCE.getCityName(this, findGoodsItem.originCityId, findGoodsItem.originAddress);
                String city2 = LocationManager.INSTANCE.getCityName(this, findGoodsItem.targetCityId, findGoodsItem.targetAddress);
                new ShareDialog(this)
                        .title(String.format("【%s】货源求车", city1 + "->" + city2))
                        .content(String.format("%s正在急求%s-%s的司机车源。海量货源，百万卡车，安全有保障！",
                                findGoodsItem.originName, city1, city2))
                        .url("http://h5.freight.example/cargo/" + findGoodsItem.cargoId)
                        .show();
                break;
        }
    }


    /**
     * Tags identify which request replied. Only "give" has a success action, while no-data, error
     * and overdue replies all show the server's message.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject data, String code, String message) {
            switch (tag) {
                case "give":
                    showToast("报价成功");
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseError(String tag, String code, String message) {
            showToast(message);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String message) {
            showToast(message);
        }
    };

}
