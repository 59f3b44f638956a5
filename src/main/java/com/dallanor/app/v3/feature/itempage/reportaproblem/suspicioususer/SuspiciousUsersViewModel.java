/*
 * Requests the bidders for one user id and keeps them once a successful response arrives, so their
 * buyers can be listed and one of them chosen. Setting userId drives a switchMap that asks the
 * repository for a raw response body. The base class's source observation routes each resource
 * into onChanged, which parses the JSON into bids. getBidders and selectUser both read those bids,
 * so they depend on a successful load having happened first.
 */
package com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SuspiciousUsersResponse;
import com.dallanor.app.v3.model.User;
import com.google.gson.Gson;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.ListUtils;

import okhttp3.ResponseBody;

public class SuspiciousUsersViewModel extends BobeContextViewModel {

    public final SuspiciousUsersRepository repository;

    public final MutableLiveData<Integer> userId = new MutableLiveData<>();

    public final LiveData<Resource<ResponseBody>> result;

    public List<Bid> bids;

    public User selectedUser;

    public SuspiciousUsersViewModel(Application application,
                                    SuspiciousUsersRepository repository) {
        super(application);
        this.repository = repository;
        // Each new userId replaces the previous repository request, so only the latest user's
        // result reaches observers.
        result = Transformations.switchMap(userId, repository::getSuspiciousUsers);

        observeSource((LiveData) result);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource != null && resource.getResourceStatus() == ResourceStatus.SUCCESS) {
            ResponseBody body = (ResponseBody) resource.getResponse();
            SuspiciousUsersResponse response = null;
            if (body != null) {
                try {
                    // A body that cannot be read or parsed leaves response null, so bids keeps
                    // whatever value it had before.
                    response = new Gson().fromJson(body.string(), SuspiciousUsersResponse.class);
                } catch (Exception ignore) {
                }
            }

            if (response != null) {
                bids = response.getBiddersList();
            }
        }
    }

    public void setUserId(int userId) {
        this.userId.setValue(userId);
    }

    public LiveData<Resource<ResponseBody>> getResult() {
        return result;
    }

    public User getSelectedUser() {
        return selectedUser;
    }

    /**
     * Returns null, not an empty list, when bids is null or empty.
     */
    public List<User> getBidders() {
        return ListUtils.isNotEmpty(bids) ? StreamSupport
                .stream(bids)
                .map(Bid::getBuyer)
                .collect(Collectors.toList()) : null;
    }

    /**
     * Needs a loaded bidder with this id: with no bids getBidders returns null, and with no match
     * findFirst().get() throws.
     */
    public void selectUser(int userId) {
        selectedUser = StreamSupport.stream(getBidders())
                .filter(user -> user.getUserId() == userId)
                .findFirst()
                .get();
    }
}
