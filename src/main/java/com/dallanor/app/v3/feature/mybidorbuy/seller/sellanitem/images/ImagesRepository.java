package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.CloudinaryImagesResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.Map;

/** The photos the seller uploaded before (the image host's gallery), a page at a time. */
public class ImagesRepository {

    private final BobeApiService apiService;

    public ImagesRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<CloudinaryImagesResponse>> loadImages(@NonNull Map<String, String> params) {
        return NetworkResource.of(apiService.getUserImages(params));
    }
}
