/*
 * Shows one shipping order taken from the shared Constants.shippingOrder. initView fills in the
 * shipper, route, cargo summary and dates, and picks the bottom buttons from the order's state,
 * deliveryState and payState. requestData then loads the order's payment records and its son
 * shipping orders. Every network reply comes back through the single responseCallBack, which
 * branches on the tag string given to each VolleyCallBack. Clicks post loading, receipt or cancel
 * actions after a ConfirmDialog, open web pages or the payment screen, or start
 * AddShippingOrderActivity, whose returned ids are merged into this order before the son list is
 * reloaded.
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
import com.renlera.lib.listener.DialogConfirmListener;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.renlera.lib.widget.ConfirmDialog;
import com.renlera.lib.widget.DividerItemDecoration;
import com.renlera.lib.widget.UnScrollListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BossOrderDetailActivity extends BaseActivity {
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

    /**
     * Order being shown. It is set in setLayoutView from the shared Constants field, so that
     * method must run before initView and requestData, which both read it.
     */
    private ShippingOrder shippingOrder;
    private OrderPayAdapter orderPayAdapter;
    /**
     * Backing list handed to OrderPayAdapter. The paies reply clears and refills this same
     * instance, so reassigning it would leave the adapter showing a stale list.
     */
    private ArrayList<OrderPay> orderPays = new ArrayList<>();

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_bossorderdetail);
        shippingOrder = Constants.shippingOrder;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("运单详情");
        orderPayAdapter = new OrderPayAdapter(mContext, orderPays);
        payList.setAdapter(orderPayAdapter);
        // User and truck details are guarded as one group. Any exception here, such as a missing
        // user or trunk, is printed and skipped, so the cargo and order fields below are still
        // filled. A failure on the nickname also skips the truck number and the photo.
        try {
            setTextValue(userName, shippingOrder.user.nickname);
            setTextValue(userCompany, shippingOrder.trunk.number);
            Glide.with(mContext).load(shippingOrder.user.photo).apply(Constants.REQUEST_OPTIONS).into(userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FindGoodsItem findGoodsItem = shippingOrder.cargo;
        setTextValue(beginCity, findGoodsItem.originAddress);
        setTextValue(endCity, findGoodsItem.targetAddress);
        // Builds the cargo summary as slash-separated parts: dimensions when length is positive,
        // otherwise the weight with the ton suffix. Example: length 2.0, width 1.0, height 1.5
        // gives ".../2.0x1.0x1.5/..."; length 0 with weight 5.0 gives ".../5.0吨/...". The truck
        // types always come last.
        StringBuffer info = new StringBuffer();
        info.append(findGoodsItem.deliveryType).append("/");
        info.append(findGoodsItem.trunkLengths).append("/");
        info.append(findGoodsItem.types).append("/");
        if (findGoodsItem.length > 0d) {
            info.append(findGoodsItem.length).append("x");
            info.append(findGoodsItem.width).append("x");
            info.append(findGoodsItem.height);
        } else {
            info.append(findGoodsItem.weight).append("吨");
        }
        info.append("/").append(findGoodsItem.trunkTypes);
        setTextValue(cargoInfo, info.toString());
        setTextValue(orderNo, "订单编号：" + shippingOrder.no);
        setTextValue(orderCreate, "下单时间：" + shippingOrder.addTime);
        setTextValue(orderUpdate, shippingOrder.updateTime);
        // Three state combinations decide the buttons, and button 1 is hidden in all of them; any
        // other combination hides all three. onViewClicked re-checks these same conditions rather
        // than reading the labels, so both places must change together.
        if (shippingOrder.state == 2 && shippingOrder.deliveryState == 0) {
            orderState.setText("货物待装货");
            orderBtn1.setVisibility(View.INVISIBLE);
            orderBtn2.setText("确认装货");
            orderBtn2.setVisibility(View.VISIBLE);
            orderBtn3.setText(R.string.cancel);
            orderBtn3.setVisibility(View.VISIBLE);
        } else if (shippingOrder.state == 2 && shippingOrder.deliveryState == 2) {
            orderState.setText("货物运输中");
            orderBtn1.setVisibility(View.INVISIBLE);
            orderBtn2.setText("确认收货");
            orderBtn2.setVisibility(View.VISIBLE);
            orderBtn3.setText("支付货款");
            orderBtn3.setVisibility(View.VISIBLE);
        } else if (shippingOrder.state == 3 && shippingOrder.payState == 1) {
            orderState.setText("等待支付运费");
            orderBtn1.setVisibility(View.INVISIBLE);
            orderBtn2.setVisibility(View.INVISIBLE);
            orderBtn3.setText("支付货款");
            orderBtn3.setVisibility(View.VISIBLE);
        } else {
            orderBtn1.setVisibility(View.INVISIBLE);
            orderBtn2.setVisibility(View.INVISIBLE);
            orderBtn3.setVisibility(View.INVISIBLE);
        }

        // sonShippingInfos starts empty; getSonShipping fills it later and notifies this adapter.
        sonShippingAdapter = new SonShippingAdapter(this, sonShippingInfos);
        slipRecyclerViewZx.setLayoutManager(new LinearLayoutManager(this));
        slipRecyclerViewZx.setAdapter(sonShippingAdapter);
        slipRecyclerViewZx.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 8, 0));
    }

    @BindView(R.id.slip_recycler_view_zx)
    SwipeMenuRecyclerView slipRecyclerViewZx;

    SonShippingAdapter sonShippingAdapter;

    /**
     * Single click handler for five views, wired up by the binding class. The two web cases differ
     * only in page title and path, and both paths end with the order id.
     */
    @OnClick({R.id.show_goods_detail, R.id.show_voucher, R.id.order_btn2, R.id.order_btn3, R.id.order_btn4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_goods_detail:
                // WebActivity receives the page as a parcelable WebBundle under the
                // "intent_object" key.
                WebBundle goodsDetail = new WebBundle();
                goodsDetail.title = "货物明细";
                goodsDetail.url = "http://h5.freight.example/cargoDetail/" + shippingOrder.shippingOrderId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("intent_object", goodsDetail);
                goToActivity(WebActivity.class, bundle);
                break;
            case R.id.show_voucher:
                WebBundle webBundle = new WebBundle();
                webBundle.title = "电子运单";
                webBundle.url = "http://h5.freight.example/list/" + shippingOrder.shippingOrderId;
                Bundle b = new Bundle();
                b.putParcelable("intent_object", webBundle);
                goToActivity(WebActivity.class, b);
                break;
            case R.id.order_btn2:
                // Waiting to load: confirm loading; unloaded (deliveryState 2): confirm receipt.
                if (shippingOrder.state == 2 && (shippingOrder.deliveryState == 0 || shippingOrder.deliveryState == 2)) {
                    // The action word is both the last URL path segment and the callback tag, so
                    // it must stay equal to the "loading" and "confirm" cases in responseCallBack.
                    final String action = shippingOrder.deliveryState == 0 ? "loading" : "confirm";
                    new ConfirmDialog(getContext(), shippingOrder.deliveryState == 0 ? "确认运单已装货？" : "确认运单已收货？",
                            new DialogConfirmListener() {
                                @Override
                                public void onDialogConfirm(boolean ok, Object obj) {
                                    if (ok) {
                                        // The {id} placeholder is replaced by the order id and
                                        // then the action is appended. For example, id 42 with
                                        // action loading ends in shippingOrder/42/loading. The
                                        // request body is empty.
                                        String url = "http://api.freight.example/api/shippingOrder/{id}/".replace("{id}", "" + shippingOrder.shippingOrderId) + action;
                                        postAuthorData(url, "", new VolleyCallBack(action, responseCallBack));
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.order_btn3:
                // && binds tighter than ||, so payment opens for state 3 with payState 1, or for
                // state 2 with deliveryState 2. State 2 with deliveryState 0 asks to cancel
                // instead, matching the labels set in initView.
                if (shippingOrder.state == 3 && shippingOrder.payState == 1 || shippingOrder.state == 2 && shippingOrder.deliveryState == 2) {
                    goToActivity(PayShippingOrderActivity.class);
                } else if (shippingOrder.state == 2 && shippingOrder.deliveryState == 0) {
                    new ConfirmDialog(getContext(), "确认取消运单？",
                            new DialogConfirmListener() {
                                @Override
                                public void onDialogConfirm(boolean ok, Object obj) {
                                    if (ok) {
                                        String url = "http://api.freight.example/api/shippingOrder/{id}/cancel".replace("{id}", "" + shippingOrder.shippingOrderId);
                                        // Success arrives under the "cancel" tag, which closes the
                                        // screen.
                                        postAuthorData(url, "", new VolleyCallBack("cancel", responseCallBack));
                                    }
                                }
                            }).show();
                }
                break;
            case R.id.order_btn4:
                // The current order is put back into the shared field before
                // AddShippingOrderActivity starts. Its result returns to onActivityResult under
                // REQUEST_ADD_ORDER.
                Constants.shippingOrder = shippingOrder;
                goToActivityForResult(AddShippingOrderActivity.class, REQUEST_ADD_ORDER);
                break;
        }
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Payment records are requested by order id, passed as a string parameter. The son list is
        // requested right after, and the two replies may arrive in either order because each
        // updates only its own list.
        HashMap<String, String> params = new HashMap<>();
        params.put("shippingOrderId", shippingOrder.shippingOrderId + "");
        getAuthorData("http://api.freight.example/api/paies", params, new VolleyCallBack("paies", responseCallBack));
        getSonShipping();
    }

    //REQUEST ADD ORDER
    public final int REQUEST_ADD_ORDER = 110;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. The returned "intent_flag" string becomes the ids
        // sent in the merge request, and a null or empty string skips the merge.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_ORDER:
                    shippingOrderRequest.shippingOrderIds = data.getStringExtra("intent_flag");
                    if (shippingOrderRequest.shippingOrderIds != null && !shippingOrderRequest.shippingOrderIds.equals(""))
                        mergeOrder();
                    break;
            }
        }
        // The superclass still receives every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reused across merges: only shippingOrderIds is set, and its toString() is posted as the
     * merge body.
     */
    ShippingOrderRequest shippingOrderRequest = new ShippingOrderRequest();

    /**
     * Posts the merge for the order held in Constants.shippingOrder. On success the "merge" case
     * shows a toast and reloads the son list.
     */
    public void mergeOrder() {
        String url = "http://api.freight.example/api/shippingOrder/{id}/merge".replace("{id}", "" + Constants.shippingOrder.shippingOrderId);
        postAuthorData(url, shippingOrderRequest.toString(), new VolleyCallBack("merge", responseCallBack));
    }

    /**
     * Requests the son orders with no parameters; the "sonship" case replaces the whole list with
     * the reply.
     */
    public void getSonShipping() {
        String url = "http://api.freight.example/api/shippingOrder/{id}/get-son".replace("{id}", "" + Constants.shippingOrder.shippingOrderId);
        getAuthorData(url, null, new VolleyCallBack("sonship", responseCallBack));
    }


    @SuppressWarnings("all")
    private ResponseCallBack responseCallBack = new ResponseCallBack() {

        @Override
        public void onResponseSuccess(String tag, JsonObject body, String code, String msg) {
            switch (tag) {
                case "merge":
                    showToast("合并运单成功");
                    getSonShipping();
                    break;
                case "paies":
                    // Clearing before parsing keeps repeated loads from duplicating rows.
                    orderPays.clear();
                    ArrayList<OrderPay> orderPays1 = new Gson().fromJson(
                            body.getAsJsonArray("content"),
                            new TypeToken<ArrayList<OrderPay>>() {
                            }.getType());
                    // Sums only paid (state 1) records that are not deposits, and keeps deposit
                    // records out of the list as well. Example: deposit 100 paid, freight 300 paid
                    // and freight 200 unpaid give two rows and "实付：¥300.0", since the double is
                    // appended with Java's default formatting.
                    double hasPay = 0;
                    //有非定金外已经支付的，需要展示实际已支付的总额是多少
                    for (OrderPay pay : orderPays1) {
                        if ("定金".equals(pay.type)) {
                        } else {
                            if (1 == pay.state) {
                                hasPay += pay.price;
                            }
                            orderPays.add(pay);
                        }
                    }
                    orderPayAdapter.notifyDataSetChanged();
                    setTextValue(haspayTotal, "实付：¥" + hasPay);
                    break;
                case "loading":
                    showToast("确认装货成功");
                    // Each state-changing action ends by leaving the screen, so the detail is not
                    // left showing the old state.
                    onBackPressed();
                    break;
                case "confirm":
                    showToast("确认收货成功");
                    onBackPressed();
                    break;
                case "cancel":
                    showToast("取消成功");
                    onBackPressed();
                    break;
                case "sonship":
                    ArrayList<ShippingOrder> shippingOrders = new Gson().fromJson(
                            body.getAsJsonArray("content"),
                            new TypeToken<ArrayList<ShippingOrder>>() {
                            }.getType());
                    // A null parse result leaves the list empty.
                    sonShippingInfos.clear();
                    if (shippingOrders != null)
                        sonShippingInfos.addAll(shippingOrders);
                    sonShippingAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onResponseNoData(String tag, String code, String msg) {

        }

        @Override
        public void onResponseOverDue(String tag, String code, String msg) {
            // Overdue and error replies only show the server message; the screen keeps its current
            // state.
            showToast(msg);
        }

        @Override
        public void onResponseError(String tag, String code, String msg) {
            showToast(msg);
        }
    };

    /**
     * Backing list for SonShippingAdapter, filled in place by the sonship reply.
     */
    List<ShippingOrder> sonShippingInfos = new ArrayList();
}
