/*
 * Holds one seller listing and turns trigger values into repository calls. Each MutableLiveData
 * trigger is switch-mapped to a repository LiveData, so setting a trigger starts the matching
 * load, delete, close or options update. The result streams are registered through the base
 * class's observeSource. onChanged republishes each resource it receives on resourceSubject and
 * keeps the first successful SellerListingDetailsResponse, while later ones only refresh
 * allow-offers and bid count. loadListing clears the held response so the next success replaces
 * it. Getters return empty, zero, null or UNSPECIFIED defaults while no response is held, so the
 * view can bind before loading ends.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.BidStatusType;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.BidDeleteReason;
import com.dallanor.app.v3.model.Image;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerListingDetailsResponse;
import com.dallanor.app.v3.model.SellerListingStatusType;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.repository.ListingRepository;

import java.util.HashMap;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Model of the Seller Listing Details Fragment.
 *
 */
public class ListingDetailsViewModel extends BobeViewModel {
    /**
     * Null until the first successful details response, and reset to null by loadListing.
     */
    public SellerListingDetailsResponse response;

    /**
     * Setting a trade id here starts a details load through listingLiveData.
     */
    public final MutableLiveData<Integer> tradeIdTrigger = new MutableLiveData<>();

    public final LiveData<Resource<SellerListingDetailsResponse>> listingLiveData;

    /**
     * Carry trade ids for delete and close requests; both are set only while a response is held.
     */
    public final MutableLiveData<Integer> deleteTrigger = new MutableLiveData<>();

    public final MutableLiveData<Integer> closeTrigger = new MutableLiveData<>();

    /**
     * Holds the field map for an options update; setAllowOffers sends a one-entry map.
     */
    public final MutableLiveData<HashMap<String, String>> optionsTrigger = new MutableLiveData<>();

    /**
     * Signal that we got a response that - though successful in code - was invalid for the normal use case.
     *
     */
    public final BehaviorSubject<Boolean> invalidResponseSignal = BehaviorSubject.create();

    /**
     * Middle man signal between VM and View signaling status change.
     *
     */
    public final BehaviorSubject<Resource> resourceSubject = BehaviorSubject.create();

    /**
     * Signal that loading failed or the trade id was invalid.
     *
     */
    public final BehaviorSubject<Boolean> loadErrorSignal = BehaviorSubject.create();

    /**
     * Creates the view model.
     *
     * @param listingRepository the repository through which to load the Seller Listings Details
     */
    public ListingDetailsViewModel(final ListingRepository listingRepository) {
        // switchMap drops the previous repository LiveData when a new trade id arrives, so only
        // the latest load reaches observers.
        listingLiveData = Transformations.switchMap(tradeIdTrigger, listingRepository::getListingDetails);

        // Signal to trigger deletion of Listing
        LiveData<Resource> deleteMonitor = Transformations.switchMap(deleteTrigger, (tradeId) -> (LiveData) listingRepository.deleteListing(tradeId));

        // Signal to trigger closing of Listing.
        LiveData<Resource> closeTradeListingByDate = Transformations.switchMap(closeTrigger, (tradeId) -> fetchListingByTime(listingRepository, tradeId));
        LiveData<Resource> updateListingResult = Transformations.switchMap(optionsTrigger, (trigger) -> fetchListingUpdate(listingRepository, trigger));

        // Delete and close results share one mediator, so both arrive as a single stream.
        MediatorLiveData<Resource> mediatorLiveData = new MediatorLiveData<>();

        // Combine the delete and close sources
        mediatorLiveData.addSource(deleteMonitor, mediatorLiveData::setValue);
        mediatorLiveData.addSource(closeTradeListingByDate, mediatorLiveData::setValue);
        // A switchMap result reacts to its trigger only while it has an active observer, and each
        // of these streams is handed to the base class's observeSource.
        observeSource(listingLiveData);
        observeSource(updateListingResult);
        observeSource(mediatorLiveData);
    }

    private LiveData fetchListingByTime(final ListingRepository listingRepository, final Integer tradeId) {
        // Reads the held response when the close trigger fires. closeListing sets that trigger
        // only while a response is held.
        return listingRepository.closeListing(tradeId, response.getLastModifiedMillis());
    }

    private LiveData fetchListingUpdate(final ListingRepository listingRepository, final @Nullable
    HashMap<String, String> trigger) {
        // This needs a held response. setAllowOffers sets optionsTrigger only while one is held.
        return listingRepository.updateListing(response.getTradeId(), trigger);
    }

    public String getOpenTime() {
        return response != null ? response.getOpenTime() : "";
    }

    public int getWonQuantity() {
        return response != null ? response.getWonQuantity() : 0;
    }

    /**
     * Builds a new Trade from the getters on each call. With no response it has an empty title, id
     * 0, UNSPECIFIED's short name, an empty close time and no image.
     */
    public Trade buildTrade() {
        Trade trade = new Trade();
        trade.setTitle(getTitle());
        trade.setTradeId(getTradeId());
        trade.setType(getListingType().getShortName());
        trade.setCloseTime(getClosedTime());
        trade.setImage(getFirstImage());

        return trade;
    }

    public int getTradeId() {
        return response != null ? response.getTradeId() : 0;
    }

    public String getTradersReference() {
        return response != null ? response.getTradersReference() : "";
    }

    public int getViews() {
        return response != null ? response.getViews() : 0;
    }

    public int getWatchingCount() {
        return response != null ? response.getWatchingCount() : 0;
    }

    public List<Bid> getWonBids() {
        // Keeps only bids whose status maps to WON; a status that maps to null is dropped. Returns
        // null with no response or no bids, and an empty list when there are bids but no winners.
        return response != null && ListUtils.isNotEmpty(response.getBidList()) ? StreamSupport.stream(response.getBidList())
            .filter(b -> BidStatusType.getValueOrNull(b.getStatus()) == BidStatusType.WON)
            .collect(Collectors.toList()) : null;
    }

    public boolean isAllowOffers2() {
        return response != null && response.isAllowOffers();
    }

    public boolean isHotSelling() {
        return response != null && response.isHotSelling();
    }

    public boolean isResponseMissing() {
        return response == null;
    }

    /**
     * Function to handle the AllowOffers CheckedChanged Event from the View
     *
     * @param isChecked whether offers are allowed
     */
    public void setAllowOffers(final boolean isChecked) {
        // The map is built either way but sent only while a response is held, because
        // fetchListingUpdate reads the response's trade id.
        HashMap<String, String> map = new HashMap<>();
        map.put("allowOffers", Boolean.toString(isChecked));
        if (response != null) {
            optionsTrigger.setValue(map);
        }
    }

    // ** LiveData Listeners ** //
    @Override
    public void onChanged(@Nullable final Resource pResource) {
        super.onChanged(pResource);
        // Every resource, loading and error included, is republished before any success handling.
        resourceSubject.onNext(pResource);

        if (ResourceUtils.isSuccess(pResource)) {
            // A successful resource whose body is not a SellerListingDetailsResponse raises the
            // invalid signal instead.
            if (pResource.getResponse() instanceof SellerListingDetailsResponse) {
                // The first response is kept; later ones only update offers and bid count.
                if (this.response == null) {
                    this.response = (SellerListingDetailsResponse)pResource.getResponse();
                } else {
                    // For example, an update reply with offers off and 3 bids changes just those
                    // two fields; title, status and the rest stay from the first load.
                    this.response.setAllowOffers(((SellerListingDetailsResponse)pResource.getResponse()).isAllowOffers());
                    this.response.setBidCount(((SellerListingDetailsResponse)pResource.getResponse()).getBidCount());
                }
            } else {
                // Current subscribers see true and then false, while later subscribers are
                // replayed only false.
                invalidResponseSignal.onNext(true);
                invalidResponseSignal.onNext(false); // Reset on processing
            }
        } else if (ResourceUtils.isError(pResource)) {
            // Error resources raise loadErrorSignal; loading states go only to resourceSubject.
            loadErrorSignal.onNext(true);
        }

    }
    // ** Public Accessors ** //

    public boolean canChangeOffer() {
        return response != null && response.canChangeOffer();
    }

    public void closeListing() {
        if (response != null) {
            closeTrigger.setValue(response.getTradeId());
        }
    }

    public void deleteListing() {
        if (response != null) {
            deleteTrigger.setValue(response.getTradeId());
        }
    }

    public void loadListing(final int pTradeId) {
        // Clearing the response marks the next loaded response as fresh data.
        response = null;

        // Negative ids, such as the -1 the activity uses for a missing extra, raise an error
        // without a request; 0 and above are requested.
        if (pTradeId < 0) {
            loadErrorSignal.onNext(true);
        } else {
            tradeIdTrigger.setValue(pTradeId);
        }
    }

    public String getAutoRelistOption() {
        return response != null ? response.getAutoRelistOptionDisplay() : "";
    }

    public int getAutoRelistCount() {
        return response != null ? response.getAutoRelistCount() : 0;
    }

    public int getBidCount2() {
        return response != null ? response.getBidCount() : 0;
    }

    public String getClosedTime() {
        return response != null ? response.getClosedTime() : "";
    }

    public List<BidDeleteReason> getBidDeleteReasons() {
        return response == null ? null : response.getBidDeleteReasons();
    }

    public LiveData<Resource<SellerListingDetailsResponse>> getListingLiveData() {
        return listingLiveData;
    }

    public String getAmountText() {
        return response != null ? AmountFormatter.format(response.getAmount()) : "";
    }

    public Image getFirstImage() {
        // The first image, or null when there is no response or the image list is empty.
        return response != null && ListUtils.isNotEmpty(response.getImageList()) ? response.getImageList().get(0) : null;
    }

    public int getQuantity() {
        return response != null ? response.getQuantity() : 0;
    }

    public SellerListingStatusType getListingStatus() {
        // UNSPECIFIED while nothing is loaded, so the fragment treats the listing as neither open
        // nor closed.
        return response != null ? response.getListingStatusType() : SellerListingStatusType.UNSPECIFIED;
    }

    public String getTitle() {
        return response != null ? response.getTitle() : "";
    }

    public TradeType getListingType() {
        return response != null ? response.getListingType() : TradeType.UNSPECIFIED;
    }

    public BehaviorSubject<Boolean> getInvalidResponseSignal() {
        return invalidResponseSignal;
    }

    public BehaviorSubject<Resource> getResourceSubject() {
        return resourceSubject;
    }

    public BehaviorSubject<Boolean> getLoadErrorSignal() {
        return loadErrorSignal;
    }

}
