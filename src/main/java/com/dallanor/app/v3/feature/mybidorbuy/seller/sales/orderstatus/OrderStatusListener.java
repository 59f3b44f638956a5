package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus;

import com.dallanor.app.v3.model.SellerOrderStatus;

/** A status row was tapped: to give the order that status, or (in edit mode) to edit it. */
public interface OrderStatusListener {

    void onStatusSelected(SellerOrderStatus orderStatus);

    void onStatusEditRequested(SellerOrderStatus orderStatus);
}
