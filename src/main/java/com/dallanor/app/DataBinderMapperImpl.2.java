package com.dallanor.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.AboutStoreActivityBindingImpl;
import unnamed.AboutStoreActivityBindingSw600dpImpl;
import unnamed.AccountActivityBindingImpl;
import unnamed.AccountDetailRowBindingImpl;
import unnamed.AccountFilterFragmentBindingImpl;
import unnamed.AccountFragmentBindingImpl;
import unnamed.AccountFragmentBindingSw600dpImpl;
import unnamed.AccountFragmentIncludeBindingImpl;
import unnamed.AccountPaymentAmountPayableIncludeBindingImpl;
import unnamed.AccountPaymentCreditCardActivityBindingImpl;
import unnamed.AccountPaymentCreditCardFragmentBindingImpl;
import unnamed.AccountPaymentCreditCardFragmentBindingSw600dpImpl;
import unnamed.AccountPaymentEftActivityBindingImpl;
import unnamed.AccountPaymentEftActivityBindingSw600dpImpl;
import unnamed.AccountPaymentEftIncludeBindingImpl;
import unnamed.AccountPaymentSelectionActivityBindingImpl;
import unnamed.AccountPaymentSelectionActivityBindingSw600dpImpl;
import unnamed.AccountPaymentSelectionIncludeBindingImpl;
import unnamed.ActivityQuestionsBindingImpl;
import unnamed.AllPromotionsSingleLayoutBindingImpl;
import unnamed.AllPromotionsSingleLayoutBindingSw600dpImpl;
import unnamed.AmountPayableIncludeBindingImpl;
import unnamed.AuctionClosedMakeAnOfferButtonContainerBindingImpl;
import unnamed.AvailablePaymentOptionRowBindingImpl;
import unnamed.BidNowButtonContainerBindingImpl;
import unnamed.BidOrBuyButtonContainerBindingImpl;
import unnamed.BobeImageSliderBindingImpl;
import unnamed.BottomSheetDialogCustomViewBindingImpl;
import unnamed.BottomSheetDialogListViewBindingImpl;
import unnamed.BottomSheetTextListRowBindingImpl;
import unnamed.BuyNowButtonContainerBindingImpl;
import unnamed.BuyNowOrMakeAnOfferButtonsContainerBindingImpl;
import unnamed.CartActivityBindingImpl;
import unnamed.CartActivityBindingLandImpl;
import unnamed.CartActivityBindingSw600dpImpl;
import unnamed.CartActivityBindingSw600dpLandImpl;
import unnamed.CartGroupedBySellerBindingImpl;
import unnamed.CartTradeItemRowBindingImpl;
import unnamed.CartTradeItemRowEditModeBindingImpl;
import unnamed.CategoryBlockSingleLayoutBindingImpl;
import unnamed.CategoryBrowseActivityBindingImpl;
import unnamed.CategoryBrowseFragmentBindingImpl;
import unnamed.CategoryBrowseTabletFragmentBindingSw600dpImpl;
import unnamed.CategoryFragmentBindingImpl;
import unnamed.CategorySingleLayoutBindingImpl;
import unnamed.CheckoutActivityBindingImpl;
import unnamed.CheckoutActivityBindingSw600dpImpl;
import unnamed.CheckoutItemsGroupedBindingImpl;
import unnamed.CheckoutNoteToSellerActivityBindingImpl;
import unnamed.CheckoutPromptOptionLayoutBindingImpl;
import unnamed.CheckoutQuantityFragmentBindingImpl;
import unnamed.CheckoutQuantityTradeRowBindingImpl;
import unnamed.CheckoutReviewFragmentBindingImpl;
import unnamed.CheckoutReviewShippingLayoutBindingImpl;
import unnamed.CheckoutReviewTradeBindingImpl;
import unnamed.CheckoutShippingFragmentBindingImpl;
import unnamed.CheckoutShippingMethodActivityBindingImpl;
import unnamed.CheckoutShippingMethodActivityBindingSw600dpImpl;
import unnamed.CheckoutToolBarLayoutBindingImpl;
import unnamed.CheckoutWithSellerLayoutBindingImpl;
import unnamed.ClassifiedRespondedToTradeSingleRowBindingImpl;

/**
 * Each id from 1 to 50 has its own case, and each case accepts only the exact tags of that
 * layout's folder variants. Every variant has its own binding class, and all of them are returned
 * as ViewDataBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 448 is only the starting capacity; SparseIntArray grows when more keys are put into it. The
   * field is final, so the reference cannot be replaced, but its entries can still be added or
   * changed by any code.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(448);

  // Builds the binding for a layout id, picking the variant named by the view's layout tag.
  public final ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag) {
    // An id with no case falls through to the null return at the end. A caller therefore gets
    // null, not an exception, for an unknown id, and must check for it.
    switch(internalId) {
      case  1: {
        // The constant is the receiver of equals, so a null tag simply fails to match. It then
        // ends in the IllegalArgumentException with "Received: null" rather than a
        // NullPointerException.
        if ("layout/about_store_activity_0".equals(tag)) {
          return new AboutStoreActivityBindingImpl(component, view);
        }
        // Each tag is the resource folder, a slash, the layout name and "_0". Only the folder part
        // differs between the checks in one case, and it alone decides which binding class is
        // built.
        if ("layout-sw600dp/about_store_activity_0".equals(tag)) {
          return new AboutStoreActivityBindingSw600dpImpl(component, view);
        }
        // A known id with an unrecognised tag always throws. Every resource folder that holds a
        // copy of this layout needs its own branch here. A view tagged from a folder with no
        // branch cannot get a binding.
        throw new IllegalArgumentException("The tag for about_store_activity is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/account_activity_0".equals(tag)) {
          return new AccountActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_activity is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/account_detail_row_0".equals(tag)) {
          return new AccountDetailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_detail_row is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/account_filter_fragment_0".equals(tag)) {
          return new AccountFilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_filter_fragment is invalid. Received: " + tag);
      }
      case  5: {
        // The tablet check comes before the default one here but after it in other cases. Tags are
        // compared as whole strings, so at most one branch can match and the order never changes
        // the result.
        if ("layout-sw600dp/account_fragment_0".equals(tag)) {
          return new AccountFragmentBindingSw600dpImpl(component, view);
        }
        if ("layout/account_fragment_0".equals(tag)) {
          return new AccountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_fragment is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/account_fragment_include_0".equals(tag)) {
          return new AccountFragmentIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_fragment_include is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/account_payment_amount_payable_include_0".equals(tag)) {
          return new AccountPaymentAmountPayableIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_amount_payable_include is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/account_payment_credit_card_activity_0".equals(tag)) {
          return new AccountPaymentCreditCardActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_credit_card_activity is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/account_payment_credit_card_fragment_0".equals(tag)) {
          return new AccountPaymentCreditCardFragmentBindingImpl(component, view);
        }
        if ("layout-sw600dp/account_payment_credit_card_fragment_0".equals(tag)) {
          return new AccountPaymentCreditCardFragmentBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_credit_card_fragment is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/account_payment_eft_activity_0".equals(tag)) {
          return new AccountPaymentEftActivityBindingImpl(component, view);
        }
        if ("layout-sw600dp/account_payment_eft_activity_0".equals(tag)) {
          return new AccountPaymentEftActivityBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_eft_activity is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/account_payment_eft_include_0".equals(tag)) {
          return new AccountPaymentEftIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_eft_include is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/account_payment_selection_activity_0".equals(tag)) {
          return new AccountPaymentSelectionActivityBindingImpl(component, view);
        }
        if ("layout-sw600dp/account_payment_selection_activity_0".equals(tag)) {
          return new AccountPaymentSelectionActivityBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_selection_activity is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/account_payment_selection_include_0".equals(tag)) {
          return new AccountPaymentSelectionIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for account_payment_selection_include is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_questions_0".equals(tag)) {
          return new ActivityQuestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_questions is invalid. Received: " + tag);
      }
      case  15: {
        // Same rule as the other multi-variant cases: only the two listed tags are accepted for
        // this id, and each picks its own class.
        if ("layout-sw600dp/all_promotions_single_layout_0".equals(tag)) {
          return new AllPromotionsSingleLayoutBindingSw600dpImpl(component, view);
        }
        if ("layout/all_promotions_single_layout_0".equals(tag)) {
          return new AllPromotionsSingleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_promotions_single_layout is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/amount_payable_include_0".equals(tag)) {
          return new AmountPayableIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for amount_payable_include is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/auction_closed_make_an_offer_button_container_0".equals(tag)) {
          return new AuctionClosedMakeAnOfferButtonContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auction_closed_make_an_offer_button_container is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/available_payment_option_row_0".equals(tag)) {
          return new AvailablePaymentOptionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for available_payment_option_row is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/bid_now_button_container_0".equals(tag)) {
          return new BidNowButtonContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bid_now_button_container is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/bid_or_buy_button_container_0".equals(tag)) {
          return new BidOrBuyButtonContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bid_or_buy_button_container is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/bobe_image_slider_0".equals(tag)) {
          return new BobeImageSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bobe_image_slider is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/bottom_sheet_dialog_custom_view_0".equals(tag)) {
          return new BottomSheetDialogCustomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_custom_view is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/bottom_sheet_dialog_list_view_0".equals(tag)) {
          return new BottomSheetDialogListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_list_view is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/bottom_sheet_text_list_row_0".equals(tag)) {
          return new BottomSheetTextListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_text_list_row is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/buy_now_button_container_0".equals(tag)) {
          return new BuyNowButtonContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_now_button_container is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/buy_now_or_make_an_offer_buttons_container_0".equals(tag)) {
          return new BuyNowOrMakeAnOfferButtonsContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_now_or_make_an_offer_buttons_container is invalid. Received: " + tag);
      }
      case  27: {
        // "layout-sw600dp-land/cart_activity_0" is a different string and never matches this
        // check. Each of the four folder variants reaches only its own branch.
        if ("layout-sw600dp/cart_activity_0".equals(tag)) {
          return new CartActivityBindingSw600dpImpl(component, view);
        }
        if ("layout/cart_activity_0".equals(tag)) {
          return new CartActivityBindingImpl(component, view);
        }
        // The landscape tablet tag gets its own binding class. It is not handled by the portrait
        // tablet branch above.
        if ("layout-sw600dp-land/cart_activity_0".equals(tag)) {
          return new CartActivityBindingSw600dpLandImpl(component, view);
        }
        // Plain landscape is separate from both tablet variants. A landscape tag from another
        // folder, such as a different width qualifier, matches none of these four and throws.
        if ("layout-land/cart_activity_0".equals(tag)) {
          return new CartActivityBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_activity is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/cart_grouped_by_seller_0".equals(tag)) {
          return new CartGroupedBySellerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_grouped_by_seller is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/cart_trade_item_row_0".equals(tag)) {
          return new CartTradeItemRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_trade_item_row is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/cart_trade_item_row_edit_mode_0".equals(tag)) {
          return new CartTradeItemRowEditModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_trade_item_row_edit_mode is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/category_block_single_layout_0".equals(tag)) {
          return new CategoryBlockSingleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_block_single_layout is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/category_browse_activity_0".equals(tag)) {
          return new CategoryBrowseActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_browse_activity is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/category_browse_fragment_0".equals(tag)) {
          return new CategoryBrowseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_browse_fragment is invalid. Received: " + tag);
      }
      case  34: {
        // This layout is accepted only from the sw600dp folder. A view tagged
        // "layout/category_browse_tablet_fragment_0" has no branch and throws.
        if ("layout-sw600dp/category_browse_tablet_fragment_0".equals(tag)) {
          return new CategoryBrowseTabletFragmentBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_browse_tablet_fragment is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/category_fragment_0".equals(tag)) {
          return new CategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/category_single_layout_0".equals(tag)) {
          return new CategorySingleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_single_layout is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/checkout_activity_0".equals(tag)) {
          return new CheckoutActivityBindingImpl(component, view);
        }
        if ("layout-sw600dp/checkout_activity_0".equals(tag)) {
          return new CheckoutActivityBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_activity is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/checkout_items_grouped_0".equals(tag)) {
          return new CheckoutItemsGroupedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_items_grouped is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/checkout_note_to_seller_activity_0".equals(tag)) {
          return new CheckoutNoteToSellerActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_note_to_seller_activity is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/checkout_prompt_option_layout_0".equals(tag)) {
          return new CheckoutPromptOptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_prompt_option_layout is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/checkout_quantity_fragment_0".equals(tag)) {
          return new CheckoutQuantityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_quantity_fragment is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/checkout_quantity_trade_row_0".equals(tag)) {
          return new CheckoutQuantityTradeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_quantity_trade_row is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/checkout_review_fragment_0".equals(tag)) {
          return new CheckoutReviewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_review_fragment is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/checkout_review_shipping_layout_0".equals(tag)) {
          return new CheckoutReviewShippingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_review_shipping_layout is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/checkout_review_trade_0".equals(tag)) {
          return new CheckoutReviewTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_review_trade is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/checkout_shipping_fragment_0".equals(tag)) {
          return new CheckoutShippingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_shipping_fragment is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/checkout_shipping_method_activity_0".equals(tag)) {
          return new CheckoutShippingMethodActivityBindingImpl(component, view);
        }
        if ("layout-sw600dp/checkout_shipping_method_activity_0".equals(tag)) {
          return new CheckoutShippingMethodActivityBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_shipping_method_activity is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/checkout_tool_bar_layout_0".equals(tag)) {
          return new CheckoutToolBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_tool_bar_layout is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/checkout_with_seller_layout_0".equals(tag)) {
          return new CheckoutWithSellerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_with_seller_layout is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/classified_responded_to_trade_single_row_0".equals(tag)) {
          return new ClassifiedRespondedToTradeSingleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classified_responded_to_trade_single_row is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. Every listed case either returns a binding or
    // throws.
    return null;
  }
}
