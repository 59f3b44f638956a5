package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import com.dallanor.app.v3.model.OrderDetail;

/** The sales screen's host: a sale was picked. */
public interface OnOrderSelectedListener {

    void onOrderSelected(OrderDetail order);
}
