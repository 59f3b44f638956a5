/*
 * Backs an item page: holds the displayed trade and its seller, shipping, offer and watch or cart
 * state, and exposes it to data binding through plain getters and observable fields. Each action
 * sets a trigger LiveData, and the constructor wires every trigger through
 * Transformations.switchMap to a repository call. The results are registered with observeSource,
 * and onChanged tells them apart by the class of the response. A change to postalCode requests
 * fulfillment options and pushes the answer to a BehaviorSubject. The cart observer is registered
 * for the life of the model and removed again in onCleared.
 */
package com.dallanor.app.v3.feature.itempage;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.GuaranteeType;
import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.enums.WarrantyType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Address;
import com.dallanor.app.v3.model.CartItemsResponse;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.FulfillmentOptionsResponse;
import com.dallanor.app.v3.model.ItemPageResponse;
import com.dallanor.app.v3.model.PaymentOption;
import com.dallanor.app.v3.model.ProductAttribute;
import com.dallanor.app.v3.model.QuickestShipping;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingAddressesResponse;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.Store;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.TradeBidHistoryResponse;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Comparators;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

import io.reactivex.subjects.BehaviorSubject;

import com.dallanor.app.v3.feature.search.WatchListRepository;
import com.dallanor.app.v3.repository.AddressRepository;
import com.dallanor.app.v3.repository.CartRepository;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.repository.TradeRepository;
import com.dallanor.app.v3.repository.ViewedItemsRepository;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.MoneyFormatter;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

/**
 * Almost all state is plain public fields refreshed in onChanged, so readers see the last
 * successful item page response until another arrives.
 */
public class ItemPageViewModel extends BobeContextViewModel {
    public final TradeRepository tradeRepository;
    public final WatchListRepository listingRepository;
    public final CartRepository cartRepository;
    public final SessionManager session;
    public final AnalyticsTracker tracker;
    public final AddressRepository addressRepository;
    public final ViewedItemsRepository viewedItemsRepository;

    public Trade trade;
    public boolean canAskQuestion;
    public Shipping shipping;
    /** Seller details. */
    public User seller;
    public Store store;
    public Category category;

    /**
     * Offer id from the last item page response; hasOffer is derived from it being greater than
     * zero.
     */
    public int offerId;
    public double mobicredMonthlyInstalment;
    public QuickestShipping quickestShipping;
    public DisplayTrade displayTrade;
    public boolean hasOffer;
    public List<TradeBidHistoryResponse> tradeBidHistory;
    public boolean hasAskedQuestions;
    public boolean local;
    public boolean inWatchList;
    public boolean loading;
    /** True from a pull-to-refresh until the reloaded trade (or an error) arrives. */
    public boolean isRefreshing;
    public boolean offerPermitted;
    public boolean buyerProtection;
    public boolean displayBondCalculator;
    /**
     * UI action state; set by setState and returned to DEFAULT by resetState.
     */
    public ItemPageAction state = ItemPageAction.DEFAULT;
    /**
     * Setting a trade id here reloads the item page through the itemPage switchMap, even when the
     * id is unchanged.
     */
    public final MutableLiveData<Integer> tradeIdTrigger = new MutableLiveData<>();
    /**
     * Setting a list here toggles the watch list through the voidResult switchMap.
     */
    public final MutableLiveData<List<Trade>> tradesTrigger = new MutableLiveData<>();
    /**
     * Setting ids here (logged-in users only) toggles the cart through the constructor's addResult
     * switchMap.
     */
    public final MutableLiveData<List<Integer>> tradeIdsTrigger = new MutableLiveData<>();
    /**
     * Bound to the postal code input; postalCodeCallback turns each change into a fulfillment
     * options request.
     */
    public final ObservableField<String> postalCode = new ObservableField<>("");
    public final LiveData<Resource<ItemPageResponse>> itemPage;
    public final ObservableField<String> watchText = new ObservableField<>("");
    public final ObservableField<Drawable> watchIcon = new ObservableField<>();
    public final ObservableField<String> cartText = new ObservableField<>("");
    public final ObservableField<String> mobicredText = new ObservableField<>("");
    public final ObservableField<Drawable> cartIcon = new ObservableField<>();
    public final ObservableBoolean errorVisible = new ObservableBoolean(false);
    /**
     * Receives each successful fulfillment options response from onChanged; a BehaviorSubject, so
     * late subscribers get the latest one.
     */
    public final BehaviorSubject<FulfillmentOptionsResponse> fulfillmentOptionsSubject = BehaviorSubject.create();
    /**
     * Emits true for a selected trade id of 0 and false when the already-loaded trade is selected
     * again (see selectTradeId).
     */
    public final BehaviorSubject<Boolean> tradeSelectionEvent = BehaviorSubject.createDefault(false);
    public final MutableLiveData<Map<String, String>> fulfillmentRequest = new MutableLiveData<>();
    public final MutableLiveData<Resource<ShippingAddressesResponse>> addressesTrigger =
            new MutableLiveData<>();
    public final LiveData<Resource<ShippingAddressesResponse>> addressesResult;
    public final LiveData<Resource<FulfillmentOptionsResponse>> fulfillmentOptions;
    public List<PaymentOption> paymentOptions = new ArrayList<>();
    public List<Trade> otherSellerItems = new ArrayList<>();
    public final LiveData<Resource<Void>> voidResult;
    /**
     * Paired with errorVisible; showError and clearError always update both together.
     */
    public String errorMessage = "";

    /**
     * Callback to detect changes in postal code so that the fulfillment options can be fetched.
     */
    public Observable.OnPropertyChangedCallback postalCodeCallback =
            new PropertyCallback(this::fetchFulfillmentOptions);

    /**
     * Held in a field so onCleared can remove the same observer instance that the constructor
     * registered with observeForever.
     */
    private final Observer<Boolean> inCartObserver = this::updateCartButton;

    public ItemPageViewModel(
            Application application,
            TradeRepository tradeRepository,
            WatchListRepository listingRepository,
            CartRepository cartRepository,
            SessionManager session, AnalyticsTracker tracker,
            AddressRepository addressRepository,
            ViewedItemsRepository viewedItemsRepository
    ) {
        super(application);
        this.tracker = tracker;
        this.tradeRepository = tradeRepository;
        this.listingRepository = listingRepository;
        this.cartRepository = cartRepository;
        this.session = session;
        this.addressRepository = addressRepository;
        this.viewedItemsRepository = viewedItemsRepository;
        addressesResult =
                Transformations.switchMap(addressesTrigger,
                        addressSource -> addressRepository.getShippingAddresses());
        fulfillmentOptions =
                Transformations.switchMap(fulfillmentRequest, addressRepository::getFulfillmentOptions);
        itemPage = Transformations.switchMap(tradeIdTrigger, tradeRepository::loadItemPage);
        // The add-or-remove choice is made when the trigger fires, from inWatchList at that
        // moment. The flag itself is flipped only later, in onChanged, once a success arrives.
        voidResult = Transformations.switchMap(tradesTrigger, listings -> {
            if (isInWatchList()) {
                tracker.track(AnalyticsEvents.watchlistRemoved(trade));
                return listingRepository.removeFromWatchList(listings);
            } else {
                tracker.track(AnalyticsEvents.watchlistAdded(trade));
                return listingRepository.addToWatchList(listings);
            }
        });
        // Kept only as a local: after observeSource it has no other reference here. Removal uses
        // the given ids, but adding always sends the current trade rather than those ids.
        LiveData addResult = Transformations.switchMap(tradeIdsTrigger, tradeIds -> {
            if (isInCart()) {
                tracker.track(AnalyticsEvents.cartRemoved(trade));
                return cartRepository.removeFromCart(tradeIds);
            } else {
                tracker.track(AnalyticsEvents.cartAdded(trade));
                return cartRepository.addToCart(new ArrayList<>(Collections.singletonList(trade)));
            }
        });
        // update cart button based on the current cart
        cartRepository.getInCart().observeForever(inCartObserver);
        // The casts drop the generic types so these sources can be handed to observeSource.
        observeSource((LiveData) voidResult);
        observeSource((LiveData) addressesResult);
        observeSource((LiveData) fulfillmentOptions);
        observeSource(addResult);
        observeSource((LiveData) itemPage);
        observePostalCode();
    }

    @Override
    public void onCleared() {
        // Without this, the observeForever registration would keep calling into a cleared view
        // model.
        cartRepository.getInCart().removeObserver(inCartObserver);
        super.onCleared();
    }

    public ObservableField<String> getCartText() {
        return cartText;
    }

    public boolean hasNoTrade() {
        return trade == null;
    }

    public ObservableField<Drawable> getCartIcon() {
        return cartIcon;
    }

    /**
     * Reloads the trade details.
     */
    public void reloadTrade() {
        // Without a loaded trade the last requested trade id is retried. With no id at all,
        // nothing is requested and the flags are cleared.
        loading = true;
        // Prefers the id of the loaded trade; before any successful load it falls back to the last
        // id put in the trigger.
        final Integer tradeId = trade != null ? Integer.valueOf(trade.getTradeId()) : tradeIdTrigger.getValue();
        if (tradeId != null) {
            // MutableLiveData dispatches even an equal value, so the switchMap calls loadItemPage
            // again.
            tradeIdTrigger.setValue(tradeId);
            cartRepository.refreshCartState(tradeId);
        } else {
            loading = false;
            isRefreshing = false;
        }
    }

    /** Pull-to-refresh: reloads the trade. */
    public void refresh() {
        isRefreshing = true;
        reloadTrade();
    }

    /** Bidding and buying are over for this trade: it is neither open nor about to open. */
    public boolean isBidFinalized() {
        // Also true when no trade is loaded, because isActive is then false.
        return !isActive();
    }

    /** The viewer's own listing: the server lets no one ask their own listing a question. */
    public boolean isOwner() {
        // True only once a trade is loaded and the response did not allow asking a question.
        return trade != null && !canAskQuestion;
    }

    /** The shipping methods but Pargo's pickup, which the page offers on its own. */
    public List<ShippingMethod> getShippingMethodsExcludingPargo() {
        final List<ShippingMethod> methods = new ArrayList<>();
        // The comparison is case-insensitive, and a method whose system is null is kept, because
        // equalsIgnoreCase(null) is false.
        for (ShippingMethod method : getShippingMethods()) {
            if (!"PARGO".equalsIgnoreCase(method.getSystem())) {
                methods.add(method);
            }
        }
        return methods;
    }

    public double getMobicredMonthlyInstalment() {
        return mobicredMonthlyInstalment;
    }

    public void resetState() {
        state = ItemPageAction.DEFAULT;
    }

    public ObservableField<String> getMobicredText() {
        return mobicredText;
    }

    public final void clearError() {
        errorVisible.set(false);
        errorMessage = "";
    }

    public int getOfferId() {
        return offerId;
    }

    public void setState(ItemPageAction state) {
        this.state = state;
    }

    public List<Trade> getOtherSellerItems() {
        return otherSellerItems;
    }

    public final void showError(String message) {
        errorVisible.set(true);
        this.errorMessage = message;
    }

    public List<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public void setTrade(Trade trade) {
        this.trade = trade;
    }

    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    /**
     * Requires a loaded trade. Logged-in users go through tradeIdsTrigger and the repository call
     * chosen there. Otherwise the local cart is changed directly and the event is tracked here.
     */
    public void addTradeToCart() {
        final List<Integer> ids = new ArrayList<>();
        ids.add(trade.getTradeId());
        if (session.isLoggedIn()) {
            tradeIdsTrigger.setValue(ids);
        } else {
            if (isInCart()) {
                cartRepository.removeFromLocalCart(ids);
                tracker.track(AnalyticsEvents.cartRemoved(trade));
            } else {
                cartRepository.addToCart(new ArrayList<>(Collections.singletonList(trade)));
                tracker.track(AnalyticsEvents.cartAdded(trade));
            }
        }
        // Runs in both branches, so the in-cart LiveData, and with it the button, is brought up to
        // date after every toggle.
        cartRepository.refreshCartState(trade.getTradeId());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Called by inCartObserver on each change of the repository's in-cart value; it swaps the
     * label and the icon together.
     */
    public final void updateCartButton(boolean isInCart) {
        cartText.set(getApplication().getString(
                isInCart ? R.string.item_overview_remove_from_cart
                        : R.string.item_overview_add_to_cart_text));
        getCartIcon().set(isInCart
                ? getApplication().getResources().getDrawable(R.drawable.remove_from_cart)
                : getApplication().getResources().getDrawable(R.drawable.add_to_cart));
    }

    @Nullable
    public QuickestShipping getQuickestShipping() {
        return quickestShipping;
    }

    /**
     * Runs on every postal code change through postalCodeCallback, and needs a loaded trade for
     * its id.
     */
    public final void fetchFulfillmentOptions() {
        // Cleared first so an earlier postal code error does not linger after a valid entry.
        clearError();
        // Input that fails the four-character check shows an error and sends no request.
        if (EmailValidator.hasMinLength(postalCode.get(), 4)) {
            final Map<String, String> request = new HashMap<>();
            request.put("tradeId", String.valueOf(trade.getTradeId()));
            request.put("postalCode", postalCode.get());
            request.put("suburb", "abc");
            fulfillmentRequest.setValue(request);
        } else {
            showError("Specify a valid postal code");
        }
    }

    public User getUser() {
        return seller;
    }

    /**
     * Despite the name, this only feeds tradesTrigger, which adds the trade to or removes it from
     * the watch list.
     */
    public void publishTrade() {
        final List<Trade> listings = new ArrayList<>();
        listings.add(trade);
        tradesTrigger.setValue(listings);
    }

    public String getSellerReviewPercentage() {
        return seller == null ? "" : MoneyFormatter.formatPercentage(seller.getReviewPercentage());
    }

    public final void updateWatchButton() {
        this.watchText.set(getApplication().getString(inWatchList
                ? R.string.item_overview_fragment_un_watch_text
                : R.string.item_overview_fragment_watch_text));
        this.watchIcon.set(this.inWatchList
                ? getApplication().getResources().getDrawable(R.drawable.remove_from_watchlist)
                : getApplication().getResources().getDrawable(R.drawable.add_to_watchlist));
    }

    public Shipping getShipping() {
        return shipping;
    }

    /**
     * Example: first-item rates 0, 50 and 30 give a minimum positive rate of 30, so the text is
     * "From " plus the formatted 30. If every rate is 0, or there are no methods, the text is
     * "Free".
     */
    public String getShippingCostText() {
        double minRate = getMinShippingRate();
        return minRate <= 0 ? "Free" : "From " + AmountFormatter.format(minRate);
    }

    public List<ShippingMethod> getShippingMethods() {
        // Without shipping, a new empty list is returned, so callers can iterate without a null
        // check.
        return hasNoShipping() ? new ArrayList<>() : shipping.getShippingMethods();
    }

    public Store getStore() {
        return store;
    }

    public Trade getTrade() {
        return trade;
    }

    public List<ProductAttribute> getProductAttributes() {
        // Copied before the inserts below so the trade's own attribute list is not changed.
        List<ProductAttribute> productAttributes = trade.getProductAttributes();
        if (productAttributes == null) {
            productAttributes = new ArrayList<>();
        } else {
            productAttributes = new ArrayList<>(productAttributes);
        }
        // Resulting order for server attributes [A, B]: Condition at 0, Location at 1, then A, B,
        // and the ID label appended at the end. Product code, when present, is inserted at size -
        // 1, just before the ID: [Condition, Location, A, B, Product code, ID].
        addAttribute("Condition", trade.getTradeCondition().getDisplayName(), 0, productAttributes);
        final String tradeLocation = trade.getLocation();
        // Index 1 is always valid here because Condition was just inserted, even when the server
        // list was empty.
        addAttribute("Location", tradeLocation, 1, productAttributes);
        addAttribute("Examplemart ID", String.valueOf(trade.getTradeId()),
                productAttributes.size(), productAttributes);
        if (!TextUtils.isEmpty(trade.getTradersReference())) {
            addAttribute("Product code", trade.getTradersReference(),
                    productAttributes.size() - 1, productAttributes);
        }
        return productAttributes;
    }

    public List<TradeBidHistoryResponse> getTradeBidHistory() {
        return tradeBidHistory;
    }

    public double getDiscountedPercentage() {
        return trade == null ? 0 : trade.getDiscountedPercentageValue();
    }

    public TradeStatus getTradeStatus() {
        if (trade == null) {
            return TradeStatus.UNSPECIFIED;
        } else {
            return trade.getTradeStatus();
        }
    }

    public LiveData<Resource<Void>> getVoidResult() {
        return voidResult;
    }

    public void refreshAddresses() {
        // The value passed is ignored by the addressesResult switchMap; re-setting the trigger
        // only makes it fetch the shipping addresses again.
        addressesTrigger.setValue(addressesResult.getValue());
    }

    public ObservableField<String> getWatchText() {
        return watchText;
    }

    public ObservableField<Drawable> getWatchIcon() {
        return watchIcon;
    }

    /**
     * Applies the default address's postal code if a valid one is found in the provided
     * addresses response.
     *
     * @param addressesResponse Addresses response
     */
    public final void applyDefaultPostcode(final ShippingAddressesResponse addressesResponse) {
        if (addressesResponse == null) {
            return;
        }
        final List<Address> addresses = addressesResponse.getAddresses();
        if (ListUtils.isEmpty(addresses)) {
            return;
        }
        // findAny takes one of the addresses flagged as default; with none flagged, the postcode
        // stays empty and the field is left unchanged.
        final Address defaultAddress = StreamSupport.stream(addresses)
                .filter(Address::isDefaultAddress)
                .findAny()
                .orElse(null);
        final String postcode = defaultAddress != null ? defaultAddress.getPostcode() : "";
        if (!TextUtils.isEmpty(postcode)) {
            // The callback is removed around the set so applying the default does not fire a
            // fulfillment request, then it is re-attached for later user edits.
            postalCode.removeOnPropertyChangedCallback(postalCodeCallback);
            postalCode.set(postcode);
            observePostalCode();
        }
    }

    public boolean hasOffer() {
        return hasOffer;
    }

    public boolean hasGuarantee() {
        return trade != null
                && GuaranteeType.getValue(trade.getGuarantee()) != GuaranteeType.NOT_OFFERED;
    }

    public boolean hasQuickestShipping() {
        return quickestShipping != null;
    }

    public boolean hasWarranty() {
        return trade != null
                && WarrantyType.getValue(trade.getWarranty()) != WarrantyType.NOT_OFFERED;
    }

    public boolean isBuyerProtection() {
        return buyerProtection;
    }

    public boolean isDiscreet() {
        return trade != null && trade.getDiscreet();
    }

    public final boolean isInWatchList() {
        return this.inWatchList;
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource != null) {
            if (ResourceUtils.isSuccess(resource)) {
                this.loading = false;
                this.isRefreshing = false;
                // A successful item page replaces all cached page state, refreshes the
                // mobicredText and watch button, and records the view.
                if (resource.getResponse() instanceof ItemPageResponse) {
                    final ItemPageResponse response = (ItemPageResponse) resource.getResponse();
                    trade = response.getTrade();
                    trade.setReferralOut(response.getReferralOut());
                    this.shipping = response.getShipping();
                    this.seller = response.getSeller();
                    this.store = response.getStore();
                    this.category = response.getCategory();
                    this.inWatchList = response.isInWatchList();
                    this.paymentOptions = response.getPaymentOptions();
                    this.buyerProtection = response.isBuyerProtection();
                    this.displayBondCalculator = response.isDisplayBondCalculator();
                    this.canAskQuestion = response.isCanAskQuestion();
                    // hasOffer and offerId both come from the same response value; an id of 0 or
                    // less means no offer.
                    this.hasOffer = response.getOfferId() > 0;
                    this.otherSellerItems = response.getOtherSellerItems();
                    this.offerId = response.getOfferId();
                    this.offerPermitted = response.isOfferPermitted();
                    this.displayTrade = DisplayTradeMapper.toDisplayTrade(trade, false);
                    this.mobicredMonthlyInstalment = response.getMobicredMonthlyInstalment();
                    this.mobicredText.set(getApplication().getString(R.string.mobicred_from_text,
                            AmountFormatter.format(this.mobicredMonthlyInstalment)));
                    this.tradeBidHistory = response.getTradeBidHistoryResponse();
                    this.quickestShipping = response.getQuickestShipping();
                    this.hasAskedQuestions = response.getHasAskedQuestions();
                    this.local = response.getTrade().isLocal();
                    updateWatchButton();
                    tracker.track(AnalyticsEvents.itemViewed(trade, "Item Page", "Item Page"));
                    viewedItemsRepository.saveViewedItem(trade);
                } else if (resource.getResponse() instanceof CartItemsResponse) {
                    cartRepository.refreshCartState(trade.getTradeId());
                } else if (resource.getResponse() instanceof ShippingAddressesResponse) {
                    applyDefaultPostcode((ShippingAddressesResponse) resource.getResponse());
                } else if (resource.getResponse() instanceof FulfillmentOptionsResponse) {
                    fulfillmentOptionsSubject.onNext(
                            (FulfillmentOptionsResponse) resource.getResponse());
                } else {
                    this.inWatchList = !this.inWatchList;
                    trade.setInWatchList(this.inWatchList);
                    updateWatchButton();
                }
            } else if (ResourceUtils.isError(resource)) {
                this.loading = false;
                this.isRefreshing = false;
                if (resource.getErrors() != null
                        && resource.getErrors().getFirstError() != null) {
                    final String message = resource.getErrors().getFirstError().getMessage();
                    // Only messages mentioning "postal" or "code", ignoring case, are shown to the
                    // user; other errors only clear the loading flags.
                    if (message.toLowerCase().contains("postal")
                            || message.toLowerCase().contains("code")) {
                        showError(message);
                    }
                }
            }
        }
    }

    public boolean isLocal2() {
        return local;
    }

    /**
     * Inserts at index, shifting later entries right, so index must lie between 0 and the current
     * size. The value is put first in the new attribute's value list.
     */
    public final void addAttribute(final String name, final String value, final int index,
            final List<ProductAttribute> productAttributes) {
        final ProductAttribute productAttribute = new ProductAttribute();
        productAttribute.setDisplayName(name);
        productAttribute.getValues().add(0, value);
        productAttributes.add(index, productAttribute);
    }

    public boolean isOfferPermitted() {
        return offerPermitted;
    }

    /**
     * Check if buy now option should be available.
     *
     * @return availability of buy now option
     */
    public boolean canBuyNow() {
        boolean canBuyNow = false;
        // Only an OPEN trade qualifies. An English auction needs a buy now amount above 0. A
        // classified contact listing never qualifies, and every other trade type does.
        if (trade != null && isOpen()) {
            if (trade.getTradeType() == TradeType.ENGLISH_AUCTION && trade.getBuyNowAmount() > 0) {
                canBuyNow = true;
            } else if (trade.getTradeType() != TradeType.ENGLISH_AUCTION
                    && trade.getTradeType() != TradeType.CLASSIFIED_CONTACT) {
                canBuyNow = true;
            }
        }
        return canBuyNow;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * LOADED counts as active alongside OPEN, so isBidFinalized is false for both.
     */
    public boolean isActive() {
        return trade != null && (trade.getTradeStatus() == TradeStatus.OPEN
                || trade.getTradeStatus() == TradeStatus.LOADED);
    }

    public final boolean isInCart() {
        // Reads the repository's current in-cart value; the same LiveData drives updateCartButton.
        return (Boolean) cartRepository.getInCart().getValue();
    }

    public boolean isCanAskQuestion() {
        return canAskQuestion;
    }

    public boolean isOpen() {
        return trade != null && trade.getTradeStatus() == TradeStatus.OPEN;
    }

    public final void observePostalCode() {
        postalCode.addOnPropertyChangedCallback(postalCodeCallback);
    }

    public boolean usesDeliverySystem() {
        // False without shipping; otherwise true when the shipping system matches either of the
        // two systems checked by isParcelNinja and isUep.
        return !hasNoShipping() && (isParcelNinja() || isUep());
    }

    public boolean isDisplayBondCalculator() {
        return displayBondCalculator;
    }

    public final boolean hasNoShipping() {
        return shipping == null;
    }

    public boolean isHotSelling() {
        // Needs a loaded trade; a closed trade is never reported as hot selling.
        return trade.isHotSelling() && trade.getTradeStatus() != TradeStatus.CLOSED;
    }

    public boolean isParcelNinja() {
        return !hasNoShipping() && "PARCELNINJA".equalsIgnoreCase(shipping.getSystem());
    }

    /**
     * An id of 0 and a reselect of the loaded trade only emit on tradeSelectionEvent. Any other id
     * loads a new item page and refreshes its cart state.
     */
    public void selectTradeId(final int tradeId) {
        if (tradeId == 0) {
            tradeSelectionEvent.onNext(true);
        } else if (trade != null && trade.getTradeId() == tradeId) {
            tradeSelectionEvent.onNext(false);
        } else {
            tradeIdTrigger.setValue(tradeId);
            cartRepository.refreshCartState(tradeId);
        }
    }

    public boolean hasShippingMethods() {
        return !hasNoShipping() && ListUtils.isNotEmpty(shipping.getShippingMethods());
    }

    public Category getCategory() {
        return category;
    }

    public final boolean isUep() {
        return !hasNoShipping() && "UEP".equalsIgnoreCase(shipping.getSystem());
    }

    public final double getMinShippingRate() {
        // Rates of 0 or less are skipped, so one free method does not make the minimum 0 while
        // paid ones exist. The result is 0 only when no rate is positive.
        if (hasShippingMethods()) {
            final Optional<Double> value = StreamSupport.stream(shipping.getShippingMethods())
                    .map(ShippingMethod::getFirstItemRate)
                    .filter(rate -> rate > 0)
                    .min(Comparators.comparing(Double::valueOf));
            if (value.isPresent()) {
                return value.get();
            }
        }
        return 0;
    }

    public ItemPageAction getState() {
        return state;
    }

    public ObservableField<String> getPostalCode() {
        return postalCode;
    }

    public DisplayTrade getDisplayTrade() {
        return displayTrade;
    }

    public BehaviorSubject<FulfillmentOptionsResponse> getFulfillmentOptionsSubject() {
        return fulfillmentOptionsSubject;
    }

    public LiveData<Resource<FulfillmentOptionsResponse>> getFulfillmentOptions() {
        return fulfillmentOptions;
    }

    public String formatCategoryPath() {
        final StringBuilder builder = new StringBuilder("All categories > ");
        // Example: "Electronics/ Phones " becomes "All categories > Electronics > Phones". Each
        // segment is trimmed, and the separator goes only between segments. Needs a loaded trade
        // with a breadcrumb.
        final String[] tokens = trade.getCategoryBreadCrumb().split("/");
        for (int i = 0; i < tokens.length; i++) {
            builder.append(tokens[i].trim());
            if (i < tokens.length - 1) {
                builder.append(" > ");
            }
        }
        return builder.toString();
    }

    public LiveData<Resource<ItemPageResponse>> getItemPage() {
        return itemPage;
    }

    public boolean hasAskedQuestions() {
        return hasAskedQuestions;
    }
}
