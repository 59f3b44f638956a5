package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * Feedback to leave on one or more bids: the rating (a ReviewCode short name), the comment and the
 * ids of the bids it applies to.
 */
public class FeedbackCreateRequest {

    @SerializedName("comment")
    private String mComment;

    @SerializedName("reviewCode")
    private String mReviewCode;

    @SerializedName("bidIds")
    private List<Integer> mBidIds;

    public String getComment() {
        return mComment;
    }

    public String getReviewCode() {
        return mReviewCode;
    }

    public List<Integer> getBidIds() {
        return mBidIds;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setReviewCode(String reviewCode) {
        mReviewCode = reviewCode;
    }

    public void setBidIds(List<Integer> bidIds) {
        mBidIds = bidIds;
    }
}
