/*
 * Shows the overview tab of an item page and routes its button taps. onCreateView inflates the
 * binding and wires pull-to-refresh to the view model; onActivityCreated then observes itemPage
 * and, on each successful emission, calls refreshViews. refreshViews picks one purchase button
 * from the trade type and status, loads photos and the seller avatar, shows the closed or loaded
 * badge, and builds the share and auto-extension bottom sheets. Taps come back through
 * handleAction, which saves the action in the view model state so that onLoginSucceeded can replay
 * it after a login detour; resetState clears it afterwards.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.dallanor.app.R
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.enums.TradeStatus
import com.dallanor.app.v3.enums.TradeType
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.TradeBidHistoryResponse

import java8.util.stream.StreamSupport

import androidx.core.app.ShareCompat
import com.dallanor.app.databinding.ItemAutoExtendSheetLayoutBinding
import com.dallanor.app.databinding.ItemBidHistoryLayoutBinding
import com.dallanor.app.databinding.ItemPageOverviewFragmentBinding
import com.dallanor.app.databinding.ItemShareSheetLayoutBinding
import com.dallanor.app.v3.feature.itempage.BidHistoryAdapter
import com.dallanor.app.v3.feature.itempage.BidMapper
import com.dallanor.app.v3.feature.itempage.CustomTabLauncher
import com.dallanor.app.v3.feature.itempage.CustomTabsBuilder
import com.dallanor.app.v3.feature.itempage.ImageLoader
import com.dallanor.app.v3.feature.itempage.ItemPageAction
import com.dallanor.app.v3.feature.itempage.ItemPageClickHandler
import com.dallanor.app.v3.util.AppUtils
import com.dallanor.app.v3.util.MoneyFormatter
import com.dallanor.app.v3.util.PriceFormatter
import com.dallanor.app.v3.util.applyTextStyle
import com.dallanor.app.v3.util.isSuccess

/**
 * Item Page Overview fragment.
 */
class OverviewItemPageFragment : BaseItemPageFragment(), ItemPageClickHandler {

  /**
   * Assigned in onCreateView; the observer and every setup method read it, so nothing here may run
   * before the view is created.
   */
  lateinit var binding: ItemPageOverviewFragmentBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.item_page_overview_fragment, container, false
    )
    // Only asks the view model to reload; the spinner is turned off later by the itemPage
    // observer, which copies isRefreshing on each emission.
    binding.itemPageSwipeRefresh.setOnRefreshListener {
      mItemViewModel.refresh()
    }
    binding.itemPageSwipeRefresh.setColorSchemeResources(R.color.orange)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Bound to the view lifecycle, so emissions stop reaching this binding once the view is
    // destroyed.
    mItemViewModel.itemPage.observe(viewLifecycleOwner) {
      if (it.isSuccess()) {
        // The enabled flag is recomputed only when no refresh is running, so an active pull is not
        // cut off. Pulling is allowed only for a known trade that is not CLOSED; a LOADED trade
        // can still be refreshed.
        if (!binding.itemPageSwipeRefresh.isRefreshing) {
          binding.itemPageSwipeRefresh.isEnabled = mItemViewModel.trade != null &&
              mItemViewModel.trade.tradeStatus != TradeStatus.CLOSED
        }
        refreshViews()
      }
      // Runs for every emission, failed ones included, so the spinner always follows the view
      // model flag.
      binding.itemPageSwipeRefresh.isRefreshing = mItemViewModel.isRefreshing
      if (!binding.itemPageSwipeRefresh.isRefreshing) {
        // While a refresh is running the layout keeps the previous state object, which avoids
        // flashing intermediate results.
        binding.it = it
      }
    }
  }

  /**
   * The binding variables are set before the null check, so layout expressions update even when no
   * trade has loaded yet.
   */
  fun refreshViews() {
    binding.itemPageViewModel = mItemViewModel
    binding.session = session
    binding.clickHandler = this

    if (mItemViewModel.trade == null) return

    // Hide all action buttons before showing the one that fits the trade
    if (shouldResetButtons()) {
      binding.classifiedContactButtonLayout.btnContactSeller.visibility = View.GONE
      binding.closedAuctionButtonLayout.btnWatchItem.visibility = View.GONE
      binding.englishAuctionButtonLayout.btnAddToCart.visibility = View.GONE
      binding.englishAuctionSplitButtonLayout.btnAddToCart.visibility = View.GONE
      binding.classifiedButtonsLayout.btnMakeAnOffer.visibility = View.GONE
      binding.classifiedMakeAnOfferButtonLayout.btnMakeAnOffer.visibility = View.GONE
    }

    // For English auctions the case order matters: CLOSED or LOADED is checked first, so a closed
    // auction with a buy-now price never shows the split layout.
    val tradeType = mItemViewModel.trade.tradeType
    if (tradeType == TradeType.CLASSIFIED_CONTACT) {
      binding.classifiedContactButtonLayout.btnContactSeller.visibility = View.VISIBLE
    } else if (tradeType == TradeType.ENGLISH_AUCTION) {
      if (mItemViewModel.tradeStatus == TradeStatus.CLOSED ||
          mItemViewModel.tradeStatus == TradeStatus.LOADED
      ) {
        // A finalized bid on a closed auction shows only the watch-item button with the closed
        // text. Otherwise add-to-cart stays visible, and showClosedState swaps its controls for
        // that same text.
        if (mItemViewModel.isBidFinalized()) {
          binding.closedAuctionButtonLayout.btnWatchItem.visibility = View.VISIBLE
          binding.closedAuctionButtonLayout.watchItemText.text = getClosedStatusText()
        } else {
          binding.englishAuctionButtonLayout.btnAddToCart.visibility = View.VISIBLE
          showClosedState()
        }
      } else if (mItemViewModel.trade.buyNowAmount > 0.0) {
        // With buyNowAmount 100 and currentBidAmount 120, the single add-to-cart layout is used.
        // With a current bid of 80 (or exactly 100), the split layout is used instead.
        if (mItemViewModel.trade.currentBidAmount > mItemViewModel.trade.buyNowAmount) {
          binding.englishAuctionButtonLayout.btnAddToCart.visibility = View.VISIBLE
        } else {
          binding.englishAuctionSplitButtonLayout.btnAddToCart.visibility = View.VISIBLE
        }
      } else {
        binding.englishAuctionButtonLayout.btnAddToCart.visibility = View.VISIBLE
      }
    } else {
      // Every other trade type gets the make-offer layout only when the bid is finalized and
      // offers are permitted; otherwise it falls back to the plain classified buttons.
      if (mItemViewModel.isBidFinalized() &&
        mItemViewModel.isOfferPermitted()
      ) {
        binding.classifiedMakeAnOfferButtonLayout.btnMakeAnOffer.visibility = View.VISIBLE
        // If an offer already exists, the same button reads as viewing that offer, matching the
        // MAKE_AN_OFFER branch in handleAction.
        binding.classifiedMakeAnOfferButtonLayout.txtMakeAnOffer.setText(
          if (mItemViewModel.hasOffer()) R.string.make_an_offer_view_offer_button_text
          else R.string.make_an_offer_button_text
        )
      } else {
        binding.classifiedButtonsLayout.btnMakeAnOffer.visibility = View.VISIBLE
      }
    }

    binding.sellerSection.avatar = mItemViewModel.store?.avatar
    // The trailing lambda is the tap callback. It passes the same image list to
    // paymentAppLauncher.showImages.
    ImageLoader.loadImages(
      activity,
      binding.mainPhotoMiddleLayout, mItemViewModel.trade.images
    ) {
      paymentAppLauncher.showImages(
        activity,
        mItemViewModel.trade.images
      )
    }

    // Tapping the avatar opens a SELLER_LISTINGS_SEARCH for the seller's user id. The
    // SELLER_CLICKED action opens USER_PROFILE instead.
    PriceFormatter.loadAvatar(
      requireActivity(),
      mItemViewModel.user,
      binding.sellerSection.imageView
    ) {
      paymentAppLauncher.openSearch(
        requireActivity(),
        mItemViewModel.user.userId,
        SearchType.SELLER_LISTINGS_SEARCH
      )
    }
    // CLOSED and LOADED share one badge but differ in text, size and background. LOADED uses
    // item_loaded at 11sp, while CLOSED uses item_closed at 16sp.
    val isClosedStatus = mItemViewModel.tradeStatus == TradeStatus.CLOSED ||
        mItemViewModel.tradeStatus == TradeStatus.LOADED
    binding.statusGroup.visibility = if (isClosedStatus) View.VISIBLE else View.GONE
    if (isClosedStatus) {
      binding.statusText.text = getString(if (mItemViewModel.tradeStatus == TradeStatus.LOADED) R.string.item_loaded else R.string.item_closed)
      binding.statusText.applyTextStyle(textSize = if (mItemViewModel.tradeStatus == TradeStatus.LOADED) 11F else 16F)
      // context is null once the fragment is detached; the drawable step is then skipped and the
      // text is still set.
      context?.let {
        binding.isClosedTriangle.background =
          ContextCompat.getDrawable(it, if (mItemViewModel.tradeStatus == TradeStatus.LOADED) R.drawable.item_triangle_loaded_bg else R.drawable.item_triangle_closed_bg)
      }
    }

    // The indicative price is only ever made visible here. The view is left as it is when no
    // recommended retail price exists.
    if (mItemViewModel.displayTrade.hasRecommendedRetailPrice()) {
      binding.indicativePrice.visibility = View.VISIBLE
      binding.indicativePrice.text = getString(
        R.string.item_indicative_price,
        mItemViewModel.displayTrade.formattedRecommendedRetailPrice
      )
    }
    // Each refresh inflates new sheet views and replaces the click listeners on the share and beta
    // views.
    setupShareSheet()
    setupAutoExtension()
  }

  /**
   * Wires the auto-extension sheet only for trades with isAutoExtension set. Both the beta icon
   * and its label open the same sheet under the tag "AutoExtendDialog".
   */
  fun setupAutoExtension() {
    if (mItemViewModel.trade.isAutoExtension) {
      // This throwaway view only serves as the parent for layout params. The binding is inflated
      // with attachToParent false, so its root has no parent and can go into the bottom sheet.
      val bottomSheetView = layoutInflater.inflate(R.layout.item_auto_extend_sheet_layout, null)
      val autoExtensionBinding = ItemAutoExtendSheetLayoutBinding.inflate(
        layoutInflater,
        bottomSheetView as ViewGroup,
        false
      )
      binding.beta.setOnClickListener {
        showBottomSheet(autoExtensionBinding.root, "AutoExtendDialog")
      }
      binding.betaText.setOnClickListener {
        showBottomSheet(autoExtensionBinding.root, "AutoExtendDialog")
      }

      autoExtensionBinding.gotItButton.setOnClickListener {
        dismissBottomSheetUtil(autoExtensionBinding.root)
      }
    }
  }

  /** True while one of the action buttons shows, e.g. from the trade as it was before a reload. */
  fun shouldResetButtons(): Boolean = listOf(
      binding.classifiedContactButtonLayout.btnContactSeller,
      binding.closedAuctionButtonLayout.btnWatchItem,
      binding.englishAuctionButtonLayout.btnAddToCart,
      binding.englishAuctionSplitButtonLayout.btnAddToCart,
      binding.classifiedButtonsLayout.btnMakeAnOffer,
      binding.classifiedMakeAnOfferButtonLayout.btnMakeAnOffer
  ).any { it.visibility == View.VISIBLE }

  /**
   * Only the englishAuctionButtonLayout controls are touched: the container and dropdown are
   * hidden, and the closed text takes their place.
   */
  fun showClosedState() {
    binding.englishAuctionButtonLayout.txtClosedStatus.text = getClosedStatusText()
    binding.englishAuctionButtonLayout.flContainer.visibility = View.GONE
    binding.englishAuctionButtonLayout.btnDropdown.visibility = View.GONE
    binding.englishAuctionButtonLayout.txtClosedStatus.visibility = View.VISIBLE
  }

  /**
   * wonQuantity above zero picks the won text; otherwise the plain closed text is used. LOADED
   * overrides both, so wonQuantity 2 on a LOADED trade still gives the opening-soon text.
   */
  fun getClosedStatusText(): String {
    var closedStatusText = if (mItemViewModel.trade.wonQuantity > 0) {
      getString(R.string.item_overview_auction_closed_won_text)
    } else {
      getString(R.string.item_overview_auction_closed_text)
    }
    if (mItemViewModel.tradeStatus == TradeStatus.LOADED) {
      closedStatusText = getString(R.string.item_overview_opening_soon_text)
    }
    return closedStatusText
  }

  /**
   * Opens a bid-history sheet. Winning bids fill the top list and losing bids fill the main list,
   * each through its own adapter.
   */
  fun showBidHistory() {
    context?.let {
      val adapter = BidHistoryAdapter(it, menuHandler)
      val topaBidsAdapter = BidHistoryAdapter(it, menuHandler)
      // Because let is inline, this return leaves showBidHistory entirely, so no sheet is shown
      // when the history is null.
      mItemViewModel.tradeBidHistory ?: return
      if (getContext() == null) {
        return
      }
      val bottomSheetView = layoutInflater.inflate(R.layout.item_bid_history_layout, null)
      val bidHistoryBinding = ItemBidHistoryLayoutBinding.inflate(
        layoutInflater,
        bottomSheetView as ViewGroup, false
      )
      // Each response with non-empty bids calls setValues again on the shared adapters. Responses
      // with empty or null lists leave both sections in their layout defaults.
      StreamSupport.stream(mItemViewModel.tradeBidHistory)
        .forEach { tradeBidHistoryResponse: TradeBidHistoryResponse ->
          if (tradeBidHistoryResponse.winningBids?.isNotEmpty() == true) {
            bidHistoryBinding.topBidderText.visibility = View.GONE
            bidHistoryBinding.topView.visibility = View.VISIBLE
            bidHistoryBinding.topBidRecyclerView.adapter = topaBidsAdapter
            topaBidsAdapter.setValues(BidMapper(it).map(tradeBidHistoryResponse.winningBids))
          }
          if (tradeBidHistoryResponse.losingBids?.isNotEmpty() == true) {
            bidHistoryBinding.bidHistoryRecView.visibility = View.VISIBLE
            bidHistoryBinding.bidRecyclerView.adapter = adapter
            adapter.setValues(BidMapper(it).map(tradeBidHistoryResponse.losingBids))
          }
        }
      bidHistoryBinding.bidGotItButton.setOnClickListener { dismissBottomSheetUtil(bidHistoryBinding.root) }
      showBottomSheet(bidHistoryBinding.root, "BidHistory")
    }
  }

  /**
   * Builds the share sheet. The button and its label open it under the tag "ShareDialog", and
   * every option dismisses the sheet after acting.
   */
  fun setupShareSheet() {
    val bottomSheetView = layoutInflater.inflate(R.layout.item_share_sheet_layout, null)
    val shareSheetLayout = ItemShareSheetLayoutBinding.inflate(layoutInflater, bottomSheetView as ViewGroup, false)
    binding.shareButtonLayout.btnShare.setOnClickListener {
      showBottomSheet(shareSheetLayout.root, "ShareDialog")
    }
    binding.shareButtonLayout.shareText.setOnClickListener {
      showBottomSheet(shareSheetLayout.root, "ShareDialog")
    }

    shareSheetLayout.shareLaterTxtName.setOnClickListener {
      dismissBottomSheetUtil(shareSheetLayout.root)
    }

    // Availability is checked by package name when the sheet is built, and the results go into
    // layout variables, not into visibility calls here.
    shareSheetLayout.setIsFacebookAvailable(AppUtils.isAppInstalled(activity, "com.facebook.katana"))
    shareSheetLayout.setIsTwitterAvailable(AppUtils.isAppInstalled(activity, "com.twitter.android"))

    shareSheetLayout.shareTxtName.setOnClickListener {
      shareItemText()
      dismissBottomSheetUtil(shareSheetLayout.root)
    }
    // The Facebook option opens the trade link in a custom tab, and the Twitter option opens the
    // system share chooser.
    shareSheetLayout.facebookShare.setOnClickListener {
      openItemInBrowser()
      dismissBottomSheetUtil(shareSheetLayout.root)
    }
    shareSheetLayout.twitterShare.setOnClickListener {
      shareItemChooser()
      dismissBottomSheetUtil(shareSheetLayout.root)
    }
  }

  /**
   * The trade link comes from MoneyFormatter.getTradeLink. Nothing runs when the fragment has no
   * activity.
   */
  fun openItemInBrowser() {
    activity?.run {
      CustomTabLauncher.openCustomTab(
        this,
        CustomTabsBuilder.Builder()
          .setUrl(Uri.parse(MoneyFormatter.getTradeLink(mItemViewModel.trade)))
          .build()
      )
    }
  }

  /**
   * The shared text is the trade title, a newline, then the trade link.
   */
  fun shareItemChooser() {
    activity?.startActivity(
      ShareCompat.IntentBuilder(requireActivity())
        .setType("text/plain")
        .setText("${mItemViewModel.trade.title}\n${MoneyFormatter.getTradeLink(mItemViewModel.trade)}")
        .createChooserIntent()
    )
  }

  /**
   * Unlike shareItemChooser, this sends ACTION_SEND directly, without a chooser. The link is
   * appended straight after the resource string with no separator.
   */
  fun shareItemText() {
    val sendIntent: Intent = Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(
        Intent.EXTRA_TEXT,
        resources.getString(R.string.social_tweet_look_at_this_on_dallanor_text) +
            MoneyFormatter.getTradeLink(mItemViewModel.trade)
      )
      type = "text/plain"
    }
    startActivity(sendIntent)
  }

  /**
   * Drops the pending action so a later login does not replay it.
   */
  override fun onLoginCanceled() {
    super.onLoginCanceled()
    mItemViewModel.resetState()
  }

  /**
   * Replays the action that handleAction stored in state before it redirected to login.
   */
  override fun onLoginSucceeded() {
    super.onLoginSucceeded()
    val action = mItemViewModel.state
    handleAction(action)
  }

  /**
   * The action is stored before the login check so that it survives the login round trip. On that
   * early return, state is deliberately left set.
   */
  override fun handleAction(action: ItemPageAction) {
    mItemViewModel.state = action
    if (action.requiresLogin() && !isLoggedIn()) {
      navigateToLogin()
      return
    }
    activity?.let {
      when (action) {
        ItemPageAction.BUY_NOW -> {
          paymentAppLauncher.buyNow(
            it,
            listOf(mItemViewModel.trade.tradeId), false
          )
        }
        ItemPageAction.ADD_TO_WATCHLIST -> {
          // The watchlist action calls publishTrade on the view model; no screen is launched.
          mItemViewModel.publishTrade()
        }
        ItemPageAction.MAKE_AN_OFFER -> {
          // An existing offer is reopened by offerId from the BUYER side; otherwise a new offer
          // flow starts for this trade.
          if (mItemViewModel.hasOffer()) {
            paymentAppLauncher.makeOffer(
              it,
              mItemViewModel.offerId,
              UserType.BUYER.itemId
            )
          } else {
            paymentAppLauncher.openMakeOffer(it, mItemViewModel.trade)
          }
        }
        ItemPageAction.REPORT_A_PROBLEM -> {
          paymentAppLauncher.reportProblem(
            it,
            mItemViewModel.trade.tradeId
          )
        }
        ItemPageAction.VIEW_Q_AND_A -> {
          openAskQuestion()
        }
        ItemPageAction.BID_NOW -> {
          paymentAppLauncher.bidNow(
            it,
            mItemViewModel.trade,
            mItemViewModel.tradeBidHistory
          )
        }
        ItemPageAction.ADD_TO_CART -> {
          mItemViewModel.addTradeToCart()
        }
        ItemPageAction.CONTACT_SELLER -> {
          paymentAppLauncher.contactSeller(it, mItemViewModel.trade)
        }
        ItemPageAction.FINANCE_CALCULATOR -> {
          paymentAppLauncher.financeCalculator(it, mItemViewModel.trade)
        }
        ItemPageAction.SELLER_CLICKED -> {
          paymentAppLauncher.openSearch(
            it,
            mItemViewModel.user.userId,
            SearchType.USER_PROFILE
          )
        }
        ItemPageAction.CATEGORY_LINK -> {
          paymentAppLauncher.openCategory(it, mItemViewModel.category)
        }
        ItemPageAction.VIEW_BIDS -> {
          showBidHistory()
        }
        ItemPageAction.VIEW_BUYER_PROTECTION -> {
          paymentAppLauncher.openBuyerProtection(it)
        }
        ItemPageAction.VIEW_ABOUT_PARGO -> {
          paymentAppLauncher.openAboutPargo(it)
        }
        ItemPageAction.VIEW_PARGO_POINTS -> {
          paymentAppLauncher.openPargoPoints(it)
        }
        else -> {}
      }
    }
    // Runs even when activity is null and no branch fired, so an action is never replayed after
    // its dispatch attempt.
    mItemViewModel.resetState()
  }

  /**
   * Non-owners get the ask-question sheet, shown only when the host is a BaseActivity. Owners go
   * to the question list as SELLER for this trade id.
   */
  fun openAskQuestion() {
    if (!mItemViewModel.isOwner()) {
      (activity as? BaseActivity)?.showBottomSheetFragment(
        askQuestionSheet(mItemViewModel.trade!!)
      )?.show(requireFragmentManager(), "com.dallanor.app.MessageFragment")
    } else {
      menuHandler.navigateToQuestions(
        requireContext(),
        UserType.SELLER,
        mItemViewModel.trade.tradeId
      )
    }
  }

  companion object
}
