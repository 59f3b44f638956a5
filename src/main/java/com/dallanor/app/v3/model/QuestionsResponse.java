/*
 * Extends PaginatedResponse and maps the JSON "results" array to a list of Questions. The list is
 * null if the key is absent.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class QuestionsResponse extends PaginatedResponse {

    @SerializedName(value = "results")
    private List<Questions> mQuestions;

    public List<Questions> getQuestions() {
        return mQuestions;
    }

    public void setQuestions(List<Questions> questions) {
        mQuestions = questions;
    }
}
