/*
 * Lets the user buy a card with their account balance. requestData loads the balance with tag
 * "money". Tapping submit then opens a bottom pay window over a visible mask, and choosing item 0
 * in that window posts an order with tag "pay". One callback handles both replies by tag: it
 * stores the balance in userMoney and, after a paid order, closes the window and this screen and
 * opens CreateBCardActivity.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.request.BuyCardRequest;
import com.renlera.czx.response.UserMoney;
import com.renlera.czx.utils.LogInfo;
import com.renlera.czx.widget.ConfirmPayWindow;
import com.renlera.lib.volley.ResponseCallBack;
import com.renlera.lib.volley.VolleyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BuyCardActivity extends BaseActivity {

    /**
     * Null until the first tap that finds a loaded balance; the "pay" branch dismisses it, which
     * relies on a pay request only being sent from this window.
     */
    private ConfirmPayWindow confirmPayWindow;
    /**
     * Set only by a "money" reply; null means the balance has not loaded.
     */
    private UserMoney userMoney;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mask_view)
    View maskView;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_buycard);
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        title.setText("购买名片");
    }

    @OnClick({R.id.submit_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_confirm:
                // The pay window is built once and reused. Its balance comes from the "money"
                // reply; a tap before that reply asks for the balance again.
                if (userMoney == null) {
                    requestData();
                    break;
                }
                if (confirmPayWindow == null) {
                    confirmPayWindow = new ConfirmPayWindow(BuyCardActivity.this, userMoney.balance, 108.0);
                    // Dismissing the window in any way hides the mask again, pairing with the show
                    // below.
                    confirmPayWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            maskView.setVisibility(View.GONE);
                        }
                    });
                    confirmPayWindow.setClickListener(new ConfirmPayWindow.SortItemClickListener() {
                        @Override
                        public void onSortItemClick(int item) {
                            // Only item 0 starts a payment, sending a fixed payment string; other
                            // items do nothing here.
                            if (item == 0) {
                                apiPay("账户余额");
                            }
                        }
                    });
                }
                maskView.setVisibility(View.VISIBLE);
                confirmPayWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    private void apiPay(String payment) {
        BuyCardRequest request = new BuyCardRequest();
        request.payment = payment;
        // The request body is the request's toString output, which is logged before it is posted.
        LogInfo.error(request.toString());
        postAuthorData("http://api.app.example/api/business-card-order", request.toString(), new VolleyCallBack("pay", responseCallBack));
    }

    @Override
    protected void requestData() {
        super.requestData();
        // No body is passed; the balance comes back under the reply's "content" member.
        getAuthorData("http://api.app.example/api/user/money", null, new VolleyCallBack("money", responseCallBack));
    }

    private ResponseCallBack responseCallBack = new ResponseCallBack() {
        @Override
        public void onResponseSuccess(String tag, JsonObject content, String code, String message) {
            switch (tag) {
                case "money":
                    userMoney = new Gson().fromJson(content.getAsJsonObject("content"), UserMoney.class);
                    break;
                case "pay":
                    // confirmPayWindow is non-null here because apiPay is only called from its
                    // click listener.
                    confirmPayWindow.dismiss();
                    showToast("支付成功");
                    // The new screen is started first, then onBackPressed leaves this one, so
                    // going back does not return to the purchase page.
                    goToActivity(CreateBCardActivity.class);
                    onBackPressed();
                    break;
            }

        }

        @Override
        public void onResponseNoData(String tag, String code, String message) {
            // All three failure paths only show the server message, leaving the window and mask as
            // they are.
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
