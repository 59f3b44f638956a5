/*
 * Holds a listing on the review step and builds the text the review screen shows: title, fees,
 * reserve, prepayment, relist summary and a disclaimer with clickable links.
 * applyEnhancementIntent and fillDefaultTimes write enhancement, relist and date choices into the
 * listing in place. Both listing and response must be set before most getters are used, because
 * only the has* checks guard against a null listing. submit posts the listing to listingTrigger,
 * and createResult switches to feeSource.load for it. onChanged then turns a finished Resource
 * into submitted, a createResponseEvent on success or the first error on errorEvent.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review;

import android.app.Application;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.DateConfig;
import com.dallanor.app.v3.model.Enhancement;
import com.dallanor.app.v3.model.EnhancementInfo;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.model.TimeConfig;

import java.util.List;

import com.dallanor.app.v3.util.DateConfigUtils;
import com.dallanor.app.v3.util.EnhancementListUtils;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.ListingFeeSource;
import com.dallanor.app.v3.util.MoneyFormatter;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.ResourceUtils;
import com.dallanor.app.v3.util.SpanBuilder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.LocalDateTime;
import org.parceler.Parcels;

public class ReviewViewModel extends BobeContextViewModel {
    /**
     * The listing is mutated in place by fillDefaultTimes, applyEnhancementIntent and
     * applyEnhancements, so whoever passed it to setListing sees these changes.
     */
    public SellAnItemListing listing;
    /**
     * Supplies the advanced-seller flag and the policy and fee-rate links; updatePrepayment,
     * getDisclaimer, hasEnhancementCost and isAdvancedFeeApplicable dereference it without a null
     * check.
     */
    public SellAnItemResponse response;

    /**
     * Emits the url of a disclaimer link when it is tapped; being a PublishSubject, only
     * subscribers present at the tap receive it.
     */
    public final PublishSubject<String> urlClickEvent = PublishSubject.create();
    public final MutableLiveEvent<SellAnItemTradeCreateResponse> createResponseEvent = new MutableLiveEvent<>();
    /**
     * Placeholder texts shown until applyEnhancements first sets real values.
     */
    public final ObservableField<String> enhancementTotalText = new ObservableField<>("R0.00");
    public final ObservableField<String> enhancementPercentText = new ObservableField<>("0%");
    public ObservableField<String> prepaymentText = new ObservableField<>();
    /**
     * A BehaviorSubject, so a subscriber that arrives later still receives the most recent error.
     */
    public final BehaviorSubject<com.dallanor.app.v3.model.Error> errorEvent = BehaviorSubject.create();
    public final MutableLiveData<SellAnItemListing> listingTrigger = new MutableLiveData<>();
    public final LiveData<Resource<SellAnItemTradeCreateResponse>> createResult;

    public EnhancementInfo enhancementInfo;

    /**
     * Cached sum of the applied enhancements, kept so updatePrepayment can add it to the listing
     * fee.
     */
    public double enhancementTotal;
    public boolean submitted;

    /**
     * Display form for open and close times; the day and month names follow the device's default
     * locale.
     */
    public final DateTimeFormatter displayDateFormat = DateTimeFormatter.ofPattern("E dd MMM HH:mm");
    public final ObservableField<String> relistSummary = new ObservableField<>("");

    public ReviewViewModel(Application application, final ListingFeeSource feeSource) {
        super(application);
        // Each listing posted to listingTrigger starts a new feeSource.load call, and createResult
        // follows only the latest of them.
        createResult = Transformations.switchMap(listingTrigger, feeSource::load);
        observeSource((LiveData) createResult);
    }

    public ObservableField<String> getRelistSummary() {
        return relistSummary;
    }

    public EnhancementInfo getEnhancementInfo() {
        return enhancementInfo;
    }

    public ObservableField<String> getEnhancementPercentText() {
        return enhancementPercentText;
    }

    public BehaviorSubject<com.dallanor.app.v3.model.Error> getErrorEvent() {
        return errorEvent;
    }

    public PublishSubject<String> getUrlClickEvent() {
        return urlClickEvent;
    }

    public SellAnItemListing getListing() {
        return listing;
    }

    public String getListingFeeText() {
        // A fee of zero or below shows "Free" rather than a formatted zero amount.
        return listing.getListingFee() <= 0 ? "Free" : AmountFormatter.format(listing.getListingFee());
    }

    public LiveData<Resource<SellAnItemTradeCreateResponse>> getCreateResult() {
        return createResult;
    }

    public SellAnItemResponse getResponse() {
        return response;
    }

    public ObservableField<String> getPrepaymentText() {
        return prepaymentText;
    }

    public String getFirstImageUrl() {
        // Returns an empty string when the listing has no images, so callers never index into an
        // empty list.
        return ListUtils.isEmpty(listing.getImageUrls()) ? "" : listing.getImageUrls().get(0);
    }

    public String getReserveText() {
        double reserve = listing.getReserve();
        return reserve <= 0 ? getApplication().getString(R.string.sell_an_item_review_no_reserve)
          : MoneyFormatter.format(reserve);
    }

    public MutableLiveEvent<SellAnItemTradeCreateResponse> getCreateResponseEvent() {
        return createResponseEvent;
    }

    /**
     * Auction and fixed price are checked first; any other trade type, not only classifieds, gets
     * the classified title.
     */
    public String getTitle() {
        if (isAuction()) {
            return getApplication().getString(R.string.sell_an_item_review_title_auction);
        } else if (hasBuyNowListing()) {
            return getApplication().getString(R.string.sell_an_item_review_title_buy_now);
        } else {
            return getApplication().getString(R.string.sell_an_item_review_title_classified);
        }
    }

    public int getEnhancementCount() {
        return EnhancementListUtils.count(listing.getTradeEnhancements());
    }

    public void fillDefaultTimes() {
        // Defaults are applied only when both times are empty; if either one is already set, both
        // are left alone.
        if (TextUtils.isEmpty(listing.getOpenTime()) && TextUtils.isEmpty(listing.getCloseTime())) {
            DateConfig config = new DateConfig(isAuction());
            LocalDateTime dateTime = DateConfigUtils.getDefaultOpenDate(config);
            TimeConfig time = DateConfigUtils.getOpenTime(config);
            // The default date is combined with the configured time of day, and the close date is
            // then derived from this adjusted open date-time.
            dateTime = dateTime.withHour(time.getHour())
              .withMinute(time.getMinute())
              .withSecond(time.getSecond());
            // This stored pattern is the one formatDateTime parses, so the two must change
            // together.
            listing.setOpenTime(dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));

            dateTime = DateConfigUtils.getDefaultCloseDate(dateTime, config);
            time = DateConfigUtils.getCloseTime(config);

            dateTime = dateTime.withHour(time.getHour())
              .withMinute(time.getMinute())
              .withSecond(time.getSecond());
            listing.setCloseTime(dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            updateSummary();
        }
    }

    public final boolean isAuction() {
        return listing.getTradeType() == TradeType.ENGLISH_AUCTION.getItemId();
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public final boolean hasBuyNowListing() {
        return listing.getTradeType() == TradeType.FIXED_PRICE.getItemId();
    }

    public boolean isClassified() {
        return listing.getTradeType() == TradeType.CLASSIFIED_CONTACT.getItemId();
    }

    public void applyEnhancementIntent(@NonNull Intent intent) {
        // The Intent must carry this extra, because every following line dereferences
        // enhancementInfo.
        enhancementInfo = Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.ENHANCEMENTS_CARRIER"));

        // Relist, extension and promotion settings are copied every time; enhancements, promo
        // category and dates are copied only when present, so earlier values are otherwise kept.
        listing.setAutoRelistCount(enhancementInfo.getRelistCount());
        listing.setAutoRelistOptions(enhancementInfo.getRelistOption());
        listing.setAutoRelistEnhancements(enhancementInfo.getRelistCopyEnhancements());
        listing.setAutoExtension(enhancementInfo.getAutomaticExtension());
        listing.setPaidPromotion(enhancementInfo.getPaidPromotion());

        if (enhancementInfo.hasEnhancements()) {
            applyEnhancements(enhancementInfo.getEnhancements());
        }

        if (enhancementInfo.hasPromoCategory()) {
            listing.setPromotionalCategory(enhancementInfo.getPromoCategory().getCategoryId());
        }

        if (enhancementInfo.hasDates()) {
            listing.setOpenTime(enhancementInfo.getOpenDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            listing.setCloseTime(enhancementInfo.getCloseDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            updateSummary();
        }
    }

    public final void applyEnhancements(List<Enhancement> applied) {
        //apply to listing
        listing.setTradeEnhancements(applied);

        // The total is recomputed from the list just set on the listing and trimmed for display;
        // the percent text is the utility's value with "%" appended.
        enhancementTotal = EnhancementListUtils.total(listing.getTradeEnhancements());
        enhancementTotalText.set(AmountFormatter.format(enhancementTotal).trim());
        enhancementPercentText.set(EnhancementListUtils.percent(listing.getTradeEnhancements()) + "%");

        // Runs after the total is cached so that the prepayment amount includes the new
        // enhancements.
        updatePrepayment();
    }

    public void setListing(SellAnItemListing listing) {
        this.listing = listing;
    }

    public void setResponse(SellAnItemResponse response) {
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // Once the latest resource has finished, submitted follows whether it succeeded. While it
        // is loading, the value set in submit() is kept.
        submitted = ResourceUtils.isFinished(resource) ? ResourceUtils.isSuccess(resource) : submitted;

        if (ResourceUtils.isSuccess(resource)) {
            // The Resource is raw, so the response type is checked; a success carrying any other
            // type emits nothing.
            if(resource.getResponse() instanceof SellAnItemTradeCreateResponse) {
                SellAnItemTradeCreateResponse tradeCreateResponse = (SellAnItemTradeCreateResponse) resource.getResponse();
                if (tradeCreateResponse != null)
                    createResponseEvent.setValue(tradeCreateResponse);
            }
        } else if (ResourceUtils.isError(resource)) {
            // Only the first error of a failed Resource reaches errorEvent.
            errorEvent.onNext(resource.getErrors().getFirstError());
        }
    }

    public final void appendClickableText(SpanBuilder builder, final String text, final String url) {
        // The leading space separates the link from the preceding text, and the span starting at 1
        // keeps that space out of the link: " policy" (7 chars) gets a span over 1..7.
        SpannableStringBuilder textSpan = new SpannableStringBuilder(" " + text);
        textSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                urlClickEvent.onNext(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing, such as its colour, but removes the underline.
                ds.setUnderlineText(false);
            }
        }, 1, textSpan.length(), 0);

        builder.append(textSpan);
    }

    public void submit() {
        // Set before posting so canEditListing turns false at once; postValue may be called from
        // any thread and delivers the listing later on the main thread.
        submitted = true;
        listingTrigger.postValue(listing);
    }

    public boolean hasBidStep() {
        return listing != null && listing.getBidStepAmount() > 0;
    }

    public boolean hasBuyNow() {
        return listing != null && listing.getBuyNowAmount() > 0;
    }

    public final void updateSummary() {
        String dates = formatDateTime(listing.getOpenTime()) + " - " + formatDateTime(listing.getCloseTime());

        // A relist count of zero or below shows the "do not relist" text; otherwise the plural
        // string receives the count both as quantity and as argument, e.g. 3 selects the "other"
        // form showing 3.
        String relist = listing.getAutoRelistCount() <= 0 ? getApplication().getString(R.string.sell_an_item_relist_do_not_relist) : getApplication().getResources().getQuantityString(R.plurals.relist_display_plural, listing.getAutoRelistCount(), listing.getAutoRelistCount());

        relistSummary.set(dates + " , " + relist);
    }

    public boolean isFeeApplicable() {
        // Auctions and buy-now listings always count as having a fee; classifieds only when their
        // listing fee is above zero.
        return hasBuyNowListing() || isAuction() || (isClassified() && listing.getListingFee() > 0);
    }

    public boolean hasClassifiedRrp() {
        return listing != null && isClassified() && listing.getRecommendedRetailPrice() > 0;
    }

    public boolean hasRecommendedPriceForAuctionOrFixed() {
        return listing != null && listing.getRecommendedRetailPrice() > 0 && (isAuction() || hasBuyNowListing());
    }

    public boolean updatePrepayment() {
        // Example: fee 10 plus enhancements 5.5 gives 15.5, which is formatted into the prepayment
        // text. Advanced sellers or a sum of zero or below return false and leave the previous
        // prepaymentText unchanged.
        double amount = listing.getListingFee() + enhancementTotal;
        if (response.getAdvancedSeller() || amount <= 0) {
            return false;
        }

        prepaymentText.set(getApplication().getString(R.string.sell_an_item_review_prepayment_text, AmountFormatter.format(amount)));
        return true;
    }

    public boolean isAuctionListing() {
        return isAuction();
    }

    public boolean hasStartingBid() {
        return listing != null && listing.getStartingBidAmount() > 0;
    }

    public final String formatDateTime(String dateTimeString) {
        // Throws if the string is null or not in the stored pattern that fillDefaultTimes and
        // applyEnhancementIntent write.
        return LocalDateTime.parse(dateTimeString, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
          .format(displayDateFormat);
    }

    public CharSequence getDisclaimer() {
        SpanBuilder builder = new SpanBuilder();
        // Builds: text one, link two (listing policy), text three, link four (fee rates); each
        // link gets its own leading space from appendClickableText.
        builder.appendText(getApplication().getString(R.string.sell_an_item_review_disclaimer_one));

        appendClickableText(builder, getApplication().getString(R.string.sell_an_item_review_disclaimer_two), getResponse().getListingPolicyLink());
        builder.appendText(" " + getApplication().getString(R.string.sell_an_item_review_disclaimer_three));
        appendClickableText(builder, getApplication().getString(R.string.sell_an_item_review_disclaimer_four), getResponse().getDallanorFeeRates());

        return builder.build();
    }

    public boolean hasEnhancementCost() {
        // Sums the listing's enhancements afresh instead of reading the cached enhancementTotal.
        return getResponse().getAdvancedSeller() && EnhancementListUtils.total(listing.getTradeEnhancements()) > 0;
    }

    public boolean isAdvancedFeeApplicable() {
        return listing.getListingFee() > 0 && getResponse().getAdvancedSeller();
    }

    /** The form can be edited again while the listing is not yet created. */
    public boolean canEditListing() {
        return !submitted;
    }

    public ObservableField<String> getEnhancementTotalText() {
        return enhancementTotalText;
    }
}
