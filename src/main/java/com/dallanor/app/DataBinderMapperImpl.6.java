package com.dallanor.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.OrderPaymentSnapScanAmountFragmentBindingImpl;
import unnamed.OrderPaymentSnapScanDetailActivityBindingImpl;
import unnamed.OrderPaymentSnapScanDetailFormIncludeBindingImpl;
import unnamed.OrderPaymentSnapScanDetailFragmentBindingImpl;
import unnamed.OrderPaymentVoucherActivityBindingImpl;
import unnamed.OrderPaymentVoucherFormIncludeBindingImpl;
import unnamed.OrderPaymentVoucherFragmentBindingImpl;
import unnamed.OrderPaymentZapperAmountActivityBindingImpl;
import unnamed.OrderPaymentZapperAmountFragmentBindingImpl;
import unnamed.OrderPaymentZapperDetailActivityBindingImpl;
import unnamed.OrderPaymentZapperDetailFragmentBindingImpl;
import unnamed.OrderPaymentZapperDetailIncludeBindingImpl;
import unnamed.OrderStatusActivityBindingImpl;
import unnamed.OrderStatusActivityBindingSw600dpImpl;
import unnamed.OrderStatusSingleRowBindingImpl;
import unnamed.PargoAboutActivityBindingImpl;
import unnamed.PargoAboutActivityBindingSw600dpImpl;
import unnamed.PargoActivityBindingImpl;
import unnamed.PargoActivityBindingSw600dpImpl;
import unnamed.PargoPointBindingImpl;
import unnamed.PasswordValidationIncludeBindingImpl;
import unnamed.PaymentMadeSingleRowLayoutBindingImpl;
import unnamed.PaymentOptionsWithFlowBindingImpl;
import unnamed.PaymentsMadeActivityBindingImpl;
import unnamed.PaymentsMadeFragmentBindingImpl;
import unnamed.PaymentsMadeSinglePaymentBindingImpl;
import unnamed.PaymentsMadeSortSheetBindingImpl;
import unnamed.PayoutRequestActivityBindingImpl;
import unnamed.PayoutRequestActivityBindingSw600dpImpl;
import unnamed.PayoutRequestAvailableIncludeBindingImpl;
import unnamed.PayoutRequestIncludeBindingImpl;
import unnamed.PayoutRequestPendingActivityBindingImpl;
import unnamed.PayoutRequestPendingActivityBindingSw600dpImpl;
import unnamed.PayoutRequestPendingIncludeBindingImpl;
import unnamed.PhotoBindingImpl;
import unnamed.PostalCodeFinderActivityBindingImpl;
import unnamed.PostalCodeFinderActivityBindingSw600dpImpl;
import unnamed.PostalCodeFinderFormIncludeBindingImpl;
import unnamed.ProductAttributeBooleanBindingImpl;
import unnamed.ProductAttributeChildLayoutBindingImpl;
import unnamed.ProductAttributeListActivityBindingImpl;
import unnamed.ProductAttributeMultipleCheckBoxBindingImpl;
import unnamed.ProductAttributeMultipleOptionsBindingImpl;
import unnamed.ProductAttributeRadioButtonBindingImpl;
import unnamed.ProductAttributeTextBindingImpl;
import unnamed.ProductAttributesActivityBindingImpl;
import unnamed.ProductAttributesRowBindingImpl;
import unnamed.PromotionHeaderLayoutBindingImpl;
import unnamed.PromotionLayoutBindingImpl;
import unnamed.PromotionSingleBlockLayoutBindingImpl;
import unnamed.PromotionsActivityBindingImpl;
import unnamed.PromotionsFragmentBindingImpl;
import unnamed.PromptButtonBindingImpl;
import unnamed.PromptOptionsActivityBindingImpl;
import unnamed.PromptOptionsActivityBindingSw600dpImpl;
import unnamed.PromptSelectBindingImpl;
import unnamed.PromptTextBindingImpl;

/**
 * Maps the layout ids 201 to 250 to their binding classes. Each id accepts only the exact tag
 * strings listed in its case. The tag decides which class is built, and a view tagged for a
 * different layout is rejected rather than bound with the wrong fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for the given layout id after checking the view's tag.
  public final ViewDataBinding createBinderForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case ties one id to its expected tags and its binding class. When a layout is added,
    // its case must use the same id that callers pass as layoutId, otherwise the default branch
    // returns null for it.
    switch(layoutId) {
      case  201: {
        // The string literal is the receiver of equals, so a null tag does not throw
        // NullPointerException here. It fails the match and reaches the IllegalArgumentException
        // below. A tag that is not a String also fails, as does one that differs in folder prefix,
        // layout name or the trailing "_0".
        if("layout/order_payment_snap_scan_amount_fragment_0".equals(tag)) {
          // A new binding is constructed on every call. Nothing in this method caches a binding or
          // reuses one for the same view.
          return new OrderPaymentSnapScanAmountFragmentBindingImpl(component, view);
        }
        // Every case from 201 to 250 ends in a throw, so a known id with a wrong tag is an error,
        // while an unknown id only yields null. The message includes the received tag, which
        // prints as "null" when the tag is missing.
        throw new IllegalArgumentException("The tag for order_payment_snap_scan_amount_fragment is invalid. Received: " + tag);
      }
      case  202: {
        if("layout/order_payment_snap_scan_detail_activity_0".equals(tag)) {
          return new OrderPaymentSnapScanDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_snap_scan_detail_activity is invalid. Received: " + tag);
      }
      case  203: {
        if("layout/order_payment_snap_scan_detail_form_include_0".equals(tag)) {
          return new OrderPaymentSnapScanDetailFormIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_snap_scan_detail_form_include is invalid. Received: " + tag);
      }
      case  204: {
        if("layout/order_payment_snap_scan_detail_fragment_0".equals(tag)) {
          return new OrderPaymentSnapScanDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_snap_scan_detail_fragment is invalid. Received: " + tag);
      }
      case  205: {
        if("layout/order_payment_voucher_activity_0".equals(tag)) {
          return new OrderPaymentVoucherActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_voucher_activity is invalid. Received: " + tag);
      }
      case  206: {
        if("layout/order_payment_voucher_form_include_0".equals(tag)) {
          return new OrderPaymentVoucherFormIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_voucher_form_include is invalid. Received: " + tag);
      }
      case  207: {
        if("layout/order_payment_voucher_fragment_0".equals(tag)) {
          return new OrderPaymentVoucherFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_voucher_fragment is invalid. Received: " + tag);
      }
      case  208: {
        if("layout/order_payment_zapper_amount_activity_0".equals(tag)) {
          return new OrderPaymentZapperAmountActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_zapper_amount_activity is invalid. Received: " + tag);
      }
      case  209: {
        if("layout/order_payment_zapper_amount_fragment_0".equals(tag)) {
          return new OrderPaymentZapperAmountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_zapper_amount_fragment is invalid. Received: " + tag);
      }
      case  210: {
        if("layout/order_payment_zapper_detail_activity_0".equals(tag)) {
          return new OrderPaymentZapperDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_zapper_detail_activity is invalid. Received: " + tag);
      }
      case  211: {
        if("layout/order_payment_zapper_detail_fragment_0".equals(tag)) {
          return new OrderPaymentZapperDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_zapper_detail_fragment is invalid. Received: " + tag);
      }
      case  212: {
        if("layout/order_payment_zapper_detail_include_0".equals(tag)) {
          return new OrderPaymentZapperDetailIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payment_zapper_detail_include is invalid. Received: " + tag);
      }
      case  213: {
        // Layouts with an sw600dp variant accept two tags. "layout-sw600dp/" selects the Sw600dp
        // binding and "layout/" selects the default binding. The two strings can never both match,
        // so the order of the checks does not change the result. Cases 215 and 225 test them in
        // the opposite order with the same effect.
        if("layout-sw600dp/order_status_activity_0".equals(tag)) {
          return new OrderStatusActivityBindingSw600dpImpl(component, view);
        }
        // The default binding is returned only for the plain "layout/" tag. It is not a fallback
        // for whatever tag failed the sw600dp check, so any third value still throws below.
        if("layout/order_status_activity_0".equals(tag)) {
          return new OrderStatusActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_status_activity is invalid. Received: " + tag);
      }
      case  214: {
        if("layout/order_status_single_row_0".equals(tag)) {
          return new OrderStatusSingleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_status_single_row is invalid. Received: " + tag);
      }
      case  215: {
        if("layout/pargo_about_activity_0".equals(tag)) {
          return new PargoAboutActivityBindingImpl(component, view);
        }
        // This case checks the sw600dp tag second. Because both tags are exact, distinct strings,
        // this order selects the same class as the order used in case 213.
        if("layout-sw600dp/pargo_about_activity_0".equals(tag)) {
          return new PargoAboutActivityBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pargo_about_activity is invalid. Received: " + tag);
      }
      case  216: {
        if("layout-sw600dp/pargo_activity_0".equals(tag)) {
          return new PargoActivityBindingSw600dpImpl(component, view);
        }
        if("layout/pargo_activity_0".equals(tag)) {
          return new PargoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pargo_activity is invalid. Received: " + tag);
      }
      case  217: {
        if("layout/pargo_point_0".equals(tag)) {
          return new PargoPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pargo_point is invalid. Received: " + tag);
      }
      case  218: {
        if("layout/password_validation_include_0".equals(tag)) {
          return new PasswordValidationIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_validation_include is invalid. Received: " + tag);
      }
      case  219: {
        if("layout/payment_made_single_row_layout_0".equals(tag)) {
          return new PaymentMadeSingleRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_made_single_row_layout is invalid. Received: " + tag);
      }
      case  220: {
        if("layout/payment_options_with_flow_0".equals(tag)) {
          return new PaymentOptionsWithFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_options_with_flow is invalid. Received: " + tag);
      }
      case  221: {
        if("layout/payments_made_activity_0".equals(tag)) {
          return new PaymentsMadeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payments_made_activity is invalid. Received: " + tag);
      }
      case  222: {
        if("layout/payments_made_fragment_0".equals(tag)) {
          return new PaymentsMadeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payments_made_fragment is invalid. Received: " + tag);
      }
      case  223: {
        if("layout/payments_made_single_payment_0".equals(tag)) {
          return new PaymentsMadeSinglePaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payments_made_single_payment is invalid. Received: " + tag);
      }
      case  224: {
        if("layout/payments_made_sort_sheet_0".equals(tag)) {
          return new PaymentsMadeSortSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payments_made_sort_sheet is invalid. Received: " + tag);
      }
      case  225: {
        if("layout/payout_request_activity_0".equals(tag)) {
          return new PayoutRequestActivityBindingImpl(component, view);
        }
        // Keep the sw600dp class paired with the "layout-sw600dp/" tag when editing. Swapping the
        // constructors between the two checks would still compile, but views from each folder
        // would get the other variant's binding.
        if("layout-sw600dp/payout_request_activity_0".equals(tag)) {
          return new PayoutRequestActivityBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payout_request_activity is invalid. Received: " + tag);
      }
      case  226: {
        if("layout/payout_request_available_include_0".equals(tag)) {
          return new PayoutRequestAvailableIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payout_request_available_include is invalid. Received: " + tag);
      }
      case  227: {
        if("layout/payout_request_include_0".equals(tag)) {
          return new PayoutRequestIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payout_request_include is invalid. Received: " + tag);
      }
      case  228: {
        if("layout-sw600dp/payout_request_pending_activity_0".equals(tag)) {
          return new PayoutRequestPendingActivityBindingSw600dpImpl(component, view);
        }
        if("layout/payout_request_pending_activity_0".equals(tag)) {
          return new PayoutRequestPendingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payout_request_pending_activity is invalid. Received: " + tag);
      }
      case  229: {
        if("layout/payout_request_pending_include_0".equals(tag)) {
          return new PayoutRequestPendingIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payout_request_pending_include is invalid. Received: " + tag);
      }
      case  230: {
        // The match is exact and case-sensitive, so a tag such as "layout/photo_1" or
        // "layout/Photo_0" is rejected even though it names the same layout.
        if("layout/photo_0".equals(tag)) {
          return new PhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo is invalid. Received: " + tag);
      }
      case  231: {
        if("layout-sw600dp/postal_code_finder_activity_0".equals(tag)) {
          return new PostalCodeFinderActivityBindingSw600dpImpl(component, view);
        }
        if("layout/postal_code_finder_activity_0".equals(tag)) {
          return new PostalCodeFinderActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for postal_code_finder_activity is invalid. Received: " + tag);
      }
      case  232: {
        if("layout/postal_code_finder_form_include_0".equals(tag)) {
          return new PostalCodeFinderFormIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for postal_code_finder_form_include is invalid. Received: " + tag);
      }
      case  233: {
        if("layout/product_attribute_boolean_0".equals(tag)) {
          return new ProductAttributeBooleanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_boolean is invalid. Received: " + tag);
      }
      case  234: {
        if("layout/product_attribute_child_layout_0".equals(tag)) {
          return new ProductAttributeChildLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_child_layout is invalid. Received: " + tag);
      }
      case  235: {
        if("layout/product_attribute_list_activity_0".equals(tag)) {
          return new ProductAttributeListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_list_activity is invalid. Received: " + tag);
      }
      case  236: {
        if("layout/product_attribute_multiple_check_box_0".equals(tag)) {
          return new ProductAttributeMultipleCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_multiple_check_box is invalid. Received: " + tag);
      }
      case  237: {
        if("layout/product_attribute_multiple_options_0".equals(tag)) {
          return new ProductAttributeMultipleOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_multiple_options is invalid. Received: " + tag);
      }
      case  238: {
        if("layout/product_attribute_radio_button_0".equals(tag)) {
          return new ProductAttributeRadioButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_radio_button is invalid. Received: " + tag);
      }
      case  239: {
        if("layout/product_attribute_text_0".equals(tag)) {
          return new ProductAttributeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attribute_text is invalid. Received: " + tag);
      }
      case  240: {
        if("layout/product_attributes_activity_0".equals(tag)) {
          return new ProductAttributesActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attributes_activity is invalid. Received: " + tag);
      }
      case  241: {
        if("layout/product_attributes_row_0".equals(tag)) {
          return new ProductAttributesRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_attributes_row is invalid. Received: " + tag);
      }
      case  242: {
        if("layout/promotion_header_layout_0".equals(tag)) {
          return new PromotionHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_header_layout is invalid. Received: " + tag);
      }
      case  243: {
        if("layout/promotion_layout_0".equals(tag)) {
          return new PromotionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_layout is invalid. Received: " + tag);
      }
      case  244: {
        if("layout/promotion_single_block_layout_0".equals(tag)) {
          return new PromotionSingleBlockLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotion_single_block_layout is invalid. Received: " + tag);
      }
      case  245: {
        if("layout/promotions_activity_0".equals(tag)) {
          return new PromotionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_activity is invalid. Received: " + tag);
      }
      case  246: {
        if("layout/promotions_fragment_0".equals(tag)) {
          return new PromotionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for promotions_fragment is invalid. Received: " + tag);
      }
      case  247: {
        if("layout/prompt_button_0".equals(tag)) {
          return new PromptButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prompt_button is invalid. Received: " + tag);
      }
      case  248: {
        if("layout-sw600dp/prompt_options_activity_0".equals(tag)) {
          return new PromptOptionsActivityBindingSw600dpImpl(component, view);
        }
        if("layout/prompt_options_activity_0".equals(tag)) {
          return new PromptOptionsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prompt_options_activity is invalid. Received: " + tag);
      }
      case  249: {
        if("layout/prompt_select_0".equals(tag)) {
          return new PromptSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prompt_select is invalid. Received: " + tag);
      }
      case  250: {
        if("layout/prompt_text_0".equals(tag)) {
          return new PromptTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prompt_text is invalid. Received: " + tag);
      }
      // Ids outside 201 to 250 get null instead of an exception, so callers must handle a null
      // result. The same null comes back for a layout whose id was never given a case here.
      default:
        return null;
    }
  }
}
