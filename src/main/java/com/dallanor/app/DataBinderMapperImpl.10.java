package com.dallanor.app;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.HashMap;

import unnamed.TradeMakeAnOfferFragmentBinding;
import unnamed.ViewedItemsFragmentBinding;
import unnamed.XRatedFragmentBinding;
import unnamed.SncsFragmentBinding;
import unnamed.SuspiciousUsersIncludeBinding;
import unnamed.TradeMakeAnOfferFragmentSw600dpBinding;
import unnamed.ViewedItemsFragmentLandBinding;
import unnamed.XRatedFragmentSw600dpBinding;
import unnamed.ViewedItemsFragmentSw600dpBinding;
import unnamed.SpinnerTextLayoutBinding;
import unnamed.TermsAndConditionActivityBinding;
import unnamed.TradeMessagingActivityBinding;
import unnamed.XRatedFragmentContentIncludeBinding;
import unnamed.VoucherAccountListFragmentBinding;
import unnamed.SpinnerTextLayoutDropdownBinding;
import unnamed.ToolBarBinding;
import unnamed.TradeMessagingFragmentBinding;
import unnamed.VoucherAccountSingleRowBinding;
import unnamed.StoreDetailHeaderIncludeBinding;
import unnamed.ToolbarHomeBinding;
import unnamed.TradeMessagingSingleLayoutBinding;
import unnamed.StoreDetailHeaderIncludeSw600dpBinding;
import unnamed.ToolbarHomeSw600dpBinding;
import unnamed.VoucherBalanceIncludeBinding;
import unnamed.ToolbarHomeSw720dpBinding;
import unnamed.TradeSuspiciousBidderFragmentBinding;
import unnamed.StoreSingleLayoutBinding;
import unnamed.TradeSuspiciousBidderFragmentSw600dpBinding;
import unnamed.VoucherParentActivityBinding;
import unnamed.TradeActivityBinding;
import unnamed.VoucherParentActivitySw600dpBinding;
import unnamed.StoresActivityBinding;
import unnamed.TradeActivitySw600dpBinding;
import unnamed.UepShippingMethodRadioButtonBinding;
import unnamed.VoucherParentFragmentIncludeBinding;
import unnamed.StoresFragmentBinding;
import unnamed.TradeDescriptionFragmentBinding;
import unnamed.UserDetailsIncludeBinding;
import unnamed.VoucherRedeemFragmentBinding;
import unnamed.SubCategorySingleRowLayoutBinding;
import unnamed.TradeItemRowBinding;
import unnamed.UserProfileLayoutBinding;
import unnamed.VoucherTransactionsSortSheetBinding;
import unnamed.SubmitCancelLayoutIncludeBinding;
import unnamed.TradeItemRowEditModeBinding;
import unnamed.UserRatingsSummaryBinding;
import unnamed.UserRatingsSummarySw600dpBinding;
import unnamed.WatchlistActivityBinding;
import unnamed.SuggestedSearchTabletActivityBinding;
import unnamed.TradeItemSingleGridRowBinding;
import unnamed.WatchlistActivityLandBinding;
import unnamed.UserReviewSingleRowBinding;
import unnamed.WatchlistActivitySw600dpBinding;
import unnamed.SuspiciousUserRowIncludeBinding;
import unnamed.TradeItemSingleRowBinding;
import unnamed.WatchlistActivitySw600dpLandBinding;
import unnamed.SncDetailFragmentBinding;
import unnamed.ViewedItemsActivityBinding;
import unnamed.SncDetailFragmentSw600dpBinding;
import unnamed.SuspiciousUsersActivityBinding;
import unnamed.TradeMakeAnOfferActivityBinding;
import unnamed.ViewedItemsActivitySw600dpBinding;
import unnamed.XRatedActivityBinding;
import unnamed.SuspiciousUsersActivitySw600dpBinding;
import unnamed.SncRowItemBinding;

/**
 * Maps a layout id and a view tag to the generated binding class for that layout variant. Only
 * layout ids 401 through 448 are handled in bindingForTag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id. 448 is only an initial capacity, and the array grows as keys are
   * put. A stored value of 0 and an absent key read the same through get, so a layout stored with
   * 0 would look unregistered to getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(448);

  // Creates the binding for the layout variant named by the view's tag.
  public final ViewDataBinding bindingForTag(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case is one layout name. The cases run consecutively from 401 to 448 in alphabetical
    // order of that name, and each case lists every folder variant of the layout.
    switch(layoutId) {
      case  401:  {
        // Tags name the resource folder and file plus a trailing _0, and must match exactly. Each
        // string selects one binding class for one folder variant, so the order of the checks
        // within a case does not change the result.
        if ("layout-sw600dp/snc_detail_fragment_0".equals(tag)) {
          return new SncDetailFragmentSw600dpBinding(component, view);
        }
        if ("layout/snc_detail_fragment_0".equals(tag)) {
          return new SncDetailFragmentBinding(component, view);
        }
        // A known layout id whose tag matches none of its variants is a hard error. A null tag
        // also ends here, because the literal-first equals returns false for null instead of
        // throwing NullPointerException. A tag that is not a String ends here too.
        throw new IllegalArgumentException("The tag for snc_detail_fragment is invalid. Received: " + tag);
      }
      case  402:  {
        if ("layout/snc_row_item_0".equals(tag)) {
          return new SncRowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for snc_row_item is invalid. Received: " + tag);
      }
      case  403:  {
        if ("layout/sncs_fragment_0".equals(tag)) {
          return new SncsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sncs_fragment is invalid. Received: " + tag);
      }
      case  404:  {
        if ("layout/spinner_text_layout_0".equals(tag)) {
          return new SpinnerTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_text_layout is invalid. Received: " + tag);
      }
      case  405:  {
        if ("layout/spinner_text_layout_dropdown_0".equals(tag)) {
          return new SpinnerTextLayoutDropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_text_layout_dropdown is invalid. Received: " + tag);
      }
      case  406:  {
        if ("layout/store_detail_header_include_0".equals(tag)) {
          return new StoreDetailHeaderIncludeBinding(component, view);
        }
        if ("layout-sw600dp/store_detail_header_include_0".equals(tag)) {
          return new StoreDetailHeaderIncludeSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_detail_header_include is invalid. Received: " + tag);
      }
      case  407:  {
        if ("layout/store_single_layout_0".equals(tag)) {
          return new StoreSingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_single_layout is invalid. Received: " + tag);
      }
      case  408:  {
        if ("layout/stores_activity_0".equals(tag)) {
          return new StoresActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stores_activity is invalid. Received: " + tag);
      }
      case  409:  {
        if ("layout/stores_fragment_0".equals(tag)) {
          return new StoresFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stores_fragment is invalid. Received: " + tag);
      }
      case  410:  {
        if ("layout/sub_category_single_row_layout_0".equals(tag)) {
          return new SubCategorySingleRowLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_category_single_row_layout is invalid. Received: " + tag);
      }
      case  411:  {
        if ("layout/submit_cancel_layout_include_0".equals(tag)) {
          return new SubmitCancelLayoutIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for submit_cancel_layout_include is invalid. Received: " + tag);
      }
      case  412:  {
        if ("layout/suggested_search_tablet_activity_0".equals(tag)) {
          return new SuggestedSearchTabletActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggested_search_tablet_activity is invalid. Received: " + tag);
      }
      case  413:  {
        if ("layout/suspicious_user_row_include_0".equals(tag)) {
          return new SuspiciousUserRowIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suspicious_user_row_include is invalid. Received: " + tag);
      }
      case  414:  {
        if ("layout-sw600dp/suspicious_users_activity_0".equals(tag)) {
          return new SuspiciousUsersActivitySw600dpBinding(component, view);
        }
        if ("layout/suspicious_users_activity_0".equals(tag)) {
          return new SuspiciousUsersActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suspicious_users_activity is invalid. Received: " + tag);
      }
      case  415:  {
        if ("layout/suspicious_users_include_0".equals(tag)) {
          return new SuspiciousUsersIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suspicious_users_include is invalid. Received: " + tag);
      }
      case  416:  {
        if ("layout/terms_and_condition_activity_0".equals(tag)) {
          return new TermsAndConditionActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_and_condition_activity is invalid. Received: " + tag);
      }
      case  417:  {
        if ("layout/tool_bar_0".equals(tag)) {
          return new ToolBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
      }
      case  418:  {
        // toolbar_home has three variants, and no variant falls back to another. A tag from a
        // folder without its own check, such as a new qualifier folder, throws below instead of
        // getting the base class.
        if ("layout-sw720dp/toolbar_home_0".equals(tag)) {
          return new ToolbarHomeSw720dpBinding(component, view);
        }
        if ("layout/toolbar_home_0".equals(tag)) {
          return new ToolbarHomeBinding(component, view);
        }
        if ("layout-sw600dp/toolbar_home_0".equals(tag)) {
          return new ToolbarHomeSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
      }
      case  419:  {
        if ("layout/trade_activity_0".equals(tag)) {
          return new TradeActivityBinding(component, view);
        }
        if ("layout-sw600dp/trade_activity_0".equals(tag)) {
          return new TradeActivitySw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_activity is invalid. Received: " + tag);
      }
      case  420:  {
        if ("layout/trade_description_fragment_0".equals(tag)) {
          return new TradeDescriptionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_description_fragment is invalid. Received: " + tag);
      }
      case  421:  {
        if ("layout/trade_item_row_0".equals(tag)) {
          return new TradeItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_item_row is invalid. Received: " + tag);
      }
      case  422:  {
        if ("layout/trade_item_row_edit_mode_0".equals(tag)) {
          return new TradeItemRowEditModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_item_row_edit_mode is invalid. Received: " + tag);
      }
      case  423:  {
        if ("layout/trade_item_single_grid_row_0".equals(tag)) {
          return new TradeItemSingleGridRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_item_single_grid_row is invalid. Received: " + tag);
      }
      case  424:  {
        if ("layout/trade_item_single_row_0".equals(tag)) {
          return new TradeItemSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_item_single_row is invalid. Received: " + tag);
      }
      case  425:  {
        if ("layout/trade_make_an_offer_activity_0".equals(tag)) {
          return new TradeMakeAnOfferActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_make_an_offer_activity is invalid. Received: " + tag);
      }
      case  426:  {
        if ("layout-sw600dp/trade_make_an_offer_fragment_0".equals(tag)) {
          return new TradeMakeAnOfferFragmentSw600dpBinding(component, view);
        }
        if ("layout/trade_make_an_offer_fragment_0".equals(tag)) {
          return new TradeMakeAnOfferFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_make_an_offer_fragment is invalid. Received: " + tag);
      }
      case  427:  {
        if ("layout/trade_messaging_activity_0".equals(tag)) {
          return new TradeMessagingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_messaging_activity is invalid. Received: " + tag);
      }
      case  428:  {
        if ("layout/trade_messaging_fragment_0".equals(tag)) {
          return new TradeMessagingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_messaging_fragment is invalid. Received: " + tag);
      }
      case  429:  {
        if ("layout/trade_messaging_single_layout_0".equals(tag)) {
          return new TradeMessagingSingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_messaging_single_layout is invalid. Received: " + tag);
      }
      case  430:  {
        if ("layout-sw600dp/trade_suspicious_bidder_fragment_0".equals(tag)) {
          return new TradeSuspiciousBidderFragmentSw600dpBinding(component, view);
        }
        if ("layout/trade_suspicious_bidder_fragment_0".equals(tag)) {
          return new TradeSuspiciousBidderFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for trade_suspicious_bidder_fragment is invalid. Received: " + tag);
      }
      case  431:  {
        if ("layout/uep_shipping_method_radio_button_0".equals(tag)) {
          return new UepShippingMethodRadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uep_shipping_method_radio_button is invalid. Received: " + tag);
      }
      case  432:  {
        if ("layout/user_details_include_0".equals(tag)) {
          return new UserDetailsIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_details_include is invalid. Received: " + tag);
      }
      case  433:  {
        if ("layout/user_profile_layout_0".equals(tag)) {
          return new UserProfileLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_layout is invalid. Received: " + tag);
      }
      case  434:  {
        if ("layout/user_ratings_summary_0".equals(tag)) {
          return new UserRatingsSummaryBinding(component, view);
        }
        if ("layout-sw600dp/user_ratings_summary_0".equals(tag)) {
          return new UserRatingsSummarySw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_ratings_summary is invalid. Received: " + tag);
      }
      case  435:  {
        if ("layout/user_review_single_row_0".equals(tag)) {
          return new UserReviewSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_review_single_row is invalid. Received: " + tag);
      }
      case  436:  {
        if ("layout-sw600dp/viewed_items_activity_0".equals(tag)) {
          return new ViewedItemsActivitySw600dpBinding(component, view);
        }
        if ("layout/viewed_items_activity_0".equals(tag)) {
          return new ViewedItemsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewed_items_activity is invalid. Received: " + tag);
      }
      case  437:  {
        if ("layout-sw600dp/viewed_items_fragment_0".equals(tag)) {
          return new ViewedItemsFragmentSw600dpBinding(component, view);
        }
        // For layoutId 437, the tag "layout-land/viewed_items_fragment_0" returns
        // ViewedItemsFragmentLandBinding. The tag "layout-sw600dp-land/viewed_items_fragment_0"
        // matches nothing here and throws below.
        if ("layout-land/viewed_items_fragment_0".equals(tag)) {
          return new ViewedItemsFragmentLandBinding(component, view);
        }
        if ("layout/viewed_items_fragment_0".equals(tag)) {
          return new ViewedItemsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewed_items_fragment is invalid. Received: " + tag);
      }
      case  438:  {
        if ("layout/voucher_account_list_fragment_0".equals(tag)) {
          return new VoucherAccountListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_account_list_fragment is invalid. Received: " + tag);
      }
      case  439:  {
        if ("layout/voucher_account_single_row_0".equals(tag)) {
          return new VoucherAccountSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_account_single_row is invalid. Received: " + tag);
      }
      case  440:  {
        if ("layout/voucher_balance_include_0".equals(tag)) {
          return new VoucherBalanceIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_balance_include is invalid. Received: " + tag);
      }
      case  441:  {
        if ("layout/voucher_parent_activity_0".equals(tag)) {
          return new VoucherParentActivityBinding(component, view);
        }
        if ("layout-sw600dp/voucher_parent_activity_0".equals(tag)) {
          return new VoucherParentActivitySw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_parent_activity is invalid. Received: " + tag);
      }
      case  442:  {
        if ("layout/voucher_parent_fragment_include_0".equals(tag)) {
          return new VoucherParentFragmentIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_parent_fragment_include is invalid. Received: " + tag);
      }
      case  443:  {
        if ("layout/voucher_redeem_fragment_0".equals(tag)) {
          return new VoucherRedeemFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_redeem_fragment is invalid. Received: " + tag);
      }
      case  444:  {
        if ("layout/voucher_transactions_sort_sheet_0".equals(tag)) {
          return new VoucherTransactionsSortSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voucher_transactions_sort_sheet is invalid. Received: " + tag);
      }
      case  445:  {
        if ("layout-sw600dp/watchlist_activity_0".equals(tag)) {
          return new WatchlistActivitySw600dpBinding(component, view);
        }
        if ("layout-land/watchlist_activity_0".equals(tag)) {
          return new WatchlistActivityLandBinding(component, view);
        }
        // layout-sw600dp-land is its own variant. Neither the sw600dp check nor the land check
        // above matches it, because equals is exact. A view tagged with this string gets
        // WatchlistActivitySw600dpLandBinding.
        if ("layout-sw600dp-land/watchlist_activity_0".equals(tag)) {
          return new WatchlistActivitySw600dpLandBinding(component, view);
        }
        if ("layout/watchlist_activity_0".equals(tag)) {
          return new WatchlistActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for watchlist_activity is invalid. Received: " + tag);
      }
      case  446:  {
        if ("layout/x_rated_activity_0".equals(tag)) {
          return new XRatedActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rated_activity is invalid. Received: " + tag);
      }
      case  447:  {
        if ("layout-sw600dp/x_rated_fragment_0".equals(tag)) {
          return new XRatedFragmentSw600dpBinding(component, view);
        }
        if ("layout/x_rated_fragment_0".equals(tag)) {
          return new XRatedFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rated_fragment is invalid. Received: " + tag);
      }
      case  448:  {
        if ("layout/x_rated_fragment_content_include_0".equals(tag)) {
          return new XRatedFragmentContentIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for x_rated_fragment_content_include is invalid. Received: " + tag);
      }
    }
    // Any layoutId outside 401 to 448 reaches this point, so an unhandled id yields null rather
    // than an exception, and callers must handle a null binding. Only an id that has a case but an
    // unmatched tag throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The check fires only when at least one view is given, the layout id maps to a positive
    // value, and the first view has no tag. SparseIntArray.get returns 0 for an absent key, so ids
    // never stored count as unregistered and skip the check. Only views[0] is inspected; tags on
    // later views are never looked at.
    if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Every path that does not throw returns null, so this method never yields a binding for a set
    // of root views. Its only effect is the tag check above.
    return null;
  }

  /**
   * Because this is a nested class, its static initializer runs only when LayoutFileIds is first
   * used. It does not run when DataBinderMapperImpl loads.
   */
  public static class LayoutFileIds {
    /**
     * 539 is an initial capacity, not a limit. HashMap rounds it up to 1024 buckets, and with the
     * default load factor of 0.75 up to 768 entries fit before the first resize.
     */
    public static final HashMap<String, Integer> layoutFileIds = new HashMap<>(539);

    static {
      // The two calls run once, in this order, during class initialization, before any other code
      // can read layoutFileIds. Class initialization holds the JVM's initialization lock, so other
      // threads see the writes made here. If either call throws, the first use fails with
      // ExceptionInInitializerError and every later use of LayoutFileIds fails with
      // NoClassDefFoundError.
      populateLayoutFileIdsPart1();
      populateLayoutFileIdsPart2();
    }
  }
}
