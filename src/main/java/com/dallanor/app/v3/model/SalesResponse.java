/*
 * Adds to PaginatedResponse the list of OrderDetail entries parsed from the JSON key orders; the
 * list starts empty before Gson fills it.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SalesResponse extends PaginatedResponse {

    @SerializedName("orders")
    private List<OrderDetail> mOrders = new ArrayList<>();

    public List<OrderDetail> getOrders() {
        return mOrders;
    }

    public void setOrders(List<OrderDetail> orders) {
        mOrders = orders;
    }

}
