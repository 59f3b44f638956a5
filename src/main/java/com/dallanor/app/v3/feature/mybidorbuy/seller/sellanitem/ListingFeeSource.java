/*
 * Each method forwards to one BobeApiService call and wraps it with NetworkResource.of, so every
 * request gives its own LiveData of a Resource to observe. Trade types reach the service as their
 * item id, not as the enum. Nothing is kept between calls, so two calls with the same arguments
 * make two requests.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.model.CategoryFeeResponse;
import com.dallanor.app.v3.model.EnhancementResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemAttributesResponse;
import com.dallanor.app.v3.model.SellAnItemCategoryResponse;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;
import java.util.Map;

/** The Sell-an-item requests: the selling options of a trade type, categories, fees, and creating the listing. */
public class ListingFeeSource {

    /**
     * The only state, used by every request this class makes.
     */
    private final BobeApiService apiService;

    public ListingFeeSource(BobeApiService apiService) {
        this.apiService = apiService;
    }

    public LiveData<Resource<SellAnItemResponse>> getOptions(@NonNull TradeType tradeType) {
        return NetworkResource.of(apiService.getSellAnItemOptions(tradeType.getItemId()));
    }

    public LiveData<Resource<CategoryFeeResponse>> getCategoryFee(int categoryId) {
        return NetworkResource.of(apiService.getCategoryFee(categoryId));
    }

    public LiveData<Resource<SellAnItemCategoryResponse>> getCategories(int categoryId, @NonNull TradeType tradeType) {
        return NetworkResource.of(apiService.getSellAnItemCategories(categoryId, tradeType.getItemId()));
    }

    public LiveData<Resource<SellAnItemAttributesResponse>> getAttributes(int categoryId) {
        return NetworkResource.of(apiService.getCategoryProductAttributes(categoryId));
    }

    /** The attributes that depend on the option chosen (optionId, productAttributeId). */
    public LiveData<Resource<SellAnItemAttributesResponse>> getChildAttributes(int categoryId, Map<String, String> selection) {
        return NetworkResource.of(apiService.getCategoryChildProductAttributes(categoryId, selection));
    }

    /** The enhancements a listing may take (tradeType, homeCategoryId, mode). */
    public LiveData<Resource<EnhancementResponse>> fetchEnhancements(HashMap<String, String> params) {
        return NetworkResource.of(apiService.getListingEnhancements(params));
    }

    /** Creates the listing. */
    public LiveData<Resource<SellAnItemTradeCreateResponse>> load(@NonNull SellAnItemListing listing) {
        // The listing is passed whole to tradeCreate. Nothing here checks its fields, so the
        // caller must fill them before calling.
        return NetworkResource.of(apiService.tradeCreate(listing));
    }
}
