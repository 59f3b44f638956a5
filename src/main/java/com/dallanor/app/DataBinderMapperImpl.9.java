package com.dallanor.app;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.ShareFragmentBinding;
import unnamed.SettingsActivitySw600dpBinding;
import unnamed.SettingsChangePasswordContentBinding;
import unnamed.SettingsSaveACardActivityBinding;
import unnamed.ShippingAddClassActivityBinding;
import unnamed.SettingsAddressEditActivityBinding;
import unnamed.SettingsChangePasswordFragmentBinding;
import unnamed.SettingsSaveACardFragmentBinding;
import unnamed.SettingsAddressEditActivitySw600dpBinding;
import unnamed.SettingsChangePasswordFragmentSw600dpBinding;
import unnamed.SettingsSaveACardFragmentSw600dpBinding;
import unnamed.ShippingAddClassMethodBinding;
import unnamed.SettingsAddressEditFragmentBinding;
import unnamed.SettingsEmailAlertsActivityBinding;
import unnamed.SettingsSaveACardFragmentIncludeBinding;
import unnamed.ShippingAddressBinding;
import unnamed.SettingsAddressEditFragmentSw600dpBinding;
import unnamed.SettingsEmailAlertsFragmentBinding;
import unnamed.SettingsSavedCardSheetBinding;
import unnamed.ShippingClassesActivityBinding;
import unnamed.SettingsAddressEditFragmentIncludeBinding;
import unnamed.SettingsEmailAlertsFragmentSw600dpBinding;
import unnamed.SettingsSavedCardSingleCardBinding;
import unnamed.ShippingEditMethodActivityBinding;
import unnamed.SettingsAddressesActivityBinding;
import unnamed.SettingsFragmentBinding;
import unnamed.SellerSalesFragmentBinding;
import unnamed.SettingsSavedCardsActivityBinding;
import unnamed.ShippingFulfillmentSingleOptionBinding;
import unnamed.SellerSalesFragmentLandBinding;
import unnamed.SettingsAddressesFragmentBinding;
import unnamed.SettingsNewslettersActivityBinding;
import unnamed.SellerSalesFragmentSw600dpBinding;
import unnamed.SettingsAddressesFragmentSw600dpBinding;
import unnamed.SettingsSavedCardsFragmentBinding;
import unnamed.ShippingMethodRowLayoutBinding;
import unnamed.SettingsNewslettersFragmentBinding;
import unnamed.SettingsSavedCardsFragmentSw600dpBinding;
import unnamed.SellerSearchSingleLayoutBinding;
import unnamed.SettingsAddressesIncludeBinding;
import unnamed.SettingsNewslettersFragmentSw600dpBinding;
import unnamed.ShippingSingleClassBinding;
import unnamed.SettingsSupportActivityBinding;
import unnamed.SellerStoreItemPageWithinSearchResultsLayoutBinding;
import unnamed.SettingsChangeEmailAddressActivityBinding;
import unnamed.SettingsNewslettersFragmentContentIncludeBinding;
import unnamed.ShippingSingleMethodBinding;
import unnamed.SettingsSupportFragmentBinding;
import unnamed.SendANoteFragmentBinding;
import unnamed.SettingsChangeEmailAddressContentBinding;
import unnamed.SettingsNotificationFragmentBinding;
import unnamed.SettingsSupportFragmentSw600dpBinding;
import unnamed.SingleImageThumbnailBlockBinding;
import unnamed.SettingsNotificationFragmentSw600dpBinding;
import unnamed.SettingsAccountDetailsFragmentBinding;
import unnamed.SettingsChangeEmailAddressFragmentBinding;
import unnamed.SettingsSupportFragmentContentBinding;
import unnamed.SettingsAccountDetailsFragmentSw600dpBinding;
import unnamed.SettingsChangeEmailAddressFragmentSw600dpBinding;
import unnamed.SettingsNotificationFragmentContentIncludeBinding;
import unnamed.SettingsXratedTermsActivityBinding;
import unnamed.SettingsAccountDetailsFragmentContentIncludeBinding;
import unnamed.SettingsChangePasswordActivityBinding;
import unnamed.SettingsNotificationsActivityBinding;

/**
 * Maps data binding layout tags and internal layout ids to binding classes. In the switch below,
 * the ids 351 to 400 each stand for one layout name, and each resource folder variant of that
 * layout gets its own binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 448 is only the initial capacity. SparseIntArray grows past it, so this is not an upper bound
   * on the number of entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(448);

  /**
   * Returns 0 for both a null tag and a tag not found in the lookup. Callers therefore get 0 for
   * "no layout" either way and cannot tell the two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered here, before the lookup, so the lookup is never asked for a null key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The lookup yields a boxed Integer. Returning it directly when the tag is missing would throw
    // NullPointerException on unboxing, so a missing entry becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Picks the binding class for the given internal layout id by the view's layout tag.
  public final ViewDataBinding createBindingForTag(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The ids in the cases follow the layout names in alphabetical order, from
      // seller_sales_fragment at 351 to single_image_thumbnail_block at 400. Nothing outside that
      // range is handled in this switch.
      switch(localizedLayoutId) {
        // Each tag has the form "<resource folder>/<layout name>_0". The folder part (layout,
        // layout-land, layout-sw600dp) decides which binding class is built. All variants of one
        // layout share one id, so the tag is the only thing that tells them apart.
        case 351: {
          // equals is called on the string literal, not on tag. A null tag therefore fails every
          // comparison and reaches the throw instead of raising NullPointerException.
          if ("layout-land/seller_sales_fragment_0".equals(tag)) {
            return new SellerSalesFragmentLandBinding(component, view);
          }
          // The comparisons are exact string matches, so at most one branch in a case can match.
          // The order of the branches does not change the result.
          if ("layout/seller_sales_fragment_0".equals(tag)) {
            return new SellerSalesFragmentBinding(component, view);
          }
          // A new folder variant of an existing layout needs its own branch with its own binding
          // class. Without one, every view inflated from that folder ends at the throw below.
          if ("layout-sw600dp/seller_sales_fragment_0".equals(tag)) {
            return new SellerSalesFragmentSw600dpBinding(component, view);
          }
          // This is reached when the id is known but the tag names another layout or a folder
          // variant with no branch here. Failing here avoids returning a binding built for a
          // different variant of the view tree.
          throw new IllegalArgumentException("The tag for seller_sales_fragment is invalid. Received: " + tag);
        }
        case 352: {
          if ("layout/seller_search_single_layout_0".equals(tag)) {
            return new SellerSearchSingleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_search_single_layout is invalid. Received: " + tag);
        }
        case 353: {
          if ("layout/seller_store_item_page_within_search_results_layout_0".equals(tag)) {
            return new SellerStoreItemPageWithinSearchResultsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for seller_store_item_page_within_search_results_layout is invalid. Received: " + tag);
        }
        case 354: {
          if ("layout/send_a_note_fragment_0".equals(tag)) {
            return new SendANoteFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for send_a_note_fragment is invalid. Received: " + tag);
        }
        // Two variants share id 355. A view from the default folder gets
        // SettingsAccountDetailsFragmentBinding, and one from layout-sw600dp gets the Sw600dp
        // class.
        case 355: {
          if ("layout/settings_account_details_fragment_0".equals(tag)) {
            return new SettingsAccountDetailsFragmentBinding(component, view);
          }
          if ("layout-sw600dp/settings_account_details_fragment_0".equals(tag)) {
            return new SettingsAccountDetailsFragmentSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_details_fragment is invalid. Received: " + tag);
        }
        case 356: {
          if ("layout/settings_account_details_fragment_content_include_0".equals(tag)) {
            return new SettingsAccountDetailsFragmentContentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_account_details_fragment_content_include is invalid. Received: " + tag);
        }
        // Only the layout-sw600dp variant of settings_activity is accepted. A tag of
        // "layout/settings_activity_0", or any other folder, throws for id 357.
        case 357: {
          if ("layout-sw600dp/settings_activity_0".equals(tag)) {
            return new SettingsActivitySw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
        }
        case 358: {
          // Here the sw600dp branch is checked before the default one, the reverse of case 355.
          // Because the matches are exact, both orders give the same result.
          if ("layout-sw600dp/settings_address_edit_activity_0".equals(tag)) {
            return new SettingsAddressEditActivitySw600dpBinding(component, view);
          }
          if ("layout/settings_address_edit_activity_0".equals(tag)) {
            return new SettingsAddressEditActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_address_edit_activity is invalid. Received: " + tag);
        }
        case 359: {
          if ("layout-sw600dp/settings_address_edit_fragment_0".equals(tag)) {
            return new SettingsAddressEditFragmentSw600dpBinding(component, view);
          }
          if ("layout/settings_address_edit_fragment_0".equals(tag)) {
            return new SettingsAddressEditFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_address_edit_fragment is invalid. Received: " + tag);
        }
        case 360: {
          if ("layout/settings_address_edit_fragment_include_0".equals(tag)) {
            return new SettingsAddressEditFragmentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_address_edit_fragment_include is invalid. Received: " + tag);
        }
        case 361: {
          if ("layout/settings_addresses_activity_0".equals(tag)) {
            return new SettingsAddressesActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_addresses_activity is invalid. Received: " + tag);
        }
        case 362: {
          if ("layout/settings_addresses_fragment_0".equals(tag)) {
            return new SettingsAddressesFragmentBinding(component, view);
          }
          if ("layout-sw600dp/settings_addresses_fragment_0".equals(tag)) {
            return new SettingsAddressesFragmentSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_addresses_fragment is invalid. Received: " + tag);
        }
        case 363: {
          if ("layout/settings_addresses_include_0".equals(tag)) {
            return new SettingsAddressesIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_addresses_include is invalid. Received: " + tag);
        }
        case 364: {
          if ("layout/settings_change_email_address_activity_0".equals(tag)) {
            return new SettingsChangeEmailAddressActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_change_email_address_activity is invalid. Received: " + tag);
        }
        case 365: {
          if ("layout/settings_change_email_address_content_0".equals(tag)) {
            return new SettingsChangeEmailAddressContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_change_email_address_content is invalid. Received: " + tag);
        }
        case 366: {
          if ("layout-sw600dp/settings_change_email_address_fragment_0".equals(tag)) {
            return new SettingsChangeEmailAddressFragmentSw600dpBinding(component, view);
          }
          if ("layout/settings_change_email_address_fragment_0".equals(tag)) {
            return new SettingsChangeEmailAddressFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_change_email_address_fragment is invalid. Received: " + tag);
        }
        case 367: {
          if ("layout/settings_change_password_activity_0".equals(tag)) {
            return new SettingsChangePasswordActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_change_password_activity is invalid. Received: " + tag);
        }
        case 368: {
          if ("layout/settings_change_password_content_0".equals(tag)) {
            return new SettingsChangePasswordContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_change_password_content is invalid. Received: " + tag);
        }
        case 369: {
          if ("layout/settings_change_password_fragment_0".equals(tag)) {
            return new SettingsChangePasswordFragmentBinding(component, view);
          }
          if ("layout-sw600dp/settings_change_password_fragment_0".equals(tag)) {
            return new SettingsChangePasswordFragmentSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_change_password_fragment is invalid. Received: " + tag);
        }
        case 370: {
          if ("layout/settings_email_alerts_activity_0".equals(tag)) {
            return new SettingsEmailAlertsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_email_alerts_activity is invalid. Received: " + tag);
        }
        case 371: {
          if ("layout/settings_email_alerts_fragment_0".equals(tag)) {
            return new SettingsEmailAlertsFragmentBinding(component, view);
          }
          if ("layout-sw600dp/settings_email_alerts_fragment_0".equals(tag)) {
            return new SettingsEmailAlertsFragmentSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_email_alerts_fragment is invalid. Received: " + tag);
        }
        case 372: {
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case 373: {
          if ("layout/settings_newsletters_activity_0".equals(tag)) {
            return new SettingsNewslettersActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_newsletters_activity is invalid. Received: " + tag);
        }
        case 374: {
          if ("layout-sw600dp/settings_newsletters_fragment_0".equals(tag)) {
            return new SettingsNewslettersFragmentSw600dpBinding(component, view);
          }
          if ("layout/settings_newsletters_fragment_0".equals(tag)) {
            return new SettingsNewslettersFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_newsletters_fragment is invalid. Received: " + tag);
        }
        case 375: {
          if ("layout/settings_newsletters_fragment_content_include_0".equals(tag)) {
            return new SettingsNewslettersFragmentContentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_newsletters_fragment_content_include is invalid. Received: " + tag);
        }
        case 376: {
          if ("layout-sw600dp/settings_notification_fragment_0".equals(tag)) {
            return new SettingsNotificationFragmentSw600dpBinding(component, view);
          }
          if ("layout/settings_notification_fragment_0".equals(tag)) {
            return new SettingsNotificationFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_notification_fragment is invalid. Received: " + tag);
        }
        case 377: {
          if ("layout/settings_notification_fragment_content_include_0".equals(tag)) {
            return new SettingsNotificationFragmentContentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_notification_fragment_content_include is invalid. Received: " + tag);
        }
        case 378: {
          if ("layout/settings_notifications_activity_0".equals(tag)) {
            return new SettingsNotificationsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_notifications_activity is invalid. Received: " + tag);
        }
        case 379: {
          if ("layout/settings_save_a_card_activity_0".equals(tag)) {
            return new SettingsSaveACardActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_save_a_card_activity is invalid. Received: " + tag);
        }
        case 380: {
          if ("layout-sw600dp/settings_save_a_card_fragment_0".equals(tag)) {
            return new SettingsSaveACardFragmentSw600dpBinding(component, view);
          }
          if ("layout/settings_save_a_card_fragment_0".equals(tag)) {
            return new SettingsSaveACardFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_save_a_card_fragment is invalid. Received: " + tag);
        }
        case 381: {
          if ("layout/settings_save_a_card_fragment_include_0".equals(tag)) {
            return new SettingsSaveACardFragmentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_save_a_card_fragment_include is invalid. Received: " + tag);
        }
        case 382: {
          if ("layout/settings_saved_card_sheet_0".equals(tag)) {
            return new SettingsSavedCardSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_saved_card_sheet is invalid. Received: " + tag);
        }
        case 383: {
          if ("layout/settings_saved_card_single_card_0".equals(tag)) {
            return new SettingsSavedCardSingleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_saved_card_single_card is invalid. Received: " + tag);
        }
        case 384: {
          if ("layout/settings_saved_cards_activity_0".equals(tag)) {
            return new SettingsSavedCardsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_saved_cards_activity is invalid. Received: " + tag);
        }
        case 385: {
          if ("layout/settings_saved_cards_fragment_0".equals(tag)) {
            return new SettingsSavedCardsFragmentBinding(component, view);
          }
          if ("layout-sw600dp/settings_saved_cards_fragment_0".equals(tag)) {
            return new SettingsSavedCardsFragmentSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_saved_cards_fragment is invalid. Received: " + tag);
        }
        case 386: {
          if ("layout/settings_support_activity_0".equals(tag)) {
            return new SettingsSupportActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_support_activity is invalid. Received: " + tag);
        }
        // For example, id 387 with tag "layout-sw600dp/settings_support_fragment_0" yields
        // SettingsSupportFragmentSw600dpBinding. The same id with
        // "layout/settings_support_fragment_0" yields SettingsSupportFragmentBinding. The same id
        // with "layout-land/settings_support_fragment_0" throws.
        case 387: {
          if ("layout-sw600dp/settings_support_fragment_0".equals(tag)) {
            return new SettingsSupportFragmentSw600dpBinding(component, view);
          }
          if ("layout/settings_support_fragment_0".equals(tag)) {
            return new SettingsSupportFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_support_fragment is invalid. Received: " + tag);
        }
        case 388: {
          // settings_support_fragment_content has its own id, 388, separate from
          // settings_support_fragment at 387. A content tag passed with id 387 throws rather than
          // being matched here.
          if ("layout/settings_support_fragment_content_0".equals(tag)) {
            return new SettingsSupportFragmentContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_support_fragment_content is invalid. Received: " + tag);
        }
        case 389: {
          if ("layout/settings_xrated_terms_activity_0".equals(tag)) {
            return new SettingsXratedTermsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_xrated_terms_activity is invalid. Received: " + tag);
        }
        case 390: {
          if ("layout/share_fragment_0".equals(tag)) {
            return new ShareFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for share_fragment is invalid. Received: " + tag);
        }
        case 391: {
          if ("layout/shipping_add_class_activity_0".equals(tag)) {
            return new ShippingAddClassActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_add_class_activity is invalid. Received: " + tag);
        }
        case 392: {
          if ("layout/shipping_add_class_method_0".equals(tag)) {
            return new ShippingAddClassMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_add_class_method is invalid. Received: " + tag);
        }
        case 393: {
          if ("layout/shipping_address_0".equals(tag)) {
            return new ShippingAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_address is invalid. Received: " + tag);
        }
        case 394: {
          if ("layout/shipping_classes_activity_0".equals(tag)) {
            return new ShippingClassesActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_classes_activity is invalid. Received: " + tag);
        }
        case 395: {
          if ("layout/shipping_edit_method_activity_0".equals(tag)) {
            return new ShippingEditMethodActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_edit_method_activity is invalid. Received: " + tag);
        }
        case 396: {
          if ("layout/shipping_fulfillment_single_option_0".equals(tag)) {
            return new ShippingFulfillmentSingleOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_fulfillment_single_option is invalid. Received: " + tag);
        }
        case 397: {
          if ("layout/shipping_method_row_layout_0".equals(tag)) {
            return new ShippingMethodRowLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_method_row_layout is invalid. Received: " + tag);
        }
        case 398: {
          if ("layout/shipping_single_class_0".equals(tag)) {
            return new ShippingSingleClassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_single_class is invalid. Received: " + tag);
        }
        case 399: {
          if ("layout/shipping_single_method_0".equals(tag)) {
            return new ShippingSingleMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_single_method is invalid. Received: " + tag);
        }
        case 400: {
          if ("layout/single_image_thumbnail_block_0".equals(tag)) {
            return new SingleImageThumbnailBlockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_image_thumbnail_block is invalid. Received: " + tag);
        }
        // An id outside 351 to 400 returns null instead of throwing. Only a known id paired with
        // an unexpected tag raises IllegalArgumentException.
        default:
          return null;
      }
  }
}
