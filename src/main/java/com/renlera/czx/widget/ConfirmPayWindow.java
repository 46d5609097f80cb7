/*
 * A focusable white popup that shows the price and the balance and turns a tap on one of three
 * rows into a pay-method code: it dismisses itself first, then tells the listener. The cancel
 * button only dismisses. Both amounts are shown by plain double-to-string concatenation, so a
 * price of 12.5 reads ¥12.5 and 12.0 reads ¥12.0.
 */
package com.renlera.czx.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlera.czx.R;

/**
 * 确认支付: the sum to pay and the ways to pay it; the chosen way is reported as 0 (account
 * balance), 2 (WeChat) or 3 (Alipay).
 */
public class ConfirmPayWindow extends PopupWindow {

    private SortItemClickListener clickListener;

    public void setClickListener(SortItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ConfirmPayWindow(Activity context, double balance, double price) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_confirmpay, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ((TextView) contentView.findViewById(R.id.pay_price)).setText("¥" + price);
        ((TextView) contentView.findViewById(R.id.balance)).setText("余额支付（可用余额 ¥" + balance + "）");
        // The balance text view doubles as the clickable row for balance payment.
        choose(contentView.findViewById(R.id.balance), 0);
        choose(contentView.findViewById(R.id.pay_wechat), 2);
        choose(contentView.findViewById(R.id.pay_alipay), 3);
        contentView.findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
    }

    private void choose(View row, int index) {
        row.setOnClickListener(v -> {
            // The window closes even when no listener is set, so a tap on a row never leaves it
            // open.
            dismiss();
            if (clickListener != null) {
                clickListener.onSortItemClick(index);
            }
        });
    }

    public interface SortItemClickListener {
        void onSortItemClick(int index);
    }
}
