/*
 * Carries the data for one item page as Gson parses it from JSON: the trade itself, its seller,
 * store, category and shipping, and flags that tell the page which actions and extras to offer.
 * There is no logic beyond plain accessors, and each field is set only from its @SerializedName
 * key or a setter. Absent keys leave primitives at false or 0 and objects at null, except the two
 * lists that start empty.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * Represents an item page response object.
 */
public class ItemPageResponse {
    /**
     * Primitive flags default to false, so a missing key reads the same as an explicit false and
     * callers cannot tell the two apart.
     */
    @SerializedName("buyerProtection")
    private boolean mBuyerProtection;
    @SerializedName("canAskQuestion")
    private boolean mCanAskQuestion;
    @SerializedName("category")
    private Category mCategory;
    @SerializedName("displayBondCalculator")
    private boolean mDisplayBondCalculator;
    @SerializedName("displayInsurance")
    private boolean mDisplayInsurance;
    @SerializedName("hasAskedQuestions")
    private boolean mHasAskedQuestions;
    @SerializedName("inWatchList")
    private boolean mInWatchList;
    /**
     * Kept as a double, so a value such as 123.45 keeps its fraction; a missing key gives 0.0,
     * indistinguishable from a real zero.
     */
    @SerializedName("mobicredMonthlyInstalment")
    private double mMobicredMonthlyInstalment;
    /**
     * An absent key leaves 0 here, which reads the same as a sent 0.
     */
    @SerializedName("offerId")
    private int mOfferId;
    @SerializedName("offerPermitted")
    private boolean mOfferPermitted;
    /**
     * Not initialised, unlike paymentOptions and bidHistory, so callers must allow for null when
     * the key is missing.
     */
    @SerializedName("otherSellerItems")
    private List<Trade> mOtherSellerItems;
    /**
     * Starts empty, so the getter returns an empty list rather than null when the key is absent,
     * unless the JSON holds an explicit null or setPaymentOptions passes one.
     */
    @SerializedName("paymentOptions")
    private List<PaymentOption> mPaymentOptions = new ArrayList<>();
    @SerializedName("quickestShipping")
    private QuickestShipping mQuickestShipping;
    @SerializedName("referralOut")
    private String mReferralOut;
    @SerializedName("seller")
    private User mSeller;
    @SerializedName("shipping")
    private Shipping mShipping;
    @SerializedName("store")
    private Store mStore;
    @SerializedName("trade")
    private Trade mTrade;
    /**
     * Filled from the JSON key bidHistory, not from a key matching the field name; it also starts
     * as an empty list.
     */
    @SerializedName("bidHistory")
    private List<TradeBidHistoryResponse> mTradeBidHistoryResponse = new ArrayList<>();

    public Category getCategory() {
        return mCategory;
    }

    /**
     * Uses a get prefix while the other boolean accessors use is, so search for both forms when
     * looking for a flag.
     */
    public boolean getHasAskedQuestions() {
        return mHasAskedQuestions;
    }

    public double getMobicredMonthlyInstalment() {
        return mMobicredMonthlyInstalment;
    }

    public int getOfferId() {
        return mOfferId;
    }

    public List<Trade> getOtherSellerItems() {
        return mOtherSellerItems;
    }

    public List<PaymentOption> getPaymentOptions() {
        return mPaymentOptions;
    }

    public QuickestShipping getQuickestShipping() {
        return mQuickestShipping;
    }

    public String getReferralOut() {
        return mReferralOut;
    }

    public User getSeller() {
        return mSeller;
    }

    public Shipping getShipping() {
        return mShipping;
    }

    public Store getStore() {
        return mStore;
    }

    public Trade getTrade() {
        return mTrade;
    }

    public List<TradeBidHistoryResponse> getTradeBidHistoryResponse() {
        return mTradeBidHistoryResponse;
    }

    public boolean isBuyerProtection() {
        return mBuyerProtection;
    }

    public boolean isCanAskQuestion() {
        return mCanAskQuestion;
    }

    public boolean isDisplayBondCalculator() {
        return mDisplayBondCalculator;
    }

    public boolean isDisplayInsurance() {
        return mDisplayInsurance;
    }

    public boolean isInWatchList() {
        return mInWatchList;
    }

    public boolean isOfferPermitted() {
        return mOfferPermitted;
    }

    public void setBuyerProtection(boolean buyerProtection) {
        mBuyerProtection = buyerProtection;
    }

    public void setCanAskQuestion(boolean canAskQuestion) {
        mCanAskQuestion = canAskQuestion;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    public void setDisplayBondCalculator(boolean displayBondCalculator) {
        mDisplayBondCalculator = displayBondCalculator;
    }

    public void setDisplayInsurance(boolean displayInsurance) {
        mDisplayInsurance = displayInsurance;
    }

    public void setHasAskedQuestions(boolean hasAskedQuestions) {
        mHasAskedQuestions = hasAskedQuestions;
    }

    public void setInWatchList(boolean inWatchList) {
        mInWatchList = inWatchList;
    }

    public void setMobicredMonthlyInstalment(double mobicredMonthlyInstalment) {
        mMobicredMonthlyInstalment = mobicredMonthlyInstalment;
    }

    public void setOfferId(int offerId) {
        mOfferId = offerId;
    }

    public void setOfferPermitted(boolean offerPermitted) {
        mOfferPermitted = offerPermitted;
    }

    public void setOtherSellerItems(List<Trade> otherSellerItems) {
        mOtherSellerItems = otherSellerItems;
    }

    public void setPaymentOptions(List<PaymentOption> paymentOptions) {
        mPaymentOptions = paymentOptions;
    }

    public void setQuickestShipping(QuickestShipping quickestShipping) {
        mQuickestShipping = quickestShipping;
    }

    public void setReferralOut(String referralOut) {
        mReferralOut = referralOut;
    }

    public void setSeller(User seller) {
        mSeller = seller;
    }

    public void setShipping(Shipping shipping) {
        mShipping = shipping;
    }

    public void setStore(Store store) {
        mStore = store;
    }

    public void setTrade(Trade trade) {
        mTrade = trade;
    }

    public void setTradeBidHistoryResponse(List<TradeBidHistoryResponse> tradeBidHistoryResponse) {
        mTradeBidHistoryResponse = tradeBidHistoryResponse;
    }

}
