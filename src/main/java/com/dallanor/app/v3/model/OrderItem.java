/*
 * Represents one line of an order as decoded through Gson aliases, tying a Trade to quantities,
 * amounts, reviews and prompt data. An item's identity is its trade: equals and hashCode both use
 * the trade id. getFirstImage and hasImages also read through the trade, so all four need mTrade
 * to be set.
 */
package com.dallanor.app.v3.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.util.ListUtils;

/**
 * One line of an order. Each SerializedName gives the key the field maps to in the incoming data.
 * mTotalAmountForSelectedPrompts has no alias, so it is only ever filled in by code.
 */
public class OrderItem {
    @SerializedName("amount")
    private double mAmount;
    @SerializedName("availableQuantity")
    private int mAvailableQuantity;
    @SerializedName("bidId")
    private int mBidId;
    @SerializedName("buyerReview")
    private Review mBuyerReview;
    @SerializedName("previousOrderId")
    private int mPreviousOrderId;
    @SerializedName("prompts")
    private List<Prompt> mPromptList;
    @SerializedName("responses")
    private List<PromptResponse> mPromptResponsesList;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("sellerReview")
    private Review mSellerReview;
    private double mTotalAmountForSelectedPrompts;
    @SerializedName("trade")
    private Trade mTrade;

    /**
     * Two items are equal when their trades share an id, whatever their quantity, amount or
     * prompts. For example, two lines for the same trade with quantities 1 and 3 compare equal, so
     * a HashSet keeps only one of them. Both items must have a non-null trade, or the call throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {

        return o != null &&
                o instanceof OrderItem &&
                ((OrderItem) o).getTrade().getTradeId() == this.getTrade().getTradeId();
    }

    /**
     * Hashes only the trade id, so items that are equal under equals always land in the same
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getTrade().getTradeId());
    }

    public double getAmount() {
        return mAmount;
    }

    public int getAvailableQuantity() {
        return mAvailableQuantity;
    }

    public int getBidId() {
        return mBidId;
    }

    public Review getBuyerReview() {
        return mBuyerReview;
    }

    /**
     * Takes the first element of the trade's image list, cast to Image. When hasImages is false it
     * returns a new Image instead of null, so callers need no null check.
     */
    public Image getFirstImage() {
        return hasImages() ? (Image) getTrade().getImages().get(0) : new Image();
    }

    public int getPreviousOrderId() {
        return mPreviousOrderId;
    }

    public List<Prompt> getPromptList() {
        return mPromptList;
    }

    public List<PromptResponse> getPromptResponsesList() {
        return mPromptResponsesList;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public Review getSellerReview() {
        return mSellerReview;
    }

    public double getTotalAmountForSelectedPrompts() {
        return mTotalAmountForSelectedPrompts;
    }

    public Trade getTrade() {
        return mTrade;
    }

    /**
     * Decided by ListUtils.isNotEmpty on the trade's image list; getFirstImage relies on this
     * before indexing element 0.
     */
    public boolean hasImages() {
        return ListUtils.isNotEmpty(getTrade().getImages());
    }

    /**
     * Checks only the responses list, never the prompts list, so an item that has prompts but no
     * responses returns false.
     */
    public boolean hasResponses() {
        return ListUtils.isNotEmpty(mPromptResponsesList);
    }

    public void setAmount(double amount) {
        this.mAmount = amount;
    }

    public void setAvailableQuantity(int availableQuantity) {
        this.mAvailableQuantity = availableQuantity;
    }

    public void setBidId(int bidId) {
        this.mBidId = bidId;
    }

    public void setBuyerReview(Review buyerReview) {
        this.mBuyerReview = buyerReview;
    }

    public void setPreviousOrderId(int previousOrderId) {
        this.mPreviousOrderId = previousOrderId;
    }

    public void setPromptList(List<Prompt> mPromptList) {
        this.mPromptList = mPromptList;
    }

    public void setPromptResponsesList(List<PromptResponse> promptResponsesList) {
        this.mPromptResponsesList = promptResponsesList;
    }

    public void setQuantity(int quantity) {
        this.mQuantity = quantity;
    }

    public void setSellerReview(Review sellerReview) {
        this.mSellerReview = sellerReview;
    }

    public void setTotalAmountForSelectedPrompts(double totalAmountForSelectedPrompts) {
        this.mTotalAmountForSelectedPrompts = totalAmountForSelectedPrompts;
    }

    public void setTrade(Trade trade) {
        this.mTrade = trade;
    }


}
