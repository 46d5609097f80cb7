package com.renlera.czx.activity;

import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.ShippingOrder;

/**
 * The carrier rates the shipper of Constants.shippingOrder: the driver-rating form, sent as the
 * carrier's comment on the shipper's company.
 */
public class CommentBossActivity extends CommentDriverActivity {

    @Override
    protected void initView() {
        super.initView();
        title.setText("给货主评价");
        ShippingOrder order = Constants.shippingOrder;
        commentDriverRequest.type = "承运";
        commentDriverRequest.companyId = order.company == null ? null : "" + order.company.companyId;
        commentDriverRequest.driverId = order.driver == null ? null : "" + order.driver.driverId;
    }
}
