package com.dallanor.app.v3.network;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.Errors;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Response;

/**
 * The outcome of one {@link BobeApiService} call, delivered by {@link LiveDataCallAdapterFactory}:
 * the HTTP answer, or the failure that stopped it (code 0, no response). An unsuccessful answer's
 * body is read into {@link Errors}.
 */
public class ApiResponse<T> {

    private final int mCode;

    @Nullable
    private final Response<T> mResponse;

    private final Errors mErrors;

    public ApiResponse(Throwable aError) {
        mCode = 0;
        mResponse = null;
        mErrors = new Errors();
    }

    public ApiResponse(Response<T> aResponse) {
        mCode = aResponse.code();
        mResponse = aResponse;
        mErrors = aResponse.isSuccessful() ? null : readErrors(aResponse);
    }

    private static Errors readErrors(Response<?> aResponse) {
        try {
            Errors errors = aResponse.errorBody() == null ? null
                    : new Gson().fromJson(aResponse.errorBody().string(), Errors.class);
            return errors == null ? new Errors() : errors;
        } catch (IOException | JsonParseException e) {
            return new Errors();
        }
    }

    public boolean isSuccessful() {
        return mResponse != null && mResponse.isSuccessful();
    }

    public int getCode() {
        return mCode;
    }

    @Nullable
    public Response<T> getResponse() {
        return mResponse;
    }

    public Errors getErrors() {
        return mErrors;
    }
}
