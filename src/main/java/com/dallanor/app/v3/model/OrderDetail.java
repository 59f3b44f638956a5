/*
 * Holds one order's checkout data as plain fields with getters and setters: buyer and seller,
 * items, fees, notes, payments, shipping, totals and flags. The @SerializedName annotations give
 * the JSON keys Gson uses for each field, and OrderDetail$$Parcelable copies the order through a
 * Parcel using these getters and setters. No method checks or derives anything: totals, counts and
 * flags are stored exactly as supplied, so nothing here keeps them consistent with the lists.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.OrderType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class OrderDetail {

    @SerializedName(value = "bidWonCheckoutTime")
    private String mBidWonCheckoutTime;
    @SerializedName(value = "buyer")
    private User mBuyer;
    @SerializedName(value = "calculatedShippingAmount")
    private double mCalculatedShippingAmount;
    @SerializedName(value = "checkedOut")
    private boolean mCheckedOut;
    /**
     * Starts as an empty list, so JSON without this key leaves it empty rather than null. A key
     * present with null, or setCompletePayments(null), still leaves null.
     */
    @SerializedName(value = "completePayments")
    private List<Payment> mCompletePayments = new ArrayList<>();
    @SerializedName(value = "deliveryAddress")
    private Address mDeliveryAddress;
    @SerializedName(value = "fees")
    private List<Fees> mFees = new ArrayList<>();
    /**
     * The JSON key is isCancelled, and the field is written through setIsCancelled.
     */
    @SerializedName(value = "isCancelled")
    private boolean mIsCancelled;
    @SerializedName(value = "messagesEnabled")
    private boolean mMessagesEnabled;
    @SerializedName(value = "newItemsAddedToOrder")
    private boolean mNewItemsAddedToOrder;
    @SerializedName(value = "notPaidExpectedAmount")
    private boolean mNotPaidExpectedAmount;
    /**
     * The JSON key "note" differs from the field name; this value is exposed through
     * getNoteToSeller and setNoteToSeller.
     */
    @SerializedName(value = "note")
    private String mNoteToSeller;
    @SerializedName(value = "notes")
    private List<Note> mNotes = new ArrayList<>();
    /**
     * Has no initializer, so unlike fees, notes and payments this list is null when the key is
     * absent; getOrderItemsList callers must handle null.
     */
    @SerializedName(value = "orderItems")
    private List<OrderItem> mOrderItemsList;
    @SerializedName(value = "orderId")
    private int mOrderId;
    @SerializedName(value = "orderModified")
    private boolean mOrderModified;
    private OrderType mOrderType;
    @SerializedName(value = "paymentOptions")
    private OrderPaymentOptions mPaymentOptions;
    @SerializedName(value = "payments")
    private List<Payment> mPayments = new ArrayList<>();
    @SerializedName(value = "pendingCreditCardPayment")
    private Payment mPendingCreditCardPayment;
    @SerializedName(value = "pendingPayment")
    private Payment mPendingPayment;
    private SavedCard mSavedCard;
    private boolean mSavedCardPayment;
    /**
     * false is already a boolean's default, so the value stays false when the key is absent.
     */
    @SerializedName(value = "enabled")
    private boolean mEnabled = false;
    /**
     * Like the order items, this list starts null rather than empty.
     */
    @SerializedName(value = "savedCards")
    private List<SavedCard> mSavedCards;
    @SerializedName(value = "seller")
    private User mSeller;
    /**
     * The JSON key "sellersOrderStatus" differs from the getter name getSellerOrderStatus.
     */
    @SerializedName(value = "sellersOrderStatus")
    private SellerOrderStatus mSellerOrderStatus;
    @SerializedName(value = "shippingAmountAltered")
    private boolean mShippingAmountAltered;
    private ShippingCost mShippingCost;
    @SerializedName(value = "shippingMethod")
    private ShippingMethod mShippingMethod;
    @SerializedName(value = "status")
    private String mStatus;
    /**
     * The totals are plain doubles taken as received; nothing here sums the items, fees or
     * payments into them.
     */
    @SerializedName(value = "totalAmount")
    private double mTotalAmount;
    @SerializedName(value = "totalItemAmount")
    private double mTotalItemAmount;
    @SerializedName(value = "totalItemQuantity")
    private int mTotalItemQuantity;
    @SerializedName(value = "totalPaidAmount")
    private double mTotalPaidAmount;
    @SerializedName(value = "totalShippingAmount")
    private double mTotalShippingAmount;
    @SerializedName(value = "type")
    private String mType;

    /**
     * Gson uses a no-arg constructor when one exists, so the list initializers run before any JSON
     * values are applied.
     */
    public OrderDetail() {
    }

    public String getBidWonCheckoutTime() {
        return mBidWonCheckoutTime;
    }

    public User getBuyer() {
        return mBuyer;
    }

    public double getCalculatedShippingAmount() {
        return mCalculatedShippingAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this order.
     */
    public List<Payment> getCompletePayments() {
        return mCompletePayments;
    }

    public Address getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public List<Fees> getFees() {
        return mFees;
    }

    public String getNoteToSeller() {
        return mNoteToSeller;
    }

    public List<Note> getNotes() {
        return mNotes;
    }

    public int getOrderId() {
        return mOrderId;
    }

    /**
     * May return null, as the field has no default list.
     */
    public List<OrderItem> getOrderItemsList() {
        return mOrderItemsList;
    }

    public OrderPaymentOptions getPaymentOptions() {
        return mPaymentOptions;
    }

    public List<Payment> getPayments() {
        return mPayments;
    }

    public Payment getPendingCreditCardPayment() {
        return mPendingCreditCardPayment;
    }

    public Payment getPendingPayment() {
        return mPendingPayment;
    }

    public SavedCard getSavedCard() {
        return mSavedCard;
    }

    /**
     * May return null for the same reason as getOrderItemsList.
     */
    public List<SavedCard> getSavedCards() {
        return mSavedCards;
    }

    public User getSeller() {
        return mSeller;
    }

    public SellerOrderStatus getSellerOrderStatus() {
        return mSellerOrderStatus;
    }

    public ShippingCost getShippingCost() {
        return mShippingCost;
    }

    public ShippingMethod getShippingMethod() {
        return mShippingMethod;
    }

    public String getStatus() {
        return mStatus;
    }

    public double getTotalAmount() {
        return mTotalAmount;
    }

    public double getTotalItemAmount() {
        return mTotalItemAmount;
    }

    public int getTotalItemQuantity() {
        return mTotalItemQuantity;
    }

    public double getTotalPaidAmount() {
        return mTotalPaidAmount;
    }

    public double getTotalShippingAmount() {
        return mTotalShippingAmount;
    }

    public String getType() {
        return mType;
    }

    /**
     * True only after a JSON isCancelled value or a setIsCancelled call sets it.
     */
    public boolean isCancelled() {
        return mIsCancelled;
    }

    public boolean isCheckedOut() {
        return mCheckedOut;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isMessagesEnabled() {
        return mMessagesEnabled;
    }

    public boolean isNewItemsAddedToOrder() {
        return mNewItemsAddedToOrder;
    }

    public boolean isNotPaidExpectedAmount() {
        return mNotPaidExpectedAmount;
    }

    public boolean isOrderModified() {
        return mOrderModified;
    }

    public boolean isSavedCardPayment() {
        return mSavedCardPayment;
    }

    public boolean isShippingAmountAltered() {
        return mShippingAmountAltered;
    }

    public void setBidWonCheckoutTime(String mBidWonCheckoutTime) {
        this.mBidWonCheckoutTime = mBidWonCheckoutTime;
    }

    public void setBuyer(User mBuyer) {
        this.mBuyer = mBuyer;
    }

    public void setCalculatedShippingAmount(double mCalculatedShippingAmount) {
        this.mCalculatedShippingAmount = mCalculatedShippingAmount;
    }

    public void setCheckedOut(boolean mCheckedOut) {
        this.mCheckedOut = mCheckedOut;
    }

    /**
     * Stores the reference passed in and accepts null; the parcel reader passes null for a list
     * that was written as null.
     */
    public void setCompletePayments(List<Payment> mCompletePayments) {
        this.mCompletePayments = mCompletePayments;
    }

    public void setDeliveryAddress(Address mDeliveryAddress) {
        this.mDeliveryAddress = mDeliveryAddress;
    }

    public void setEnabled(boolean mEnabled) {
        this.mEnabled = mEnabled;
    }

    /**
     * A null argument replaces the default empty list, so getFees can then return null.
     */
    public void setFees(List<Fees> mFees) {
        this.mFees = mFees;
    }

    public void setIsCancelled(boolean mIsCancelled) {
        this.mIsCancelled = mIsCancelled;
    }

    public void setMessagesEnabled(boolean mMessagesEnabled) {
        this.mMessagesEnabled = mMessagesEnabled;
    }

    public void setNewItemsAddedToOrder(boolean mNewItemsAddedToOrder) {
        this.mNewItemsAddedToOrder = mNewItemsAddedToOrder;
    }

    public void setNotPaidExpectedAmount(boolean mNotPaidExpectedAmount) {
        this.mNotPaidExpectedAmount = mNotPaidExpectedAmount;
    }

    public void setNoteToSeller(String mNoteToSeller) {
        this.mNoteToSeller = mNoteToSeller;
    }

    public void setNotes(List<Note> mNotes) {
        this.mNotes = mNotes;
    }

    public void setOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    /**
     * The parcel reader calls this with null when the count it reads is negative.
     */
    public void setOrderItemsList(List<OrderItem> mOrderItemsList) {
        this.mOrderItemsList = mOrderItemsList;
    }

    public void setOrderModified(boolean mOrderModified) {
        this.mOrderModified = mOrderModified;
    }

    public void setPaymentOptions(OrderPaymentOptions mPaymentOptions) {
        this.mPaymentOptions = mPaymentOptions;
    }

    public void setPayments(List<Payment> mPayments) {
        this.mPayments = mPayments;
    }

    public void setPendingCreditCardPayment(Payment mPendingCreditCardPayment) {
        this.mPendingCreditCardPayment = mPendingCreditCardPayment;
    }

    public void setPendingPayment(Payment mPendingPayment) {
        this.mPendingPayment = mPendingPayment;
    }

    public void setSavedCard(SavedCard mSavedCard) {
        this.mSavedCard = mSavedCard;
    }

    public void setSavedCardPayment(boolean mSavedCardPayment) {
        this.mSavedCardPayment = mSavedCardPayment;
    }

    public void setSavedCards(List<SavedCard> mSavedCards) {
        this.mSavedCards = mSavedCards;
    }

    public void setSeller(User mSeller) {
        this.mSeller = mSeller;
    }

    public void setSellerOrderStatus(SellerOrderStatus mSellerOrderStatus) {
        this.mSellerOrderStatus = mSellerOrderStatus;
    }

    public void setShippingAmountAltered(boolean mShippingAmountAltered) {
        this.mShippingAmountAltered = mShippingAmountAltered;
    }

    public void setShippingCost(ShippingCost mShippingCost) {
        this.mShippingCost = mShippingCost;
    }

    public void setShippingMethod(ShippingMethod mShippingMethod) {
        this.mShippingMethod = mShippingMethod;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setTotalAmount(double mTotalAmount) {
        this.mTotalAmount = mTotalAmount;
    }

    public void setTotalItemAmount(double mTotalItemAmount) {
        this.mTotalItemAmount = mTotalItemAmount;
    }

    public void setTotalItemQuantity(int mTotalItemQuantity) {
        this.mTotalItemQuantity = mTotalItemQuantity;
    }

    public void setTotalPaidAmount(double mTotalPaidAmount) {
        this.mTotalPaidAmount = mTotalPaidAmount;
    }

    public void setTotalShippingAmount(double mTotalShippingAmount) {
        this.mTotalShippingAmount = mTotalShippingAmount;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}
