/*
 * Holds one review between users: the reviewing and reviewed users, a buyer, trade and bid ids,
 * rating, text and reply. Values arrive through Gson deserialization or through the setters, which
 * Review$$Parcelable.read calls in its fixed order. The class computes nothing and validates
 * nothing.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * Review model. Each aliased field takes its value from the JSON key named in its SerializedName.
 */
public class Review {
    @SerializedName("bidId")
    private int mBidId;
    /**
     * A nested User object; Review$$Parcelable writes it through User$$Parcelable with the same
     * map as the other two users.
     */
    @SerializedName("buyer")
    private User mBuyer;
    @SerializedName("discreet")
    private boolean mDiscreet;
    /**
     * Kept as a double, so it carries binary rounding; it crosses parcels with writeDouble and
     * readDouble.
     */
    @SerializedName("finalTransactionAmount")
    private double mFinalTransactionAmount;
    @SerializedName("id")
    private int mId;
    /**
     * Has no SerializedName and is set through setChecked, yet it is still carried across parcels by
     * Review$$Parcelable.
     */
    private boolean mIsChecked;
    @SerializedName("orderId")
    private int mOrderId;
    /**
     * The rating arrives as a string, not a number, and no value check is made here.
     */
    @SerializedName("rating")
    private String mRating;
    @SerializedName("reply")
    private String mReply;
    /**
     * Times stay as the received strings; nothing here parses them or checks their format.
     */
    @SerializedName("replyTime")
    private String mReplyTime;
    /**
     * Filled from the "reviewedUserSummary" key, while the id and alias come from separate keys,
     * so nothing here keeps the three consistent.
     */
    @SerializedName("reviewedUserSummary")
    private User mReviewedUser;
    @SerializedName("reviewedUserAlias")
    private String mReviewedUserAlias;
    @SerializedName("reviewedUserId")
    private int mReviewedUserId;
    @SerializedName("reviewingUserSummary")
    private User mReviewingUser;
    @SerializedName("reviewingUserAlias")
    private String mReviewingUserAlias;
    /**
     * Int ids default to 0 when their key is missing, so a 0 here cannot be told apart from an
     * absent value.
     */
    @SerializedName("reviewingUserId")
    private int mReviewingUserId;
    /**
     * Gson reads either "status" or "mStatus" into this field and writes "status" when
     * serializing.
     */
    @SerializedName(value = "status", alternate = {"mStatus"})
    private String mStatus;
    @SerializedName("text")
    private String mText;
    @SerializedName("thumbnail")
    private String mThumbnail;
    @SerializedName("time")
    private String mTime;
    @SerializedName("tradeId")
    private int mTradeId;
    @SerializedName("tradeTitle")
    private String mTradeTitle;
    @SerializedName("tradeType")
    private String mTradeType;
    @SerializedName("type")
    private String mType;

    public int getBidId() {
        return mBidId;
    }

    public User getBuyer() {
        return mBuyer;
    }

    public double getFinalTransactionAmount() {
        return mFinalTransactionAmount;
    }

    public int getId() {
        return mId;
    }

    /**
     * Without a SerializedName, Gson matches this field by its own name, mIsChecked; when that key
     * is absent it stays false.
     */
    public boolean isChecked() {
        return mIsChecked;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public String getRating() {
        return mRating;
    }

    public String getReply() {
        return mReply;
    }

    public String getReplyTime() {
        return mReplyTime;
    }

    public User getReviewedUser() {
        return mReviewedUser;
    }

    public String getReviewedUserAlias() {
        return mReviewedUserAlias;
    }

    public int getReviewedUserId() {
        return mReviewedUserId;
    }

    public User getReviewingUser() {
        return mReviewingUser;
    }

    public String getReviewingUserAlias() {
        return mReviewingUserAlias;
    }

    public int getReviewingUserId() {
        return mReviewingUserId;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getText() {
        return mText;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getTime() {
        return mTime;
    }

    public int getTradeId() {
        return mTradeId;
    }

    public String getTradeTitle() {
        return mTradeTitle;
    }

    public String getTradeType() {
        return mTradeType;
    }

    /**
     * Filled from "discreet"; a missing key leaves it false.
     */
    public boolean isDiscreet() {
        return mDiscreet;
    }

    public void setBidId(int bidId) {
        mBidId = bidId;
    }

    public void setBuyer(User buyer) {
        mBuyer = buyer;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    public void setDiscreet(boolean discreet) {
        mDiscreet = discreet;
    }

    /**
     * No rounding or range check is made; a negative or NaN amount is stored as given.
     */
    public void setFinalTransactionAmount(double finalTransactionAmount) {
        mFinalTransactionAmount = finalTransactionAmount;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    public void setRating(String rating) {
        mRating = rating;
    }

    public void setReply(String reply) {
        mReply = reply;
    }

    public void setReplyTime(String replyTime) {
        mReplyTime = replyTime;
    }

    /**
     * Sets the nested object only; mReviewedUserId and mReviewedUserAlias are not updated with it.
     */
    public void setReviewedUser(User reviewedUser) {
        mReviewedUser = reviewedUser;
    }

    public void setReviewedUserAlias(String reviewedUserAlias) {
        mReviewedUserAlias = reviewedUserAlias;
    }

    public void setReviewedUserId(int reviewedUserId) {
        mReviewedUserId = reviewedUserId;
    }

    public void setReviewingUser(User reviewingUser) {
        mReviewingUser = reviewingUser;
    }

    public void setReviewingUserAlias(String reviewingUserAlias) {
        mReviewingUserAlias = reviewingUserAlias;
    }

    public void setReviewingUserId(int reviewingUserId) {
        mReviewingUserId = reviewingUserId;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setTradeId(int tradeId) {
        mTradeId = tradeId;
    }

    public void setTradeTitle(String tradeTitle) {
        mTradeTitle = tradeTitle;
    }

    public void setTradeType(String tradeType) {
        mTradeType = tradeType;
    }
}
