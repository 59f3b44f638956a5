package com.dallanor.app;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Maps each layout resource path and screen-size variant to its layout id.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 448 is only a sizing hint. A SparseIntArray grows past it when more
   * keys are added, so the number never caps how many layouts can be stored. Keys are kept sorted
   * and found by binary search, and get() on a key that was never put returns 0, not an error.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(448);

  /**
   * Nested static holder for the path-to-id table. Nothing here fills it when the class loads: the
   * map stays empty until populateLayoutKeys() runs.
   */
  public static class LayoutFileIds {

    /**
     * A requested capacity of 539 is rounded up by HashMap to 1024 buckets. With the default load
     * factor of 0.75, that gives a resize threshold of 768 entries. populateLayoutKeys() puts 500
     * entries, so the table never rehashes while being filled. Going past 768 entries would still
     * work, only with one resize. The map is a plain unsynchronized HashMap, so it must be fully
     * populated before any other thread reads from it.
     */
    public static final HashMap<String, Integer> layoutFileIds = new HashMap<String, Integer>(539);

    /**
     * Puts every known key into layoutFileIds. Calling this more than once is harmless: put() on
     * an existing key replaces the value with the same R.layout id, so the map ends with the same
     * 500 entries. Until this runs, get() returns null for every key. Unboxing that null Integer
     * into an int throws a NullPointerException. The order of the calls does not matter, because
     * every key is distinct and a HashMap does not keep insertion order.
     */
    public static void populateLayoutKeys() {
      // Each key is a layout resource directory, a slash, then the layout name with "_0" appended.
      // Lookups must match the whole string exactly. The key is a plain string the compiler never
      // checks, so renaming a layout file breaks the R.layout reference at compile time but leaves
      // a stale key that still compiles.
      layoutFileIds.put("layout/about_store_activity_0", R.layout.about_store_activity);
      // The "-sw600dp" directory (smallest screen width of at least 600dp) gets its own key but
      // the same value. Android assigns one R.layout id per layout name, not per configuration, so
      // every variant of about_store_activity resolves to R.layout.about_store_activity.
      layoutFileIds.put("layout-sw600dp/about_store_activity_0", R.layout.about_store_activity);
      layoutFileIds.put("layout/account_activity_0", R.layout.account_activity);
      layoutFileIds.put("layout/account_detail_row_0", R.layout.account_detail_row);
      layoutFileIds.put("layout/account_filter_fragment_0", R.layout.account_filter_fragment);
      layoutFileIds.put("layout-sw600dp/account_fragment_0", R.layout.account_fragment);
      layoutFileIds.put("layout/account_fragment_0", R.layout.account_fragment);
      layoutFileIds.put("layout/account_fragment_include_0", R.layout.account_fragment_include);
      layoutFileIds.put("layout/account_payment_amount_payable_include_0", R.layout.account_payment_amount_payable_include);
      layoutFileIds.put("layout/account_payment_credit_card_activity_0", R.layout.account_payment_credit_card_activity);
      layoutFileIds.put("layout/account_payment_credit_card_fragment_0", R.layout.account_payment_credit_card_fragment);
      layoutFileIds.put("layout-sw600dp/account_payment_credit_card_fragment_0", R.layout.account_payment_credit_card_fragment);
      layoutFileIds.put("layout/account_payment_eft_activity_0", R.layout.account_payment_eft_activity);
      layoutFileIds.put("layout-sw600dp/account_payment_eft_activity_0", R.layout.account_payment_eft_activity);
      layoutFileIds.put("layout/account_payment_eft_include_0", R.layout.account_payment_eft_include);
      layoutFileIds.put("layout/account_payment_selection_activity_0", R.layout.account_payment_selection_activity);
      layoutFileIds.put("layout-sw600dp/account_payment_selection_activity_0", R.layout.account_payment_selection_activity);
      layoutFileIds.put("layout/account_payment_selection_include_0", R.layout.account_payment_selection_include);
      layoutFileIds.put("layout/activity_questions_0", R.layout.activity_questions);
      layoutFileIds.put("layout-sw600dp/all_promotions_single_layout_0", R.layout.all_promotions_single_layout);
      layoutFileIds.put("layout/all_promotions_single_layout_0", R.layout.all_promotions_single_layout);
      layoutFileIds.put("layout/amount_payable_include_0", R.layout.amount_payable_include);
      layoutFileIds.put("layout/auction_closed_make_an_offer_button_container_0", R.layout.auction_closed_make_an_offer_button_container);
      layoutFileIds.put("layout/available_payment_option_row_0", R.layout.available_payment_option_row);
      layoutFileIds.put("layout/bid_now_button_container_0", R.layout.bid_now_button_container);
      layoutFileIds.put("layout/bid_or_buy_button_container_0", R.layout.bid_or_buy_button_container);
      layoutFileIds.put("layout/bobe_image_slider_0", R.layout.bobe_image_slider);
      layoutFileIds.put("layout/bottom_sheet_dialog_custom_view_0", R.layout.bottom_sheet_dialog_custom_view);
      layoutFileIds.put("layout/bottom_sheet_dialog_list_view_0", R.layout.bottom_sheet_dialog_list_view);
      layoutFileIds.put("layout/bottom_sheet_text_list_row_0", R.layout.bottom_sheet_text_list_row);
      layoutFileIds.put("layout/buy_now_button_container_0", R.layout.buy_now_button_container);
      layoutFileIds.put("layout/buy_now_or_make_an_offer_buttons_container_0", R.layout.buy_now_or_make_an_offer_buttons_container);
      // cart_activity has four keys: plain, sw600dp, sw600dp-land and land. All four map to
      // R.layout.cart_activity. For example, get("layout-sw600dp-land/cart_activity_0") and
      // get("layout/cart_activity_0") both return that same id. A qualifier not listed here, such
      // as "layout-sw720dp/cart_activity_0", returns null. The lookup never falls back to the
      // "layout/" key.
      layoutFileIds.put("layout-sw600dp/cart_activity_0", R.layout.cart_activity);
      layoutFileIds.put("layout/cart_activity_0", R.layout.cart_activity);
      // Qualifiers combine in the directory name, so "-sw600dp-land" is a different key from both
      // "-sw600dp" and "-land". Each combination has to be listed on its own to be found.
      layoutFileIds.put("layout-sw600dp-land/cart_activity_0", R.layout.cart_activity);
      layoutFileIds.put("layout-land/cart_activity_0", R.layout.cart_activity);
      layoutFileIds.put("layout/cart_grouped_by_seller_0", R.layout.cart_grouped_by_seller);
      layoutFileIds.put("layout/cart_trade_item_row_0", R.layout.cart_trade_item_row);
      layoutFileIds.put("layout/cart_trade_item_row_edit_mode_0", R.layout.cart_trade_item_row_edit_mode);
      layoutFileIds.put("layout/category_block_single_layout_0", R.layout.category_block_single_layout);
      layoutFileIds.put("layout/category_browse_activity_0", R.layout.category_browse_activity);
      layoutFileIds.put("layout/category_browse_fragment_0", R.layout.category_browse_fragment);
      // This layout is listed only under "layout-sw600dp/". A lookup with
      // "layout/category_browse_tablet_fragment_0" is not in the map and returns null.
      layoutFileIds.put("layout-sw600dp/category_browse_tablet_fragment_0", R.layout.category_browse_tablet_fragment);
      layoutFileIds.put("layout/category_fragment_0", R.layout.category_fragment);
      layoutFileIds.put("layout/category_single_layout_0", R.layout.category_single_layout);
      layoutFileIds.put("layout/checkout_activity_0", R.layout.checkout_activity);
      layoutFileIds.put("layout-sw600dp/checkout_activity_0", R.layout.checkout_activity);
      layoutFileIds.put("layout/checkout_items_grouped_0", R.layout.checkout_items_grouped);
      layoutFileIds.put("layout/checkout_note_to_seller_activity_0", R.layout.checkout_note_to_seller_activity);
      layoutFileIds.put("layout/checkout_prompt_option_layout_0", R.layout.checkout_prompt_option_layout);
      layoutFileIds.put("layout/checkout_quantity_fragment_0", R.layout.checkout_quantity_fragment);
      layoutFileIds.put("layout/checkout_quantity_trade_row_0", R.layout.checkout_quantity_trade_row);
      layoutFileIds.put("layout/checkout_review_fragment_0", R.layout.checkout_review_fragment);
      layoutFileIds.put("layout/checkout_review_shipping_layout_0", R.layout.checkout_review_shipping_layout);
      layoutFileIds.put("layout/checkout_review_trade_0", R.layout.checkout_review_trade);
      layoutFileIds.put("layout/checkout_shipping_fragment_0", R.layout.checkout_shipping_fragment);
      layoutFileIds.put("layout/checkout_shipping_method_activity_0", R.layout.checkout_shipping_method_activity);
      layoutFileIds.put("layout-sw600dp/checkout_shipping_method_activity_0", R.layout.checkout_shipping_method_activity);
      layoutFileIds.put("layout/checkout_tool_bar_layout_0", R.layout.checkout_tool_bar_layout);
      layoutFileIds.put("layout/checkout_with_seller_layout_0", R.layout.checkout_with_seller_layout);
      layoutFileIds.put("layout/classified_responded_to_trade_single_row_0", R.layout.classified_responded_to_trade_single_row);
      layoutFileIds.put("layout/contact_seller_button_container_0", R.layout.contact_seller_button_container);
      layoutFileIds.put("layout/credit_card_budget_period_sheet_0", R.layout.credit_card_budget_period_sheet);
      layoutFileIds.put("layout/credit_card_payment_form_include_0", R.layout.credit_card_payment_form_include);
      layoutFileIds.put("layout/custom_filter_radio_button_selector_0", R.layout.custom_filter_radio_button_selector);
      layoutFileIds.put("layout/custom_home_toolbar_0", R.layout.custom_home_toolbar);
      layoutFileIds.put("layout/custom_radio_button_selector_0", R.layout.custom_radio_button_selector);
      layoutFileIds.put("layout/custom_radio_button_selector_saved_card_0", R.layout.custom_radio_button_selector_saved_card);
      layoutFileIds.put("layout/deal_item_layout_grid_0", R.layout.deal_item_layout_grid);
      layoutFileIds.put("layout-sw600dp/deal_item_layout_grid_0", R.layout.deal_item_layout_grid);
      layoutFileIds.put("layout/deal_item_linear_layout_0", R.layout.deal_item_linear_layout);
      // deal_of_the_week_banner_fragment is listed for sw600dp-land, sw600dp and plain, but not
      // for "layout-land/". A landscape key without sw600dp returns null.
      layoutFileIds.put("layout-sw600dp-land/deal_of_the_week_banner_fragment_0", R.layout.deal_of_the_week_banner_fragment);
      layoutFileIds.put("layout-sw600dp/deal_of_the_week_banner_fragment_0", R.layout.deal_of_the_week_banner_fragment);
      layoutFileIds.put("layout/deal_of_the_week_banner_fragment_0", R.layout.deal_of_the_week_banner_fragment);
      layoutFileIds.put("layout/deal_of_the_week_item_layout_0", R.layout.deal_of_the_week_item_layout);
      layoutFileIds.put("layout-sw600dp/deals_activity_0", R.layout.deals_activity);
      layoutFileIds.put("layout/deals_activity_0", R.layout.deals_activity);
      layoutFileIds.put("layout-sw600dp-land/deals_activity_0", R.layout.deals_activity);
      layoutFileIds.put("layout/deals_activity_banner_include_0", R.layout.deals_activity_banner_include);
      layoutFileIds.put("layout/deals_activity_dotw_header_include_0", R.layout.deals_activity_dotw_header_include);
      layoutFileIds.put("layout/deals_activity_toolbar_include_0", R.layout.deals_activity_toolbar_include);
      layoutFileIds.put("layout/duplicate_order_info_layout_0", R.layout.duplicate_order_info_layout);
      layoutFileIds.put("layout/edit_seller_order_status_activity_0", R.layout.edit_seller_order_status_activity);
      layoutFileIds.put("layout-sw600dp/edit_seller_order_status_activity_0", R.layout.edit_seller_order_status_activity);
      layoutFileIds.put("layout/feed_back_create_activity_0", R.layout.feed_back_create_activity);
      layoutFileIds.put("layout-sw600dp/feed_back_create_activity_0", R.layout.feed_back_create_activity);
      layoutFileIds.put("layout/feed_back_create_content_include_0", R.layout.feed_back_create_content_include);
      layoutFileIds.put("layout/feed_back_list_activity_0", R.layout.feed_back_list_activity);
      layoutFileIds.put("layout-sw600dp/feed_back_list_activity_0", R.layout.feed_back_list_activity);
      layoutFileIds.put("layout/feed_back_list_single_item_0", R.layout.feed_back_list_single_item);
      layoutFileIds.put("layout/feedback_create_fragment_0", R.layout.feedback_create_fragment);
      layoutFileIds.put("layout/fees_single_row_layout_0", R.layout.fees_single_row_layout);
      layoutFileIds.put("layout-sw600dp/forgot_password_activity_0", R.layout.forgot_password_activity);
      layoutFileIds.put("layout/forgot_password_activity_0", R.layout.forgot_password_activity);
      layoutFileIds.put("layout-sw600dp/home_activity_0", R.layout.home_activity);
      layoutFileIds.put("layout/home_activity_0", R.layout.home_activity);
      layoutFileIds.put("layout-sw600dp/home_fragment_0", R.layout.home_fragment);
      layoutFileIds.put("layout/home_fragment_0", R.layout.home_fragment);
      layoutFileIds.put("layout/home_recycler_header_0", R.layout.home_recycler_header);
      layoutFileIds.put("layout/home_recycler_header_no_banner_0", R.layout.home_recycler_header_no_banner);
      layoutFileIds.put("layout/home_screen_sliding_banner_0", R.layout.home_screen_sliding_banner);
      layoutFileIds.put("layout/home_scroll_option_0", R.layout.home_scroll_option);
      layoutFileIds.put("layout/home_special_of_the_day_banner_0", R.layout.home_special_of_the_day_banner);
      layoutFileIds.put("layout-sw600dp/home_special_of_the_day_include_0", R.layout.home_special_of_the_day_include);
      layoutFileIds.put("layout/home_special_of_the_day_include_0", R.layout.home_special_of_the_day_include);
      layoutFileIds.put("layout/image_gallery_activity_0", R.layout.image_gallery_activity);
      layoutFileIds.put("layout/include_or_exclude_order_items_for_checkout_0", R.layout.include_or_exclude_order_items_for_checkout);
      layoutFileIds.put("layout/item_auto_extend_sheet_layout_0", R.layout.item_auto_extend_sheet_layout);
      layoutFileIds.put("layout-sw600dp/item_bid_activity_0", R.layout.item_bid_activity);
      layoutFileIds.put("layout/item_bid_activity_0", R.layout.item_bid_activity);
      layoutFileIds.put("layout/item_bid_history_layout_0", R.layout.item_bid_history_layout);
      layoutFileIds.put("layout/item_bid_history_row_0", R.layout.item_bid_history_row);
      layoutFileIds.put("layout-sw600dp/item_bid_history_row_0", R.layout.item_bid_history_row);
      layoutFileIds.put("layout/item_bid_layout_include_0", R.layout.item_bid_layout_include);
      layoutFileIds.put("layout/item_buyer_protection_activity_0", R.layout.item_buyer_protection_activity);
      layoutFileIds.put("layout/item_description_activity_0", R.layout.item_description_activity);
      layoutFileIds.put("layout/item_description_information_layout_0", R.layout.item_description_information_layout);
      layoutFileIds.put("layout/item_detail_include_row_0", R.layout.item_detail_include_row);
      layoutFileIds.put("layout/item_discreet_note_sheet_layout_0", R.layout.item_discreet_note_sheet_layout);
      layoutFileIds.put("layout-sw600dp/item_finance_calculator_activity_0", R.layout.item_finance_calculator_activity);
      layoutFileIds.put("layout/item_finance_calculator_activity_0", R.layout.item_finance_calculator_activity);
      layoutFileIds.put("layout/item_finance_calculator_activity_include_0", R.layout.item_finance_calculator_activity_include);
      layoutFileIds.put("layout/item_finance_calculator_repayment_include_0", R.layout.item_finance_calculator_repayment_include);
      layoutFileIds.put("layout/item_page_activity_0", R.layout.item_page_activity);
      layoutFileIds.put("layout/item_page_cart_watch_include_0", R.layout.item_page_cart_watch_include);
      layoutFileIds.put("layout/item_page_description_fragment_0", R.layout.item_page_description_fragment);
      // item_page_overview_fragment has a sw600dp-land key and a plain key, but no plain sw600dp
      // key. "layout-sw600dp/item_page_overview_fragment_0" is therefore not found.
      layoutFileIds.put("layout-sw600dp-land/item_page_overview_fragment_0", R.layout.item_page_overview_fragment);
      layoutFileIds.put("layout/item_page_overview_fragment_0", R.layout.item_page_overview_fragment);
      layoutFileIds.put("layout/item_payment_options_fragment_0", R.layout.item_payment_options_fragment);
      layoutFileIds.put("layout/item_row_0", R.layout.item_row);
      layoutFileIds.put("layout/item_seller_contact_activity_0", R.layout.item_seller_contact_activity);
      layoutFileIds.put("layout-sw600dp/item_seller_contact_activity_0", R.layout.item_seller_contact_activity);
      layoutFileIds.put("layout/item_seller_contact_activity_include_0", R.layout.item_seller_contact_activity_include);
      layoutFileIds.put("layout/item_seller_contact_note_include_0", R.layout.item_seller_contact_note_include);
      layoutFileIds.put("layout/item_share_sheet_layout_0", R.layout.item_share_sheet_layout);
      layoutFileIds.put("layout/item_shipping_methods_sheet_include_0", R.layout.item_shipping_methods_sheet_include);
      layoutFileIds.put("layout/item_shipping_option_single_option_layout_0", R.layout.item_shipping_option_single_option_layout);
      layoutFileIds.put("layout/item_shipping_options_fragment_0", R.layout.item_shipping_options_fragment);
      layoutFileIds.put("layout/item_similar_item_layout_0", R.layout.item_similar_item_layout);
      layoutFileIds.put("layout/item_similar_items_fragment_0", R.layout.item_similar_items_fragment);
      layoutFileIds.put("layout/item_warranty_fragment_0", R.layout.item_warranty_fragment);
      layoutFileIds.put("layout/list_no_result_include_0", R.layout.list_no_result_include);
      layoutFileIds.put("layout/live_auction_single_row_0", R.layout.live_auction_single_row);
      layoutFileIds.put("layout/live_auctions_activity_0", R.layout.live_auctions_activity);
      layoutFileIds.put("layout/live_auctions_fragment_0", R.layout.live_auctions_fragment);
      layoutFileIds.put("layout/live_auctions_refine_sheet_0", R.layout.live_auctions_refine_sheet);
      layoutFileIds.put("layout/live_auctions_sort_sheet_0", R.layout.live_auctions_sort_sheet);
      layoutFileIds.put("layout/loading_state_0", R.layout.loading_state);
      layoutFileIds.put("layout/loading_state_new_0", R.layout.loading_state_new);
      layoutFileIds.put("layout-sw600dp/login_activity_0", R.layout.login_activity);
      layoutFileIds.put("layout/login_activity_0", R.layout.login_activity);
      layoutFileIds.put("layout/login_activity_include_0", R.layout.login_activity_include);
      layoutFileIds.put("layout/login_register_instructions_include_0", R.layout.login_register_instructions_include);
      layoutFileIds.put("layout-sw600dp/make_an_offer_activity_0", R.layout.make_an_offer_activity);
      layoutFileIds.put("layout/make_an_offer_activity_0", R.layout.make_an_offer_activity);
      layoutFileIds.put("layout/make_an_offer_layout_include_0", R.layout.make_an_offer_layout_include);
      layoutFileIds.put("layout/message_fragment_0", R.layout.message_fragment);
      layoutFileIds.put("layout/message_single_row_layout_0", R.layout.message_single_row_layout);
      layoutFileIds.put("layout/mybidorbuy_activity_0", R.layout.mybidorbuy_activity);
      layoutFileIds.put("layout/mybidorbuy_buyer_include_0", R.layout.mybidorbuy_buyer_include);
      layoutFileIds.put("layout/mybidorbuy_fragment_0", R.layout.mybidorbuy_fragment);
      layoutFileIds.put("layout-sw600dp/mybidorbuy_fragment_0", R.layout.mybidorbuy_fragment);
      layoutFileIds.put("layout/mybidorbuy_include_0", R.layout.mybidorbuy_include);
      layoutFileIds.put("layout/mybidorbuy_login_include_0", R.layout.mybidorbuy_login_include);
      layoutFileIds.put("layout/mybidorbuy_menu_item_0", R.layout.mybidorbuy_menu_item);
      layoutFileIds.put("layout/mybidorbuy_seller_include_0", R.layout.mybidorbuy_seller_include);
      layoutFileIds.put("layout/mybidorbuy_single_fragment_layout_0", R.layout.mybidorbuy_single_fragment_layout);
      // Listed only for sw600dp. There is no "layout/" entry for
      // mybidorbuy_tablet_container_layout.
      layoutFileIds.put("layout-sw600dp/mybidorbuy_tablet_container_layout_0", R.layout.mybidorbuy_tablet_container_layout);
      layoutFileIds.put("layout/newsletter_switch_0", R.layout.newsletter_switch);
      layoutFileIds.put("layout/no_connection_banner_retry_layout_0", R.layout.no_connection_banner_retry_layout);
      layoutFileIds.put("layout/no_search_results_layout_0", R.layout.no_search_results_layout);
      layoutFileIds.put("layout/notification_options_activity_0", R.layout.notification_options_activity);
      layoutFileIds.put("layout/notification_options_buyer_fragment_0", R.layout.notification_options_buyer_fragment);
      layoutFileIds.put("layout/notification_options_seller_fragment_0", R.layout.notification_options_seller_fragment);
      layoutFileIds.put("layout/offer_details_activity_0", R.layout.offer_details_activity);
      layoutFileIds.put("layout-sw600dp/offer_details_activity_0", R.layout.offer_details_activity);
      layoutFileIds.put("layout/offer_details_content_include_0", R.layout.offer_details_content_include);
      layoutFileIds.put("layout/offer_details_fragment_0", R.layout.offer_details_fragment);
      layoutFileIds.put("layout/offer_details_single_event_0", R.layout.offer_details_single_event);
      layoutFileIds.put("layout/offer_single_offer_layout_0", R.layout.offer_single_offer_layout);
      layoutFileIds.put("layout-sw600dp/offers_list_activity_0", R.layout.offers_list_activity);
      layoutFileIds.put("layout/offers_list_activity_0", R.layout.offers_list_activity);
      layoutFileIds.put("layout/offers_list_fragment_0", R.layout.offers_list_fragment);
      layoutFileIds.put("layout-sw600dp/one_time_pin_activity_0", R.layout.one_time_pin_activity);
      layoutFileIds.put("layout/one_time_pin_activity_0", R.layout.one_time_pin_activity);
      layoutFileIds.put("layout/order_detail_activity_0", R.layout.order_detail_activity);
      layoutFileIds.put("layout/order_detail_amount_payable_include_0", R.layout.order_detail_amount_payable_include);
      layoutFileIds.put("layout/order_detail_buyer_payment_fragment_layout_0", R.layout.order_detail_buyer_payment_fragment_layout);
      layoutFileIds.put("layout/order_detail_buyer_payment_layout_0", R.layout.order_detail_buyer_payment_layout);
      layoutFileIds.put("layout/order_detail_detail_include_0", R.layout.order_detail_detail_include);
      layoutFileIds.put("layout/order_detail_details_include_0", R.layout.order_detail_details_include);
      layoutFileIds.put("layout/order_detail_fragment_0", R.layout.order_detail_fragment);
      layoutFileIds.put("layout/order_detail_payment_fragment_0", R.layout.order_detail_payment_fragment);
      layoutFileIds.put("layout-sw600dp/order_detail_payment_fragment_0", R.layout.order_detail_payment_fragment);
      layoutFileIds.put("layout/order_detail_payment_fragment_include_0", R.layout.order_detail_payment_fragment_include);
      layoutFileIds.put("layout/order_detail_payment_option_amount_payable_0", R.layout.order_detail_payment_option_amount_payable);
      layoutFileIds.put("layout/order_detail_status_layout_seller_0", R.layout.order_detail_status_layout_seller);
      // order_details_detail_fragment exists here only under "layout-sw600dp/". The similarly
      // named order_details_fragment on the next lines has both a plain and a sw600dp key, so the
      // two names are not interchangeable when building a lookup string.
      layoutFileIds.put("layout-sw600dp/order_details_detail_fragment_0", R.layout.order_details_detail_fragment);
      layoutFileIds.put("layout/order_details_fragment_0", R.layout.order_details_fragment);
      layoutFileIds.put("layout-sw600dp/order_details_fragment_0", R.layout.order_details_fragment);
      layoutFileIds.put("layout/order_item_0", R.layout.order_item);
      layoutFileIds.put("layout/order_item_prompt_0", R.layout.order_item_prompt);
      layoutFileIds.put("layout/order_note_0", R.layout.order_note);
      layoutFileIds.put("layout/order_note_activity_0", R.layout.order_note_activity);
      layoutFileIds.put("layout-sw600dp/order_note_activity_0", R.layout.order_note_activity);
      layoutFileIds.put("layout/order_notes_fragment_0", R.layout.order_notes_fragment);
      layoutFileIds.put("layout/order_payment_credit_card_activity_0", R.layout.order_payment_credit_card_activity);
      layoutFileIds.put("layout/order_payment_credit_card_fragment_0", R.layout.order_payment_credit_card_fragment);
      layoutFileIds.put("layout/order_payment_credit_card_threed_secure_activity_0", R.layout.order_payment_credit_card_threed_secure_activity);
      layoutFileIds.put("layout/order_payment_eft_and_deposit_instructions_activity_0", R.layout.order_payment_eft_and_deposit_instructions_activity);
      layoutFileIds.put("layout/order_payment_eft_and_deposit_instructions_fragment_0", R.layout.order_payment_eft_and_deposit_instructions_fragment);
      layoutFileIds.put("layout/order_payment_eft_deposit_activity_0", R.layout.order_payment_eft_deposit_activity);
      layoutFileIds.put("layout/order_payment_eft_deposit_fragment_0", R.layout.order_payment_eft_deposit_fragment);
      layoutFileIds.put("layout/order_payment_eft_deposit_include_0", R.layout.order_payment_eft_deposit_include);
      layoutFileIds.put("layout/order_payment_eft_deposit_instructions_include_0", R.layout.order_payment_eft_deposit_instructions_include);
      layoutFileIds.put("layout/order_payment_eft_fragment_0", R.layout.order_payment_eft_fragment);
      layoutFileIds.put("layout/order_payment_eft_instruction_0", R.layout.order_payment_eft_instruction);
      layoutFileIds.put("layout/order_payment_include_0", R.layout.order_payment_include);
      layoutFileIds.put("layout/order_payment_masterpass_amount_activity_0", R.layout.order_payment_masterpass_amount_activity);
      layoutFileIds.put("layout/order_payment_masterpass_amount_fragment_0", R.layout.order_payment_masterpass_amount_fragment);
      layoutFileIds.put("layout/order_payment_masterpass_detail_activity_0", R.layout.order_payment_masterpass_detail_activity);
      layoutFileIds.put("layout/order_payment_masterpass_detail_fragment_0", R.layout.order_payment_masterpass_detail_fragment);
      layoutFileIds.put("layout/order_payment_masterpass_detail_include_0", R.layout.order_payment_masterpass_detail_include);
      layoutFileIds.put("layout/order_payment_mobicred_activity_0", R.layout.order_payment_mobicred_activity);
      layoutFileIds.put("layout/order_payment_mobicred_form_include_0", R.layout.order_payment_mobicred_form_include);
      layoutFileIds.put("layout/order_payment_mobicred_fragment_0", R.layout.order_payment_mobicred_fragment);
      layoutFileIds.put("layout/order_payment_mobicred_otp_activity_0", R.layout.order_payment_mobicred_otp_activity);
      layoutFileIds.put("layout/order_payment_mobicred_otp_form_include_0", R.layout.order_payment_mobicred_otp_form_include);
      layoutFileIds.put("layout/order_payment_mobicred_otp_fragment_0", R.layout.order_payment_mobicred_otp_fragment);
      layoutFileIds.put("layout/order_payment_option_description_include_0", R.layout.order_payment_option_description_include);
      layoutFileIds.put("layout/order_payment_s_code_activity_0", R.layout.order_payment_s_code_activity);
      layoutFileIds.put("layout/order_payment_s_code_detail_activity_0", R.layout.order_payment_s_code_detail_activity);
      layoutFileIds.put("layout/order_payment_s_code_detail_fragment_0", R.layout.order_payment_s_code_detail_fragment);
      layoutFileIds.put("layout/order_payment_s_code_detail_include_0", R.layout.order_payment_s_code_detail_include);
      layoutFileIds.put("layout/order_payment_s_code_fragment_0", R.layout.order_payment_s_code_fragment);
      layoutFileIds.put("layout/order_payment_single_payment_row_0", R.layout.order_payment_single_payment_row);
      layoutFileIds.put("layout/order_payment_snap_scan_amount_activity_0", R.layout.order_payment_snap_scan_amount_activity);
      layoutFileIds.put("layout/order_payment_snap_scan_amount_fragment_0", R.layout.order_payment_snap_scan_amount_fragment);
      layoutFileIds.put("layout/order_payment_snap_scan_detail_activity_0", R.layout.order_payment_snap_scan_detail_activity);
      layoutFileIds.put("layout/order_payment_snap_scan_detail_form_include_0", R.layout.order_payment_snap_scan_detail_form_include);
      layoutFileIds.put("layout/order_payment_snap_scan_detail_fragment_0", R.layout.order_payment_snap_scan_detail_fragment);
      layoutFileIds.put("layout/order_payment_voucher_activity_0", R.layout.order_payment_voucher_activity);
      layoutFileIds.put("layout/order_payment_voucher_form_include_0", R.layout.order_payment_voucher_form_include);
      layoutFileIds.put("layout/order_payment_voucher_fragment_0", R.layout.order_payment_voucher_fragment);
      layoutFileIds.put("layout/order_payment_zapper_amount_activity_0", R.layout.order_payment_zapper_amount_activity);
      layoutFileIds.put("layout/order_payment_zapper_amount_fragment_0", R.layout.order_payment_zapper_amount_fragment);
      layoutFileIds.put("layout/order_payment_zapper_detail_activity_0", R.layout.order_payment_zapper_detail_activity);
      layoutFileIds.put("layout/order_payment_zapper_detail_fragment_0", R.layout.order_payment_zapper_detail_fragment);
      layoutFileIds.put("layout/order_payment_zapper_detail_include_0", R.layout.order_payment_zapper_detail_include);
      layoutFileIds.put("layout-sw600dp/order_status_activity_0", R.layout.order_status_activity);
      layoutFileIds.put("layout/order_status_activity_0", R.layout.order_status_activity);
      layoutFileIds.put("layout/order_status_single_row_0", R.layout.order_status_single_row);
      layoutFileIds.put("layout/pargo_about_activity_0", R.layout.pargo_about_activity);
      layoutFileIds.put("layout-sw600dp/pargo_about_activity_0", R.layout.pargo_about_activity);
      layoutFileIds.put("layout-sw600dp/pargo_activity_0", R.layout.pargo_activity);
      layoutFileIds.put("layout/pargo_activity_0", R.layout.pargo_activity);
      layoutFileIds.put("layout/pargo_point_0", R.layout.pargo_point);
      layoutFileIds.put("layout/password_validation_include_0", R.layout.password_validation_include);
      layoutFileIds.put("layout/payment_made_single_row_layout_0", R.layout.payment_made_single_row_layout);
      layoutFileIds.put("layout/payment_options_with_flow_0", R.layout.payment_options_with_flow);
      layoutFileIds.put("layout/payments_made_activity_0", R.layout.payments_made_activity);
      layoutFileIds.put("layout/payments_made_fragment_0", R.layout.payments_made_fragment);
      layoutFileIds.put("layout/payments_made_single_payment_0", R.layout.payments_made_single_payment);
      layoutFileIds.put("layout/payments_made_sort_sheet_0", R.layout.payments_made_sort_sheet);
      layoutFileIds.put("layout/payout_request_activity_0", R.layout.payout_request_activity);
      layoutFileIds.put("layout-sw600dp/payout_request_activity_0", R.layout.payout_request_activity);
      layoutFileIds.put("layout/payout_request_available_include_0", R.layout.payout_request_available_include);
      layoutFileIds.put("layout/payout_request_include_0", R.layout.payout_request_include);
      layoutFileIds.put("layout-sw600dp/payout_request_pending_activity_0", R.layout.payout_request_pending_activity);
      layoutFileIds.put("layout/payout_request_pending_activity_0", R.layout.payout_request_pending_activity);
      layoutFileIds.put("layout/payout_request_pending_include_0", R.layout.payout_request_pending_include);
      layoutFileIds.put("layout/photo_0", R.layout.photo);
      layoutFileIds.put("layout-sw600dp/postal_code_finder_activity_0", R.layout.postal_code_finder_activity);
      layoutFileIds.put("layout/postal_code_finder_activity_0", R.layout.postal_code_finder_activity);
      layoutFileIds.put("layout/postal_code_finder_form_include_0", R.layout.postal_code_finder_form_include);
      layoutFileIds.put("layout/product_attribute_boolean_0", R.layout.product_attribute_boolean);
      layoutFileIds.put("layout/product_attribute_child_layout_0", R.layout.product_attribute_child_layout);
      layoutFileIds.put("layout/product_attribute_list_activity_0", R.layout.product_attribute_list_activity);
      layoutFileIds.put("layout/product_attribute_multiple_check_box_0", R.layout.product_attribute_multiple_check_box);
      layoutFileIds.put("layout/product_attribute_multiple_options_0", R.layout.product_attribute_multiple_options);
      layoutFileIds.put("layout/product_attribute_radio_button_0", R.layout.product_attribute_radio_button);
      layoutFileIds.put("layout/product_attribute_text_0", R.layout.product_attribute_text);
      layoutFileIds.put("layout/product_attributes_activity_0", R.layout.product_attributes_activity);
      layoutFileIds.put("layout/product_attributes_row_0", R.layout.product_attributes_row);
      layoutFileIds.put("layout/promotion_header_layout_0", R.layout.promotion_header_layout);
      layoutFileIds.put("layout/promotion_layout_0", R.layout.promotion_layout);
      layoutFileIds.put("layout/promotion_single_block_layout_0", R.layout.promotion_single_block_layout);
      layoutFileIds.put("layout/promotions_activity_0", R.layout.promotions_activity);
      layoutFileIds.put("layout/promotions_fragment_0", R.layout.promotions_fragment);
      layoutFileIds.put("layout/prompt_button_0", R.layout.prompt_button);
      layoutFileIds.put("layout-sw600dp/prompt_options_activity_0", R.layout.prompt_options_activity);
      layoutFileIds.put("layout/prompt_options_activity_0", R.layout.prompt_options_activity);
      layoutFileIds.put("layout/prompt_select_0", R.layout.prompt_select);
      layoutFileIds.put("layout/prompt_text_0", R.layout.prompt_text);
      layoutFileIds.put("layout/purchases_activity_0", R.layout.purchases_activity);
      layoutFileIds.put("layout/purchases_fragment_0", R.layout.purchases_fragment);
      layoutFileIds.put("layout/purchases_single_purchase_layout_0", R.layout.purchases_single_purchase_layout);
      layoutFileIds.put("layout/purchases_single_purchases_0", R.layout.purchases_single_purchases);
      layoutFileIds.put("layout/purchases_sort_sheet_0", R.layout.purchases_sort_sheet);
      layoutFileIds.put("layout/question_single_row_0", R.layout.question_single_row);
      layoutFileIds.put("layout/questions_filter_activity_0", R.layout.questions_filter_activity);
      layoutFileIds.put("layout/questions_list_fragment_0", R.layout.questions_list_fragment);
      layoutFileIds.put("layout/questions_row_0", R.layout.questions_row);
      layoutFileIds.put("layout/questions_trade_item_0", R.layout.questions_trade_item);
      layoutFileIds.put("layout/ratings_activity_0", R.layout.ratings_activity);
      layoutFileIds.put("layout/ratings_list_fragment_0", R.layout.ratings_list_fragment);
      layoutFileIds.put("layout/recent_search_single_layout_0", R.layout.recent_search_single_layout);
      layoutFileIds.put("layout/registration_activity_0", R.layout.registration_activity);
      layoutFileIds.put("layout-sw600dp/registration_activity_0", R.layout.registration_activity);
      layoutFileIds.put("layout/registration_activity_content_include_0", R.layout.registration_activity_content_include);
      layoutFileIds.put("layout/registration_confirmation_content_include_0", R.layout.registration_confirmation_content_include);
      layoutFileIds.put("layout/registration_confirmation_header_include_0", R.layout.registration_confirmation_header_include);
      layoutFileIds.put("layout/registration_email_confirmation_activity_0", R.layout.registration_email_confirmation_activity);
      layoutFileIds.put("layout/registration_newsletters_switch_0", R.layout.registration_newsletters_switch);
      layoutFileIds.put("layout/reply_to_rating_fragment_0", R.layout.reply_to_rating_fragment);
      layoutFileIds.put("layout/report_a_problem_activity_0", R.layout.report_a_problem_activity);
      layoutFileIds.put("layout-sw600dp/report_a_problem_activity_0", R.layout.report_a_problem_activity);
      layoutFileIds.put("layout/report_a_problem_include_0", R.layout.report_a_problem_include);
      // The name part of these keys is spelled exactly as the R.layout field it maps to. A lookup
      // has to use that same spelling, or get() returns null.
      layoutFileIds.put("layout/response_to_classified_acitivty_0", R.layout.response_to_classified_acitivty);
      layoutFileIds.put("layout/response_to_classified_fragment_0", R.layout.response_to_classified_fragment);
      layoutFileIds.put("layout-sw600dp/response_to_classified_fragment_0", R.layout.response_to_classified_fragment);
      layoutFileIds.put("layout/responses_to_classifieds_acitivty_0", R.layout.responses_to_classifieds_acitivty);
      // responses_to_classifieds_fragment is listed for land, plain and sw600dp. All three return
      // R.layout.responses_to_classifieds_fragment.
      layoutFileIds.put("layout-land/responses_to_classifieds_fragment_0", R.layout.responses_to_classifieds_fragment);
      layoutFileIds.put("layout/responses_to_classifieds_fragment_0", R.layout.responses_to_classifieds_fragment);
      layoutFileIds.put("layout-sw600dp/responses_to_classifieds_fragment_0", R.layout.responses_to_classifieds_fragment);
      layoutFileIds.put("layout/saved_cards_bottomsheet_list_0", R.layout.saved_cards_bottomsheet_list);
      layoutFileIds.put("layout/saved_cards_list_0", R.layout.saved_cards_list);
      layoutFileIds.put("layout/saved_search_options_activity_0", R.layout.saved_search_options_activity);
      layoutFileIds.put("layout/saved_search_options_fragment_0", R.layout.saved_search_options_fragment);
      layoutFileIds.put("layout-sw600dp/saved_search_options_fragment_0", R.layout.saved_search_options_fragment);
      layoutFileIds.put("layout/saved_search_row_0", R.layout.saved_search_row);
      layoutFileIds.put("layout/saved_searches_fragment_0", R.layout.saved_searches_fragment);
      layoutFileIds.put("layout/search_activity_0", R.layout.search_activity);
      layoutFileIds.put("layout/search_filters_attributes_fragment_0", R.layout.search_filters_attributes_fragment);
      layoutFileIds.put("layout/search_filters_condition_fragment_0", R.layout.search_filters_condition_fragment);
      layoutFileIds.put("layout/search_filters_fragment_0", R.layout.search_filters_fragment);
      layoutFileIds.put("layout/search_filters_generic_sheet_fragment_0", R.layout.search_filters_generic_sheet_fragment);
      layoutFileIds.put("layout/search_filters_payment_options_fragment_0", R.layout.search_filters_payment_options_fragment);
      layoutFileIds.put("layout/search_filters_tool_bar_0", R.layout.search_filters_tool_bar);
      layoutFileIds.put("layout-sw600dp/search_floating_action_menu_layout_0", R.layout.search_floating_action_menu_layout);
      layoutFileIds.put("layout/search_floating_action_menu_layout_0", R.layout.search_floating_action_menu_layout);
      layoutFileIds.put("layout-land/search_floating_action_menu_layout_0", R.layout.search_floating_action_menu_layout);
      layoutFileIds.put("layout/search_result_trade_item_grid_0", R.layout.search_result_trade_item_grid);
      layoutFileIds.put("layout/search_result_trade_item_row_0", R.layout.search_result_trade_item_row);
      layoutFileIds.put("layout/search_results_layout_0", R.layout.search_results_layout);
      // Listed only under "layout/", with no sw600dp key. A
      // "layout-sw600dp/search_results_tablet_fragment_0" lookup returns null.
      layoutFileIds.put("layout/search_results_tablet_fragment_0", R.layout.search_results_tablet_fragment);
      layoutFileIds.put("layout/search_sort_bottom_sheet_0", R.layout.search_sort_bottom_sheet);
      layoutFileIds.put("layout/search_store_bottom_sheet_0", R.layout.search_store_bottom_sheet);
      layoutFileIds.put("layout/search_suggestion_single_layout_0", R.layout.search_suggestion_single_layout);
      layoutFileIds.put("layout/search_suggestions_fragment_0", R.layout.search_suggestions_fragment);
      // search_tablet_activity has four keys, sw600dp, sw720dp, sw720dp-land and sw600dp-land, and
      // no "layout/" key. "layout/search_tablet_activity_0" and
      // "layout-land/search_tablet_activity_0" both return null.
      layoutFileIds.put("layout-sw600dp/search_tablet_activity_0", R.layout.search_tablet_activity);
      // sw720dp is a separate directory from sw600dp. A layout must have its own "-sw720dp" key
      // here to be found under that prefix.
      layoutFileIds.put("layout-sw720dp/search_tablet_activity_0", R.layout.search_tablet_activity);
      layoutFileIds.put("layout-sw720dp-land/search_tablet_activity_0", R.layout.search_tablet_activity);
      layoutFileIds.put("layout-sw600dp-land/search_tablet_activity_0", R.layout.search_tablet_activity);
      layoutFileIds.put("layout/sell_an_item_activity_0", R.layout.sell_an_item_activity);
      layoutFileIds.put("layout/sell_an_item_activity_review_0", R.layout.sell_an_item_activity_review);
      layoutFileIds.put("layout/sell_an_item_additional_options_fragment_0", R.layout.sell_an_item_additional_options_fragment);
      layoutFileIds.put("layout/sell_an_item_category_activity_0", R.layout.sell_an_item_category_activity);
      layoutFileIds.put("layout/sell_an_item_category_fragment_0", R.layout.sell_an_item_category_fragment);
      layoutFileIds.put("layout/sell_an_item_category_layout_0", R.layout.sell_an_item_category_layout);
      layoutFileIds.put("layout/sell_an_item_change_type_dialog_0", R.layout.sell_an_item_change_type_dialog);
      layoutFileIds.put("layout/sell_an_item_credit_card_payment_activity_0", R.layout.sell_an_item_credit_card_payment_activity);
      layoutFileIds.put("layout/sell_an_item_credit_card_payment_fragment_0", R.layout.sell_an_item_credit_card_payment_fragment);
      layoutFileIds.put("layout/sell_an_item_enhancement_activity_0", R.layout.sell_an_item_enhancement_activity);
      layoutFileIds.put("layout/sell_an_item_enhancement_single_0", R.layout.sell_an_item_enhancement_single);
      layoutFileIds.put("layout/sell_an_item_fees_activity_0", R.layout.sell_an_item_fees_activity);
      layoutFileIds.put("layout/sell_an_item_guarantee_fragment_0", R.layout.sell_an_item_guarantee_fragment);
      layoutFileIds.put("layout/sell_an_item_image_place_holder_0", R.layout.sell_an_item_image_place_holder);
      layoutFileIds.put("layout/sell_an_item_images_activity_0", R.layout.sell_an_item_images_activity);
      layoutFileIds.put("layout/sell_an_item_images_camera_fragment_0", R.layout.sell_an_item_images_camera_fragment);
      layoutFileIds.put("layout/sell_an_item_images_cloudinary_fragment_0", R.layout.sell_an_item_images_cloudinary_fragment);
      layoutFileIds.put("layout/sell_an_item_listing_duration_activity_0", R.layout.sell_an_item_listing_duration_activity);
      layoutFileIds.put("layout/sell_an_item_options_tool_bar_0", R.layout.sell_an_item_options_tool_bar);
      layoutFileIds.put("layout/sell_an_item_price_include_auction_0", R.layout.sell_an_item_price_include_auction);
      layoutFileIds.put("layout/sell_an_item_price_include_buy_now_0", R.layout.sell_an_item_price_include_buy_now);
      layoutFileIds.put("layout/sell_an_item_price_include_classified_0", R.layout.sell_an_item_price_include_classified);
      layoutFileIds.put("layout/sell_an_item_relist_count_activity_0", R.layout.sell_an_item_relist_count_activity);
      layoutFileIds.put("layout/sell_an_item_type_include_0", R.layout.sell_an_item_type_include);
      layoutFileIds.put("layout/sell_an_item_warranty_fragment_0", R.layout.sell_an_item_warranty_fragment);
      layoutFileIds.put("layout/seller_activity_0", R.layout.seller_activity);
      layoutFileIds.put("layout/seller_details_include_0", R.layout.seller_details_include);
      layoutFileIds.put("layout/seller_existing_payout_fragment_0", R.layout.seller_existing_payout_fragment);
      layoutFileIds.put("layout/seller_listing_bid_single_row_0", R.layout.seller_listing_bid_single_row);
      layoutFileIds.put("layout-sw600dp/seller_listing_bids_activity_0", R.layout.seller_listing_bids_activity);
      layoutFileIds.put("layout/seller_listing_bids_activity_0", R.layout.seller_listing_bids_activity);
      layoutFileIds.put("layout-sw600dp/seller_listing_delete_bid_activity_0", R.layout.seller_listing_delete_bid_activity);
      layoutFileIds.put("layout/seller_listing_delete_bid_activity_0", R.layout.seller_listing_delete_bid_activity);
      layoutFileIds.put("layout/seller_listing_detail_bids_sales_layout_0", R.layout.seller_listing_detail_bids_sales_layout);
      layoutFileIds.put("layout/seller_listing_detail_bids_sales_offers_layout_0", R.layout.seller_listing_detail_bids_sales_offers_layout);
      layoutFileIds.put("layout/seller_listing_detail_counts_layout_0", R.layout.seller_listing_detail_counts_layout);
      layoutFileIds.put("layout/seller_listing_details_fragment_0", R.layout.seller_listing_details_fragment);
      layoutFileIds.put("layout-sw600dp/seller_listing_details_fragment_0", R.layout.seller_listing_details_fragment);
      layoutFileIds.put("layout/seller_listing_details_product_ids_layout_0", R.layout.seller_listing_details_product_ids_layout);
      layoutFileIds.put("layout/seller_listing_single_bid_row_0", R.layout.seller_listing_single_bid_row);
      layoutFileIds.put("layout/seller_listing_single_row_0", R.layout.seller_listing_single_row);
      layoutFileIds.put("layout/seller_listings_filter_fragment_0", R.layout.seller_listings_filter_fragment);
      layoutFileIds.put("layout-sw600dp/seller_listings_fragment_0", R.layout.seller_listings_fragment);
      layoutFileIds.put("layout-land/seller_listings_fragment_0", R.layout.seller_listings_fragment);
      layoutFileIds.put("layout/seller_listings_fragment_0", R.layout.seller_listings_fragment);
      layoutFileIds.put("layout/seller_order_detail_layout_0", R.layout.seller_order_detail_layout);
      layoutFileIds.put("layout/seller_payment_options_activity_0", R.layout.seller_payment_options_activity);
      layoutFileIds.put("layout/seller_payment_options_enable_disable_sheet_0", R.layout.seller_payment_options_enable_disable_sheet);
      layoutFileIds.put("layout/seller_payment_options_single_payment_0", R.layout.seller_payment_options_single_payment);
      layoutFileIds.put("layout/seller_profile_item_page_layout_0", R.layout.seller_profile_item_page_layout);
      layoutFileIds.put("layout/seller_profile_item_page_within_search_result_layout_0", R.layout.seller_profile_item_page_within_search_result_layout);
      layoutFileIds.put("layout/seller_ratings_fragment_0", R.layout.seller_ratings_fragment);
      layoutFileIds.put("layout/seller_ratings_single_rating_layout_0", R.layout.seller_ratings_single_rating_layout);
      layoutFileIds.put("layout/seller_recent_search_filters_single_layout_0", R.layout.seller_recent_search_filters_single_layout);
      layoutFileIds.put("layout/seller_sale_single_row_0", R.layout.seller_sale_single_row);
      layoutFileIds.put("layout/seller_sales_filters_fragment_0", R.layout.seller_sales_filters_fragment);
      layoutFileIds.put("layout-land/seller_sales_fragment_0", R.layout.seller_sales_fragment);
      layoutFileIds.put("layout/seller_sales_fragment_0", R.layout.seller_sales_fragment);
      layoutFileIds.put("layout-sw600dp/seller_sales_fragment_0", R.layout.seller_sales_fragment);
      layoutFileIds.put("layout/seller_search_single_layout_0", R.layout.seller_search_single_layout);
      layoutFileIds.put("layout/seller_store_item_page_within_search_results_layout_0", R.layout.seller_store_item_page_within_search_results_layout);
      layoutFileIds.put("layout/send_a_note_fragment_0", R.layout.send_a_note_fragment);
      layoutFileIds.put("layout/settings_account_details_fragment_0", R.layout.settings_account_details_fragment);
      layoutFileIds.put("layout-sw600dp/settings_account_details_fragment_0", R.layout.settings_account_details_fragment);
      layoutFileIds.put("layout/settings_account_details_fragment_content_include_0", R.layout.settings_account_details_fragment_content_include);
      // settings_activity is listed only for sw600dp. A "layout/settings_activity_0" lookup is not
      // in the map.
      layoutFileIds.put("layout-sw600dp/settings_activity_0", R.layout.settings_activity);
      layoutFileIds.put("layout-sw600dp/settings_address_edit_activity_0", R.layout.settings_address_edit_activity);
      layoutFileIds.put("layout/settings_address_edit_activity_0", R.layout.settings_address_edit_activity);
      layoutFileIds.put("layout-sw600dp/settings_address_edit_fragment_0", R.layout.settings_address_edit_fragment);
      layoutFileIds.put("layout/settings_address_edit_fragment_0", R.layout.settings_address_edit_fragment);
      layoutFileIds.put("layout/settings_address_edit_fragment_include_0", R.layout.settings_address_edit_fragment_include);
      layoutFileIds.put("layout/settings_addresses_activity_0", R.layout.settings_addresses_activity);
      layoutFileIds.put("layout/settings_addresses_fragment_0", R.layout.settings_addresses_fragment);
      layoutFileIds.put("layout-sw600dp/settings_addresses_fragment_0", R.layout.settings_addresses_fragment);
      layoutFileIds.put("layout/settings_addresses_include_0", R.layout.settings_addresses_include);
      layoutFileIds.put("layout/settings_change_email_address_activity_0", R.layout.settings_change_email_address_activity);
      layoutFileIds.put("layout/settings_change_email_address_content_0", R.layout.settings_change_email_address_content);
      layoutFileIds.put("layout-sw600dp/settings_change_email_address_fragment_0", R.layout.settings_change_email_address_fragment);
      layoutFileIds.put("layout/settings_change_email_address_fragment_0", R.layout.settings_change_email_address_fragment);
      layoutFileIds.put("layout/settings_change_password_activity_0", R.layout.settings_change_password_activity);
      layoutFileIds.put("layout/settings_change_password_content_0", R.layout.settings_change_password_content);
      layoutFileIds.put("layout/settings_change_password_fragment_0", R.layout.settings_change_password_fragment);
      layoutFileIds.put("layout-sw600dp/settings_change_password_fragment_0", R.layout.settings_change_password_fragment);
      layoutFileIds.put("layout/settings_email_alerts_activity_0", R.layout.settings_email_alerts_activity);
      layoutFileIds.put("layout/settings_email_alerts_fragment_0", R.layout.settings_email_alerts_fragment);
      layoutFileIds.put("layout-sw600dp/settings_email_alerts_fragment_0", R.layout.settings_email_alerts_fragment);
      layoutFileIds.put("layout/settings_fragment_0", R.layout.settings_fragment);
      layoutFileIds.put("layout/settings_newsletters_activity_0", R.layout.settings_newsletters_activity);
      layoutFileIds.put("layout-sw600dp/settings_newsletters_fragment_0", R.layout.settings_newsletters_fragment);
      layoutFileIds.put("layout/settings_newsletters_fragment_0", R.layout.settings_newsletters_fragment);
      layoutFileIds.put("layout/settings_newsletters_fragment_content_include_0", R.layout.settings_newsletters_fragment_content_include);
      layoutFileIds.put("layout-sw600dp/settings_notification_fragment_0", R.layout.settings_notification_fragment);
      layoutFileIds.put("layout/settings_notification_fragment_0", R.layout.settings_notification_fragment);
      layoutFileIds.put("layout/settings_notification_fragment_content_include_0", R.layout.settings_notification_fragment_content_include);
      layoutFileIds.put("layout/settings_notifications_activity_0", R.layout.settings_notifications_activity);
      layoutFileIds.put("layout/settings_save_a_card_activity_0", R.layout.settings_save_a_card_activity);
      layoutFileIds.put("layout-sw600dp/settings_save_a_card_fragment_0", R.layout.settings_save_a_card_fragment);
      layoutFileIds.put("layout/settings_save_a_card_fragment_0", R.layout.settings_save_a_card_fragment);
      layoutFileIds.put("layout/settings_save_a_card_fragment_include_0", R.layout.settings_save_a_card_fragment_include);
      layoutFileIds.put("layout/settings_saved_card_sheet_0", R.layout.settings_saved_card_sheet);
      layoutFileIds.put("layout/settings_saved_card_single_card_0", R.layout.settings_saved_card_single_card);
      layoutFileIds.put("layout/settings_saved_cards_activity_0", R.layout.settings_saved_cards_activity);
      layoutFileIds.put("layout/settings_saved_cards_fragment_0", R.layout.settings_saved_cards_fragment);
      layoutFileIds.put("layout-sw600dp/settings_saved_cards_fragment_0", R.layout.settings_saved_cards_fragment);
      layoutFileIds.put("layout/settings_support_activity_0", R.layout.settings_support_activity);
      layoutFileIds.put("layout-sw600dp/settings_support_fragment_0", R.layout.settings_support_fragment);
      layoutFileIds.put("layout/settings_support_fragment_0", R.layout.settings_support_fragment);
      layoutFileIds.put("layout/settings_support_fragment_content_0", R.layout.settings_support_fragment_content);
      layoutFileIds.put("layout/settings_xrated_terms_activity_0", R.layout.settings_xrated_terms_activity);
      layoutFileIds.put("layout/share_fragment_0", R.layout.share_fragment);
      layoutFileIds.put("layout/shipping_add_class_activity_0", R.layout.shipping_add_class_activity);
      layoutFileIds.put("layout/shipping_add_class_method_0", R.layout.shipping_add_class_method);
      layoutFileIds.put("layout/shipping_address_0", R.layout.shipping_address);
      layoutFileIds.put("layout/shipping_classes_activity_0", R.layout.shipping_classes_activity);
      layoutFileIds.put("layout/shipping_edit_method_activity_0", R.layout.shipping_edit_method_activity);
      layoutFileIds.put("layout/shipping_fulfillment_single_option_0", R.layout.shipping_fulfillment_single_option);
      layoutFileIds.put("layout/shipping_method_row_layout_0", R.layout.shipping_method_row_layout);
      layoutFileIds.put("layout/shipping_single_class_0", R.layout.shipping_single_class);
      layoutFileIds.put("layout/shipping_single_method_0", R.layout.shipping_single_method);
      layoutFileIds.put("layout/single_image_thumbnail_block_0", R.layout.single_image_thumbnail_block);
      layoutFileIds.put("layout-sw600dp/snc_detail_fragment_0", R.layout.snc_detail_fragment);
      layoutFileIds.put("layout/snc_detail_fragment_0", R.layout.snc_detail_fragment);
      layoutFileIds.put("layout/snc_row_item_0", R.layout.snc_row_item);
      layoutFileIds.put("layout/sncs_fragment_0", R.layout.sncs_fragment);
      layoutFileIds.put("layout/spinner_text_layout_0", R.layout.spinner_text_layout);
      layoutFileIds.put("layout/spinner_text_layout_dropdown_0", R.layout.spinner_text_layout_dropdown);
      layoutFileIds.put("layout/store_detail_header_include_0", R.layout.store_detail_header_include);
      layoutFileIds.put("layout-sw600dp/store_detail_header_include_0", R.layout.store_detail_header_include);
      layoutFileIds.put("layout/store_single_layout_0", R.layout.store_single_layout);
      layoutFileIds.put("layout/stores_activity_0", R.layout.stores_activity);
      layoutFileIds.put("layout/stores_fragment_0", R.layout.stores_fragment);
      layoutFileIds.put("layout/sub_category_single_row_layout_0", R.layout.sub_category_single_row_layout);
      layoutFileIds.put("layout/submit_cancel_layout_include_0", R.layout.submit_cancel_layout_include);
      // Listed only under "layout/", with no sw600dp variant, so only the plain-directory key
      // resolves.
      layoutFileIds.put("layout/suggested_search_tablet_activity_0", R.layout.suggested_search_tablet_activity);
      layoutFileIds.put("layout/suspicious_user_row_include_0", R.layout.suspicious_user_row_include);
      layoutFileIds.put("layout-sw600dp/suspicious_users_activity_0", R.layout.suspicious_users_activity);
      layoutFileIds.put("layout/suspicious_users_activity_0", R.layout.suspicious_users_activity);
      layoutFileIds.put("layout/suspicious_users_include_0", R.layout.suspicious_users_include);
      layoutFileIds.put("layout/terms_and_condition_activity_0", R.layout.terms_and_condition_activity);
      layoutFileIds.put("layout/tool_bar_0", R.layout.tool_bar);
      // toolbar_home has sw720dp, plain and sw600dp keys. All three return R.layout.toolbar_home.
      // A landscape key for it is not listed and returns null.
      layoutFileIds.put("layout-sw720dp/toolbar_home_0", R.layout.toolbar_home);
      layoutFileIds.put("layout/toolbar_home_0", R.layout.toolbar_home);
      layoutFileIds.put("layout-sw600dp/toolbar_home_0", R.layout.toolbar_home);
      layoutFileIds.put("layout/trade_activity_0", R.layout.trade_activity);
      layoutFileIds.put("layout-sw600dp/trade_activity_0", R.layout.trade_activity);
      layoutFileIds.put("layout/trade_description_fragment_0", R.layout.trade_description_fragment);
    }
  }
}
