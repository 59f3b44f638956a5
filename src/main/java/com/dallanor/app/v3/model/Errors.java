package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * The error body of a failed request: a list of errors under the "errors" key. The list starts
 * empty, so a new Errors has no first error.
 */
public class Errors {

    @SerializedName("errors")
    private List<Error> mErrors = new ArrayList<>();

    public List<Error> getErrors() {
        return mErrors;
    }

    /**
     * The first error, or null when there is none (also when the body had no "errors" list).
     */
    public Error getFirstError() {
        return mErrors == null || mErrors.isEmpty() ? null : mErrors.get(0);
    }

    public void setErrors(List<Error> errors) {
        mErrors = errors;
    }
}
