/*
 * Backs a sell-an-item form: it holds the Listing being edited, checks its fields as they change,
 * loads selling options and category fees, uploads photos and turns the listing into a
 * SellAnItemListing to post. Setting a trade type or calling triggerRefresh fires refreshTrigger,
 * which re-requests options. selectCategory feeds categoryId, which requests the category fee.
 * Both results reach onChanged, which stores the options response, sets up the uploader and
 * preselects default shipping, or stores the fee on the listing. Photo uploads need both the
 * options response, which creates the uploader, and the user loaded in the constructor, whose id
 * builds the upload folder.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.enums.GuaranteeType;
import com.dallanor.app.v3.enums.TradeCondition;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.enums.WarrantyType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Attribute;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.CategoryFeeResponse;
import com.dallanor.app.v3.model.GuaranteeOptions;
import com.dallanor.app.v3.model.Listing;
import com.dallanor.app.v3.model.Photo;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellingOption;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.AttributeUtils;
import com.cloudinary.android.MediaManager;
import io.reactivex.disposables.Disposable;
import com.dallanor.app.v3.util.TextFormatter;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.ListingFeeSource;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import com.cloudinary.android.callback.UploadCallback;
import com.cloudinary.android.callback.ErrorInfo;
import com.dallanor.app.v3.repository.UserRepository;

public class SellAnItemViewModel extends BobeContextViewModel {

    /**
     * Emits each category passed to selectCategory; as a BehaviorSubject it replays the latest one
     * to new subscribers.
     */
    public final BehaviorSubject<Category> categorySelected;
    /**
     * Emits a photo after its upload succeeds or fails, so observers can redraw it.
     */
    public final BehaviorSubject<Photo> photoEvent;
    /**
     * Emits true when a guarantee is offered but its duration is zero, and false once a duration
     * is set.
     */
    public final BehaviorSubject<Boolean> guaranteeRequired;
    public final UserRepository repository;
    /**
     * Set to true when the options request fails with code 400 and the seller-not-registered
     * error.
     */
    public MutableLiveEvent<Boolean> sellerNotRegistered;
    /**
     * Mirrors the listing's category error flag each time validateCategory runs.
     */
    public MutableLiveEvent<Boolean> categoryError;
    /**
     * Null until the first successful options response runs initUploader; uploads and cancels do
     * nothing while it is null.
     */
    public MediaManager cloudinaryUploader;
    /**
     * Republished on every hasPendingUploads() call with the same value that call returns.
     */
    public MutableLiveEvent<Boolean> hasPendingUploads;
    public final LiveData<Resource<SellAnItemResponse>> responseResource;
    /**
     * Not final, because resetListing swaps in a fresh Listing.
     */
    public Listing listing;
    public final MutableLiveData<Integer> categoryId;
    /**
     * Carries only Void values; the act of setting it is the signal to re-fetch options.
     */
    public final MutableLiveData<Void> refreshTrigger;
    /**
     * Latest successful options response, or null before one arrives; the getters ending in 2
     * return empty defaults while it is null.
     */
    public SellAnItemResponse response;
    public GuaranteeOptions guaranteeOptions;
    /**
     * Filled from the repository subscription and null until then; buildUploadFolder reads its id,
     * so uploads need it loaded.
     */
    public User user;
    /**
     * Subscription to the user stream, disposed in onCleared.
     */
    public Disposable subscription;

    public final AnalyticsTracker tracker;

    /**
     * Creates every field before wiring anything, because the switchMaps, validators and
     * subscription below read them.
     */
    public SellAnItemViewModel(Application application, ListingFeeSource listingFeeSource, @NonNull UserRepository repository, AnalyticsTracker tracker) {
        super(application);
        this.listing = new Listing();
        this.categoryId = new MutableLiveData<>();
        this.categorySelected = BehaviorSubject.create();
        this.refreshTrigger = new MutableLiveData<>();
        this.guaranteeRequired = BehaviorSubject.create();
        this.sellerNotRegistered = new MutableLiveEvent<>();
        this.categoryError = new MutableLiveEvent<>();
        this.photoEvent = BehaviorSubject.create();
        this.hasPendingUploads = new MutableLiveEvent<>();
        this.repository = repository;
        this.tracker = tracker;

        // Each refreshTrigger value starts a new options request for the listing's current trade
        // type, and switchMap drops the previous request's source.
        this.responseResource = Transformations.switchMap(refreshTrigger, input -> fetchFeeForTradeType(listingFeeSource, input));
        // A new category id replaces the fee request for the previous id.
        LiveData<Resource<CategoryFeeResponse>> categoryFeeResource = Transformations.switchMap(categoryId, listingFeeSource::getCategoryFee);

        // Attaches the field validators to the initial listing; resetListing must repeat this for
        // each new listing.
        bindValidators();
        // Both sources are cast to raw LiveData so one onChanged can take either result; it tells
        // them apart with instanceof.
        observeSource((LiveData) categoryFeeResource);
        observeSource((LiveData) responseResource);
        subscribeToUser();
    }

    /**
     * Declared to throw Exception so it can serve as the RxJava success consumer in
     * subscribeToUser.
     */
    private void setUser(User user) throws Exception {
        this.user = user;
    }

    /**
     * Ignores the trigger value and reads the trade type when the trigger fires, so the type must
     * be set before triggering.
     */
    private LiveData<Resource<SellAnItemResponse>> fetchFeeForTradeType(ListingFeeSource listingFeeSource, Void input) {
        return listingFeeSource.getOptions(listing.getTradeType());
    }

    public Listing getListing() {
        return listing;
    }

    public GuaranteeOptions getGuaranteeOptions() {
        return guaranteeOptions;
    }

    public BehaviorSubject<Boolean> getGuaranteeRequired() {
        return guaranteeRequired;
    }

    /**
     * Stores the type first so the request started by the trigger sees the new value.
     */
    public void setTradeType(@NonNull TradeType tradeType) {
        listing.setTradeType(tradeType);
        refreshTrigger.setValue(null);
    }

    /**
     * The listing is updated before subscribers are told, so they read the new category. The
     * category must not be null, because its id is read.
     */
    public void selectCategory(Category category) {
        listing.setCategory(category);
        categorySelected.onNext(category);
        categoryId.setValue(category.getCategoryId());
    }

    /**
     * Categories with mandatory attributes get the heading formatted as a required hint; others
     * get the plain string.
     */
    public CharSequence getAttributesHeading(@NonNull Category category) {
        return category.getHasMandatoryAttributes() ? TextFormatter.requiredHint(getApplication().getString(R.string.sell_an_item_attributes_heading)) :
                getApplication().getString(R.string.sell_an_item_attributes_heading);
    }

    /**
     * The selected-attributes title is computed from the whole listing, so the attributes must be
     * stored first.
     */
    public void setAttributes(List<Attribute> attributes) {
        listing.setAttributes(attributes);
        listing.setSelectedAttributesTitle(AttributeUtils.getSelectedTitle(listing));
    }

    /**
     * The string is turned into a WarrantyType through WarrantyType.getValue before being stored.
     */
    public void setWarranty(String warranty) {
        listing.setWarranty(WarrantyType.getValue(warranty));
    }

    /**
     * Edits the listing's prompt list in place: adds when selected, removes when deselected.
     */
    public void updatePrompt(Prompt prompt, boolean isSelected) {
        if (isSelected) {
            listing.getPromptList().add(prompt);
        } else {
            listing.getPromptList().remove(prompt);
        }
    }

    public void setCondition(TradeCondition tradeCondition) {
        listing.setCondition(tradeCondition);
    }

    /**
     * Returns the first shipping option flagged as selected in the options response, or null when
     * none is flagged or no response has arrived.
     */
    @Nullable
    public Shipping getSelectedShipping() {
        Optional<Shipping> foundShipping = StreamSupport.stream(getShipping2()).filter(Shipping::getIsSelected).findFirst();
        return foundShipping.isPresent() ? foundShipping.get() : null;
    }

    public void setDescription(String description) {
        listing.setDescription(description);
    }

    /**
     * Re-requests options for the trade type already on the listing.
     */
    public void triggerRefresh() {
        refreshTrigger.setValue(null);
    }

    /**
     * The request id is set only in the upload callback's onStart, so a photo whose upload has not
     * started has nothing to cancel.
     */
    public void cancelUpload(@NonNull Photo photo) {
        if (!TextUtils.isEmpty(photo.getUploadRequestId()) && hasUploader()) {
            cloudinaryUploader.cancelRequest(photo.getUploadRequestId());
        }
    }

    public void setImages(List<Photo> photos) {
        listing.setImages(photos);
    }

    /**
     * The id is compared with GuaranteeType.NOT_OFFERED's item id in validateGuarantee.
     */
    public void setGuaranteeType(int itemId) {
        listing.setGuaranteeType(itemId);
    }

    public void setGuaranteeDuration(int durationDisplay) {
        listing.setGuaranteeDuration(durationDisplay);
    }

    public void setGuaranteeDescription(String guaranteeDescription) {
        listing.setGuaranteeDescription(guaranteeDescription);
    }

    /**
     * Pending means a local photo whose upload is not complete. For images [remote, local done,
     * local not done] the third one makes it return true. No images means false.
     */
    public boolean hasPendingUploads() {
        if (ListUtils.isEmpty(listing.getImages())) {
            hasPendingUploads.setValue(false);
            return false;
        }

        for (Photo image : listing.getImages()) {
            if (image.isLocal() && !image.isUploadComplete()) {
                hasPendingUploads.setValue(true);
                return true;
            }
        }

        hasPendingUploads.setValue(false);
        return false;
    }

    public MutableLiveEvent<Boolean> getPendingUploadsEvent() {
        return hasPendingUploads;
    }

    /**
     * Empty list before the options response arrives.
     */
    public List<SellingOption> getWarranty2() {
        return !hasResponse() ? new ArrayList<>() : getSellAnItemResponse().getWarranty();
    }

    /**
     * Validators were attached to the old listing's fields, so they are re-bound; without this,
     * edits to the new listing would not be checked.
     */
    public void resetListing() {
        listing = new Listing();
        bindValidators();
    }

    /**
     * Starts an unsigned Cloudinary upload for each photo whose shouldUpload is true, showing its
     * progress loader. Each photo gets its own callback, which updates that photo.
     */
    public void uploadImages() {

        if (!hasUploader()) {
            return;
        }

        for (Photo photo : listing.getImages()) {
            if (photo.shouldUpload()) {
                photo.setShowProgressLoader(true);
                cloudinaryUploader.upload(photo.getPath())
                        .unsigned("mobile_upload_unsigned")
                        .option("folder", buildUploadFolder())
                        .callback(createUploadCallback(photo))
                        .dispatch();
            }
        }

    }

    /**
     * Title and category are checked for every trade type. The other checks and flags read depend
     * on the type. A trade type outside the three handled returns true without reading any flag.
     * The validate methods only set errors; flags are cleared only when a field changes.
     */
    public boolean validateListing() {

        validateTitle();
        validateCategory();

        if (isFixedPrice()) {
            validateBuyNowPrice();
            return !listing.getTitleError().get() && !listing.getBuyNowPriceError().get() && !listing.getCategoryError().get();
        }

        if (isClassified()) {
            validateIndicativePrice();
            return !listing.getTitleError().get() && !listing.getIndicativePriceError().get() && !listing.getCategoryError().get();
        }

        if (isAuction()) {
            validateBidIncrement();
            validateStartingBid();
            return !listing.getStartingBidAmountError().get() && !listing.getTitleError().get() && !listing.getBidIncrementError().get() && !listing.getCategoryError().get();
        }

        return true;
    }

    /**
     * Remarks are required unless the warranty is NOT_OFFERED; a null warranty type also needs
     * remarks, since it is not NOT_OFFERED.
     */
    public boolean validateWarrantyRemarks() {
        if (listing.getWarrantyType() != WarrantyType.NOT_OFFERED && TextUtils.isEmpty(listing.getWarrantyRemarks().get())) {
            showWarrantyRemarksError();
            return false;
        }
        clearWarrantyError();
        return true;
    }

    /**
     * The remarks error is cleared first, so a result of true leaves no stale error. A missing
     * duration is signalled through guaranteeRequired, not the remarks error, and is checked
     * before the remarks.
     */
    public boolean validateGuarantee() {
        clearGuaranteeError();

        if (GuaranteeType.NOT_OFFERED.getItemId() == listing.getGuaranteeType()) {
            return true;
        }

        if (listing.getGuaranteeDuration() == 0) {
            guaranteeRequired.onNext(true);
            return false;
        }
        guaranteeRequired.onNext(false);

        if (TextUtils.isEmpty(listing.getGuaranteeRemarks().get())) {
            showGuaranteeRemarksError();
            return false;
        }
        return true;
    }

    /**
     * Empty list before the options response arrives.
     */
    public List<Category> getCategories2() {
        return !hasResponse() ? new ArrayList<>() : getSellAnItemResponse().getCategories();
    }

    public List<Prompt> getPrompts2() {
        return !hasResponse() ? new ArrayList<>() : getSellAnItemResponse().getPrompts();
    }

    public boolean hasPrompts() {
        return ListUtils.isNotEmpty(getPrompts2());
    }

    /**
     * Empty list before the options response arrives; the selected and default shipping lookups
     * read this list.
     */
    public List<Shipping> getShipping2() {
        return !hasResponse() ? new ArrayList<>() : getSellAnItemResponse().getShipping();
    }

    /**
     * Ignored until an options response exists, since the list lives on that response.
     */
    public void setShipping2(List<Shipping> shipping) {
        if (hasResponse()) {
            getSellAnItemResponse().setShipping(shipping);
        }
    }

    public boolean offersAllowed2() {
        return hasResponse() && getSellAnItemResponse().offersAllowed();
    }

    /**
     * Falls back to 15 images before the options response arrives.
     */
    public int getImageLimit2() {
        return !hasResponse() ? 15 : getSellAnItemResponse().getImageLimit();
    }

    public String getGtinHelpUrl() {
        return !hasResponse() ? "" : getSellAnItemResponse().getGTinHelpUrl();
    }

    public boolean hasWarranty() {
        return ListUtils.isNotEmpty(getWarranty2());
    }

    public TradeType getTradeType() {
        return listing.getTradeType();
    }

    public MutableLiveEvent<Boolean> getSellerNotRegisteredEvent() {
        return sellerNotRegistered;
    }

    public void clearWarrantyError() {
        listing.getWarrantyRemarksError().set(false);
        listing.setWarrantyRemarksErrorText("");
    }

    public LiveData<Resource<SellAnItemResponse>> getResponseResource() {
        return responseResource;
    }

    public boolean hasSelectedShipping() {
        return getSelectedShipping() != null;
    }

    /**
     * Returns only the enabled methods of the selected shipping option, or an empty list when none
     * is selected.
     */
    public List<ShippingMethod> getShippingMethods() {
        Shipping currentShipping = getSelectedShipping();

        return currentShipping == null ? new ArrayList<>() :
                StreamSupport.stream(currentShipping.getShippingMethods())
                        .filter(ShippingMethod::getEnabled)
                        .collect(Collectors.toList());

    }

    /**
     * Reads category, trade type and condition without null checks, so they must be set before
     * calling; validateListing checks the category.
     */
    public SellAnItemListing buildListing() {
        final SellAnItemListing sellAnItemListing = new SellAnItemListing();

        sellAnItemListing.setMode("new");
        sellAnItemListing.setTitle(listing.getTitle().get());
        sellAnItemListing.setHomeCategoryId(listing.getCategory().getCategoryId());
        sellAnItemListing.setTradeType(listing.getTradeType().getItemId());
        sellAnItemListing.setCategoryBreadCrumb(listing.getCategoryFullName().get());
        sellAnItemListing.setTradeCondition(listing.getCondition().getItemId());
        sellAnItemListing.setLocation(listing.isLocal().get());
        // A classified listing sends its indicative price in the buy-now field; other types send
        // the buy-now price.
        sellAnItemListing.setBuyNowAmount(parseDoubleField(isClassified() ? listing.getIndicativePrice() : listing.getBuyNowPrice()));
        sellAnItemListing.setStartingBidAmount(parseDoubleField(listing.getStartingBidAmount()));
        sellAnItemListing.setBidStepAmount(parseDoubleField(listing.getBidIncrement()));
        sellAnItemListing.setReserve(parseDoubleField(listing.getReserveAmount()));
        sellAnItemListing.setRecommendedRetailPrice(parseDoubleField(listing.getMarketPrice()));
        sellAnItemListing.setQuantity(parseLongField(listing.getQuantity()));
        sellAnItemListing.setMinQuantity(parseLongField(listing.getMinQuantityPerOrder()));
        sellAnItemListing.setAllowOffers(listing.allowsOffers().get());
        // Sends -1 when no shipping option is selected.
        sellAnItemListing.setShippingOption(hasSelectedShipping() ? getSelectedShipping().getId() : -1);
        // Each photo contributes its post path, so uploads should be complete before building.
        sellAnItemListing.setImageUrls(getImagePaths());

        String description = listing.getDescription().get();

        // A placeholder "Not set" description is sent as empty.
        if (TextUtils.isEmpty(description) || description.equalsIgnoreCase("Not set")) {
            description = "";
        }

        sellAnItemListing.setDescription(description);
        sellAnItemListing.setTradersReference(listing.getSellersProductCode().get());
        sellAnItemListing.setGtin(listing.getGtin().get());
        sellAnItemListing.setDiscreet(listing.isDiscreet().get());
        sellAnItemListing.setListingFee(listing.getListingFee());

        // Warranty text and type are sent only when remarks are non-empty and a type is set.
        if (!TextUtils.isEmpty(listing.getWarrantyRemarks().get()) && listing.getWarrantyType() != null) {
            sellAnItemListing.setWarrantyText(listing.getWarrantyRemarks().get());
            sellAnItemListing.setWarrantyType(listing.getWarrantyType().getItemId());
        }

        if (ListUtils.isNotEmpty(listing.getPromptList())) {
            sellAnItemListing.setPrompts(listing.getPromptList());
        }

        // Only the selected attributes are sent, and only when at least one is selected.
        List<Attribute> selectedAttributes = AttributeUtils.getSelectedAttributes(listing.getAttributes());

        if (ListUtils.isNotEmpty(selectedAttributes)) {
            sellAnItemListing.setAttributes(AttributeUtils.toPosts(selectedAttributes));
        }

        // Guarantee text, duration and type are sent in every case, including when no guarantee is
        // offered.
        sellAnItemListing.setGuaranteeText(listing.getGuaranteeRemarks().get());
        sellAnItemListing.setGuaranteeDurationDisplay(listing.getGuaranteeDuration());
        sellAnItemListing.setGuaranteeTypeDisplay(listing.getGuaranteeType());

        return sellAnItemListing;
    }

    public BehaviorSubject<Category> getCategorySelected() {
        return categorySelected;
    }

    /**
     * Picks the discard prompt for the current trade type, falling back to a generic one for any
     * other type or null.
     */
    public String getDiscardMessage() {
        final Context context = getApplication();

        if (getTradeType() == TradeType.FIXED_PRICE) {
            return context.getString(R.string.sell_an_item_discard_buy_now);
        }

        if (getTradeType() == TradeType.CLASSIFIED_CONTACT) {
            return context.getString(R.string.sell_an_item_discard_classified);
        }

        if (getTradeType() == TradeType.ENGLISH_AUCTION) {
            return context.getString(R.string.sell_an_item_discard_auction);
        }

        return context.getString(R.string.sell_an_item_discard_generic);

    }

    public MutableLiveEvent<Boolean> getCategoryError() {
        return categoryError;
    }

    public SellAnItemResponse getSellAnItemResponse() {
        return response;
    }

    public BehaviorSubject<Photo> getPhotoEvent() {
        return photoEvent;
    }

    /**
     * A successful CategoryFeeResponse only sets the listing fee. A successful SellAnItemResponse
     * replaces the stored response, rebuilds the guarantee options, reconfigures the uploader and
     * selects default shipping. A 400 error is checked for the not-registered case.
     */
    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() instanceof CategoryFeeResponse) {
                listing.setListingFee(((CategoryFeeResponse) resource.getResponse()).getFee());

            } else if (resource.getResponse() instanceof SellAnItemResponse) {
                response = (SellAnItemResponse) resource.getResponse();
                guaranteeOptions = new GuaranteeOptions(getSellAnItemResponse().getGuaranteeDurationDisplay(), getSellAnItemResponse().getGuaranteeTypeDisplay());
                // Runs on every options response, so each refresh updates the upload credentials.
                initUploader();
                // Marks the default shipping option as selected and logs an analytics event each
                // time options arrive.
                if (getDefaultShipping() != null) {
                    getDefaultShipping().setIsSelected(true);
                    tracker.track(AnalyticsEvents.forAction("selling_set_shipping"));
                }
            }
        } else if (ResourceUtils.isError(resource) &&
                resource.getCode() == 400) {

            // Only the first error is examined; other errors in a 400 response are ignored.
            com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();

            if (error != null && isNotRegisteredError(error)) {
                sellerNotRegistered.setValue(true);
            }
        }
    }

    /**
     * True only when both the error code and the message match, each compared ignoring case.
     */
    public final boolean isNotRegisteredError(@NonNull com.dallanor.app.v3.model.Error error) {
        return ErrorCode.GENERIC_ERROR.getShortName().equalsIgnoreCase(error.getCode()) &&
                "you are not registered as a seller".equalsIgnoreCase(error.getMessage());
    }

    public final boolean hasResponse() {
        return getSellAnItemResponse() != null;
    }

    public final boolean hasUploader() {
        return cloudinaryUploader != null;
    }

    /**
     * Loads the user on the io scheduler. The empty error handler means a failed lookup leaves
     * user null.
     */
    public final void subscribeToUser() {
        subscription = repository.getUser()
                .subscribeOn(Schedulers.io())
                .subscribe(this::setUser, throwable -> { });
    }

    public final boolean isFixedPrice() {
        return listing.getTradeType() == TradeType.FIXED_PRICE;
    }

    public final boolean isClassified() {
        return listing.getTradeType() == TradeType.CLASSIFIED_CONTACT;
    }

    public final boolean isAuction() {
        return listing.getTradeType() == TradeType.ENGLISH_AUCTION;
    }

    /**
     * Each watched field re-runs its check on every change. The warranty and guarantee checks
     * return booleans that are ignored here; only their error flags matter.
     */
    public final void bindValidators() {
        listing.getStartingBidAmount().addOnPropertyChangedCallback(new PropertyCallback(this::onStartingBidChanged));
        listing.getBidIncrement().addOnPropertyChangedCallback(new PropertyCallback(this::onBidIncrementChanged));
        listing.getTitle().addOnPropertyChangedCallback(new PropertyCallback(this::onTitleChanged));
        listing.getBuyNowPrice().addOnPropertyChangedCallback(new PropertyCallback(this::onBuyNowPriceChanged));
        listing.getIndicativePrice().addOnPropertyChangedCallback(new PropertyCallback(this::onIndicativePriceChanged));

        listing.getWarrantyRemarks().addOnPropertyChangedCallback(new PropertyCallback(this::validateWarrantyRemarks));

        listing.getGuaranteeRemarks().addOnPropertyChangedCallback(new PropertyCallback(this::validateGuarantee));
    }

    /**
     * Clears before validating so a corrected value removes the old error; the same pattern is
     * used by the four handlers below.
     */
    public final void onStartingBidChanged() {
        clearStartingBidError();
        validateStartingBid();
    }

    public final void onBidIncrementChanged() {
        clearBidIncrementError();
        validateBidIncrement();
    }

    public final void onTitleChanged() {
        clearTitleError();
        validateTitle();
    }

    public final void onBuyNowPriceChanged() {
        clearBuyNowPriceError();
        validateBuyNowPrice();
    }

    public final void onIndicativePriceChanged() {
        clearIndicativePriceError();
        validateIndicativePrice();
    }

    /**
     * Only sets the error; it never clears it, that is done by onTitleChanged.
     */
    public final void validateTitle() {
        if (TextUtils.isEmpty(listing.getTitle().get())) {
            showTitleError();
        }
    }

    /**
     * Empty text or text Double.parseDouble rejects is an error. "12.50" passes, "12,50" fails,
     * and "1e3" passes.
     */
    public final void validateStartingBid() {
        if (TextUtils.isEmpty(listing.getStartingBidAmount().get())) {
            showStartBidError();
            return;
        }
        try {
            Double.parseDouble(listing.getStartingBidAmount().get());
        } catch (NumberFormatException e) {
            showStartBidError();
        }
    }

    /**
     * Same rule as the starting bid: empty or not parseable by Double.parseDouble is an error.
     */
    public final void validateBidIncrement() {
        if (TextUtils.isEmpty(listing.getBidIncrement().get())) {
            showBidIncrementError();
            return;
        }
        try {
            Double.parseDouble(listing.getBidIncrement().get());
        } catch (NumberFormatException e) {
            showBidIncrementError();
        }
    }

    /**
     * Empty and unparseable values both show the same invalid-price message.
     */
    public final void validateBuyNowPrice() {
        if (TextUtils.isEmpty(listing.getBuyNowPrice().get())) {
            showBuyNowPriceError(getApplication().getString(R.string.sell_an_item_buy_now_price_invalid));
            return;
        }
        try {
            Double.parseDouble(listing.getBuyNowPrice().get());
        } catch (NumberFormatException e) {
            showBuyNowPriceError(getApplication().getString(R.string.sell_an_item_buy_now_price_invalid));
        }
    }

    /**
     * Same rule as the buy-now price, with the indicative-price message.
     */
    public final void validateIndicativePrice() {
        if (TextUtils.isEmpty(listing.getIndicativePrice().get())) {
            showIndicativePriceError(getApplication().getString(R.string.sell_an_item_indicative_price_invalid));
            return;
        }
        try {
            Double.parseDouble(listing.getIndicativePrice().get());
        } catch (NumberFormatException e) {
            showIndicativePriceError(getApplication().getString(R.string.sell_an_item_indicative_price_invalid));
        }
    }

    /**
     * Unlike the other checks, this one both sets and clears the flag, then publishes it through
     * categoryError.
     */
    public final void validateCategory() {
        listing.getCategoryError().set(listing.getCategory() == null);
        categoryError.setValue(listing.getCategoryError().get());
    }

    public final void clearStartingBidError() {
        listing.setStartingBidAmountError(false);
        listing.setStartingBidAmountErrorText("");
    }

    public final void clearBidIncrementError() {
        listing.setBidIncrementError(false);
        listing.setBidIncrementErrorText("");
    }

    public final void clearTitleError() {
        listing.getTitleError().set(false);
        listing.setTitleErrorText("");
    }

    public final void clearBuyNowPriceError() {
        listing.getBuyNowPriceError().set(false);
        listing.setBuyNowPriceErrorText("");
    }

    public final void clearIndicativePriceError() {
        listing.getIndicativePriceError().set(false);
        listing.setIndicativePriceErrorText("");
    }

    public final void clearGuaranteeError() {
        listing.getGuaranteeRemarksError().set(false);
        listing.setGuaranteeRemarksErrorText("");
    }

    /**
     * The error flag and its message text are set together, so the field shows both; each show
     * method below does the same for its field.
     */
    public final void showStartBidError() {
        listing.setStartingBidAmountError(true);
        listing.setStartingBidAmountErrorText(getApplication().getString(R.string.sell_an_item_start_bid_amount_error));
    }

    public final void showBidIncrementError() {
        listing.setBidIncrementError(true);
        listing.setBidIncrementErrorText(getApplication().getString(R.string.sell_an_item_bid_increment_error));
    }

    public final void showTitleError() {
        listing.getTitleError().set(true);
        listing.setTitleErrorText(getApplication().getString(R.string.sell_an_item_error_title));
    }

    public final void showBuyNowPriceError(String message) {
        listing.getBuyNowPriceError().set(true);
        listing.setBuyNowPriceErrorText(message);
    }

    public final void showIndicativePriceError(String message) {
        listing.getIndicativePriceError().set(true);
        listing.setIndicativePriceErrorText(message);
    }

    public final void showGuaranteeRemarksError() {
        listing.getGuaranteeRemarksError().set(true);
        listing.setGuaranteeRemarksErrorText(getApplication().getString(R.string.sell_an_item_guarantee_remarks_missing));
    }

    public final void showWarrantyRemarksError() {
        listing.getWarrantyRemarksError().set(true);
        listing.setWarrantyRemarksErrorText(getApplication().getString(R.string.sell_an_item_warranty_remarks_missing));
    }

    /**
     * The callback captures this photo. Matching in the current listing is by equals, so an equal
     * Photo object there is updated as well as the captured one.
     */
    @NonNull
    public final UploadCallback createUploadCallback(Photo photo) {
        return new UploadCallback() {
            @Override
            public void onError(String requestId, ErrorInfo requestParams) {
                // The photo stays incomplete, so it still counts as pending and can be uploaded
                // again. Its progress loader is turned off and observers are told.
                StreamSupport.stream(listingOf(SellAnItemViewModel.this).getImages())
                        .filter(photo::equals)
                        .forEach(image -> image.setShowProgressLoader(false));
                photo.setShowProgressLoader(false);
                photoEventOf(SellAnItemViewModel.this).onNext(photo);
            }

            @Override
            public void onProgress(String requestId, long bytesUploaded, long totalBytes) {
                // Percentage rounded to an int, for example 250 of 1000 bytes gives 25. A zero
                // total gives NaN, which Math.round turns into 0.
                photo.setUploadProgress(((int) Math.round(((double) bytesUploaded / (double) totalBytes) * 100)));
            }

            @Override
            public void onStart(String requestId) {
                // Stores the request id so cancelUpload can cancel this upload.
                photo.setUploadRequestId(requestId);
            }

            @Override
            public void onReschedule(String requestId, ErrorInfo e) {

            }

            @Override
            public void onSuccess(String requestId, Map resultData) {
                // Marks matching listing photos complete and stores the secure_url from the
                // Cloudinary result as their upload URL.
                StreamSupport.stream(listingOf(SellAnItemViewModel.this).getImages())
                        .filter(photo::equals)
                        .forEach(image -> {
                            image.setShowProgressLoader(false);
                            image.setUploadComplete(true);
                            image.setUploadUrl((String) resultData.get("secure_url"));
                        });

                photo.setUploadComplete(true);
                photo.setUploadUrl((String) resultData.get("secure_url"));

                photoEventOf(SellAnItemViewModel.this).onNext(photo);
            }
        };
    }

    /**
     * Reads the field when called, so callbacks from earlier uploads see the listing that is
     * current after resetListing.
     */
    public static Listing listingOf(SellAnItemViewModel viewModel) {
        return viewModel.listing;
    }

    public static BehaviorSubject<Photo> photoEventOf(SellAnItemViewModel viewModel) {
        return viewModel.photoEvent;
    }

    // Folder path: user_images/<last three digits of user id>/<user id>/
    public final String buildUploadFolder() {
        // For id 1234567 this gives "user_images/567/1234567/"; an id of fewer than three digits
        // is used whole.
        String userId = String.valueOf(user.getUserId());
        return "user_images/" +
                userId.substring(Math.max(0, userId.length() - 3)) +
                "/" +
                userId +
                "/";
    }

    /**
     * Maps each photo to its post path; no images gives an empty list.
     */
    public final List<String> getImagePaths() {
        List<Photo> images = listing.getImages();
        return ListUtils.isEmpty(images) ? new ArrayList<>() : StreamSupport.stream(images)
                .map(Photo::getPostPath)
                .collect(Collectors.toList());
    }

    /**
     * Returns the first shipping option flagged as default, or null when there is none or no
     * response yet.
     */
    @Nullable
    public final Shipping getDefaultShipping() {
        Optional<Shipping> defaultShippingOption = StreamSupport.stream(getShipping2())
                .filter(Shipping::getIsDefault).findFirst();

        return defaultShippingOption.isPresent() ? defaultShippingOption.get() : null;
    }

    /**
     * Writes the response's cloud name and api key into the shared MediaManager's Cloudinary
     * config, then keeps that same instance as the uploader.
     */
    public final void initUploader() {
        Map<String, String> config = new HashMap<>();
        config.put("cloud_name", getSellAnItemResponse().getCloudinaryCloudName());
        config.put("api_key", getSellAnItemResponse().getCloudinaryApiKey());
        MediaManager.get().getCloudinary().config.update(config);
        cloudinaryUploader = MediaManager.get();
    }

    /**
     * Disposes the user subscription so it stops delivering to setUser once the view model is
     * cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
