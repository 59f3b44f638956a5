package com.dallanor.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.OneTimePinActivityBindingImpl;
import unnamed.OneTimePinActivityBindingSw600dpImpl;
import unnamed.OrderDetailActivityBindingImpl;
import unnamed.OrderDetailAmountPayableIncludeBindingImpl;
import unnamed.OrderDetailBuyerPaymentFragmentLayoutBindingImpl;
import unnamed.OrderDetailBuyerPaymentLayoutBindingImpl;
import unnamed.OrderDetailDetailIncludeBindingImpl;
import unnamed.OrderDetailDetailsIncludeBindingImpl;
import unnamed.OrderDetailFragmentBindingImpl;
import unnamed.OrderDetailPaymentFragmentBindingImpl;
import unnamed.OrderDetailPaymentFragmentBindingSw600dpImpl;
import unnamed.OrderDetailPaymentFragmentIncludeBindingImpl;
import unnamed.OrderDetailPaymentOptionAmountPayableBindingImpl;
import unnamed.OrderDetailStatusLayoutSellerBindingImpl;
import unnamed.OrderDetailsDetailFragmentBindingSw600dpImpl;
import unnamed.OrderDetailsFragmentBindingImpl;
import unnamed.OrderDetailsFragmentBindingSw600dpImpl;
import unnamed.OrderItemBindingImpl;
import unnamed.OrderItemPromptBindingImpl;
import unnamed.OrderNoteActivityBindingImpl;
import unnamed.OrderNoteActivityBindingSw600dpImpl;
import unnamed.OrderNoteBindingImpl;
import unnamed.OrderNotesFragmentBindingImpl;
import unnamed.OrderPaymentCreditCardActivityBindingImpl;
import unnamed.OrderPaymentCreditCardFragmentBindingImpl;
import unnamed.OrderPaymentCreditCardThreedSecureActivityBindingImpl;
import unnamed.OrderPaymentEftAndDepositInstructionsActivityBindingImpl;
import unnamed.OrderPaymentEftAndDepositInstructionsFragmentBindingImpl;
import unnamed.OrderPaymentEftDepositActivityBindingImpl;
import unnamed.OrderPaymentEftDepositFragmentBindingImpl;
import unnamed.OrderPaymentEftDepositIncludeBindingImpl;
import unnamed.OrderPaymentEftDepositInstructionsIncludeBindingImpl;
import unnamed.OrderPaymentEftFragmentBindingImpl;
import unnamed.OrderPaymentEftInstructionBindingImpl;
import unnamed.OrderPaymentIncludeBindingImpl;
import unnamed.OrderPaymentMasterpassAmountActivityBindingImpl;
import unnamed.OrderPaymentMasterpassAmountFragmentBindingImpl;
import unnamed.OrderPaymentMasterpassDetailActivityBindingImpl;
import unnamed.OrderPaymentMasterpassDetailFragmentBindingImpl;
import unnamed.OrderPaymentMasterpassDetailIncludeBindingImpl;
import unnamed.OrderPaymentMobicredActivityBindingImpl;
import unnamed.OrderPaymentMobicredFormIncludeBindingImpl;
import unnamed.OrderPaymentMobicredFragmentBindingImpl;
import unnamed.OrderPaymentMobicredOtpActivityBindingImpl;
import unnamed.OrderPaymentMobicredOtpFormIncludeBindingImpl;
import unnamed.OrderPaymentMobicredOtpFragmentBindingImpl;
import unnamed.OrderPaymentOptionDescriptionIncludeBindingImpl;
import unnamed.OrderPaymentSCodeActivityBindingImpl;
import unnamed.OrderPaymentSCodeDetailActivityBindingImpl;
import unnamed.OrderPaymentSCodeDetailFragmentBindingImpl;
import unnamed.OrderPaymentSCodeDetailIncludeBindingImpl;
import unnamed.OrderPaymentSCodeFragmentBindingImpl;
import unnamed.OrderPaymentSinglePaymentRowBindingImpl;
import unnamed.OrderPaymentSnapScanAmountActivityBindingImpl;

/**
 * Maps a layout index and its root view's tag to the matching binding class, for indexes 151 to
 * 200. Each index is tied to exactly one layout name, so an index passed for the wrong layout
 * always ends in an IllegalArgumentException rather than a mismatched binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Builds the binding for layout indexes 151 to 200, choosing the variant by the view's tag.
  public final ViewDataBinding getDataBinder151To200(DataBindingComponent component, View view, int layoutIndex, Object tag) {
    // The tag is compared with String.equals on the literal, so a null tag never matches anything.
    // For every index from 151 to 200 a null tag falls through to the throw, and the message reads
    // "Received: null".
    switch(layoutIndex) {
      case 151:
        // Two variants exist here: the sw600dp one is tested first, then the plain one. The order
        // is not significant, because both are exact string matches and the two tags differ. For
        // example, "layout-sw600dp/one_time_pin_activity_0" gives the Sw600dp binding,
        // "layout/one_time_pin_activity_0" gives the plain one, and anything else throws.
        if ("layout-sw600dp/one_time_pin_activity_0".equals(tag)) {
          return new OneTimePinActivityBindingSw600dpImpl(component, view);
        }
        // Any tag that is neither accepted form is rejected here, including one with another
        // qualifier such as "layout-land/", a different trailing number, or different letter case.
        if (!"layout/one_time_pin_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for one_time_pin_activity is invalid. Received: " + tag);
        }
        return new OneTimePinActivityBindingImpl(component, view);
      case 152:
        // Cases with a single check accept exactly one tag, in the form "layout/<name>_0". An
        // sw600dp-qualified tag for these layouts is rejected, because there is no sw600dp binding
        // to return for them.
        if (!"layout/order_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + tag);
        }
        return new OrderDetailActivityBindingImpl(component, view);
      case 153:
        if (!"layout/order_detail_amount_payable_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_amount_payable_include is invalid. Received: "
              + tag);
        }
        return new OrderDetailAmountPayableIncludeBindingImpl(component, view);
      case 154:
        if (!"layout/order_detail_buyer_payment_fragment_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_buyer_payment_fragment_layout is invalid. Received: "
              + tag);
        }
        return new OrderDetailBuyerPaymentFragmentLayoutBindingImpl(component, view);
      case 155:
        if (!"layout/order_detail_buyer_payment_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_buyer_payment_layout is invalid. Received: "
              + tag);
        }
        return new OrderDetailBuyerPaymentLayoutBindingImpl(component, view);
      case 156:
        if (!"layout/order_detail_detail_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_detail_include is invalid. Received: "
              + tag);
        }
        return new OrderDetailDetailIncludeBindingImpl(component, view);
      case 157:
        if (!"layout/order_detail_details_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_details_include is invalid. Received: "
              + tag);
        }
        return new OrderDetailDetailsIncludeBindingImpl(component, view);
      case 158:
        if (!"layout/order_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_fragment is invalid. Received: " + tag);
        }
        return new OrderDetailFragmentBindingImpl(component, view);
      case 159:
        // In this case the plain variant is tested first and the sw600dp one second, the reverse
        // of index 151. Swapping the two tests would not change which binding a given tag
        // produces.
        if ("layout/order_detail_payment_fragment_0".equals(tag)) {
          return new OrderDetailPaymentFragmentBindingImpl(component, view);
        }
        // Only reached when the tag is not the plain one. The sw600dp tag is then the last
        // accepted value, so everything else throws, including null.
        if (!"layout-sw600dp/order_detail_payment_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_payment_fragment is invalid. Received: "
              + tag);
        }
        return new OrderDetailPaymentFragmentBindingSw600dpImpl(component, view);
      case 160:
        if (!"layout/order_detail_payment_fragment_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_payment_fragment_include is invalid. Received: "
              + tag);
        }
        return new OrderDetailPaymentFragmentIncludeBindingImpl(component, view);
      case 161:
        if (!"layout/order_detail_payment_option_amount_payable_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_payment_option_amount_payable is invalid. Received: "
              + tag);
        }
        return new OrderDetailPaymentOptionAmountPayableBindingImpl(component, view);
      case 162:
        if (!"layout/order_detail_status_layout_seller_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_detail_status_layout_seller is invalid. Received: "
              + tag);
        }
        return new OrderDetailStatusLayoutSellerBindingImpl(component, view);
      case 163:
        // Index 163 is the reverse of the single-variant cases: only the sw600dp tag is accepted.
        // A plain "layout/order_details_detail_fragment_0" tag throws, because no non-sw600dp
        // binding is returned for this layout.
        if (!"layout-sw600dp/order_details_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_details_detail_fragment is invalid. Received: "
              + tag);
        }
        return new OrderDetailsDetailFragmentBindingSw600dpImpl(component, view);
      case 164:
        // Worked example: the tag "layout/order_details_fragment_0" returns
        // OrderDetailsFragmentBindingImpl here. The tag "layout-sw600dp/order_details_fragment_0"
        // fails this test, passes the next one, and returns
        // OrderDetailsFragmentBindingSw600dpImpl.
        if ("layout/order_details_fragment_0".equals(tag)) {
          return new OrderDetailsFragmentBindingImpl(component, view);
        }
        if (!"layout-sw600dp/order_details_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
        }
        return new OrderDetailsFragmentBindingSw600dpImpl(component, view);
      case 165:
        if (!"layout/order_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_item is invalid. Received: " + tag);
        }
        return new OrderItemBindingImpl(component, view);
      case 166:
        if (!"layout/order_item_prompt_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_item_prompt is invalid. Received: " + tag);
        }
        return new OrderItemPromptBindingImpl(component, view);
      // Note that order_note (index 167) and order_note_activity (index 168) are separate layouts
      // with separate tags. A tag for one is never accepted at the other's index.
      case 167:
        if (!"layout/order_note_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_note is invalid. Received: " + tag);
        }
        return new OrderNoteBindingImpl(component, view);
      case 168:
        // The plain and sw600dp variants of order_note_activity are matched the same way as at
        // index 164: plain first, then sw600dp, then throw.
        if ("layout/order_note_activity_0".equals(tag)) {
          return new OrderNoteActivityBindingImpl(component, view);
        }
        if (!"layout-sw600dp/order_note_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_note_activity is invalid. Received: " + tag);
        }
        return new OrderNoteActivityBindingSw600dpImpl(component, view);
      case 169:
        if (!"layout/order_notes_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_notes_fragment is invalid. Received: " + tag);
        }
        return new OrderNotesFragmentBindingImpl(component, view);
      case 170:
        if (!"layout/order_payment_credit_card_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_credit_card_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentCreditCardActivityBindingImpl(component, view);
      case 171:
        if (!"layout/order_payment_credit_card_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_credit_card_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentCreditCardFragmentBindingImpl(component, view);
      case 172:
        if (!"layout/order_payment_credit_card_threed_secure_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_credit_card_threed_secure_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentCreditCardThreedSecureActivityBindingImpl(component, view);
      case 173:
        if (!"layout/order_payment_eft_and_deposit_instructions_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_and_deposit_instructions_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftAndDepositInstructionsActivityBindingImpl(component, view);
      case 174:
        if (!"layout/order_payment_eft_and_deposit_instructions_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_and_deposit_instructions_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftAndDepositInstructionsFragmentBindingImpl(component, view);
      case 175:
        if (!"layout/order_payment_eft_deposit_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_deposit_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftDepositActivityBindingImpl(component, view);
      case 176:
        if (!"layout/order_payment_eft_deposit_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_deposit_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftDepositFragmentBindingImpl(component, view);
      case 177:
        if (!"layout/order_payment_eft_deposit_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_deposit_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftDepositIncludeBindingImpl(component, view);
      case 178:
        if (!"layout/order_payment_eft_deposit_instructions_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_deposit_instructions_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftDepositInstructionsIncludeBindingImpl(component, view);
      case 179:
        if (!"layout/order_payment_eft_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftFragmentBindingImpl(component, view);
      case 180:
        if (!"layout/order_payment_eft_instruction_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_eft_instruction is invalid. Received: "
              + tag);
        }
        return new OrderPaymentEftInstructionBindingImpl(component, view);
      case 181:
        if (!"layout/order_payment_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_include is invalid. Received: " + tag);
        }
        return new OrderPaymentIncludeBindingImpl(component, view);
      case 182:
        if (!"layout/order_payment_masterpass_amount_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_masterpass_amount_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMasterpassAmountActivityBindingImpl(component, view);
      case 183:
        if (!"layout/order_payment_masterpass_amount_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_masterpass_amount_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMasterpassAmountFragmentBindingImpl(component, view);
      case 184:
        if (!"layout/order_payment_masterpass_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_masterpass_detail_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMasterpassDetailActivityBindingImpl(component, view);
      case 185:
        if (!"layout/order_payment_masterpass_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_masterpass_detail_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMasterpassDetailFragmentBindingImpl(component, view);
      case 186:
        if (!"layout/order_payment_masterpass_detail_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_masterpass_detail_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMasterpassDetailIncludeBindingImpl(component, view);
      case 187:
        if (!"layout/order_payment_mobicred_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_mobicred_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMobicredActivityBindingImpl(component, view);
      case 188:
        if (!"layout/order_payment_mobicred_form_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_mobicred_form_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMobicredFormIncludeBindingImpl(component, view);
      case 189:
        if (!"layout/order_payment_mobicred_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_mobicred_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMobicredFragmentBindingImpl(component, view);
      case 190:
        if (!"layout/order_payment_mobicred_otp_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_mobicred_otp_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMobicredOtpActivityBindingImpl(component, view);
      case 191:
        if (!"layout/order_payment_mobicred_otp_form_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_mobicred_otp_form_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMobicredOtpFormIncludeBindingImpl(component, view);
      case 192:
        if (!"layout/order_payment_mobicred_otp_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_mobicred_otp_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentMobicredOtpFragmentBindingImpl(component, view);
      case 193:
        if (!"layout/order_payment_option_description_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_option_description_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentOptionDescriptionIncludeBindingImpl(component, view);
      case 194:
        if (!"layout/order_payment_s_code_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_s_code_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSCodeActivityBindingImpl(component, view);
      case 195:
        if (!"layout/order_payment_s_code_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_s_code_detail_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSCodeDetailActivityBindingImpl(component, view);
      case 196:
        if (!"layout/order_payment_s_code_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_s_code_detail_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSCodeDetailFragmentBindingImpl(component, view);
      case 197:
        if (!"layout/order_payment_s_code_detail_include_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_s_code_detail_include is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSCodeDetailIncludeBindingImpl(component, view);
      case 198:
        if (!"layout/order_payment_s_code_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_s_code_fragment is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSCodeFragmentBindingImpl(component, view);
      case 199:
        if (!"layout/order_payment_single_payment_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_single_payment_row is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSinglePaymentRowBindingImpl(component, view);
      case 200:
        if (!"layout/order_payment_snap_scan_amount_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for order_payment_snap_scan_amount_activity is invalid. Received: "
              + tag);
        }
        return new OrderPaymentSnapScanAmountActivityBindingImpl(component, view);
      // Indexes outside 151 to 200 are not handled in this method and return null instead of
      // throwing. A caller can read null as "not in this range", while a wrong tag for an index
      // inside the range always throws.
      default:
        // Only this default branch returns null. Every case from 151 to 200 either returns a new
        // binding built from the given component and view, or throws.
        return null;
    }
  }
}
