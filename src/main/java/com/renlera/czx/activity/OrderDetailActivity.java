/*
 * Shows one shipping order (cargo route and summary, driver, payments and merged child orders) and
 * lets the user cancel it, confirm unloading, merge other orders into it or open web pages about
 * it. The order comes from the static Constants.shippingOrder, which setLayoutView copies into a
 * field, so a caller must set that static before starting this screen, and setLayoutView must run
 * before initView reads the field. initView fills the views and picks the state label and buttons,
 * and requestData loads payments and child orders. Every network reply goes to the single
 * responseCallBack, which switches on the tag given to each VolleyCallBack.
 */
package com.renlera.czx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.adapter.OrderPayAdapter;
import com.renlera.czx.adapter.SonShippingAdapter;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.model.WebBundle;
import com.renlera.czx.request.ShippingOrderRequest;
import com.renlera.czx.response.OrderPay;
import com.renlera.czx.response.ShippingOrder;
import com.renlera.czx.response.UserInfo;
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.UnScrollListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_update)
    TextView orderUpdate;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.send_message)
    ImageView sendMessage;
    @BindView(R.id.call_phone)
    ImageView callPhone;
    @BindView(R.id.begin_city)
    TextView beginCity;
    @BindView(R.id.end_city)
    TextView endCity;
    @BindView(R.id.cargo_info)
    TextView cargoInfo;
    @BindView(R.id.pay_list)
    UnScrollListView payList;
    @BindView(R.id.haspay_total)
    TextView haspayTotal;
    @BindView(R.id.wait_pay)
    TextView waitPay;
    @BindView(R.id.wait_pay_time)
    TextView waitPayTime;
    @BindView(R.id.show_voucher)
    TextView showVoucher;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.order_create)
    TextView orderCreate;
    @BindView(R.id.order_btn1)
    Button orderBtn1;
    @BindView(R.id.order_btn2)
    Button orderBtn2;
    @BindView(R.id.order_btn3)
    Button orderBtn3;
    @BindView(R.id.order_btn4)
    Button orderBtn4;
    /**
     * Lists the non-deposit payments; it is filled in place by the "paies" reply, so the adapter
     * keeps the same list object.
     */
    private OrderPayAdapter orderPayAdapter;
    private ArrayList<OrderPay> orderPays = new ArrayList<>();

    private ShippingOrder shippingOrder;
    /**
     * Request code for the merge screen started by orderBtn4; onActivityResult matches on it to
     * tell that screen's result apart from others.
     */
    public final int REQUEST_ADD_ORDER = 110;

    @BindView(R.id.slip_recycler_view_zx)
    SwipeMenuRecyclerView slipRecyclerViewZx;
    SonShippingAdapter sonShippingAdapter;
    UserInfo userInfo;
    ShippingOrderRequest shippingOrderRequest = new ShippingOrderRequest();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        shippingOrder = Constants.shippingOrder;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("运单详情");
        userInfo = sharedPref.getJsonInfo("user_info", UserInfo.class);
        orderPayAdapter = new OrderPayAdapter(mContext, orderPays);
        payList.setAdapter(orderPayAdapter);
        // A missing user or trunk throws here and is only logged, leaving the header views
        // unfilled; the Glide load after a failing line is skipped too.
        try {
            setTextValue(userName, shippingOrder.user.nickname);
            setTextValue(userCompany, shippingOrder.trunk.number);
            Glide.with(mContext).load(shippingOrder.user.photo).apply(Constants.REQUEST_OPTIONS).into(userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the user and trunk, the cargo is read outside the try, so it must be non-null.
        FindGoodsItem cargo = shippingOrder.cargo;
        setTextValue(beginCity, cargo.originAddress);
        setTextValue(endCity, cargo.targetAddress);
        StringBuffer sb = new StringBuffer();
        // Builds "deliveryType/trunkLengths/types/size/trunkTypes", where size is "LxWxH" when
        // length is positive, otherwise the weight followed by the ton unit.
        sb.append(cargo.deliveryType).append("/").append(cargo.trunkLengths).append("/").append(cargo.types).append("/");
        if (cargo.length > 0) {
            sb.append(cargo.length).append("x").append(cargo.width).append("x").append(cargo.height);
        } else {
            sb.append(cargo.weight).append("吨");
        }
        sb.append("/").append(cargo.trunkTypes);
        setTextValue(cargoInfo, sb.toString());
        setTextValue(orderNo, "订单编号：" + shippingOrder.no);  //订单编号
        setTextValue(orderCreate, "下单时间：" + shippingOrder.addTime);
        setTextValue(orderUpdate, shippingOrder.updateTime);

        // Buttons shown: state 2 with delivery 0 gives a cancel button, state 2 with delivery 1 a
        // confirm-unload button, and state 3 with payState 1 only changes the label. Any other
        // combination hides buttons 1–3 with INVISIBLE, so they keep their layout space.
        if (shippingOrder.state == 2 && shippingOrder.deliveryState == 0) {
            orderState.setText("货物待装货");
            orderBtn3.setText(R.string.cancel);
            orderBtn3.setVisibility(View.VISIBLE);
        } else if (shippingOrder.state == 2 && shippingOrder.deliveryState == 1) {
            orderState.setText("货物运输中");
            orderBtn3.setText("确认卸货");
            orderBtn3.setVisibility(View.VISIBLE);
        } else if (shippingOrder.state == 3 && shippingOrder.payState == 1) {
            orderState.setText("等待支付运费");
        } else {
            orderBtn1.setVisibility(View.INVISIBLE);
            orderBtn2.setVisibility(View.INVISIBLE);
            orderBtn3.setVisibility(View.INVISIBLE);
        }

        // sonShippingInfos is declared further down, but field initializers run when the object is
        // built, so the list already exists here.
        sonShippingAdapter = new SonShippingAdapter(this, sonShippingInfos);
        slipRecyclerViewZx.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerViewZx.setAdapter(sonShippingAdapter);
        slipRecyclerViewZx.addItemDecoration(new DividerItemDecoration(this, 1, 8, 0));
        // Users whose type is the driver label lose the merge button entirely (GONE), so only
        // other user types can reach the merge screen.
        if ("司机".equals(userInfo.type)) {
            orderBtn4.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.right_iv, R.id.order_btn4, R.id.order_btn3, R.id.show_voucher, R.id.show_goods_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_iv:

                break;
            case R.id.order_btn4:
                // Writes the order back to the static so the merge screen and the later mergeOrder
                // and getSonShipping calls, which read the static, work on this order.
                Constants.shippingOrder = shippingOrder;
                goToActivityForResult(AddShippingOrderActivity.class, REQUEST_ADD_ORDER);
                break;
            case R.id.order_btn3:
                // Rechecked at click time: an order still waiting to load can be cancelled, and
                // one on its way can be unloaded.
                if (shippingOrder.state == 2 && shippingOrder.deliveryState < 2) {
                    // The action word is both the last URL segment and the callback tag, so it
                    // must match a case in responseCallBack.
                    final String action = shippingOrder.deliveryState == 0 ? "cancel" : "unloading";
                    new ConfirmDialog(getContext(), shippingOrder.deliveryState == 0 ? "确认取消运单？" : "确认运单已卸货？", new DialogConfirmListener() {
                        @Override
                        public void onDialogConfirm(boolean isConfirm, Object o) {
                            if (isConfirm) {
                                String url = "https://api.freight.example/api/shippingOrder/{id}/".replace("{id}", "" + shippingOrder.shippingOrderId) + action;
                                postAuthorData(url, "", new VolleyCallBack(action, responseCallBack));
                            }

                        }
                    }).show();
                }
                break;
            case R.id.show_voucher: //电子运单
                WebBundle webBundle = new WebBundle();
                webBundle.title = "电子运单";
                // Both web pages are addressed by shippingOrderId and passed to WebActivity as a
                // parcelable WebBundle under the "intent_object" key.
                webBundle.url = "https://h5.freight.example/list/" + shippingOrder.shippingOrderId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object", webBundle);
                goToActivity(WebActivity.class, bundle);

                break;
            case R.id.show_goods_detail://货物明细
                WebBundle webBundle1 = new WebBundle();
                webBundle1.title = "货物明细";
                webBundle1.url = "https://h5.freight.example/cargoDetail/" + shippingOrder.shippingOrderId;
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("intent_object", webBundle1);
                goToActivity(WebActivity.class, bundle1);
                break;
        }
    }

    /**
     * Handles replies to every request made here. An error or expired-session reply only shows the
     * server message, and a success is routed by tag.
     */
    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject jsonObject, String code, String message) {
            switch (tag) {
                case "paies":
                    orderPays.clear();
                    JsonArray jsonArray = jsonObject.getAsJsonArray("content");
                    // Deposit entries are neither listed nor counted. Among the rest, all are
                    // listed but only those with state 1 add to the paid total. Example: deposit
                    // 100 paid, freight 500 paid, freight 300 unpaid gives two rows and a total of
                    // 500.0.
                    ArrayList<OrderPay> orderPays1 = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<OrderPay>>() {
                    }.getType());
                    double hasPay = 0;
                    for (OrderPay orderPay : orderPays1) {
                        if (!"定金".equals(orderPay.type)) {
                            if (orderPay.state == 1) {
                                hasPay += orderPay.price;
                            }
                            orderPays.add(orderPay);
                        }
                    }
                    orderPayAdapter.notifyDataSetChanged();
                    setTextValue(haspayTotal, "实付：¥" + hasPay);
                    break;
                case "merge":
                    showToast("合并运单成功");
                    // A merge changes the child orders, so the child list is fetched again rather
                    // than patched locally.
                    getSonShipping();
                    break;
                case "cancel":
                    showToast("取消成功");
                    // After a cancel or unload succeeds, the screen closes instead of redrawing
                    // its now stale state.
                    onBackPressed();
                    break;
                case "unloading":
                    showToast("确认卸货成功");
                    onBackPressed();
                    break;
                case "sonship":
                    JsonArray content = jsonObject.getAsJsonArray("content");
                    ArrayList<ShippingOrder> sonShippingOrders = new Gson().fromJson(content, new TypeToken<ArrayList<ShippingOrder>>() {
                    }.getType());
                    // Clears before adding so a reload replaces the list; a null parse result
                    // leaves it empty.
                    sonShippingInfos.clear();
                    if (sonShippingOrders != null) {
                        sonShippingInfos.addAll(sonShippingOrders);
                    }
                    sonShippingAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            showToast(msg);
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {

        }
    };


    @Override
    protected void requestData() {
        super.requestData();
        // Payments are fetched by shippingOrderId as a query parameter; child orders use the id in
        // the path.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("shippingOrderId", "" + shippingOrder.shippingOrderId);
        getAuthorData("https://api.freight.example/api/paies", stringMap, new VolleyCallBack("paies", responseCallBack));
        getSonShipping();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The merge screen returns the chosen order ids in the "intent_flag" extra; a null or
        // empty value means nothing was picked, so no merge request is sent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_ORDER) {
                shippingOrderRequest.shippingOrderIds = data.getStringExtra("intent_flag");
                if (shippingOrderRequest.shippingOrderIds != null && !shippingOrderRequest.shippingOrderIds.equals("")) {
                    mergeOrder();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the ids stored in shippingOrderRequest, using its toString() as the body, to the merge
     * endpoint of the order held in Constants.shippingOrder.
     */
    public void mergeOrder() {
        postAuthorData("https://api.freight.example/api/shippingOrder/{id}/merge".replace("{id}", "" + Constants.shippingOrder.shippingOrderId), shippingOrderRequest.toString(), new VolleyCallBack("merge", responseCallBack));
    }


    /**
     * Holds the child orders shown in the recycler view; the "sonship" reply replaces its
     * contents.
     */
    List<ShippingOrder> sonShippingInfos = new ArrayList<>();

    /**
     * Sends no parameters and reads the id from the static, so it targets whichever order
     * Constants.shippingOrder holds at call time.
     */
    public void getSonShipping() {
        getAuthorData("https://api.freight.example/api/shippingOrder/{id}/get-son".replace("{id}", "" + Constants.shippingOrder.shippingOrderId), null, new VolleyCallBack("sonship", responseCallBack));
    }
}
