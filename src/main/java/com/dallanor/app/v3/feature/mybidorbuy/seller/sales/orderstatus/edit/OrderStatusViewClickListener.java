package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit;

import android.view.View;

/** A colour swatch of the edit-status screen was tapped; its tag is its SellerOrderStatusColorsType. */
public interface OrderStatusViewClickListener {

    void OnSellerOrderStatusViewClicked(View view);
}
