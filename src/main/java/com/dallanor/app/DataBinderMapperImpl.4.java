package com.dallanor.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import unnamed.ListNoResultIncludeBinding;
import unnamed.MakeAnOfferLayoutIncludeBinding;
import unnamed.ItemPaymentOptionsFragmentBinding;
import unnamed.NoConnectionBannerRetryLayoutBinding;
import unnamed.LiveAuctionSingleRowBinding;
import unnamed.MessageFragmentBinding;
import unnamed.ItemRowBinding;
import unnamed.NoSearchResultsLayoutBinding;
import unnamed.LiveAuctionsActivityBinding;
import unnamed.MessageSingleRowLayoutBinding;
import unnamed.ItemSellerContactActivityBinding;
import unnamed.NotificationOptionsActivityBinding;
import unnamed.ItemSellerContactActivitySw600dpBinding;
import unnamed.LiveAuctionsFragmentBinding;
import unnamed.MybidorbuyActivityBinding;
import unnamed.NotificationOptionsBuyerFragmentBinding2;
import unnamed.ItemSellerContactActivityIncludeBinding;
import unnamed.LiveAuctionsRefineSheetBinding;
import unnamed.MybidorbuyBuyerIncludeBinding;
import unnamed.NotificationOptionsSellerFragmentBinding2;
import unnamed.ItemSellerContactNoteIncludeBinding;
import unnamed.LiveAuctionsSortSheetBinding;
import unnamed.MybidorbuyFragmentBinding;
import unnamed.MybidorbuyFragmentSw600dpBinding;
import unnamed.OfferDetailsActivityBinding;
import unnamed.ItemShareSheetLayoutBinding;
import unnamed.LoadingStateBinding;
import unnamed.OfferDetailsActivitySw600dpBinding;
import unnamed.MybidorbuyIncludeBinding;
import unnamed.ItemShippingMethodsSheetIncludeBinding;
import unnamed.LoadingStateNewBinding;
import unnamed.OfferDetailsContentIncludeBinding;
import unnamed.MybidorbuyLoginIncludeBinding;
import unnamed.ItemShippingOptionSingleOptionLayoutBinding;
import unnamed.LoginActivityBinding;
import unnamed.OfferDetailsFragmentBinding;
import unnamed.LoginActivitySw600dpBinding;
import unnamed.MybidorbuyMenuItemBinding;
import unnamed.ItemShippingOptionsFragmentBinding;
import unnamed.OfferDetailsSingleEventBinding;
import unnamed.LoginActivityIncludeBinding;
import unnamed.MybidorbuySellerIncludeBinding;
import unnamed.ItemSimilarItemLayoutBinding;
import unnamed.OfferSingleOfferLayoutBinding;
import unnamed.LoginRegisterInstructionsIncludeBinding;
import unnamed.MybidorbuySingleFragmentLayoutBinding;
import unnamed.ItemSimilarItemsFragmentBinding;
import unnamed.OffersListActivityBinding;
import unnamed.MakeAnOfferActivityBinding;
import unnamed.MybidorbuyTabletContainerLayoutBinding;
import unnamed.OffersListActivitySw600dpBinding;
import unnamed.ItemPageOverviewFragmentBinding;
import unnamed.ItemWarrantyFragmentBinding;
import unnamed.MakeAnOfferActivitySw600dpBinding;
import unnamed.ItemPageOverviewFragmentSw600dpLandBinding;
import unnamed.NewsletterSwitchBinding;
import unnamed.OffersListFragmentBinding;

/**
 * Maps internal layout indices to generated binding classes. Each layout file gets one index, and
 * its screen-size variants share it, so a variant is told apart only by the view's tag string,
 * never by the index.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices run contiguously from 101 to 150, one per layout, and must stay unique because
   * they are the only key for the switch in createBindingForLayout. Adding a layout means a new
   * index, a matching case below and its binding import. Renumbering an existing index silently
   * routes its views to another case.
   */
  private static final int LAYOUT_ITEMPAGEOVERVIEWFRAGMENT = 101;

  private static final int LAYOUT_ITEMPAYMENTOPTIONSFRAGMENT = 102;

  private static final int LAYOUT_ITEMROW = 103;

  private static final int LAYOUT_ITEMSELLERCONTACTACTIVITY = 104;

  private static final int LAYOUT_ITEMSELLERCONTACTACTIVITYINCLUDE = 105;

  private static final int LAYOUT_ITEMSELLERCONTACTNOTEINCLUDE = 106;

  private static final int LAYOUT_ITEMSHARESHEETLAYOUT = 107;

  private static final int LAYOUT_ITEMSHIPPINGMETHODSSHEETINCLUDE = 108;

  private static final int LAYOUT_ITEMSHIPPINGOPTIONSINGLEOPTIONLAYOUT = 109;

  private static final int LAYOUT_ITEMSHIPPINGOPTIONSFRAGMENT = 110;

  private static final int LAYOUT_ITEMSIMILARITEMLAYOUT = 111;

  private static final int LAYOUT_ITEMSIMILARITEMSFRAGMENT = 112;

  private static final int LAYOUT_ITEMWARRANTYFRAGMENT = 113;

  private static final int LAYOUT_LISTNORESULTINCLUDE = 114;

  private static final int LAYOUT_LIVEAUCTIONSINGLEROW = 115;

  private static final int LAYOUT_LIVEAUCTIONSACTIVITY = 116;

  private static final int LAYOUT_LIVEAUCTIONSFRAGMENT = 117;

  private static final int LAYOUT_LIVEAUCTIONSREFINESHEET = 118;

  private static final int LAYOUT_LIVEAUCTIONSSORTSHEET = 119;

  private static final int LAYOUT_LOADINGSTATE = 120;

  private static final int LAYOUT_LOADINGSTATENEW = 121;

  private static final int LAYOUT_LOGINACTIVITY = 122;

  private static final int LAYOUT_LOGINACTIVITYINCLUDE = 123;

  private static final int LAYOUT_LOGINREGISTERINSTRUCTIONSINCLUDE = 124;

  private static final int LAYOUT_MAKEANOFFERACTIVITY = 125;

  private static final int LAYOUT_MAKEANOFFERLAYOUTINCLUDE = 126;

  private static final int LAYOUT_MESSAGEFRAGMENT = 127;

  private static final int LAYOUT_MESSAGESINGLEROWLAYOUT = 128;

  private static final int LAYOUT_MYBIDORBUYACTIVITY = 129;

  private static final int LAYOUT_MYBIDORBUYBUYERINCLUDE = 130;

  private static final int LAYOUT_MYBIDORBUYFRAGMENT = 131;

  private static final int LAYOUT_MYBIDORBUYINCLUDE = 132;

  private static final int LAYOUT_MYBIDORBUYLOGININCLUDE = 133;

  private static final int LAYOUT_MYBIDORBUYMENUITEM = 134;

  private static final int LAYOUT_MYBIDORBUYSELLERINCLUDE = 135;

  private static final int LAYOUT_MYBIDORBUYSINGLEFRAGMENTLAYOUT = 136;

  private static final int LAYOUT_MYBIDORBUYTABLETCONTAINERLAYOUT = 137;

  private static final int LAYOUT_NEWSLETTERSWITCH = 138;

  private static final int LAYOUT_NOCONNECTIONBANNERRETRYLAYOUT = 139;

  private static final int LAYOUT_NOSEARCHRESULTSLAYOUT = 140;

  private static final int LAYOUT_NOTIFICATIONOPTIONSACTIVITY = 141;

  private static final int LAYOUT_NOTIFICATIONOPTIONSBUYERFRAGMENT = 142;

  private static final int LAYOUT_NOTIFICATIONOPTIONSSELLERFRAGMENT = 143;

  private static final int LAYOUT_OFFERDETAILSACTIVITY = 144;

  private static final int LAYOUT_OFFERDETAILSCONTENTINCLUDE = 145;

  private static final int LAYOUT_OFFERDETAILSFRAGMENT = 146;

  private static final int LAYOUT_OFFERDETAILSSINGLEEVENT = 147;

  private static final int LAYOUT_OFFERSINGLEOFFERLAYOUT = 148;

  private static final int LAYOUT_OFFERSLISTACTIVITY = 149;

  private static final int LAYOUT_OFFERSLISTFRAGMENT = 150;

  // Creates the binding for an internal layout index, choosing the layout variant by the view's tag.
  public final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // An index with no case falls out of the switch to the null return at the end, not to an
      // exception. Only a known index with an unexpected tag throws.
      switch(localizedLayoutId) {
        // This layout has two folders, the default one and sw600dp-land, so both tags map to the
        // same index. A third folder variant would need its own tag check here, or it reaches the
        // throw.
        case  LAYOUT_ITEMPAGEOVERVIEWFRAGMENT: {
          // The literal is the receiver of equals, so a null tag is compared rather than
          // dereferenced. It matches nothing and ends in the IllegalArgumentException below, whose
          // message then reads "Received: null".
          if ("layout-sw600dp-land/item_page_overview_fragment_0".equals(tag)) {
            return new ItemPageOverviewFragmentSw600dpLandBinding(component, view);
          }
          if ("layout/item_page_overview_fragment_0".equals(tag)) {
            return new ItemPageOverviewFragmentBinding(component, view);
          }
          // Reached when the index is known but the tag matches no folder variant. That includes a
          // null tag and any tag differing in case or in the "_0" suffix, because equals compares
          // the whole string exactly.
          throw new IllegalArgumentException("The tag for item_page_overview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTOPTIONSFRAGMENT: {
          if ("layout/item_payment_options_fragment_0".equals(tag)) {
            return new ItemPaymentOptionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_options_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROW: {
          if ("layout/item_row_0".equals(tag)) {
            return new ItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row is invalid. Received: " + tag);
        }
        // The default folder is tested before sw600dp here, but login_activity tests sw600dp
        // first. Since each tag is matched exactly and the two strings differ, the order of these
        // checks never changes which binding is built.
        case  LAYOUT_ITEMSELLERCONTACTACTIVITY: {
          if ("layout/item_seller_contact_activity_0".equals(tag)) {
            return new ItemSellerContactActivityBinding(component, view);
          }
          // Only the sw600dp folder prefix distinguishes this from the default tag above. The
          // tablet binding is therefore chosen from the tag alone, not from the current screen
          // configuration.
          if ("layout-sw600dp/item_seller_contact_activity_0".equals(tag)) {
            return new ItemSellerContactActivitySw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seller_contact_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLERCONTACTACTIVITYINCLUDE: {
          if ("layout/item_seller_contact_activity_include_0".equals(tag)) {
            return new ItemSellerContactActivityIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seller_contact_activity_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLERCONTACTNOTEINCLUDE: {
          if ("layout/item_seller_contact_note_include_0".equals(tag)) {
            return new ItemSellerContactNoteIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seller_contact_note_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARESHEETLAYOUT: {
          if ("layout/item_share_sheet_layout_0".equals(tag)) {
            return new ItemShareSheetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPPINGMETHODSSHEETINCLUDE: {
          if ("layout/item_shipping_methods_sheet_include_0".equals(tag)) {
            return new ItemShippingMethodsSheetIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipping_methods_sheet_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPPINGOPTIONSINGLEOPTIONLAYOUT: {
          if ("layout/item_shipping_option_single_option_layout_0".equals(tag)) {
            return new ItemShippingOptionSingleOptionLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipping_option_single_option_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIPPINGOPTIONSFRAGMENT: {
          if ("layout/item_shipping_options_fragment_0".equals(tag)) {
            return new ItemShippingOptionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shipping_options_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMILARITEMLAYOUT: {
          if ("layout/item_similar_item_layout_0".equals(tag)) {
            return new ItemSimilarItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMILARITEMSFRAGMENT: {
          if ("layout/item_similar_items_fragment_0".equals(tag)) {
            return new ItemSimilarItemsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_similar_items_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARRANTYFRAGMENT: {
          if ("layout/item_warranty_fragment_0".equals(tag)) {
            return new ItemWarrantyFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warranty_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTNORESULTINCLUDE: {
          if ("layout/list_no_result_include_0".equals(tag)) {
            return new ListNoResultIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_no_result_include is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEAUCTIONSINGLEROW: {
          if ("layout/live_auction_single_row_0".equals(tag)) {
            return new LiveAuctionSingleRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_auction_single_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEAUCTIONSACTIVITY: {
          if ("layout/live_auctions_activity_0".equals(tag)) {
            return new LiveAuctionsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_auctions_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEAUCTIONSFRAGMENT: {
          if ("layout/live_auctions_fragment_0".equals(tag)) {
            return new LiveAuctionsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_auctions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEAUCTIONSREFINESHEET: {
          if ("layout/live_auctions_refine_sheet_0".equals(tag)) {
            return new LiveAuctionsRefineSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_auctions_refine_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEAUCTIONSSORTSHEET: {
          if ("layout/live_auctions_sort_sheet_0".equals(tag)) {
            return new LiveAuctionsSortSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for live_auctions_sort_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGSTATE: {
          if ("layout/loading_state_0".equals(tag)) {
            return new LoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGSTATENEW: {
          if ("layout/loading_state_new_0".equals(tag)) {
            return new LoadingStateNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_state_new is invalid. Received: " + tag);
        }
        // sw600dp is checked first in this case. The result is the same as checking the default
        // folder first, because the two tags can never both equal one value.
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout-sw600dp/login_activity_0".equals(tag)) {
            return new LoginActivitySw600dpBinding(component, view);
          }
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITYINCLUDE: {
          if ("layout/login_activity_include_0".equals(tag)) {
            return new LoginActivityIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_include is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERINSTRUCTIONSINCLUDE: {
          if ("layout/login_register_instructions_include_0".equals(tag)) {
            return new LoginRegisterInstructionsIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_instructions_include is invalid. Received: " + tag);
        }
        case  LAYOUT_MAKEANOFFERACTIVITY: {
          if ("layout-sw600dp/make_an_offer_activity_0".equals(tag)) {
            return new MakeAnOfferActivitySw600dpBinding(component, view);
          }
          if ("layout/make_an_offer_activity_0".equals(tag)) {
            return new MakeAnOfferActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for make_an_offer_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAKEANOFFERLAYOUTINCLUDE: {
          if ("layout/make_an_offer_layout_include_0".equals(tag)) {
            return new MakeAnOfferLayoutIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for make_an_offer_layout_include is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRAGMENT: {
          if ("layout/message_fragment_0".equals(tag)) {
            return new MessageFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESINGLEROWLAYOUT: {
          if ("layout/message_single_row_layout_0".equals(tag)) {
            return new MessageSingleRowLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_single_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYACTIVITY: {
          if ("layout/mybidorbuy_activity_0".equals(tag)) {
            return new MybidorbuyActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYBUYERINCLUDE: {
          if ("layout/mybidorbuy_buyer_include_0".equals(tag)) {
            return new MybidorbuyBuyerIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_buyer_include is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYFRAGMENT: {
          // Two folder variants share this index. A tag from any other folder, such as a
          // landscape-only one, throws rather than falling back to either binding.
          if ("layout/mybidorbuy_fragment_0".equals(tag)) {
            return new MybidorbuyFragmentBinding(component, view);
          }
          if ("layout-sw600dp/mybidorbuy_fragment_0".equals(tag)) {
            return new MybidorbuyFragmentSw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYINCLUDE: {
          if ("layout/mybidorbuy_include_0".equals(tag)) {
            return new MybidorbuyIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_include is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYLOGININCLUDE: {
          if ("layout/mybidorbuy_login_include_0".equals(tag)) {
            return new MybidorbuyLoginIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_login_include is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYMENUITEM: {
          if ("layout/mybidorbuy_menu_item_0".equals(tag)) {
            return new MybidorbuyMenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYSELLERINCLUDE: {
          if ("layout/mybidorbuy_seller_include_0".equals(tag)) {
            return new MybidorbuySellerIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_seller_include is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBIDORBUYSINGLEFRAGMENTLAYOUT: {
          if ("layout/mybidorbuy_single_fragment_layout_0".equals(tag)) {
            return new MybidorbuySingleFragmentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_single_fragment_layout is invalid. Received: " + tag);
        }
        // This layout exists only under the sw600dp folder. A tag with the plain "layout/" prefix
        // is rejected with the exception below, so there is no phone binding to fall back to.
        case  LAYOUT_MYBIDORBUYTABLETCONTAINERLAYOUT: {
          if ("layout-sw600dp/mybidorbuy_tablet_container_layout_0".equals(tag)) {
            return new MybidorbuyTabletContainerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mybidorbuy_tablet_container_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLETTERSWITCH: {
          if ("layout/newsletter_switch_0".equals(tag)) {
            return new NewsletterSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for newsletter_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCONNECTIONBANNERRETRYLAYOUT: {
          if ("layout/no_connection_banner_retry_layout_0".equals(tag)) {
            return new NoConnectionBannerRetryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_connection_banner_retry_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOSEARCHRESULTSLAYOUT: {
          if ("layout/no_search_results_layout_0".equals(tag)) {
            return new NoSearchResultsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_search_results_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONOPTIONSACTIVITY: {
          if ("layout/notification_options_activity_0".equals(tag)) {
            return new NotificationOptionsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_options_activity is invalid. Received: " + tag);
        }
        // The binding class names end in "2", while the tag and error text use the plain layout
        // name. When renaming either side, keep the tag literal tied to the layout file name, not
        // to the class name.
        case  LAYOUT_NOTIFICATIONOPTIONSBUYERFRAGMENT: {
          if ("layout/notification_options_buyer_fragment_0".equals(tag)) {
            return new NotificationOptionsBuyerFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_options_buyer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONOPTIONSSELLERFRAGMENT: {
          // Same pattern as the buyer case above: the class name carries a "2" suffix that does
          // not appear in the tag.
          if ("layout/notification_options_seller_fragment_0".equals(tag)) {
            return new NotificationOptionsSellerFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_options_seller_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERDETAILSACTIVITY: {
          if ("layout/offer_details_activity_0".equals(tag)) {
            return new OfferDetailsActivityBinding(component, view);
          }
          if ("layout-sw600dp/offer_details_activity_0".equals(tag)) {
            return new OfferDetailsActivitySw600dpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERDETAILSCONTENTINCLUDE: {
          if ("layout/offer_details_content_include_0".equals(tag)) {
            return new OfferDetailsContentIncludeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_details_content_include is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERDETAILSFRAGMENT: {
          if ("layout/offer_details_fragment_0".equals(tag)) {
            return new OfferDetailsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERDETAILSSINGLEEVENT: {
          if ("layout/offer_details_single_event_0".equals(tag)) {
            return new OfferDetailsSingleEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_details_single_event is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERSINGLEOFFERLAYOUT: {
          if ("layout/offer_single_offer_layout_0".equals(tag)) {
            return new OfferSingleOfferLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_single_offer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERSLISTACTIVITY: {
          // As with login_activity and make_an_offer_activity, the sw600dp tag is tested before
          // the default one. Each branch returns at once, so at most one binding is created per
          // call.
          if ("layout-sw600dp/offers_list_activity_0".equals(tag)) {
            return new OffersListActivitySw600dpBinding(component, view);
          }
          if ("layout/offers_list_activity_0".equals(tag)) {
            return new OffersListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offers_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERSLISTFRAGMENT: {
          if ("layout/offers_list_fragment_0".equals(tag)) {
            return new OffersListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offers_list_fragment is invalid. Received: " + tag);
        }
      }
    // Unknown indices end here. Callers receive null rather than an exception, so they must handle
    // a missing binding themselves.
    return null;
  }

  /**
   * Translates a local id to its name through InnerBrLookup.sKeys. The lookup result is returned
   * unchanged, and this method adds no fallback or validation of its own for ids outside the
   * table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The local id is passed straight through as the key, with no offset or range check in this
    // method.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and ids this one does not cover. The base adapters
   * mapper from androidx.databinding.library is the only dependency returned.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below. Adding more dependencies only costs a
    // resize; nothing depends on the capacity value.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on every call, so callers that compare or cache
    // dependencies cannot rely on getting the same object back.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
