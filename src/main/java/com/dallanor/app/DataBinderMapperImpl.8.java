package com.dallanor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.SellerProfileItemPageWithinSearchResultLayoutBinding;
import unnamed.SellAnItemEnhancementActivityBinding;
import unnamed.SellAnItemRelistCountActivityBinding;
import unnamed.SellerListingDetailsFragmentBinding;
import unnamed.SellerListingDetailsFragmentSw600dpBinding;
import unnamed.SellerRatingsFragmentBinding;
import unnamed.SellAnItemEnhancementSingleBinding;
import unnamed.SellAnItemTypeIncludeBinding;
import unnamed.SellerListingDetailsProductIdsLayoutBinding;
import unnamed.SellerRatingsSingleRatingLayoutBinding;
import unnamed.SellAnItemFeesActivityBinding;
import unnamed.SellAnItemWarrantyFragmentBinding;
import unnamed.SellerListingSingleBidRowBinding;
import unnamed.SellerRecentSearchFiltersSingleLayoutBinding;
import unnamed.SellAnItemGuaranteeFragmentBinding;
import unnamed.SellerActivityBinding;
import unnamed.SellerListingSingleRowBinding;
import unnamed.SellerSaleSingleRowBinding;
import unnamed.SellAnItemImagePlaceHolderBinding;
import unnamed.SellerDetailsIncludeBinding;
import unnamed.SellerListingsFilterFragmentBinding;
import unnamed.SellerSalesFiltersFragmentBinding;
import unnamed.SellAnItemActivityReviewBinding;
import unnamed.SellAnItemImagesActivityBinding;
import unnamed.SellerExistingPayoutFragmentBinding;
import unnamed.SellerListingsFragmentBinding;
import unnamed.SellAnItemAdditionalOptionsFragmentBinding;
import unnamed.SellAnItemImagesCameraFragmentBinding;
import unnamed.SellerListingBidSingleRowBinding;
import unnamed.SellerListingsFragmentLandBinding;
import unnamed.SellerListingsFragmentSw600dpBinding;
import unnamed.SellAnItemCategoryActivityBinding;
import unnamed.SellAnItemImagesCloudinaryFragmentBinding;
import unnamed.SellerListingBidsActivityBinding;
import unnamed.SellerListingBidsActivitySw600dpBinding;
import unnamed.SellerOrderDetailLayoutBinding;
import unnamed.SellAnItemCategoryFragmentBinding;
import unnamed.SellAnItemListingDurationActivityBinding;
import unnamed.SellerListingDeleteBidActivityBinding;
import unnamed.SellerPaymentOptionsActivityBinding;
import unnamed.SellAnItemCategoryLayoutBinding;
import unnamed.SellAnItemOptionsToolBarBinding;
import unnamed.SellerListingDeleteBidActivitySw600dpBinding;
import unnamed.SellerPaymentOptionsEnableDisableSheetBinding;
import unnamed.SellAnItemChangeTypeDialogBinding;
import unnamed.SellAnItemPriceIncludeAuctionBinding;
import unnamed.SellerListingDetailBidsSalesLayoutBinding;
import unnamed.SellerPaymentOptionsSinglePaymentBinding;
import unnamed.SellAnItemCreditCardPaymentActivityBinding;
import unnamed.SellAnItemPriceIncludeBuyNowBinding;
import unnamed.SellerListingDetailBidsSalesOffersLayoutBinding;
import unnamed.SellerProfileItemPageLayoutBinding;
import unnamed.SellAnItemCreditCardPaymentFragmentBinding;
import unnamed.SellAnItemPriceIncludeClassifiedBinding;
import unnamed.SellerListingDetailCountsLayoutBinding;

/**
 * Picks the generated binding class for an inflated layout. Calls go through getDataBinder, which
 * turns an Android layout resource id into the 1-based internal id used by the switches below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal layout ids (1-based)
  public static final SparseIntArray layoutIds = new SparseIntArray(448);

  /**
   * These internal ids must stay in the range 301 to 350, because getDataBinder sends only that
   * range to bindingForLayouts301To350. Each value must also match the internal id that layoutIds
   * stores for the same layout. A constant outside the range, or one that disagrees with
   * layoutIds, is never reached by the switch below.
   */
  private static final int LAYOUT_SELLANITEMACTIVITYREVIEW = 301;

  private static final int LAYOUT_SELLANITEMADDITIONALOPTIONSFRAGMENT = 302;

  private static final int LAYOUT_SELLANITEMCATEGORYACTIVITY = 303;

  private static final int LAYOUT_SELLANITEMCATEGORYFRAGMENT = 304;

  private static final int LAYOUT_SELLANITEMCATEGORYLAYOUT = 305;

  private static final int LAYOUT_SELLANITEMCHANGETYPEDIALOG = 306;

  private static final int LAYOUT_SELLANITEMCREDITCARDPAYMENTACTIVITY = 307;

  private static final int LAYOUT_SELLANITEMCREDITCARDPAYMENTFRAGMENT = 308;

  private static final int LAYOUT_SELLANITEMENHANCEMENTACTIVITY = 309;

  private static final int LAYOUT_SELLANITEMENHANCEMENTSINGLE = 310;

  private static final int LAYOUT_SELLANITEMFEESACTIVITY = 311;

  private static final int LAYOUT_SELLANITEMGUARANTEEFRAGMENT = 312;

  private static final int LAYOUT_SELLANITEMIMAGEPLACEHOLDER = 313;

  private static final int LAYOUT_SELLANITEMIMAGESACTIVITY = 314;

  private static final int LAYOUT_SELLANITEMIMAGESCAMERAFRAGMENT = 315;

  private static final int LAYOUT_SELLANITEMIMAGESCLOUDINARYFRAGMENT = 316;

  private static final int LAYOUT_SELLANITEMLISTINGDURATIONACTIVITY = 317;

  private static final int LAYOUT_SELLANITEMOPTIONSTOOLBAR = 318;

  private static final int LAYOUT_SELLANITEMPRICEINCLUDEAUCTION = 319;

  private static final int LAYOUT_SELLANITEMPRICEINCLUDEBUYNOW = 320;

  private static final int LAYOUT_SELLANITEMPRICEINCLUDECLASSIFIED = 321;

  private static final int LAYOUT_SELLANITEMRELISTCOUNTACTIVITY = 322;

  private static final int LAYOUT_SELLANITEMTYPEINCLUDE = 323;

  private static final int LAYOUT_SELLANITEMWARRANTYFRAGMENT = 324;

  private static final int LAYOUT_SELLERACTIVITY = 325;

  private static final int LAYOUT_SELLERDETAILSINCLUDE = 326;

  private static final int LAYOUT_SELLEREXISTINGPAYOUTFRAGMENT = 327;

  private static final int LAYOUT_SELLERLISTINGBIDSINGLEROW = 328;

  private static final int LAYOUT_SELLERLISTINGBIDSACTIVITY = 329;

  private static final int LAYOUT_SELLERLISTINGDELETEBIDACTIVITY = 330;

  private static final int LAYOUT_SELLERLISTINGDETAILBIDSSALESLAYOUT = 331;

  private static final int LAYOUT_SELLERLISTINGDETAILBIDSSALESOFFERSLAYOUT = 332;

  private static final int LAYOUT_SELLERLISTINGDETAILCOUNTSLAYOUT = 333;

  private static final int LAYOUT_SELLERLISTINGDETAILSFRAGMENT = 334;

  private static final int LAYOUT_SELLERLISTINGDETAILSPRODUCTIDSLAYOUT = 335;

  private static final int LAYOUT_SELLERLISTINGSINGLEBIDROW = 336;

  private static final int LAYOUT_SELLERLISTINGSINGLEROW = 337;

  private static final int LAYOUT_SELLERLISTINGSFILTERFRAGMENT = 338;

  private static final int LAYOUT_SELLERLISTINGSFRAGMENT = 339;

  private static final int LAYOUT_SELLERORDERDETAILLAYOUT = 340;

  private static final int LAYOUT_SELLERPAYMENTOPTIONSACTIVITY = 341;

  private static final int LAYOUT_SELLERPAYMENTOPTIONSENABLEDISABLESHEET = 342;

  private static final int LAYOUT_SELLERPAYMENTOPTIONSSINGLEPAYMENT = 343;

  private static final int LAYOUT_SELLERPROFILEITEMPAGELAYOUT = 344;

  private static final int LAYOUT_SELLERPROFILEITEMPAGEWITHINSEARCHRESULTLAYOUT = 345;

  private static final int LAYOUT_SELLERRATINGSFRAGMENT = 346;

  private static final int LAYOUT_SELLERRATINGSSINGLERATINGLAYOUT = 347;

  private static final int LAYOUT_SELLERRECENTSEARCHFILTERSSINGLELAYOUT = 348;

  private static final int LAYOUT_SELLERSALESINGLEROW = 349;

  private static final int LAYOUT_SELLERSALESFILTERSFRAGMENT = 350;

  /**
   * Builds the binding for an internal id from 301 to 350. The tag must equal one of the
   * "layout.../name_0" strings listed for that id; any other tag throws IllegalArgumentException.
   * An id with no case here returns null.
   */
  public final ViewDataBinding bindingForLayouts301To350(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are compile-time constants, so two layouts sharing a value would fail to
    // compile rather than silently shadow each other.
    switch(internalId) {
      case  LAYOUT_SELLANITEMACTIVITYREVIEW: {
        // The literal sits on the left of equals. A tag that is not a String (for example a
        // non-String object set with setTag) just compares false and ends in the exception below,
        // not a ClassCastException.
        if ("layout/sell_an_item_activity_review_0".equals(tag)) {
          return new SellAnItemActivityReviewBinding(component, view);
        }
        // The message carries the received tag, so a view inflated from an unexpected resource
        // folder can be identified from the error alone.
        throw new IllegalArgumentException("The tag for sell_an_item_activity_review is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMADDITIONALOPTIONSFRAGMENT: {
        if ("layout/sell_an_item_additional_options_fragment_0".equals(tag)) {
          return new SellAnItemAdditionalOptionsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_additional_options_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMCATEGORYACTIVITY: {
        if ("layout/sell_an_item_category_activity_0".equals(tag)) {
          return new SellAnItemCategoryActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_category_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMCATEGORYFRAGMENT: {
        if ("layout/sell_an_item_category_fragment_0".equals(tag)) {
          return new SellAnItemCategoryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMCATEGORYLAYOUT: {
        if ("layout/sell_an_item_category_layout_0".equals(tag)) {
          return new SellAnItemCategoryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_category_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMCHANGETYPEDIALOG: {
        if ("layout/sell_an_item_change_type_dialog_0".equals(tag)) {
          return new SellAnItemChangeTypeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_change_type_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMCREDITCARDPAYMENTACTIVITY: {
        if ("layout/sell_an_item_credit_card_payment_activity_0".equals(tag)) {
          return new SellAnItemCreditCardPaymentActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_credit_card_payment_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMCREDITCARDPAYMENTFRAGMENT: {
        if ("layout/sell_an_item_credit_card_payment_fragment_0".equals(tag)) {
          return new SellAnItemCreditCardPaymentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_credit_card_payment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMENHANCEMENTACTIVITY: {
        if ("layout/sell_an_item_enhancement_activity_0".equals(tag)) {
          return new SellAnItemEnhancementActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_enhancement_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMENHANCEMENTSINGLE: {
        if ("layout/sell_an_item_enhancement_single_0".equals(tag)) {
          return new SellAnItemEnhancementSingleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_enhancement_single is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMFEESACTIVITY: {
        if ("layout/sell_an_item_fees_activity_0".equals(tag)) {
          return new SellAnItemFeesActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_fees_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMGUARANTEEFRAGMENT: {
        if ("layout/sell_an_item_guarantee_fragment_0".equals(tag)) {
          return new SellAnItemGuaranteeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_guarantee_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMIMAGEPLACEHOLDER: {
        if ("layout/sell_an_item_image_place_holder_0".equals(tag)) {
          return new SellAnItemImagePlaceHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_image_place_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMIMAGESACTIVITY: {
        if ("layout/sell_an_item_images_activity_0".equals(tag)) {
          return new SellAnItemImagesActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_images_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMIMAGESCAMERAFRAGMENT: {
        if ("layout/sell_an_item_images_camera_fragment_0".equals(tag)) {
          return new SellAnItemImagesCameraFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_images_camera_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMIMAGESCLOUDINARYFRAGMENT: {
        if ("layout/sell_an_item_images_cloudinary_fragment_0".equals(tag)) {
          return new SellAnItemImagesCloudinaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_images_cloudinary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMLISTINGDURATIONACTIVITY: {
        if ("layout/sell_an_item_listing_duration_activity_0".equals(tag)) {
          return new SellAnItemListingDurationActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_listing_duration_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMOPTIONSTOOLBAR: {
        if ("layout/sell_an_item_options_tool_bar_0".equals(tag)) {
          return new SellAnItemOptionsToolBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_options_tool_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMPRICEINCLUDEAUCTION: {
        if ("layout/sell_an_item_price_include_auction_0".equals(tag)) {
          return new SellAnItemPriceIncludeAuctionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_price_include_auction is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMPRICEINCLUDEBUYNOW: {
        if ("layout/sell_an_item_price_include_buy_now_0".equals(tag)) {
          return new SellAnItemPriceIncludeBuyNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_price_include_buy_now is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMPRICEINCLUDECLASSIFIED: {
        if ("layout/sell_an_item_price_include_classified_0".equals(tag)) {
          return new SellAnItemPriceIncludeClassifiedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_price_include_classified is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMRELISTCOUNTACTIVITY: {
        if ("layout/sell_an_item_relist_count_activity_0".equals(tag)) {
          return new SellAnItemRelistCountActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_relist_count_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMTYPEINCLUDE: {
        if ("layout/sell_an_item_type_include_0".equals(tag)) {
          return new SellAnItemTypeIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_type_include is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLANITEMWARRANTYFRAGMENT: {
        if ("layout/sell_an_item_warranty_fragment_0".equals(tag)) {
          return new SellAnItemWarrantyFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sell_an_item_warranty_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERACTIVITY: {
        if ("layout/seller_activity_0".equals(tag)) {
          return new SellerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERDETAILSINCLUDE: {
        if ("layout/seller_details_include_0".equals(tag)) {
          return new SellerDetailsIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_details_include is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLEREXISTINGPAYOUTFRAGMENT: {
        if ("layout/seller_existing_payout_fragment_0".equals(tag)) {
          return new SellerExistingPayoutFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_existing_payout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGBIDSINGLEROW: {
        if ("layout/seller_listing_bid_single_row_0".equals(tag)) {
          return new SellerListingBidSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_bid_single_row is invalid. Received: " + tag);
      }
      // This layout exists in two resource folders, and each folder has its own binding class. The
      // "layout-sw600dp/" tag marks the copy inflated on screens at least 600dp wide.
      case  LAYOUT_SELLERLISTINGBIDSACTIVITY: {
        if ("layout-sw600dp/seller_listing_bids_activity_0".equals(tag)) {
          return new SellerListingBidsActivitySw600dpBinding(component, view);
        }
        // Comparison is exact string equality, so the order of these checks does not change the
        // result. Each tag matches at most one branch.
        if ("layout/seller_listing_bids_activity_0".equals(tag)) {
          return new SellerListingBidsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_bids_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGDELETEBIDACTIVITY: {
        if ("layout-sw600dp/seller_listing_delete_bid_activity_0".equals(tag)) {
          return new SellerListingDeleteBidActivitySw600dpBinding(component, view);
        }
        if ("layout/seller_listing_delete_bid_activity_0".equals(tag)) {
          return new SellerListingDeleteBidActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_delete_bid_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGDETAILBIDSSALESLAYOUT: {
        if ("layout/seller_listing_detail_bids_sales_layout_0".equals(tag)) {
          return new SellerListingDetailBidsSalesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_detail_bids_sales_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGDETAILBIDSSALESOFFERSLAYOUT: {
        if ("layout/seller_listing_detail_bids_sales_offers_layout_0".equals(tag)) {
          return new SellerListingDetailBidsSalesOffersLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_detail_bids_sales_offers_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGDETAILCOUNTSLAYOUT: {
        if ("layout/seller_listing_detail_counts_layout_0".equals(tag)) {
          return new SellerListingDetailCountsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_detail_counts_layout is invalid. Received: " + tag);
      }
      // Here the default folder is checked before the sw600dp folder, the reverse of the cases
      // above. Because tags are matched exactly, the outcome is the same.
      case  LAYOUT_SELLERLISTINGDETAILSFRAGMENT: {
        if ("layout/seller_listing_details_fragment_0".equals(tag)) {
          return new SellerListingDetailsFragmentBinding(component, view);
        }
        if ("layout-sw600dp/seller_listing_details_fragment_0".equals(tag)) {
          return new SellerListingDetailsFragmentSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGDETAILSPRODUCTIDSLAYOUT: {
        if ("layout/seller_listing_details_product_ids_layout_0".equals(tag)) {
          return new SellerListingDetailsProductIdsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_details_product_ids_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGSINGLEBIDROW: {
        if ("layout/seller_listing_single_bid_row_0".equals(tag)) {
          return new SellerListingSingleBidRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_single_bid_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGSINGLEROW: {
        if ("layout/seller_listing_single_row_0".equals(tag)) {
          return new SellerListingSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listing_single_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERLISTINGSFILTERFRAGMENT: {
        if ("layout/seller_listings_filter_fragment_0".equals(tag)) {
          return new SellerListingsFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_listings_filter_fragment is invalid. Received: " + tag);
      }
      // Three variants share this internal id: sw600dp, land and the default folder. Adding a
      // further qualified copy of this layout needs its own tag branch here; otherwise views
      // inflated from it end in the exception below.
      case  LAYOUT_SELLERLISTINGSFRAGMENT: {
        if ("layout-sw600dp/seller_listings_fragment_0".equals(tag)) {
          return new SellerListingsFragmentSw600dpBinding(component, view);
        }
        // The "layout-land/" tag marks the landscape copy, which is bound with
        // SellerListingsFragmentLandBinding instead of the default class.
        if ("layout-land/seller_listings_fragment_0".equals(tag)) {
          return new SellerListingsFragmentLandBinding(component, view);
        }
        if ("layout/seller_listings_fragment_0".equals(tag)) {
          return new SellerListingsFragmentBinding(component, view);
        }
        // Reached when the tag names a folder or layout not listed above, such as a qualifier with
        // no branch in this case.
        throw new IllegalArgumentException("The tag for seller_listings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERORDERDETAILLAYOUT: {
        if ("layout/seller_order_detail_layout_0".equals(tag)) {
          return new SellerOrderDetailLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_order_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERPAYMENTOPTIONSACTIVITY: {
        if ("layout/seller_payment_options_activity_0".equals(tag)) {
          return new SellerPaymentOptionsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_payment_options_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERPAYMENTOPTIONSENABLEDISABLESHEET: {
        if ("layout/seller_payment_options_enable_disable_sheet_0".equals(tag)) {
          return new SellerPaymentOptionsEnableDisableSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_payment_options_enable_disable_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERPAYMENTOPTIONSSINGLEPAYMENT: {
        if ("layout/seller_payment_options_single_payment_0".equals(tag)) {
          return new SellerPaymentOptionsSinglePaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_payment_options_single_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERPROFILEITEMPAGELAYOUT: {
        if ("layout/seller_profile_item_page_layout_0".equals(tag)) {
          return new SellerProfileItemPageLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_profile_item_page_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERPROFILEITEMPAGEWITHINSEARCHRESULTLAYOUT: {
        if ("layout/seller_profile_item_page_within_search_result_layout_0".equals(tag)) {
          return new SellerProfileItemPageWithinSearchResultLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_profile_item_page_within_search_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERRATINGSFRAGMENT: {
        if ("layout/seller_ratings_fragment_0".equals(tag)) {
          return new SellerRatingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_ratings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERRATINGSSINGLERATINGLAYOUT: {
        if ("layout/seller_ratings_single_rating_layout_0".equals(tag)) {
          return new SellerRatingsSingleRatingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_ratings_single_rating_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERRECENTSEARCHFILTERSSINGLELAYOUT: {
        if ("layout/seller_recent_search_filters_single_layout_0".equals(tag)) {
          return new SellerRecentSearchFiltersSingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_recent_search_filters_single_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERSALESINGLEROW: {
        if ("layout/seller_sale_single_row_0".equals(tag)) {
          return new SellerSaleSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_sale_single_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERSALESFILTERSFRAGMENT: {
        if ("layout/seller_sales_filters_fragment_0".equals(tag)) {
          return new SellerSalesFiltersFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_sales_filters_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when the internal id is not one of the 50 constants above. getDataBinder passes
    // this null straight back to its caller.
    return null;
  }

  /**
   * Returns null when the layout id is not registered for data binding. Throws RuntimeException
   * when the root view has no tag, and IllegalArgumentException when the tag does not match the
   * layout's known variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Internal ids start at 1, so a
    // result of 0 means the layout has no data binding here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts with no internal id skip the tag check entirely and fall through to return null, so
    // an unknown layout never throws from this method.
    if(localizedLayoutId > 0) {
      // getTag is read once, and the same value is passed down to every range method, so all tag
      // checks in one call see one value.
      final Object tag = view.getTag();
      // The tag on the root view records which resource folder the layout was inflated from.
      // Without it the per-layout switches could not choose between variants, so its absence is
      // reported here before any switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split across methods in blocks of 50 internal ids
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50 land here, since (id - 1) / 50 is 0 only for them.
        case 0: {
          return bindingForLayouts1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindingForLayouts51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return bindingForLayouts101To150(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return bindingForLayouts151To200(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return bindingForLayouts201To250(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return bindingForLayouts251To300(component, view, localizedLayoutId, tag);
        }
        // This case is the only caller of bindingForLayouts301To350, for internal ids 301 to 350.
        case 6: {
          return bindingForLayouts301To350(component, view, localizedLayoutId, tag);
        }
        // Each case hands the full internal id to its range method. Those methods switch on the id
        // itself, not on its offset within the block.
        case 7: {
          return bindingForLayouts351To400(component, view, localizedLayoutId, tag);
        }
        // Case 8 covers internal ids 401 to 450, the highest range dispatched. Any id whose block
        // index is 9 or more matches no case and reaches the final return null.
        case 8: {
          return bindingForLayouts401To450(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null is returned both for layout ids missing from layoutIds and for internal ids outside
    // every dispatched block.
    return null;
  }

}
