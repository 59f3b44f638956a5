package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallanor.app.v3.enums.ResourceStatus;

import okhttp3.Headers;
import retrofit2.Response;
/**
 * Result of a request in one of three shapes. An error carries errors and a code with a null
 * response. Loading has code 0 and nothing else. Success has a code, a possibly null response and,
 * when built from an HTTP response, its headers.
 */
public class Resource<T> {

    private final int mCode;

    @Nullable
    private Errors mErrors;

    @Nullable
    private Headers mHeaders;

    @NonNull
    private final ResourceStatus mResourceStatus;

    @Nullable
    private final T mResponse;

    /**
     * Creates an error resource
     *
     * @param Errors - the error encountered
     * @param httpResponseCode - the httpResponseCode
     */
    private Resource(@NonNull Errors Errors, int httpResponseCode) {
        // Headers stay null on an error resource.
        this.mErrors = Errors;
        this.mCode = httpResponseCode;
        this.mResourceStatus = ResourceStatus.ERROR;
        this.mResponse = null;
    }

    public static <T> Resource<T> errors(@NonNull Errors error, int httpResponseCode){
        return new Resource<>(error, httpResponseCode);
    }

    public static <T> Resource<T> loading(){
        // Loading uses 0 as its code, not an HTTP status.
        return new Resource<>(ResourceStatus.LOADING, null, 0);
    }

    /**
     * When responseData is null, the body of httpResponse is used instead.
     */
    public static <T> Resource<T> success(@Nullable T responseData, Response<T> httpResponse){
        return new Resource<>(responseData, httpResponse);
    }

    public int getCode() {
        return mCode;
    }

    @Nullable
    public Errors getErrors() {
        return mErrors;
    }

    @Nullable
    public Headers getHeaders() {
        return mHeaders;
    }

    @NonNull
    public ResourceStatus getResourceStatus() {
        return mResourceStatus;
    }

    @Nullable
    public T getResponse() {
        return mResponse;
    }

    /**
     * Creates a successful resource with the given response code
     *
     * @param responseData - the response data
     * @param httpResponseCode - the httpResponseCode
     */
    public static <T> Resource<T> success(@Nullable T responseData, int httpResponseCode){
        // This path sets no headers, so getHeaders() returns null.
        return new Resource<>(ResourceStatus.SUCCESS, responseData, httpResponseCode);
    }

    /**
     * Creates a successful resource from the http response, using its body when no data is given
     *
     * @param responseData - the response data
     * @param httpResponse - the http response
     */
    private Resource(@Nullable T responseData, @NonNull Response<T> httpResponse) {
        this.mCode = httpResponse.code();
        this.mHeaders = httpResponse.headers();
        this.mResourceStatus = ResourceStatus.SUCCESS;
        // Given data takes precedence over the body. If both are null, the response is null.
        this.mResponse = responseData == null ? httpResponse.body() : responseData;
    }

    /**
     * Creates a resource with the given status
     *
     * @param responseData - the response data
     * @param resourceStatus - the resource status
     * @param httpResponseCode - the httpResponseCode
     */
    private Resource(@NonNull ResourceStatus resourceStatus, @Nullable T responseData, int httpResponseCode) {
        // mErrors and mHeaders are not assigned here and stay null.
        this.mCode = httpResponseCode;
        this.mResourceStatus = resourceStatus;
        this.mResponse = responseData;
    }
}
