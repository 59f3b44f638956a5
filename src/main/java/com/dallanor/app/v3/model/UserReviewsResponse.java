/*
 * Extends the profile response with a rating summary and a list of reviews, so a single JSON body
 * fills the profile fields, their parent's fields and these two.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class UserReviewsResponse extends UserProfileResponse {

    @SerializedName("ratingSummary") private RatingSummary mRatingSummary;

    @SerializedName("reviews") private List<Review> mReviews;

    public RatingSummary getRatingSummary() {
        return mRatingSummary;
    }

    public List<Review> getReviews() {
        return mReviews;
    }

    public void setRatingSummary(RatingSummary ratingSummary) {
        mRatingSummary = ratingSummary;
    }

    public void setReviews(List<Review> reviews) {
        mReviews = reviews;
    }

}
