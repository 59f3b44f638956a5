package com.dallanor.app.v3.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.network.ApiResponse;
import com.dallanor.app.v3.network.BobeApiService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/** The signed-in user's account, as the server has it. */
public class UserRepository {

    private final BobeApiService apiService;

    public UserRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    /** Emits the user once the account request answers; completes without a value when it fails. */
    public Flowable<User> getUser() {
        return Flowable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            LiveData<ApiResponse<User>> call = apiService.getUserAccountDetails();
            call.observeForever(new Observer<ApiResponse<User>>() {
                @Override
                public void onChanged(ApiResponse<User> response) {
                    call.removeObserver(this);
                    if (response.isSuccessful() && response.getResponse() != null && response.getResponse().body() != null) {
                        emitter.onNext(response.getResponse().body());
                    }
                    emitter.onComplete();
                }
            });
        }), BackpressureStrategy.LATEST);
    }
}
