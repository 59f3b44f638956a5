package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldAlias;

public class PostalCodeFinderResponse {

    @FieldAlias("postcodes")
    private List<PostalCode> mPostcodes = new ArrayList<>();

    public List<PostalCode> getPostcodes() {
        return mPostcodes;
    }

    public void setPostcodes(List<PostalCode> postcodes) {
        mPostcodes = postcodes;
    }
}
