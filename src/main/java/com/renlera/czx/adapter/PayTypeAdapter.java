/*
 * Lists payment methods as single-choice rows in a list-type adapter view. checkIndex records the
 * chosen position and starts at the first row. checkView holds the radio button currently showing
 * that choice, so a tap can uncheck it directly without redrawing the list. getViewAtPosition
 * rebuilds each row's check state from checkIndex, and getCheckedItem reads the choice back.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.model.RechargeItem;
import com.renlera.lib.base.BaseSimpleAdapter;

import java.util.List;

public class PayTypeAdapter extends BaseSimpleAdapter<RechargeItem> {

    private int checkIndex = 0;
    private RadioButton checkView;

    public PayTypeAdapter(Context context, List<RechargeItem> data) {
        super(context, data);
    }

    /**
     * With an empty list this get throws, because checkIndex starts at 0.
     */
    public RechargeItem getCheckedItem() {
        return mData.get(checkIndex);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_paytype, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final int selectedIndex = position;
        final RechargeItem model = mData.get(position);
        viewHolder.pathName.setText(model.name);
        // Names other than these two leave the logo unchanged.
        if(model.name.equals("微信")){
            viewHolder.pathLogo.setImageResource(R.mipmap.icon_pay_wx);
        }else if(model.name.equals("支付宝")){
            viewHolder.pathLogo.setImageResource(R.mipmap.icon_pay_alipay);
        }
        // Clearing the paint flags and setting the color resets the name's style on every bind.
        viewHolder.pathName.getPaint().setFlags(0);
        viewHolder.pathName.setTextColor(Color.parseColor("#333333"));
        viewHolder.pathCheck.setVisibility(View.VISIBLE);
        // The row at checkIndex is checked; any other row, reused or not, is unchecked.
        viewHolder.pathCheck.setChecked(position == checkIndex);
        // If this reused button was the tracked one but now shows another row, tracking is dropped
        // so that a later tap does not uncheck the wrong row.
        if (position == checkIndex) {
            checkView = viewHolder.pathCheck;
        } else if (checkView == viewHolder.pathCheck) {
            checkView = null;
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap unchecks the previous choice and then records this row: with row 0 chosen,
                // tapping row 2 unchecks row 0 and sets checkIndex to 2.
                if (checkView != null) {
                    checkView.setChecked(false);
                }
                checkIndex = selectedIndex;
                checkView = viewHolder.pathCheck;
                viewHolder.pathCheck.setChecked(true);
            }
        });
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.path_logo)
        ImageView pathLogo;
        @BindView(R.id.path_name)
        TextView pathName;
        @BindView(R.id.path_check)
        RadioButton pathCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
