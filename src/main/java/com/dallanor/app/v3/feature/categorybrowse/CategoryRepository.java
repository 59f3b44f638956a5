package com.dallanor.app.v3.feature.categorybrowse;

import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Categories;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

/**
 * The category tree, one level at a time, from the backend.
 */
public class CategoryRepository {

    private final BobeApiService apiService;

    public CategoryRepository(BobeApiService apiService) {
        this.apiService = apiService;
    }

    /** The children of the category with this id. */
    public LiveData<Resource<Categories>> getCategories(int parentId) {
        return NetworkResource.of(apiService.getCategoriesForId(parentId));
    }
}
