/*
 * Holds the state for one category level and turns a chosen category into a sub-category request.
 * setCategory stores the category and pushes a value into requestLiveData. The switchMap maps each
 * push to ListingFeeSource.getCategories, using the current category id and trade type. The pushed
 * value only acts as a trigger, and tradeType must be set before setCategory for the request to
 * carry it.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.category;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemCategoryResponse;

import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.ListingFeeSource;

public class CategoryViewModel extends BobeContextViewModel {

    public TradeType tradeType;
    /**
     * Starts empty and takes the category's name when setCategory accepts one.
     */
    public final ObservableField<String> categoryName = new ObservableField<>("");
    public final MutableLiveData<Resource<SellAnItemCategoryResponse>> requestLiveData = new MutableLiveData<>();
    public final LiveData<Resource<SellAnItemCategoryResponse>> resultLiveData;
    /**
     * Assigned only by the first setCategory call and read by fetchCategories.
     */
    public Category currentCategory;

    public CategoryViewModel(Application app, ListingFeeSource listingFeeSource) {
        super(app);
        // The switchMap drops the previous source when a new request arrives, so only the latest
        // fetch feeds resultLiveData.
        this.resultLiveData = Transformations.switchMap(requestLiveData,
                input -> fetchCategories(listingFeeSource, input));
        observeSource(resultLiveData);
    }

    private LiveData<Resource<SellAnItemCategoryResponse>> fetchCategories(
            ListingFeeSource listingFeeSource, Resource<SellAnItemCategoryResponse> input) {
        // The input is ignored and the fields are read at call time, so currentCategory must
        // already be non-null.
        return listingFeeSource.getCategories(currentCategory.getCategoryId(), tradeType);
    }

    public LiveData<Resource<SellAnItemCategoryResponse>> getResultLiveData() {
        return resultLiveData;
    }

    public Category getCategory() {
        return currentCategory;
    }

    public ObservableField<String> getCategoryName() {
        return categoryName;
    }

    public void setCategory(Category value) {
        // Only the first call counts; later calls leave the category, the name and any fetch
        // untouched.
        if (currentCategory == null) {
            this.currentCategory = value;
            // Triggers the switchMap to load the sub-categories
            requestLiveData.setValue(resultLiveData.getValue());
            categoryName.set(currentCategory.getName());
        }
    }

    public void setTradeType(int value) {
        // Converts the int id carried in the intent into the TradeType used by the fetch.
        tradeType = TradeType.getValue(value);
    }
}
