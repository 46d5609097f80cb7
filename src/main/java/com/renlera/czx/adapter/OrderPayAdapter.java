/*
 * Shows the payment records of an order in a list-type adapter view. getViewAtPosition inflates a
 * row and its holder only when no row is offered for reuse, and it stores the holder in the row's
 * tag. It then fills the row from the record at the position.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.OrderPay;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

public class OrderPayAdapter extends BaseSimpleAdapter<OrderPay> {

    public OrderPayAdapter(Context context, List<OrderPay> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_orderpay, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder in its tag, so the view lookups are not
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderPay model = mData.get(position);
        // The type and payment are joined as type(payment), so type "X" with payment "Y" shows
        // "X(Y)".
        viewHolder.payType.setText(model.type + "(" + model.payment + ")");
        // States -1, 0 and 1 map to the texts for payment cancelled, waiting for payment and
        // payment succeeded.
        switch (model.state) {
            case -1:
                viewHolder.payment.setText("支付取消");
                break;
            case 0:
                viewHolder.payment.setText("等待支付");
                break;
            case 1:
                viewHolder.payment.setText("支付成功");
                break;
        }
        viewHolder.payPrice.setText("¥" + model.price);
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.pay_type)
        TextView payType;
        @BindView(R.id.payment)
        TextView payment;
        @BindView(R.id.pay_price)
        TextView payPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
