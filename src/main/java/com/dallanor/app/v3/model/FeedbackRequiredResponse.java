package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * One page of the orders that still need feedback, as reviews to fill in. The list starts empty.
 */
public class FeedbackRequiredResponse extends PaginatedResponse {

    @SerializedName("reviews")
    private List<Review> mReviews = new ArrayList<>();

    public List<Review> getReviews() {
        return mReviews;
    }

    public void setReviews(List<Review> reviews) {
        mReviews = reviews;
    }
}
