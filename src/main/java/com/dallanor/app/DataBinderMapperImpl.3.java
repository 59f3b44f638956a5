package com.dallanor.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.HomeRecyclerHeaderNoBannerBinding;
import unnamed.DealItemLayoutGridBinding;
import unnamed.FeedBackCreateActivityBinding;
import unnamed.ItemBuyerProtectionActivityBinding;
import unnamed.DealItemLayoutGridSw600dpBinding;
import unnamed.FeedBackCreateActivitySw600dpBinding;
import unnamed.HomeScreenSlidingBannerBinding;
import unnamed.ItemDescriptionActivityBinding;
import unnamed.DealItemLinearLayoutBinding;
import unnamed.FeedBackCreateContentIncludeBinding;
import unnamed.HomeScrollOptionBinding;
import unnamed.ItemDescriptionInformationLayoutBinding;
import unnamed.DealOfTheWeekBannerFragmentBinding;
import unnamed.FeedBackListActivityBinding;
import unnamed.HomeSpecialOfTheDayBannerBinding;
import unnamed.DealOfTheWeekBannerFragmentSw600dpBinding;
import unnamed.FeedBackListActivitySw600dpBinding;
import unnamed.ItemDetailIncludeRowBinding;
import unnamed.DealOfTheWeekBannerFragmentLandBinding;
import unnamed.HomeSpecialOfTheDayIncludeBinding;
import unnamed.FeedBackListSingleItemBinding;
import unnamed.HomeSpecialOfTheDayIncludeSw600dpBinding;
import unnamed.ItemDiscreetNoteSheetLayoutBinding;
import unnamed.DealOfTheWeekItemLayoutBinding;
import unnamed.FeedbackCreateFragmentBinding;
import unnamed.ImageGalleryActivityBinding;
import unnamed.ItemFinanceCalculatorActivityBinding;
import unnamed.DealsActivityBannerIncludeBinding;
import unnamed.ItemFinanceCalculatorActivitySw600dpBinding;
import unnamed.ContactSellerButtonContainerBinding;
import unnamed.FeesSingleRowLayoutBinding;
import unnamed.IncludeOrExcludeOrderItemsForCheckoutBinding;
import unnamed.DealsActivityBinding;
import unnamed.ItemFinanceCalculatorActivityIncludeBinding;
import unnamed.CreditCardBudgetPeriodSheetBinding;
import unnamed.DealsActivitySw600dpBinding;
import unnamed.ForgotPasswordActivityBinding;
import unnamed.ItemAutoExtendSheetLayoutBinding;
import unnamed.DealsActivityLandBinding;
import unnamed.ForgotPasswordActivitySw600dpBinding;
import unnamed.ItemFinanceCalculatorRepaymentIncludeBinding;
import unnamed.CreditCardPaymentFormIncludeBinding;
import unnamed.ItemBidActivityBinding;
import unnamed.DealsActivityDotwHeaderIncludeBinding;
import unnamed.HomeActivityBinding2;
import unnamed.ItemBidActivitySw600dpBinding;
import unnamed.ItemPageActivityBinding;
import unnamed.CustomFilterRadioButtonSelectorBinding;
import unnamed.HomeActivitySw600dpBinding;
import unnamed.DealsActivityToolbarIncludeBinding;
import unnamed.ItemBidHistoryLayoutBinding;
import unnamed.ItemPageCartWatchIncludeBinding;
import unnamed.CustomHomeToolbarBinding;
import unnamed.HomeFragmentBinding;
import unnamed.DuplicateOrderInfoLayoutBinding;
import unnamed.HomeFragmentSw600dpBinding;
import unnamed.ItemBidHistoryRowBinding;
import unnamed.ItemPageDescriptionFragmentBinding;
import unnamed.CustomRadioButtonSelectorBinding;
import unnamed.ItemBidHistoryRowSw600dpBinding;
import unnamed.EditSellerOrderStatusActivityBinding;
import unnamed.HomeRecyclerHeaderBinding;
import unnamed.CustomRadioButtonSelectorSavedCardBinding;
import unnamed.EditSellerOrderStatusActivitySw600dpBinding;
import unnamed.ItemBidLayoutIncludeBinding;

/**
 * Maps each LAYOUT_* id to its generated binding class. These ids are plain indices local to this
 * class, not Android resource ids, and here they run without gaps from 51 to 100. Each value must
 * stay distinct because it is used as a case label, and Java rejects two equal constant labels in
 * one switch.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONTACTSELLERBUTTONCONTAINER = 51;

  private static final int LAYOUT_CREDITCARDBUDGETPERIODSHEET = 52;

  private static final int LAYOUT_CREDITCARDPAYMENTFORMINCLUDE = 53;

  private static final int LAYOUT_CUSTOMFILTERRADIOBUTTONSELECTOR = 54;

  private static final int LAYOUT_CUSTOMHOMETOOLBAR = 55;

  private static final int LAYOUT_CUSTOMRADIOBUTTONSELECTOR = 56;

  private static final int LAYOUT_CUSTOMRADIOBUTTONSELECTORSAVEDCARD = 57;

  private static final int LAYOUT_DEALITEMLAYOUTGRID = 58;

  private static final int LAYOUT_DEALITEMLINEARLAYOUT = 59;

  private static final int LAYOUT_DEALOFTHEWEEKBANNERFRAGMENT = 60;

  private static final int LAYOUT_DEALOFTHEWEEKITEMLAYOUT = 61;

  private static final int LAYOUT_DEALSACTIVITY = 62;

  private static final int LAYOUT_DEALSACTIVITYBANNERINCLUDE = 63;

  private static final int LAYOUT_DEALSACTIVITYDOTWHEADERINCLUDE = 64;

  private static final int LAYOUT_DEALSACTIVITYTOOLBARINCLUDE = 65;

  private static final int LAYOUT_DUPLICATEORDERINFOLAYOUT = 66;

  private static final int LAYOUT_EDITSELLERORDERSTATUSACTIVITY = 67;

  private static final int LAYOUT_FEEDBACKCREATEACTIVITY = 68;

  private static final int LAYOUT_FEEDBACKCREATECONTENTINCLUDE = 69;

  private static final int LAYOUT_FEEDBACKLISTACTIVITY = 70;

  private static final int LAYOUT_FEEDBACKLISTSINGLEITEM = 71;

  private static final int LAYOUT_FEEDBACKCREATEFRAGMENT = 72;

  private static final int LAYOUT_FEESSINGLEROWLAYOUT = 73;

  private static final int LAYOUT_FORGOTPASSWORDACTIVITY = 74;

  private static final int LAYOUT_HOMEACTIVITY = 75;

  private static final int LAYOUT_HOMEFRAGMENT = 76;

  private static final int LAYOUT_HOMERECYCLERHEADER = 77;

  private static final int LAYOUT_HOMERECYCLERHEADERNOBANNER = 78;

  private static final int LAYOUT_HOMESCREENSLIDINGBANNER = 79;

  private static final int LAYOUT_HOMESCROLLOPTION = 80;

  private static final int LAYOUT_HOMESPECIALOFTHEDAYBANNER = 81;

  private static final int LAYOUT_HOMESPECIALOFTHEDAYINCLUDE = 82;

  private static final int LAYOUT_IMAGEGALLERYACTIVITY = 83;

  private static final int LAYOUT_INCLUDEOREXCLUDEORDERITEMSFORCHECKOUT = 84;

  private static final int LAYOUT_ITEMAUTOEXTENDSHEETLAYOUT = 85;

  private static final int LAYOUT_ITEMBIDACTIVITY = 86;

  private static final int LAYOUT_ITEMBIDHISTORYLAYOUT = 87;

  private static final int LAYOUT_ITEMBIDHISTORYROW = 88;

  private static final int LAYOUT_ITEMBIDLAYOUTINCLUDE = 89;

  private static final int LAYOUT_ITEMBUYERPROTECTIONACTIVITY = 90;

  private static final int LAYOUT_ITEMDESCRIPTIONACTIVITY = 91;

  private static final int LAYOUT_ITEMDESCRIPTIONINFORMATIONLAYOUT = 92;

  private static final int LAYOUT_ITEMDETAILINCLUDEROW = 93;

  private static final int LAYOUT_ITEMDISCREETNOTESHEETLAYOUT = 94;

  private static final int LAYOUT_ITEMFINANCECALCULATORACTIVITY = 95;

  private static final int LAYOUT_ITEMFINANCECALCULATORACTIVITYINCLUDE = 96;

  private static final int LAYOUT_ITEMFINANCECALCULATORREPAYMENTINCLUDE = 97;

  private static final int LAYOUT_ITEMPAGEACTIVITY = 98;

  private static final int LAYOUT_ITEMPAGECARTWATCHINCLUDE = 99;

  /**
   * This is the highest id the switch handles. A new layout needs both a new constant and a
   * matching case, or createBindingForLayout returns null for it.
   */
  private static final int LAYOUT_ITEMPAGEDESCRIPTIONFRAGMENT = 100;

  // Creates the binding for layouts 51 to 100, picking the variant that matches the view's tag.
  public final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
      // The view's tag joins the resource folder, the layout name and a "_0" suffix, e.g.
      // "layout-sw600dp/home_fragment_0". Only tags with exactly that suffix match, and a tag with
      // any other suffix falls through to the throw for its case.
      switch(layoutId) {
        case  LAYOUT_CONTACTSELLERBUTTONCONTAINER: {
          // The literal is the receiver of equals, so a null tag does not throw a
          // NullPointerException here. It fails every comparison and reaches the
          // IllegalArgumentException, whose message then ends in "Received: null".
          if ("layout/contact_seller_button_container_0".equals(tag)) {
            return new ContactSellerButtonContainerBinding(component, view);
          }
          // Reached when the id is known but the tag is absent or names another layout or folder.
          // A view inflated from a folder with no branch in this case lands here.
          throw new IllegalArgumentException("The tag for contact_seller_button_container is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDBUDGETPERIODSHEET: {
          if ("layout/credit_card_budget_period_sheet_0".equals(tag)) {
            return new CreditCardBudgetPeriodSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_budget_period_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITCARDPAYMENTFORMINCLUDE: {
          if ("layout/credit_card_payment_form_include_0".equals(tag)) {
            return new CreditCardPaymentFormIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_card_payment_form_include is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFILTERRADIOBUTTONSELECTOR: {
          if ("layout/custom_filter_radio_button_selector_0".equals(tag)) {
            return new CustomFilterRadioButtonSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_filter_radio_button_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMHOMETOOLBAR: {
          if ("layout/custom_home_toolbar_0".equals(tag)) {
            return new CustomHomeToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_home_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMRADIOBUTTONSELECTOR: {
          if ("layout/custom_radio_button_selector_0".equals(tag)) {
            return new CustomRadioButtonSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_radio_button_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMRADIOBUTTONSELECTORSAVEDCARD: {
          if ("layout/custom_radio_button_selector_saved_card_0".equals(tag)) {
            return new CustomRadioButtonSelectorSavedCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_radio_button_selector_saved_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALITEMLAYOUTGRID: {
          if ("layout/deal_item_layout_grid_0".equals(tag)) {
            return new DealItemLayoutGridBinding(component, view);
          }
          // Large-screen inflation of this layout returns a different class from the default
          // folder. Adding another folder for this layout needs a new branch here, otherwise
          // inflating it throws below.
          if ("layout-sw600dp/deal_item_layout_grid_0".equals(tag)) {
            return new DealItemLayoutGridSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_item_layout_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALITEMLINEARLAYOUT: {
          if ("layout/deal_item_linear_layout_0".equals(tag)) {
            return new DealItemLinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_item_linear_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALOFTHEWEEKBANNERFRAGMENT: {
          // Three resource folders share this one layout id. Each branch compares the tag for
          // exact equality, so a tag can match at most one literal and the order of the checks
          // does not change the result. The "layout-sw600dp-land" tag gets its own Land binding
          // class, separate from the plain sw600dp one.
          if ("layout-sw600dp-land/deal_of_the_week_banner_fragment_0".equals(tag)) {
            return new DealOfTheWeekBannerFragmentLandBinding(component, view);
          }
          if ("layout-sw600dp/deal_of_the_week_banner_fragment_0".equals(tag)) {
            return new DealOfTheWeekBannerFragmentSw600dpBinding(component, view);
          }
          if ("layout/deal_of_the_week_banner_fragment_0".equals(tag)) {
            return new DealOfTheWeekBannerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_of_the_week_banner_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALOFTHEWEEKITEMLAYOUT: {
          if ("layout/deal_of_the_week_item_layout_0".equals(tag)) {
            return new DealOfTheWeekItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deal_of_the_week_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALSACTIVITY: {
          if ("layout-sw600dp/deals_activity_0".equals(tag)) {
            return new DealsActivitySw600dpBinding(component, view);
          }
          if ("layout/deals_activity_0".equals(tag)) {
            return new DealsActivityBinding(component, view);
          }
          // As with deal_of_the_week_banner_fragment, the landscape large-screen folder has its
          // own binding class here. All three variants come back typed only as ViewDataBinding.
          if ("layout-sw600dp-land/deals_activity_0".equals(tag)) {
            return new DealsActivityLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deals_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALSACTIVITYBANNERINCLUDE: {
          if ("layout/deals_activity_banner_include_0".equals(tag)) {
            return new DealsActivityBannerIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deals_activity_banner_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALSACTIVITYDOTWHEADERINCLUDE: {
          if ("layout/deals_activity_dotw_header_include_0".equals(tag)) {
            return new DealsActivityDotwHeaderIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deals_activity_dotw_header_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALSACTIVITYTOOLBARINCLUDE: {
          if ("layout/deals_activity_toolbar_include_0".equals(tag)) {
            return new DealsActivityToolbarIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for deals_activity_toolbar_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DUPLICATEORDERINFOLAYOUT: {
          if ("layout/duplicate_order_info_layout_0".equals(tag)) {
            return new DuplicateOrderInfoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for duplicate_order_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITSELLERORDERSTATUSACTIVITY: {
          if ("layout/edit_seller_order_status_activity_0".equals(tag)) {
            return new EditSellerOrderStatusActivityBinding(component, view);
          }
          // The default and sw600dp folders each map to their own binding class. A tag from any
          // other folder, such as a landscape variant, has no branch and throws.
          if ("layout-sw600dp/edit_seller_order_status_activity_0".equals(tag)) {
            return new EditSellerOrderStatusActivitySw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_seller_order_status_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKCREATEACTIVITY: {
          if ("layout/feed_back_create_activity_0".equals(tag)) {
            return new FeedBackCreateActivityBinding(component, view);
          }
          if ("layout-sw600dp/feed_back_create_activity_0".equals(tag)) {
            return new FeedBackCreateActivitySw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_create_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKCREATECONTENTINCLUDE: {
          if ("layout/feed_back_create_content_include_0".equals(tag)) {
            return new FeedBackCreateContentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_create_content_include is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKLISTACTIVITY: {
          if ("layout/feed_back_list_activity_0".equals(tag)) {
            return new FeedBackListActivityBinding(component, view);
          }
          if ("layout-sw600dp/feed_back_list_activity_0".equals(tag)) {
            return new FeedBackListActivitySw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKLISTSINGLEITEM: {
          if ("layout/feed_back_list_single_item_0".equals(tag)) {
            return new FeedBackListSingleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_list_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKCREATEFRAGMENT: {
          if ("layout/feedback_create_fragment_0".equals(tag)) {
            return new FeedbackCreateFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_create_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEESSINGLEROWLAYOUT: {
          if ("layout/fees_single_row_layout_0".equals(tag)) {
            return new FeesSingleRowLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fees_single_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORDACTIVITY: {
          if ("layout-sw600dp/forgot_password_activity_0".equals(tag)) {
            return new ForgotPasswordActivitySw600dpBinding(component, view);
          }
          if ("layout/forgot_password_activity_0".equals(tag)) {
            return new ForgotPasswordActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout-sw600dp/home_activity_0".equals(tag)) {
            return new HomeActivitySw600dpBinding(component, view);
          }
          if ("layout/home_activity_0".equals(tag)) {
            return new HomeActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout-sw600dp/home_fragment_0".equals(tag)) {
            return new HomeFragmentSw600dpBinding(component, view);
          }
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECYCLERHEADER: {
          if ("layout/home_recycler_header_0".equals(tag)) {
            return new HomeRecyclerHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recycler_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECYCLERHEADERNOBANNER: {
          if ("layout/home_recycler_header_no_banner_0".equals(tag)) {
            return new HomeRecyclerHeaderNoBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recycler_header_no_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENSLIDINGBANNER: {
          if ("layout/home_screen_sliding_banner_0".equals(tag)) {
            return new HomeScreenSlidingBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_screen_sliding_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCROLLOPTION: {
          if ("layout/home_scroll_option_0".equals(tag)) {
            return new HomeScrollOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_scroll_option is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESPECIALOFTHEDAYBANNER: {
          if ("layout/home_special_of_the_day_banner_0".equals(tag)) {
            return new HomeSpecialOfTheDayBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_special_of_the_day_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESPECIALOFTHEDAYINCLUDE: {
          if ("layout-sw600dp/home_special_of_the_day_include_0".equals(tag)) {
            return new HomeSpecialOfTheDayIncludeSw600dpBinding(component, view);
          }
          if ("layout/home_special_of_the_day_include_0".equals(tag)) {
            return new HomeSpecialOfTheDayIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_special_of_the_day_include is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEGALLERYACTIVITY: {
          if ("layout/image_gallery_activity_0".equals(tag)) {
            return new ImageGalleryActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_gallery_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOREXCLUDEORDERITEMSFORCHECKOUT: {
          if ("layout/include_or_exclude_order_items_for_checkout_0".equals(tag)) {
            return new IncludeOrExcludeOrderItemsForCheckoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_or_exclude_order_items_for_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTOEXTENDSHEETLAYOUT: {
          if ("layout/item_auto_extend_sheet_layout_0".equals(tag)) {
            return new ItemAutoExtendSheetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auto_extend_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIDACTIVITY: {
          if ("layout-sw600dp/item_bid_activity_0".equals(tag)) {
            return new ItemBidActivitySw600dpBinding(component, view);
          }
          if ("layout/item_bid_activity_0".equals(tag)) {
            return new ItemBidActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bid_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIDHISTORYLAYOUT: {
          if ("layout/item_bid_history_layout_0".equals(tag)) {
            return new ItemBidHistoryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bid_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIDHISTORYROW: {
          if ("layout/item_bid_history_row_0".equals(tag)) {
            return new ItemBidHistoryRowBinding(component, view);
          }
          if ("layout-sw600dp/item_bid_history_row_0".equals(tag)) {
            return new ItemBidHistoryRowSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bid_history_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBIDLAYOUTINCLUDE: {
          if ("layout/item_bid_layout_include_0".equals(tag)) {
            return new ItemBidLayoutIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bid_layout_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUYERPROTECTIONACTIVITY: {
          if ("layout/item_buyer_protection_activity_0".equals(tag)) {
            return new ItemBuyerProtectionActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buyer_protection_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESCRIPTIONACTIVITY: {
          if ("layout/item_description_activity_0".equals(tag)) {
            return new ItemDescriptionActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_description_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESCRIPTIONINFORMATIONLAYOUT: {
          if ("layout/item_description_information_layout_0".equals(tag)) {
            return new ItemDescriptionInformationLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_description_information_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILINCLUDEROW: {
          if ("layout/item_detail_include_row_0".equals(tag)) {
            return new ItemDetailIncludeRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_include_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCREETNOTESHEETLAYOUT: {
          if ("layout/item_discreet_note_sheet_layout_0".equals(tag)) {
            return new ItemDiscreetNoteSheetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discreet_note_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINANCECALCULATORACTIVITY: {
          if ("layout-sw600dp/item_finance_calculator_activity_0".equals(tag)) {
            return new ItemFinanceCalculatorActivitySw600dpBinding(component, view);
          }
          if ("layout/item_finance_calculator_activity_0".equals(tag)) {
            return new ItemFinanceCalculatorActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_finance_calculator_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINANCECALCULATORACTIVITYINCLUDE: {
          if ("layout/item_finance_calculator_activity_include_0".equals(tag)) {
            return new ItemFinanceCalculatorActivityIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_finance_calculator_activity_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINANCECALCULATORREPAYMENTINCLUDE: {
          if ("layout/item_finance_calculator_repayment_include_0".equals(tag)) {
            return new ItemFinanceCalculatorRepaymentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_finance_calculator_repayment_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGEACTIVITY: {
          if ("layout/item_page_activity_0".equals(tag)) {
            return new ItemPageActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_page_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGECARTWATCHINCLUDE: {
          if ("layout/item_page_cart_watch_include_0".equals(tag)) {
            return new ItemPageCartWatchIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_page_cart_watch_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGEDESCRIPTIONFRAGMENT: {
          if ("layout/item_page_description_fragment_0".equals(tag)) {
            return new ItemPageDescriptionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_page_description_fragment is invalid. Received: " + tag);
        }
      }
    // An id that matches no case, such as anything outside 51 to 100, gives null instead of an
    // exception, so callers must check the result. Only a known id with an unrecognised tag
    // throws.
    return null;
  }
}
