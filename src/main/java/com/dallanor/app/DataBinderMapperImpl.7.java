package com.dallanor.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.PurchasesActivityBinding;
import unnamed.PurchasesFragmentBinding;
import unnamed.PurchasesSinglePurchaseLayoutBinding;
import unnamed.PurchasesSinglePurchasesBinding;
import unnamed.PurchasesSortSheetBinding;
import unnamed.QuestionSingleRowBinding;
import unnamed.QuestionsFilterActivityBinding;
import unnamed.QuestionsListFragmentBinding;
import unnamed.QuestionsRowBinding;
import unnamed.QuestionsTradeItemBinding;
import unnamed.RatingsActivityBinding;
import unnamed.RatingsListFragmentBinding;
import unnamed.RecentSearchSingleLayoutBinding;
import unnamed.RegistrationActivityBinding;
import unnamed.RegistrationActivitySw600Binding;
import unnamed.RegistrationActivityContentIncludeBinding;
import unnamed.RegistrationConfirmationContentIncludeBinding;
import unnamed.RegistrationConfirmationHeaderIncludeBinding;
import unnamed.RegistrationEmailConfirmationActivityBinding;
import unnamed.RegistrationNewslettersSwitchBinding;
import unnamed.ReplyToRatingFragmentBinding;
import unnamed.ReportAProblemActivityBinding;
import unnamed.ReportAProblemActivitySw600Binding;
import unnamed.ReportAProblemIncludeBinding;
import unnamed.ResponseToClassifiedActivityBinding;
import unnamed.ResponseToClassifiedFragmentBinding;
import unnamed.ResponseToClassifiedFragmentSw600Binding;
import unnamed.ResponsesToClassifiedsActivityBinding;
import unnamed.ResponsesToClassifiedsFragmentBinding;
import unnamed.ResponsesToClassifiedsFragmentLandBinding;
import unnamed.ResponsesToClassifiedsFragmentSw600Binding;
import unnamed.SavedCardsBottomsheetListBinding;
import unnamed.SavedCardsListBinding;
import unnamed.SavedSearchOptionsActivityBinding;
import unnamed.SavedSearchOptionsFragmentBinding;
import unnamed.SavedSearchOptionsFragmentSw600Binding;
import unnamed.SavedSearchRowBinding;
import unnamed.SavedSearchesFragmentBinding2;
import unnamed.SearchActivityBinding;
import unnamed.SearchFiltersAttributesFragmentBinding;
import unnamed.SearchFiltersConditionFragmentBinding;
import unnamed.SearchFiltersFragmentBinding2;
import unnamed.SearchFiltersGenericSheetFragmentBinding;
import unnamed.SearchFiltersPaymentOptionsFragmentBinding;
import unnamed.SearchFiltersToolBarBinding;
import unnamed.SearchFloatingActionMenuLayoutBinding;
import unnamed.SearchFloatingActionMenuLayoutLandBinding;
import unnamed.SearchFloatingActionMenuLayoutSw600Binding;
import unnamed.SearchResultTradeItemGridBinding;
import unnamed.SearchResultTradeItemRowBinding;
import unnamed.SearchResultsLayoutBinding;
import unnamed.SearchResultsTabletFragmentBinding;
import unnamed.SearchSortBottomSheetBinding;
import unnamed.SearchStoreBottomSheetBinding;
import unnamed.SearchSuggestionSingleLayoutBinding;
import unnamed.SearchSuggestionsFragmentBinding;
import unnamed.SearchTabletActivitySw600Binding;
import unnamed.SearchTabletActivitySw720Binding;
import unnamed.SearchTabletActivitySw720LandBinding;
import unnamed.SearchTabletActivitySw600LandBinding;
import unnamed.SellAnItemActivityBinding;

/**
 * Maps this class's internal layout ids to data binding classes. Each id stands for one layout
 * name. Where that layout exists in several resource folders, the view's tag picks the matching
 * binding class. All behaviour is in the switch below, and the class keeps no state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The layout ids form one contiguous block, 251 through 300, in alphabetical order of layout
     * name. They are private and only meaningful as case labels in this class. Each value must be
     * unique, since a repeated value is a duplicate case label and does not compile. A new layout
     * needs a new constant and a matching case, or lookups for it fall through to null.
     */
    private static final int LAYOUT_PURCHASESACTIVITY = 251;

    private static final int LAYOUT_PURCHASESFRAGMENT = 252;

    private static final int LAYOUT_PURCHASESSINGLEPURCHASELAYOUT = 253;

    private static final int LAYOUT_PURCHASESSINGLEPURCHASES = 254;

    private static final int LAYOUT_PURCHASESSORTSHEET = 255;

    private static final int LAYOUT_QUESTIONSINGLEROW = 256;

    private static final int LAYOUT_QUESTIONSFILTERACTIVITY = 257;

    private static final int LAYOUT_QUESTIONSLISTFRAGMENT = 258;

    private static final int LAYOUT_QUESTIONSROW = 259;

    private static final int LAYOUT_QUESTIONSTRADEITEM = 260;

    private static final int LAYOUT_RATINGSACTIVITY = 261;

    private static final int LAYOUT_RATINGSLISTFRAGMENT = 262;

    private static final int LAYOUT_RECENTSEARCHSINGLELAYOUT = 263;

    private static final int LAYOUT_REGISTRATIONACTIVITY = 264;

    private static final int LAYOUT_REGISTRATIONACTIVITYCONTENTINCLUDE = 265;

    private static final int LAYOUT_REGISTRATIONCONFIRMATIONCONTENTINCLUDE = 266;

    private static final int LAYOUT_REGISTRATIONCONFIRMATIONHEADERINCLUDE = 267;

    private static final int LAYOUT_REGISTRATIONEMAILCONFIRMATIONACTIVITY = 268;

    private static final int LAYOUT_REGISTRATIONNEWSLETTERSSWITCH = 269;

    private static final int LAYOUT_REPLYTORATINGFRAGMENT = 270;

    private static final int LAYOUT_REPORTAPROBLEMACTIVITY = 271;

    private static final int LAYOUT_REPORTAPROBLEMINCLUDE = 272;

    private static final int LAYOUT_RESPONSETOCLASSIFIEDACITIVTY = 273;

    private static final int LAYOUT_RESPONSETOCLASSIFIEDFRAGMENT = 274;

    private static final int LAYOUT_RESPONSESTOCLASSIFIEDSACITIVTY = 275;

    private static final int LAYOUT_RESPONSESTOCLASSIFIEDSFRAGMENT = 276;

    private static final int LAYOUT_SAVEDCARDSBOTTOMSHEETLIST = 277;

    private static final int LAYOUT_SAVEDCARDSLIST = 278;

    private static final int LAYOUT_SAVEDSEARCHOPTIONSACTIVITY = 279;

    private static final int LAYOUT_SAVEDSEARCHOPTIONSFRAGMENT = 280;

    private static final int LAYOUT_SAVEDSEARCHROW = 281;

    private static final int LAYOUT_SAVEDSEARCHESFRAGMENT = 282;

    private static final int LAYOUT_SEARCHACTIVITY = 283;

    private static final int LAYOUT_SEARCHFILTERSATTRIBUTESFRAGMENT = 284;

    private static final int LAYOUT_SEARCHFILTERSCONDITIONFRAGMENT = 285;

    private static final int LAYOUT_SEARCHFILTERSFRAGMENT = 286;

    private static final int LAYOUT_SEARCHFILTERSGENERICSHEETFRAGMENT = 287;

    private static final int LAYOUT_SEARCHFILTERSPAYMENTOPTIONSFRAGMENT = 288;

    private static final int LAYOUT_SEARCHFILTERSTOOLBAR = 289;

    private static final int LAYOUT_SEARCHFLOATINGACTIONMENULAYOUT = 290;

    private static final int LAYOUT_SEARCHRESULTTRADEITEMGRID = 291;

    private static final int LAYOUT_SEARCHRESULTTRADEITEMROW = 292;

    private static final int LAYOUT_SEARCHRESULTSLAYOUT = 293;

    private static final int LAYOUT_SEARCHRESULTSTABLETFRAGMENT = 294;

    private static final int LAYOUT_SEARCHSORTBOTTOMSHEET = 295;

    private static final int LAYOUT_SEARCHSTOREBOTTOMSHEET = 296;

    private static final int LAYOUT_SEARCHSUGGESTIONSINGLELAYOUT = 297;

    private static final int LAYOUT_SEARCHSUGGESTIONSFRAGMENT = 298;

    private static final int LAYOUT_SEARCHTABLETACTIVITY = 299;

    private static final int LAYOUT_SELLANITEMACTIVITY = 300;

    /**
     * Builds the binding for one inflated layout. internalId selects the layout, and tag selects
     * which configuration variant of it the view came from. The result is a new binding object on
     * every call, and nothing is cached in this class. Outcomes are: a binding when both the id
     * and the tag match; IllegalArgumentException when the id matches but the tag does not; null
     * when the id is not one of the cases below.
     */
    public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // One case per layout id, each in its own block. Every case either returns a binding or
        // throws, so no case falls through to the next one. Only ids with no case reach the return
        // after the switch.
        switch(internalId) {
            case  LAYOUT_PURCHASESACTIVITY: {
                // The literal is the receiver of equals, so a null tag does not throw
                // NullPointerException here. It just fails the match and ends in the
                // IllegalArgumentException below, with "Received: null" in the message. Every case
                // in this switch uses the same pattern.
                if ("layout/purchases_activity_0".equals(tag)) {
                    return new PurchasesActivityBinding(component, view);
                }
                // The message names the layout and echoes the received tag. A mismatch between the
                // view and the id it was paired with shows up directly in the stack trace, rather
                // than as a wrong binding type later.
                throw new IllegalArgumentException("The tag for purchases_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PURCHASESFRAGMENT: {
                if ("layout/purchases_fragment_0".equals(tag)) {
                    return new PurchasesFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for purchases_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PURCHASESSINGLEPURCHASELAYOUT: {
                if ("layout/purchases_single_purchase_layout_0".equals(tag)) {
                    return new PurchasesSinglePurchaseLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for purchases_single_purchase_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PURCHASESSINGLEPURCHASES: {
                if ("layout/purchases_single_purchases_0".equals(tag)) {
                    return new PurchasesSinglePurchasesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for purchases_single_purchases is invalid. Received: " + tag);
            }
            case  LAYOUT_PURCHASESSORTSHEET: {
                if ("layout/purchases_sort_sheet_0".equals(tag)) {
                    return new PurchasesSortSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for purchases_sort_sheet is invalid. Received: " + tag);
            }
            // The constant's name and the tag differ in singular and plural ("QUESTIONSINGLEROW"
            // against question_single_row). The string is what is matched, so keep it as the
            // layout resource is named.
            case  LAYOUT_QUESTIONSINGLEROW: {
                if ("layout/question_single_row_0".equals(tag)) {
                    return new QuestionSingleRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for question_single_row is invalid. Received: " + tag);
            }
            case  LAYOUT_QUESTIONSFILTERACTIVITY: {
                if ("layout/questions_filter_activity_0".equals(tag)) {
                    return new QuestionsFilterActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for questions_filter_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_QUESTIONSLISTFRAGMENT: {
                if ("layout/questions_list_fragment_0".equals(tag)) {
                    return new QuestionsListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for questions_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_QUESTIONSROW: {
                if ("layout/questions_row_0".equals(tag)) {
                    return new QuestionsRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for questions_row is invalid. Received: " + tag);
            }
            case  LAYOUT_QUESTIONSTRADEITEM: {
                if ("layout/questions_trade_item_0".equals(tag)) {
                    return new QuestionsTradeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for questions_trade_item is invalid. Received: " + tag);
            }
            case  LAYOUT_RATINGSACTIVITY: {
                if ("layout/ratings_activity_0".equals(tag)) {
                    return new RatingsActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ratings_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_RATINGSLISTFRAGMENT: {
                if ("layout/ratings_list_fragment_0".equals(tag)) {
                    return new RatingsListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ratings_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_RECENTSEARCHSINGLELAYOUT: {
                if ("layout/recent_search_single_layout_0".equals(tag)) {
                    return new RecentSearchSingleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recent_search_single_layout is invalid. Received: " + tag);
            }
            // A layout with a tablet variant gets one branch per folder. The plain "layout/" tag
            // yields RegistrationActivityBinding, and "layout-sw600dp/" yields
            // RegistrationActivitySw600Binding. Both are returned for the same internalId, so
            // callers can rely only on the common ViewDataBinding type unless they check the
            // concrete class.
            case  LAYOUT_REGISTRATIONACTIVITY: {
                if ("layout/registration_activity_0".equals(tag)) {
                    return new RegistrationActivityBinding(component, view);
                }
                // The sw600dp check runs only after the default tag has failed to match. The two
                // strings can never both equal one tag, so either order returns the same binding.
                if ("layout-sw600dp/registration_activity_0".equals(tag)) {
                    return new RegistrationActivitySw600Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONACTIVITYCONTENTINCLUDE: {
                if ("layout/registration_activity_content_include_0".equals(tag)) {
                    return new RegistrationActivityContentIncludeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_activity_content_include is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONCONFIRMATIONCONTENTINCLUDE: {
                if ("layout/registration_confirmation_content_include_0".equals(tag)) {
                    return new RegistrationConfirmationContentIncludeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_confirmation_content_include is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONCONFIRMATIONHEADERINCLUDE: {
                if ("layout/registration_confirmation_header_include_0".equals(tag)) {
                    return new RegistrationConfirmationHeaderIncludeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_confirmation_header_include is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONEMAILCONFIRMATIONACTIVITY: {
                if ("layout/registration_email_confirmation_activity_0".equals(tag)) {
                    return new RegistrationEmailConfirmationActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_email_confirmation_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTRATIONNEWSLETTERSSWITCH: {
                if ("layout/registration_newsletters_switch_0".equals(tag)) {
                    return new RegistrationNewslettersSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for registration_newsletters_switch is invalid. Received: " + tag);
            }
            case  LAYOUT_REPLYTORATINGFRAGMENT: {
                if ("layout/reply_to_rating_fragment_0".equals(tag)) {
                    return new ReplyToRatingFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for reply_to_rating_fragment is invalid. Received: " + tag);
            }
            // Same two-variant rule as registration_activity. The default folder gives
            // ReportAProblemActivityBinding, and sw600dp gives ReportAProblemActivitySw600Binding.
            case  LAYOUT_REPORTAPROBLEMACTIVITY: {
                if ("layout/report_a_problem_activity_0".equals(tag)) {
                    return new ReportAProblemActivityBinding(component, view);
                }
                if ("layout-sw600dp/report_a_problem_activity_0".equals(tag)) {
                    return new ReportAProblemActivitySw600Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for report_a_problem_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_REPORTAPROBLEMINCLUDE: {
                if ("layout/report_a_problem_include_0".equals(tag)) {
                    return new ReportAProblemIncludeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for report_a_problem_include is invalid. Received: " + tag);
            }
            // The tag must spell the layout name exactly as the layout resource is named. The
            // comparison is case-sensitive and character for character. Changing the constant's
            // name is harmless, but changing this string breaks the match.
            case  LAYOUT_RESPONSETOCLASSIFIEDACITIVTY: {
                if ("layout/response_to_classified_acitivty_0".equals(tag)) {
                    return new ResponseToClassifiedActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for response_to_classified_acitivty is invalid. Received: " + tag);
            }
            // Same two-variant rule. The default folder gives ResponseToClassifiedFragmentBinding,
            // and sw600dp gives ResponseToClassifiedFragmentSw600Binding.
            case  LAYOUT_RESPONSETOCLASSIFIEDFRAGMENT: {
                if ("layout/response_to_classified_fragment_0".equals(tag)) {
                    return new ResponseToClassifiedFragmentBinding(component, view);
                }
                if ("layout-sw600dp/response_to_classified_fragment_0".equals(tag)) {
                    return new ResponseToClassifiedFragmentSw600Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for response_to_classified_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_RESPONSESTOCLASSIFIEDSACITIVTY: {
                if ("layout/responses_to_classifieds_acitivty_0".equals(tag)) {
                    return new ResponsesToClassifiedsActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for responses_to_classifieds_acitivty is invalid. Received: " + tag);
            }
            // Three variants share this id. The tag decides among
            // ResponsesToClassifiedsFragmentLandBinding, ResponsesToClassifiedsFragmentBinding and
            // ResponsesToClassifiedsFragmentSw600Binding. Tags are compared as whole strings, so
            // "layout-land/" never matches "layout/", and the order of these checks does not
            // matter.
            case  LAYOUT_RESPONSESTOCLASSIFIEDSFRAGMENT: {
                if ("layout-land/responses_to_classifieds_fragment_0".equals(tag)) {
                    return new ResponsesToClassifiedsFragmentLandBinding(component, view);
                }
                if ("layout/responses_to_classifieds_fragment_0".equals(tag)) {
                    return new ResponsesToClassifiedsFragmentBinding(component, view);
                }
                if ("layout-sw600dp/responses_to_classifieds_fragment_0".equals(tag)) {
                    return new ResponsesToClassifiedsFragmentSw600Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for responses_to_classifieds_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDCARDSBOTTOMSHEETLIST: {
                if ("layout/saved_cards_bottomsheet_list_0".equals(tag)) {
                    return new SavedCardsBottomsheetListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_cards_bottomsheet_list is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDCARDSLIST: {
                if ("layout/saved_cards_list_0".equals(tag)) {
                    return new SavedCardsListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_cards_list is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSEARCHOPTIONSACTIVITY: {
                if ("layout/saved_search_options_activity_0".equals(tag)) {
                    return new SavedSearchOptionsActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_search_options_activity is invalid. Received: " + tag);
            }
            // Same two-variant rule. The default folder gives SavedSearchOptionsFragmentBinding,
            // and sw600dp gives SavedSearchOptionsFragmentSw600Binding.
            case  LAYOUT_SAVEDSEARCHOPTIONSFRAGMENT: {
                if ("layout/saved_search_options_fragment_0".equals(tag)) {
                    return new SavedSearchOptionsFragmentBinding(component, view);
                }
                if ("layout-sw600dp/saved_search_options_fragment_0".equals(tag)) {
                    return new SavedSearchOptionsFragmentSw600Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_search_options_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSEARCHROW: {
                if ("layout/saved_search_row_0".equals(tag)) {
                    return new SavedSearchRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_search_row is invalid. Received: " + tag);
            }
            // This id maps to SavedSearchesFragmentBinding2, named as it stands. The class
            // imported and constructed here is the one returned, whatever other binding classes
            // exist with similar names.
            case  LAYOUT_SAVEDSEARCHESFRAGMENT: {
                if ("layout/saved_searches_fragment_0".equals(tag)) {
                    return new SavedSearchesFragmentBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_searches_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHACTIVITY: {
                if ("layout/search_activity_0".equals(tag)) {
                    return new SearchActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTERSATTRIBUTESFRAGMENT: {
                if ("layout/search_filters_attributes_fragment_0".equals(tag)) {
                    return new SearchFiltersAttributesFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filters_attributes_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTERSCONDITIONFRAGMENT: {
                if ("layout/search_filters_condition_fragment_0".equals(tag)) {
                    return new SearchFiltersConditionFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filters_condition_fragment is invalid. Received: " + tag);
            }
            // This id maps to SearchFiltersFragmentBinding2, named as it stands, as in the
            // saved_searches_fragment case.
            case  LAYOUT_SEARCHFILTERSFRAGMENT: {
                if ("layout/search_filters_fragment_0".equals(tag)) {
                    return new SearchFiltersFragmentBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filters_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTERSGENERICSHEETFRAGMENT: {
                if ("layout/search_filters_generic_sheet_fragment_0".equals(tag)) {
                    return new SearchFiltersGenericSheetFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filters_generic_sheet_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTERSPAYMENTOPTIONSFRAGMENT: {
                if ("layout/search_filters_payment_options_fragment_0".equals(tag)) {
                    return new SearchFiltersPaymentOptionsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filters_payment_options_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTERSTOOLBAR: {
                if ("layout/search_filters_tool_bar_0".equals(tag)) {
                    return new SearchFiltersToolBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_filters_tool_bar is invalid. Received: " + tag);
            }
            // Same three-variant pattern as above, with the sw600dp check first. Because each tag
            // is an exact full string, moving the checks around changes nothing. Adding a new
            // resource qualifier folder for this layout needs its own branch here, or its views
            // will throw.
            case  LAYOUT_SEARCHFLOATINGACTIONMENULAYOUT: {
                if ("layout-sw600dp/search_floating_action_menu_layout_0".equals(tag)) {
                    return new SearchFloatingActionMenuLayoutSw600Binding(component, view);
                }
                if ("layout/search_floating_action_menu_layout_0".equals(tag)) {
                    return new SearchFloatingActionMenuLayoutBinding(component, view);
                }
                if ("layout-land/search_floating_action_menu_layout_0".equals(tag)) {
                    return new SearchFloatingActionMenuLayoutLandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_floating_action_menu_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHRESULTTRADEITEMGRID: {
                if ("layout/search_result_trade_item_grid_0".equals(tag)) {
                    return new SearchResultTradeItemGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_trade_item_grid is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHRESULTTRADEITEMROW: {
                if ("layout/search_result_trade_item_row_0".equals(tag)) {
                    return new SearchResultTradeItemRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_trade_item_row is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHRESULTSLAYOUT: {
                if ("layout/search_results_layout_0".equals(tag)) {
                    return new SearchResultsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_results_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHRESULTSTABLETFRAGMENT: {
                if ("layout/search_results_tablet_fragment_0".equals(tag)) {
                    return new SearchResultsTabletFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_results_tablet_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSORTBOTTOMSHEET: {
                if ("layout/search_sort_bottom_sheet_0".equals(tag)) {
                    return new SearchSortBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_sort_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSTOREBOTTOMSHEET: {
                if ("layout/search_store_bottom_sheet_0".equals(tag)) {
                    return new SearchStoreBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_store_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSUGGESTIONSINGLELAYOUT: {
                if ("layout/search_suggestion_single_layout_0".equals(tag)) {
                    return new SearchSuggestionSingleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_suggestion_single_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSUGGESTIONSFRAGMENT: {
                if ("layout/search_suggestions_fragment_0".equals(tag)) {
                    return new SearchSuggestionsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_suggestions_fragment is invalid. Received: " + tag);
            }
            // This id has no plain "layout/" variant: only the sw600dp, sw720dp and their -land
            // tags match. A view inflated from any other folder, including the default one, throws
            // here rather than falling back. The four tags differ in full, so their order has no
            // effect on which binding is chosen.
            case  LAYOUT_SEARCHTABLETACTIVITY: {
                if ("layout-sw600dp/search_tablet_activity_0".equals(tag)) {
                    return new SearchTabletActivitySw600Binding(component, view);
                }
                if ("layout-sw720dp/search_tablet_activity_0".equals(tag)) {
                    return new SearchTabletActivitySw720Binding(component, view);
                }
                // The -land qualifier is part of the tag, so sw720dp-land and sw720dp are separate
                // branches with separate binding classes. The same holds for sw600dp-land below.
                if ("layout-sw720dp-land/search_tablet_activity_0".equals(tag)) {
                    return new SearchTabletActivitySw720LandBinding(component, view);
                }
                if ("layout-sw600dp-land/search_tablet_activity_0".equals(tag)) {
                    return new SearchTabletActivitySw600LandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for search_tablet_activity is invalid. Received: " + tag);
            }
            // The last id in the range, 300. Any layout added after it needs a new constant above
            // 300 that no other case in this switch already uses.
            case  LAYOUT_SELLANITEMACTIVITY: {
                if ("layout/sell_an_item_activity_0".equals(tag)) {
                    return new SellAnItemActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sell_an_item_activity is invalid. Received: " + tag);
            }
        }
        // Reached only when internalId matches none of the ids 251 to 300. That case returns null
        // instead of throwing, so callers must treat null as "not handled here." A known id with
        // an unknown tag throws instead. These two failures must stay distinct.
        return null;
    }

}
