/*
 * Passes a user id and a query map straight to the API's reviews call and returns
 * NetworkResource's LiveData of the result. Nothing is cached, filtered or mapped here.
 */
package com.dallanor.app.v3.feature.profile;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.UserReviewsResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;

/**
 * The reviews a user received, by review type and page, from the backend.
 */
public class UserReviewsRepository {

    private final BobeApiService apiService;

    public UserReviewsRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<UserReviewsResponse>> getUserReviews(String userId, HashMap<String, String> params) {
        return NetworkResource.of(apiService.getUserReviews(userId, params));
    }
}
