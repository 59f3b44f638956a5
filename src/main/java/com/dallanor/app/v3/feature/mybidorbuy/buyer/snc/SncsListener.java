package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc;

import com.dallanor.app.v3.model.SNC;

/** The SNC list's host: an SNC was picked, or the list asks for more. */
public interface SncsListener {

    void onSncSelected(SNC snc);

    void onRefresh();
}
