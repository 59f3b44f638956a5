package com.dallanor.app.v3.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.FeedbackCreateActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes.AttributesActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsActivity;
import com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.category.CategoryActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.description.DescriptionActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.duration.ListingDurationActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.enhancements.EnhancementsActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.relist.RelistCountActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImagesActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review.CreditCardPaymentActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review.ReviewActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.AddEditClassActivity;
import com.dallanor.app.v3.model.Attribute;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.EnhancementInfo;
import com.dallanor.app.v3.model.Photo;
import com.dallanor.app.v3.model.Review;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingConfigResponse;

import java.util.List;

/**
 * Starts screens whose result the caller waits for, and tells whether an intent can be handled.
 * Opens the Sell-an-item screens, each through its own intent factory and with the request code
 * that the caller's onActivityResult reads. Screens whose area is not in the build yet are opened
 * by class name with the extras their factory puts.
 */
public final class IntentResolver {

    private IntentResolver() {
    }

    /** The feedback screen answers its caller under this request code. */
    public static final int FEEDBACK_REQUEST = 106;

    /** Whether some app on the device can open the intent (none without a context). */
    public static boolean canResolve(@Nullable Context context, @NonNull Intent intent) {
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Feedback on the reviews; the caller's onActivityResult gets request FEEDBACK_REQUEST. */
    public static void startForResult(@NonNull Activity activity, int userType, List<Review> reviews, boolean isEdit, int bidId) {
        activity.startActivityForResult(FeedbackCreateActivity.createIntent(activity, userType, reviews, isEdit, bidId),
                FEEDBACK_REQUEST);
    }

    public static void openCategoryPicker(@NonNull Activity activity, @NonNull List<Category> categories, int tradeType) {
        activity.startActivityForResult(CategoryActivity.createIntentForCategories(activity, categories, tradeType), 100);
    }

    public static void openAttributes(@NonNull Activity activity, int categoryId, List<Attribute> attributes) {
        activity.startActivityForResult(AttributesActivity.createIntent(activity, categoryId, attributes), 102);
    }

    public static void openDescriptionEditor(@NonNull Activity activity, String description) {
        activity.startActivityForResult(DescriptionActivity.createIntent(activity, description), 103);
    }

    public static void openImagePicker(@NonNull AppCompatActivity activity, int maxImages, List<Photo> photos) {
        activity.startActivityForResult(ImagesActivity.createIntent(activity, maxImages, photos), 104);
    }

    public static void openListingSubmission(@NonNull AppCompatActivity activity, @NonNull SellAnItemListing listing,
                                             SellAnItemResponse response) {
        activity.startActivity(ReviewActivity.createIntent(activity, listing, response));
    }

    /** The seller registration: the account details in seller mode, then the payment options. */
    public static void openRegistration(@NonNull Activity activity) {
        activity.startActivity(AccountDetailsActivity.Companion.createSellerRegistrationIntent(activity));
    }

    /** Back to the listing form: the review screen closes, the form below it is still open. */
    public static void startListingPreview(@NonNull Activity activity, SellAnItemListing listing,
                                           EnhancementInfo enhancementInfo, Object enhancementTotalText) {
        activity.finish();
    }

    public static void startDuration(@NonNull AppCompatActivity activity, SellAnItemListing listing,
                                     EnhancementInfo enhancements, SellAnItemResponse response) {
        activity.startActivityForResult(ListingDurationActivity.createIntent(activity, listing, enhancements, response), 105);
    }

    /** The number of automatic relists; ListingDurationActivity reads the answer under its request code. */
    public static void startRelistCountForResult(@NonNull AppCompatActivity activity, int maxRelistCount) {
        activity.startActivityForResult(RelistCountActivity.createIntent(activity, maxRelistCount), 10389);
    }

    public static void startEnhancements(@NonNull AppCompatActivity activity, SellAnItemListing listing,
                                         EnhancementInfo enhancements, SellAnItemResponse response) {
        activity.startActivityForResult(EnhancementsActivity.createIntent(activity, listing, enhancements, response), 106);
    }

    /** A paid promotion's schedule: the listing's open and close times, answered under request code 9099. */
    public static void startPaidPromotion(@NonNull AppCompatActivity activity, SellAnItemListing listing,
                                          EnhancementInfo enhancements, SellAnItemResponse response) {
        activity.startActivityForResult(ListingDurationActivity.createIntent(activity, listing, enhancements, response), 9099);
    }

    /** The promotion category, browsed from [category] down (request code 100). */
    public static void startCategoryBrowser(@NonNull Activity activity, Category category, int tradeType) {
        activity.startActivityForResult(CategoryActivity.createIntentForCategory(activity, category, tradeType), 100);
    }

    public static void startListingPayment(@NonNull Activity activity, SellAnItemTradeCreateResponse response) {
        activity.startActivity(CreditCardPaymentActivity.createIntent(activity, response));
    }

    public static void startListingDetails(@NonNull Activity activity, int tradeId) {
        activity.startActivity(listingDetails(activity, tradeId));
    }

    /** A created listing's details (the My area's seller listing screen). */
    public static Intent listingDetails(@NonNull Context context, int tradeId) {
        return ListingDetailsActivity.createIntent(context, tradeId);
    }

    /** A new shipping class; the classes list reloads on its answer (request code 9090). */
    public static void startAddShipping(@NonNull AppCompatActivity activity, ShippingConfigResponse config) {
        activity.startActivityForResult(AddEditClassActivity.newAddIntent(activity, config), 9090);
    }

    public static void startEditShipping(@NonNull AppCompatActivity activity, Shipping shipping, ShippingConfigResponse config) {
        activity.startActivityForResult(AddEditClassActivity.newEditIntent(activity, shipping, config), 9090);
    }
}
