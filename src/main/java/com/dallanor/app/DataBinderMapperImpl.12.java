package com.dallanor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray layoutIds = new SparseIntArray(448);

  // Maps layout file keys (with their resource qualifier folder) to layout resource ids.
  public static class LayoutFileIds {
    /**
     * The 539 is only a sizing hint. HashMap rounds it up to a 1024-slot table, so with the
     * default 0.75 load factor it resizes only after 768 entries.
     */
    public static final HashMap<String, Integer> layoutFileIds = new HashMap<String, Integer>(539);

    /**
     * Fills the map only when called, unlike the static block in VariableNames, so these keys are
     * absent until then. A repeated call puts the same values again and leaves the map unchanged.
     * Keys are the qualifier folder, the layout name and the suffix "_0".
     */
    public static void putTradeThroughXRatedLayouts() {
      HashMap<String, Integer> ids = LayoutFileIds.layoutFileIds;
      // Android gives one resource id per layout name, whatever its folder. So every qualifier
      // variant of a layout must map to this same value.
      int key = R.layout.trade_item_row;
      ids.put("layout/trade_item_row_0", key);
      ids.put("layout/trade_item_row_edit_mode_0", R.layout.trade_item_row_edit_mode);
      ids.put("layout/trade_item_single_grid_row_0", R.layout.trade_item_single_grid_row);
      ids.put("layout/trade_item_single_row_0", R.layout.trade_item_single_row);
      ids.put("layout/trade_make_an_offer_activity_0", R.layout.trade_make_an_offer_activity);
      // The sw600dp and default variants share one id. Lookups by either folder key therefore
      // resolve to the same layout.
      key = R.layout.trade_make_an_offer_fragment;
      ids.put("layout-sw600dp/trade_make_an_offer_fragment_0", key);
      ids.put("layout/trade_make_an_offer_fragment_0", key);
      ids.put("layout/trade_messaging_activity_0", R.layout.trade_messaging_activity);
      ids.put("layout/trade_messaging_fragment_0", R.layout.trade_messaging_fragment);
      ids.put("layout/trade_messaging_single_layout_0", R.layout.trade_messaging_single_layout);
      key = R.layout.trade_suspicious_bidder_fragment;
      ids.put("layout-sw600dp/trade_suspicious_bidder_fragment_0", key);
      ids.put("layout/trade_suspicious_bidder_fragment_0", key);
      ids.put("layout/uep_shipping_method_radio_button_0", R.layout.uep_shipping_method_radio_button);
      ids.put("layout/user_details_include_0", R.layout.user_details_include);
      ids.put("layout/user_profile_layout_0", R.layout.user_profile_layout);
      key = R.layout.user_ratings_summary;
      ids.put("layout/user_ratings_summary_0", key);
      ids.put("layout-sw600dp/user_ratings_summary_0", key);
      ids.put("layout/user_review_single_row_0", R.layout.user_review_single_row);
      key = R.layout.viewed_items_activity;
      ids.put("layout-sw600dp/viewed_items_activity_0", key);
      ids.put("layout/viewed_items_activity_0", key);
      // Three folders, one id: "layout-sw600dp", "layout-land" and "layout" each need their own
      // key, or that configuration's lookup finds nothing.
      key = R.layout.viewed_items_fragment;
      ids.put("layout-sw600dp/viewed_items_fragment_0", key);
      ids.put("layout-land/viewed_items_fragment_0", key);
      ids.put("layout/viewed_items_fragment_0", key);
      ids.put("layout/voucher_account_list_fragment_0", R.layout.voucher_account_list_fragment);
      ids.put("layout/voucher_account_single_row_0", R.layout.voucher_account_single_row);
      ids.put("layout/voucher_balance_include_0", R.layout.voucher_balance_include);
      key = R.layout.voucher_parent_activity;
      ids.put("layout/voucher_parent_activity_0", key);
      ids.put("layout-sw600dp/voucher_parent_activity_0", key);
      ids.put("layout/voucher_parent_fragment_include_0", R.layout.voucher_parent_fragment_include);
      ids.put("layout/voucher_redeem_fragment_0", R.layout.voucher_redeem_fragment);
      ids.put("layout/voucher_transactions_sort_sheet_0", R.layout.voucher_transactions_sort_sheet);
      // Four keys cover the tablet, landscape and combined tablet-landscape variants. A new
      // qualifier folder for this layout needs one more put here with the same id.
      key = R.layout.watchlist_activity;
      ids.put("layout-sw600dp/watchlist_activity_0", key);
      ids.put("layout-land/watchlist_activity_0", key);
      ids.put("layout-sw600dp-land/watchlist_activity_0", key);
      ids.put("layout/watchlist_activity_0", key);
      ids.put("layout/x_rated_activity_0", R.layout.x_rated_activity);
      key = R.layout.x_rated_fragment;
      ids.put("layout-sw600dp/x_rated_fragment_0", key);
      ids.put("layout/x_rated_fragment_0", key);
      ids.put("layout/x_rated_fragment_content_include_0", R.layout.x_rated_fragment_content_include);
    }
  }

  // Maps binding variable ids to their variable names.
  public static class VariableNames {
    /**
     * The capacity 143 matches the ids 0 through 142 put below, so the array is never grown during
     * setup.
     */
    public static final SparseArray<String> variableNames = new SparseArray<String>(143);

    static {
      // Id 0 is "_all", which data binding uses for a change to all properties rather than to one
      // named variable.
      variableNames.put(0, "_all");
      // Ids run without gaps in ASCII order of the names, with uppercase before lowercase.
      // Inserting a name therefore shifts every id after it.
      variableNames.put(1, "aViewModel");
      variableNames.put(2, "accountDetailsSelected");
      variableNames.put(3, "accountId");
      variableNames.put(4, "action");
      variableNames.put(5, "activeLayout");
      variableNames.put(6, "activity");
      variableNames.put(7, "activityTitle");
      variableNames.put(8, "address");
      variableNames.put(9, "addressesSelected");
      variableNames.put(10, "amount");
      variableNames.put(11, "amountPayable");
      variableNames.put(12, "anyMethodEnabled");
      variableNames.put(13, "attribute");
      variableNames.put(14, "banner");
      variableNames.put(15, "bannerUrl");
      variableNames.put(16, "bid");
      variableNames.put(17, "budgetPeriod");
      variableNames.put(18, "buyerSummary");
      variableNames.put(19, "callBack");
      // "callBack" and "callback" are distinct because names are case-sensitive. 'B' sorts before
      // 'b', so "callBack" takes the lower id.
      variableNames.put(20, "callback");
      variableNames.put(21, "cancelText");
      variableNames.put(22, "card");
      variableNames.put(23, "cardAction");
      variableNames.put(24, "category");
      variableNames.put(25, "changeEmailSelected");
      variableNames.put(26, "changePasswordSelected");
      variableNames.put(27, "clickHandler");
      variableNames.put(28, "configResponse");
      variableNames.put(29, "content");
      variableNames.put(30, "context");
      variableNames.put(31, "count");
      variableNames.put(32, "currency");
      variableNames.put(33, "cvv");
      variableNames.put(34, "deliveryAddress");
      variableNames.put(35, "description");
      variableNames.put(36, "detail");
      variableNames.put(37, "detailDisplay");
      variableNames.put(38, "details");
      variableNames.put(39, "display");
      variableNames.put(40, "displayDiscount");
      variableNames.put(41, "displayMapper");
      variableNames.put(42, "displayMessage");
      variableNames.put(43, "displayTrade");
      variableNames.put(44, "dotwBannerUrl");
      variableNames.put(45, "enhancement");
      variableNames.put(46, "expiry");
      variableNames.put(47, "facebookInstalled");
      variableNames.put(48, "fee");
      variableNames.put(49, "floatingActionButtonCallback");
      variableNames.put(50, "fragment");
      variableNames.put(51, "handler");
      variableNames.put(52, "heading");
      variableNames.put(53, "hidePaymentsTextIcon");
      variableNames.put(54, "image");
      variableNames.put(55, "imageUrl");
      variableNames.put(56, "isBuyerProtection");
      variableNames.put(57, "isEdit");
      variableNames.put(58, "isEft");
      variableNames.put(59, "isTablet");
      variableNames.put(60, "isVisible");
      variableNames.put(61, "listing");
      variableNames.put(62, "loading");
      variableNames.put(63, "loginResource");
      variableNames.put(64, "mailList");
      variableNames.put(65, "method");
      variableNames.put(66, "myDallanorSummary");
      variableNames.put(67, "name");
      variableNames.put(68, "navigator");
      variableNames.put(69, "newsletter");
      variableNames.put(70, "newslettersSelected");
      variableNames.put(71, "noContent");
      variableNames.put(72, "noResultsText");
      variableNames.put(73, "noTransactions");
      variableNames.put(74, "note");
      variableNames.put(75, "notificationsSelected");
      variableNames.put(76, "number");
      variableNames.put(77, "offer");
      variableNames.put(78, "offerEvent");
      variableNames.put(79, "option");
      variableNames.put(80, "orderDate");
      variableNames.put(81, "orderDetail");
      variableNames.put(82, "orderId");
      variableNames.put(83, "orderItem");
      variableNames.put(84, "paidPromotionCost");
      variableNames.put(85, "pargoPoint");
      variableNames.put(86, "passwordValidation");
      variableNames.put(87, "payment");
      variableNames.put(88, "position");
      variableNames.put(89, "problemType");
      variableNames.put(90, "promoBannerUrl");
      variableNames.put(91, "promotionDisplay");
      variableNames.put(92, "prompt");
      variableNames.put(93, "promptOption");
      variableNames.put(94, "quantity");
      variableNames.put(95, "questionType");
      variableNames.put(96, "quickestShipping");
      variableNames.put(97, "ratingSummary");
      variableNames.put(98, "recentSearch");
      variableNames.put(99, "refineCallBack");
      variableNames.put(100, "resource");
      variableNames.put(101, "response");
      variableNames.put(102, "review");
      variableNames.put(103, "savedCard");
      variableNames.put(104, "savedCardsSelected");
      variableNames.put(105, "searchFilter");
      variableNames.put(106, "searchSuggestion");
      variableNames.put(107, "selectedBidStatus");
      variableNames.put(108, "selectedOptions");
      variableNames.put(109, "selectedSortOrder");
      variableNames.put(110, "seller");
      variableNames.put(111, "sellerSummary");
      variableNames.put(112, "shipping");
      variableNames.put(113, "shippingAmountObservable");
      variableNames.put(114, "shippingMethod");
      variableNames.put(115, "sortCallBack");
      variableNames.put(116, "sortClickCallBack");
      variableNames.put(117, "sortOrderType");
      variableNames.put(118, "store");
      variableNames.put(119, "storeImageUrl");
      variableNames.put(120, "storeLogo");
      variableNames.put(121, "storeType");
      variableNames.put(122, "submitText");
      variableNames.put(123, "supportSelected");
      variableNames.put(124, "termsSelected");
      variableNames.put(125, "text");
      variableNames.put(126, "title");
      variableNames.put(127, "totalAmount");
      variableNames.put(128, "trade");
      variableNames.put(129, "tradeClickCallback");
      variableNames.put(130, "tradeSearchSavedObservableBoolean");
      variableNames.put(131, "tradeStatus");
      variableNames.put(132, "tradeTitle");
      variableNames.put(133, "transaction");
      variableNames.put(134, "twitterInstalled");
      variableNames.put(135, "user");
      variableNames.put(136, "userType");
      variableNames.put(137, "value");
      // "viewModel", "viewmodel" and "vm" are three separate variables. Merging any two would
      // renumber the rest.
      variableNames.put(138, "viewModel");
      variableNames.put(139, "viewmodel");
      variableNames.put(140, "vm");
      variableNames.put(141, "watchlistCallback");
      variableNames.put(142, "xratedSelected");
    }
  }
}
