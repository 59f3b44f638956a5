/*
 * Retrofit asks get() about each service method. A LiveData whose type argument is not ApiResponse
 * is rejected with an exception. For a valid method, adapt() turns each Call into a LiveData that
 * enqueues the request the first time it gains an active observer. It then posts one ApiResponse
 * from the callback, built from either the answer or the failure.
 */
package com.dallanor.app.v3.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets {@link BobeApiService} declare {@code LiveData<ApiResponse<T>>}: the call starts when the
 * LiveData first becomes active and posts its one {@link ApiResponse}.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations,
            @NonNull Retrofit retrofit) {
        // Null leaves the method to the other registered factories.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(responseType) != ApiResponse.class) {
            // A LiveData holding anything else is declared wrongly in the interface, so it fails
            // rather than falling through.
            throw new IllegalArgumentException("LiveData must hold an ApiResponse");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) responseType);
        return new CallAdapter<Object, LiveData<ApiResponse<Object>>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<ApiResponse<Object>> adapt(@NonNull Call<Object> aCall) {
                return new LiveData<ApiResponse<Object>>() {
                    private final AtomicBoolean started = new AtomicBoolean(false);

                    @Override
                    protected void onActive() {
                        // compareAndSet makes the request run once, even if the LiveData goes
                        // inactive and active again. A later observer receives the value posted
                        // before.
                        if (started.compareAndSet(false, true)) {
                            aCall.enqueue(new Callback<Object>() {
                                @Override
                                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                                    // postValue is used because the callback need not be on the
                                    // main thread. An unsuccessful answer's error body is parsed
                                    // inside ApiResponse.
                                    postValue(new ApiResponse<>(response));
                                }

                                @Override
                                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                                    // A failure yields code 0 and an empty Errors.
                                    postValue(new ApiResponse<>(t));
                                }
                            });
                        }
                    }
                };
            }
        };
    }
}
