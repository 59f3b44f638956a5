/*
 * Holds the already-formatted values a screen needs to show one order: text for the id, date and
 * money amounts, state flags, and the lists of order items and display trades. Nothing here
 * computes or checks a value. Each setter stores its argument and the matching getter returns it
 * unchanged, so the object must be fully filled in before it is read. The list setters keep the
 * caller's reference, so later changes to that list show through the getters.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.OrderStatus;

import java.util.List;

public class OrderDetailDisplay {

    /**
     * Read through displayMoreMoreItems() rather than a get or is method, and stays false until
     * set, just as mMoreItemsText stays null.
     */
    private boolean mDisplayMoreMoreItems;
    private String mMoreItemsText;

    /**
     * Both a text form and an int form of the order id are kept, and setting one never updates the
     * other, so a caller that needs both must set both.
     */
    private String mOrderIdString;
    private int mOrderId;
    private String mOrderDate;
    private OrderStatus mOrderStatus;
    private List<OrderItem> mOrderItemsList;
    private boolean mOrderCancelled;
    private boolean mCheckedOut;
    private List<DisplayTrade> mDisplayTrades;
    /**
     * Money values are held as prepared strings, so no sum or comparison happens here; for
     * instance mTotalItemsAndShipping is not derived from the order and shipping amounts and has
     * to be set on its own.
     */
    private String mOrderTotalAmount;
    private String mTotalPaidAmount;
    /**
     * Stays 0 until set, which reads the same as an order with no completed payments.
     */
    private int mNumberOfCompletePayments;

    private String mCalculatedShippingAmount;
    private String mTotalItemsAndShipping;
    /**
     * Each of these flags is independent and defaults to false; nothing stops, say,
     * mAwaitingPayment and mPartiallyPaid from both being true.
     */
    private boolean mHasPendingCardPayment;
    private boolean mAwaitingPayment;
    private boolean mPartiallyPaid;
    private boolean mShippingAltered;

    public boolean displayMoreMoreItems() {
        return mDisplayMoreMoreItems;
    }

    public boolean getAwaitingPayment() {
        return mAwaitingPayment;
    }

    public String getCalculatedShippingAmount() {
        return mCalculatedShippingAmount;
    }

    public String getMoreItemsText() {
        return mMoreItemsText;
    }

    public int getNumberOfCompletePayments() {
        return mNumberOfCompletePayments;
    }

    public String getOrderDate() {
        return mOrderDate;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public String getOrderIdString() {
        return mOrderIdString;
    }

    public List<OrderItem> getOrderItemsList() {
        return mOrderItemsList;
    }

    public OrderStatus getOrderStatus() {
        return mOrderStatus;
    }

    public String getOrderTotalAmount() {
        return mOrderTotalAmount;
    }

    public boolean getPartiallyPaid() {
        return mPartiallyPaid;
    }

    public String getTotalItemsAndShipping() {
        return mTotalItemsAndShipping;
    }

    public String getTotalPaidAmount() {
        return mTotalPaidAmount;
    }

    /**
     * Returns mDisplayTrades; the accessor pair is named getTrades and setTrades, not after the
     * field.
     */
    public List<DisplayTrade> getTrades() {
        return mDisplayTrades;
    }

    public boolean hasPendingCardPayment() {
        return mHasPendingCardPayment;
    }

    public boolean isCheckedOut() {
        return mCheckedOut;
    }

    public boolean isOrderCancelled() {
        return mOrderCancelled;
    }

    public boolean isShippingAltered() {
        return mShippingAltered;
    }

    public void setAwaitingPayment(boolean awaitingPayment) {
        this.mAwaitingPayment = awaitingPayment;
    }

    public void setCalculatedShippingAmount(String calculatedShippingAmount) {
        this.mCalculatedShippingAmount = calculatedShippingAmount;
    }

    public void setCheckedOut(boolean checkedOut) {
        this.mCheckedOut = checkedOut;
    }

    public void setDisplayMoreMoreItems(boolean displayMoreMoreItems) {
        this.mDisplayMoreMoreItems = displayMoreMoreItems;
    }

    public void setHasPendingCardPayment(boolean hasPendingCardPayment) {
        this.mHasPendingCardPayment = hasPendingCardPayment;
    }

    public void setMoreItemsText(String moreItemsText) {
        this.mMoreItemsText = moreItemsText;
    }

    public void setNumberOfCompletePayments(int numberOfCompletePayments) {
        this.mNumberOfCompletePayments = numberOfCompletePayments;
    }

    public void setOrderCancelled(boolean orderCancelled) {
        this.mOrderCancelled = orderCancelled;
    }

    public void setOrderDate(String orderDate) {
        this.mOrderDate = orderDate;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setOrderIdString(String orderIdString) {
        this.mOrderIdString = orderIdString;
    }

    public void setOrderItemsList(List<OrderItem> orderItemsList) {
        this.mOrderItemsList = orderItemsList;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.mOrderStatus = orderStatus;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.mOrderTotalAmount = orderTotalAmount;
    }

    public void setPartiallyPaid(boolean partiallyPaid) {
        this.mPartiallyPaid = partiallyPaid;
    }

    public void setShippingAltered(boolean shippingAltered) {
        this.mShippingAltered = shippingAltered;
    }

    public void setTotalItemsAndShipping(String totalItemsAndShipping) {
        this.mTotalItemsAndShipping = totalItemsAndShipping;
    }

    public void setTotalPaidAmount(String totalPaidAmount) {
        this.mTotalPaidAmount = totalPaidAmount;
    }

    public void setTrades(List<DisplayTrade> displayTrades) {
        this.mDisplayTrades = displayTrades;
    }
}
