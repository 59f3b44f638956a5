/*
 * Runs the search screen: it binds the layout, wires the click and editor listeners, and feeds
 * view-model streams into the results list and a ViewStateManager that receives numeric state
 * codes. Typed text is debounced and sent to the view model from three characters on, while the
 * keyboard search action sends the full text at once. Each emission on resourceData refreshes the
 * adapter and picks a state code. onCreate must call initViews before observeViewModel, because
 * the subscribers use binding and searchAdapter. It then restores the saved layout type and the
 * view state. The Rx subscriptions are held in one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package com.dallanor.app.v3.feature.search

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallanor.app.R
import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.enums.MajorLocation
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.feature.search.tablet.SearchSuggestionsFragment
import com.dallanor.app.v3.model.DisplayTrade
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Store
import com.dallanor.app.v3.model.Trade
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.dallanor.app.databinding.SearchActivityBinding
import com.dallanor.app.databinding.SearchSortBottomSheetBinding
import com.dallanor.app.databinding.SearchStoreBottomSheetBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.feature.common.SortOrderListener
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.navigation.BuyerNavigator
import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.AnalyticsTracker
import com.dallanor.app.v3.util.ButtonStateHelper
import com.dallanor.app.v3.util.PriceFormatter
import com.dallanor.app.v3.util.ResourceUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SearchActivity : BaseSearchActivity(), SearchCallbacks, SortOrderListener {

  /**
   * Holds the last keyboard visibility that onKeyboardVisibilityChanged acted on, and is written
   * only there; onSearchTextChanged reads it to decide whether suggestions come back when the text
   * is emptied.
   */
  private var suggestionsShown = false

  lateinit var searchAdapter: SearchResultsAdapter

  lateinit var binding: SearchActivityBinding

  /**
   * Created lazily by getViewState; callers use ?. so a state change before creation is skipped
   * rather than failing.
   */
  private var viewState: ViewStateManager? = null

  lateinit var sortSheetBinding: SearchSortBottomSheetBinding

  lateinit var storeSheetBinding: SearchStoreBottomSheetBinding

  /**
   * Replaced on every attachScrollListener call; the old instance is removed first so that only
   * one listener requests pages.
   */
  private var endlessScrollListener: EndlessScrollListener? = null

  /**
   * Holds the Rx subscriptions made in observeViewModel; the LiveData observer there is tied to
   * the lifecycle instead and is not added here.
   */
  private val disposables = CompositeDisposable()

  private fun showSortSheet(aActivity: SearchActivity, view: View) {
    aActivity.showBottomSheet(aActivity.sortSheetBinding.root, "SortSheet")
  }

  private fun hideSortSheet(aActivity: SearchActivity, view: View) {
    aActivity.dismissBottomSheetUtil(aActivity.sortSheetBinding.root)
  }

  private fun openFilterDrawer(aActivity: SearchActivity, view: View) {
    aActivity.binding.drawerLayout.openDrawer(GravityCompat.END, true)
  }

  private fun onTradeClicked(aActivity: SearchActivity, trade: Trade) {
    aActivity.viewModel.toggleWatch(trade)
  }

  private fun onLayoutChanged(aActivity: SearchActivity) {
    aActivity.onKeyboardVisibilityChanged(aActivity.isKeyboardVisible(aActivity.binding.drawerLayout.rootView))
  }

  private fun getTrackingHelper(aActivity: SearchActivity): AnalyticsTracker = tracker

  private fun getNavigator(aActivity: SearchActivity): BuyerNavigator = menuHandler

  /**
   * Returns true for every action, so the editor treats each action as handled, but only
   * IME_ACTION_SEARCH hides the keyboard and runs a keyword search.
   */
  private fun onSearchSubmitted(aActivity: SearchActivity, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
    actionId.let {
      if(actionId == EditorInfo.IME_ACTION_SEARCH) {
        hideKeyboard(aActivity)
        aActivity.viewModel.searchKeywords(aActivity.binding.searchEditText.text.toString())
      }
    }
    return true
  }

  /**
   * The checked button gets the checked style and the other two the unchecked one. Any id
   * other than the two named radios falls to the "all" branch, including -1 when the group's check
   * is cleared.
   */
  private fun onLocationChecked(aActivity: SearchActivity, radioGroup: RadioGroup, checkedId: Int) {
    val btnGroup = aActivity.binding.resultsContent

    if (checkedId == btnGroup.southAfricaRadio.id) {
      ButtonStateHelper.applyCheckedStyle(listOf(btnGroup.southAfricaRadio), aActivity, false)
      ButtonStateHelper.applyUncheckedStyle(listOf(btnGroup.internationalRadio, btnGroup.allRadio), aActivity, false)
    } else if (checkedId == btnGroup.internationalRadio.id) {
      ButtonStateHelper.applyCheckedStyle(listOf(btnGroup.internationalRadio), aActivity, false)
      ButtonStateHelper.applyUncheckedStyle(listOf(btnGroup.southAfricaRadio, btnGroup.allRadio), aActivity, false)
    } else {
      ButtonStateHelper.applyCheckedStyle(listOf(btnGroup.allRadio), aActivity, false)
      ButtonStateHelper.applyUncheckedStyle(listOf(btnGroup.southAfricaRadio, btnGroup.internationalRadio), aActivity, false)
    }
  }

  private fun hideKeyboardOnClose(aActivity: SearchActivity, activity: Activity) {
    hideKeyboard(activity)
  }

  /**
   * Looks up the row of the changed trade and rebinds just that row; a null emission does nothing.
   */
  private fun refreshTradeItem(aActivity: SearchActivity,displayTrade: DisplayTrade?) {
    displayTrade?.let {
      val index: Int = aActivity.searchAdapter.getPosition(it)
      aActivity.searchAdapter.notifyItemChanged(index)
    }
  }

  /**
   * On success the snackbar appears only once per search, guarded by savedCurrentSearch. On
   * error the search is marked pending again and not saved.
   */
  private fun onSavedSearchResult(aActivity: SearchActivity, resource: Resource<*>) {
    aActivity.binding.resource = resource
    if (ResourceUtils.isSuccess(resource)) {
      if (!savedCurrentSearch) {
        getDialogHandler().show(aActivity.binding.drawerLayout, aActivity.getString(R.string.search_saved_message))
        aActivity.searchPending = false
        aActivity.savedCurrentSearch = true
      }
      // The loading flag is cleared on every success, even when the snackbar was already shown for
      // this search.
      aActivity.loadingState.set(false)
    } else if (ResourceUtils.isError(resource)) {
      aActivity.searchPending = true
      aActivity.savedCurrentSearch = false
    }
  }

  /**
   * The !! turns a null emission into an exception, so the stream must emit true or false. Only
   * true sets code 1002; false hides the container and leaves the state as it is.
   */
  private fun onNoResultsChanged(aActivity: SearchActivity, aNoResults: Boolean?) {
    binding.noResultsBinding.container.visibility =
      if (aNoResults!!) View.VISIBLE else View.GONE

    if(aNoResults) {
      getViewState().also { viewState = it }?.setState(1002)
    }
  }

  private fun toStringValue(sequence: CharSequence): String = sequence.toString()

  private fun onSearchTextChanged(aActivity: SearchActivity, keywords: String) {
    // Short queries are not sent: "ab" is ignored, "abc" calls onQueryChanged. Suggestions are
    // hidden whenever noResults is true, and are shown again only when the text is empty and
    // suggestionsShown is set.
    if (keywords.length >= 3) {
      aActivity.viewModel.onQueryChanged(keywords)
    }

    val noResults: Boolean = aActivity.viewModel.noResults.value == true
    if (noResults) {
      aActivity.showSuggestions(false)
    } else if (TextUtils.isEmpty(keywords) && aActivity.suggestionsShown) {
      aActivity.showSuggestions(true)
    }
  }

  /**
   * A success binds the profile, loads displayTrades and sets 1003 only if the adapter then has
   * items. An error sets 1001 and clears loading unless a next page is loading. Any other
   * resource, such as one still in progress, sets 1007.
   */
  private fun onSearchResultLoaded(aActivity: SearchActivity, resource: Resource<*>) {
    aActivity.binding.resource = resource
    viewState = getViewState()
    showSuggestions(false)
    hideKeyboard(aActivity)

    when {
      ResourceUtils.isSuccess(resource) -> {
        aActivity.bindUserProfile()
        searchAdapter.notifyDataSetChanged()
        searchAdapter.setItems(viewModel.displayTrades)
        if (searchAdapter.itemCount > 0) {
          viewState?.setState(1003)
        }
      }
      ResourceUtils.isError(resource) -> {
        viewState?.setState(1001)
        if (!viewModel.isLoadingMore) {
          loadingState.set(false)
        }
      }
      else -> {
        viewState?.setState(1007)
      }
    }
  }

  private fun onProfileStoreClick(aActivity: SearchActivity, view: View) {
    // viewModel.user must be non-null here; bindUserProfile wires this button only after checking
    // that user exists.
    getNavigator(aActivity).openUserProfile(aActivity, viewModel.user!!.userId)
  }

  private fun onProfileMessageClick(aActivity: SearchActivity, view: View) {
    getNavigator(aActivity).openUserProfile(aActivity, viewModel.user!!.userId)
  }

  private fun onProfileContactClick(aActivity: SearchActivity, view: View) {
    getNavigator(aActivity).openUserProfile(aActivity,
      viewModel.user!!.userId)
  }

  private fun showStoreSheet(aActivity: SearchActivity, view: View) {
    aActivity.showBottomSheet(aActivity.storeSheetBinding.root, "StoreSheet")
  }

  private fun hideStoreSheet(aActivity: SearchActivity, view: View) {
    aActivity.dismissBottomSheetUtil(aActivity.storeSheetBinding.root)
  }

  private fun onStoreContactClick(aActivity: SearchActivity, view: View) {
    getNavigator(aActivity).openUserProfile(aActivity,
      viewModel.user!!.userId)
  }

  private fun onStorePolicyClick(aActivity: SearchActivity, store: Store, view: View) {
    // The policy and description buttons reuse one info screen, passing the store's text and a
    // title string.
    getNavigator(aActivity).openStoreInfo(aActivity, store.aboutPolicy,
      getString(R.string.title_activity_store_policy))
  }

  private fun onStoreDescriptionClick(aActivity: SearchActivity, store: Store, view: View) {
    getNavigator(aActivity).openStoreInfo(aActivity, store.aboutDescription,
      getString(R.string.title_activity_about_store))
  }

  override fun closeFilterDrawer() {
    binding.drawerLayout.closeDrawer(GravityCompat.END)
  }

  /**
   * Clearing the list and resetting paging is skipped while a next page loads, so an in-flight
   * page is not reset. The drawer is locked closed only if it is not already open.
   */
  override fun onSearchCleared() {
    showSuggestions(false)
    clearSearchFocus()
    hideKeyboard(this)
    if (!viewModel.isLoadingMore) {
      if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
      }
      searchAdapter.setItems(null)
      binding.fab.hide()
      endlessScrollListener?.resetState(0, true, 1)
    }
  }

  override fun onSortOrderChanged(aSortOrder: SortOrderType) {
    // Old items are removed before the new order is requested, so rows in the previous order are
    // not shown. executePendingBindings pushes the new order into the sheet immediately, before it
    // is dismissed.
    searchAdapter.setItems(null)
    sortSheetBinding.sortOrder = aSortOrder
    sortSheetBinding.executePendingBindings()
    viewModel.setSortOrder(aSortOrder)

    dismissBottomSheetUtil(sortSheetBinding.root)
  }

  override fun runPendingSearch() {
    super.runPendingSearch()
    // After the base class runs the pending search, the watch toggle is replayed for a trade that
    // was selected, if there is one.
    viewModel.selectedTrade?.let {
      viewModel.toggleWatch(it)
    }
  }

  fun clearSearchFocus() {
    hideKeyboard(this)
    binding.searchEditText.clearFocus()
  }

  /**
   * The listener is built from the recycler's current layout manager, so it must be rebuilt after
   * every manager swap; onLayoutTypeChanged does this. onLoadMore ignores its page and count
   * arguments and just asks the view model for the next page.
   */
  fun attachScrollListener() {
    val layoutManager = binding.resultsContent.recyclerView.layoutManager

    endlessScrollListener?.let { binding.resultsContent.recyclerView.removeOnScrollListener(it) }
    endlessScrollListener = object: EndlessScrollListener(layoutManager) {
      override fun onLoadMore(page: Int, totalItemsCount: Int) {
        viewModel.loadNextPage()
      }
    }
    binding.resultsContent.recyclerView.addOnScrollListener(endlessScrollListener!!)
  }

  fun initViews() {
    binding = DataBindingUtil.setContentView(this,
      R.layout.search_activity)
    binding.viewModel = viewModel
    setSupportActionBar(binding.toolbar)

    binding.loadingState = loadingState

    val inflater: LayoutInflater = layoutInflater
    // The sheet layout is inflated once just to serve as a parent for layout params; with
    // attachToParent false, the binding's root is not added to it.
    sortSheetBinding = SearchSortBottomSheetBinding.inflate(layoutInflater,
      inflater.inflate(R.layout.search_sort_bottom_sheet, null) as ViewGroup,
        false)
    sortSheetBinding.sortOrder = viewModel.sortOrder
    sortSheetBinding.listener = this

    binding.fab.setOnClickListener { showSortSheet(this@SearchActivity, it) }
    sortSheetBinding.doneButton.setOnClickListener { hideSortSheet(this@SearchActivity, it) }
    sortSheetBinding.executePendingBindings()

    binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
      override fun onDrawerClosed(aDrawerView: View) {
        hideKeyboardOnClose(this@SearchActivity, this@SearchActivity)
      }
    })
    binding.filterButton.setOnClickListener({ openFilterDrawer(this@SearchActivity, it) })

    // Color.alpha(BLACK) is 255, 255 * 0.5f is 127.5 and toInt gives 127, so the scrim is black at
    // about half opacity.
    val grayscale: Int = Color.BLACK.let {
      (Color.alpha(it) * 0.5f).toInt()
    }
    val scrimColor: Int = Color.argb(grayscale, 0, 0, 0)
    binding.drawerLayout.setScrimColor(scrimColor)

    // LINEAR is only the starting value; onCreate replaces it if a layout type was stored in
    // preferences.
    viewModel.layoutType = LayoutType.LINEAR

    val tradeClickListener = object :TradeClickListener {
      override fun onTradeClick(aTrade: Trade) {
        getTrackingHelper(this@SearchActivity).track(AnalyticsEvents.tradeClicked(aTrade, "Search"))
        getNavigator(this@SearchActivity).openTrade(this@SearchActivity, aTrade.tradeId)
      }
    }

    searchAdapter = SearchResultsAdapter(this,
      tradeClickListener,
      TradeSelectListener { aTrade -> onTradeClicked(this@SearchActivity, aTrade) },
      viewModel.layoutType)
    binding.resultsContent.recyclerView.adapter = searchAdapter
    attachScrollListener()
    // This fires on every layout pass; onKeyboardVisibilityChanged acts only when visibility
    // differs from suggestionsShown.
    binding.drawerLayout.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged(this@SearchActivity) }

    binding.searchEditText
      .setOnEditorActionListener(TextView.OnEditorActionListener { aTextView, actionId, aEvent ->
      onSearchSubmitted(this@SearchActivity, aTextView, actionId, aEvent)
    })

    binding.resultsContent.locationGroup.setOnCheckedChangeListener {
      radioGroup, checkedId -> onLocationChecked(this@SearchActivity, radioGroup, checkedId)
    }
  }

  /**
   * The first fully visible position is read from the old manager before the swap. The cast covers
   * both layouts, since GridLayoutManager extends LinearLayoutManager, and the position falls back
   * to 0 when no manager is set. Setting the adapter again rebinds the rows for the new item
   * layout. The scroll listener is reattached because the old one holds the replaced manager.
   */
  override fun onLayoutTypeChanged(aLayoutType: LayoutType) {
    viewModel.layoutType = aLayoutType
    binding.resultsContent.recyclerView.invalidateItemDecorations()

    val layoutManager = binding.resultsContent.recyclerView.layoutManager
    val index = layoutManager?.let {
      (it as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    } ?: 0

    searchAdapter.setLayoutType(viewModel.layoutType)
    binding.resultsContent.recyclerView.layoutManager = if (aLayoutType == LayoutType.GRID) {
      GridLayoutManager(this, 2)
    } else {
      LinearLayoutManager(this)
    }
    binding.resultsContent.recyclerView.adapter = searchAdapter
    binding.resultsContent.recyclerView.scrollToPosition(index)
    sharedPreferencesUtils.putInt(LAST_LAYOUT_TYPE_KEY, viewModel.layoutType.itemId)
    attachScrollListener()
  }

  fun showSuggestions(show: Boolean) {
    // Suggestions show when asked for and either noResults is not true or this is a profile
    // search. For example, show=true with noResults=true is hidden for a keyword search but shown
    // for USER_PROFILE. The tag string must match the ones used in removeFragment and in onPause.
    if ((show && viewModel.noResults.value != true)
        || (show && viewModel.searchType == SearchType.USER_PROFILE)) {
      replaceFragment(R.id.suggestedFragmentFrameLayout, SearchSuggestionsFragment(),
        "com.dallanor.app.v3.feature.search.tablet.SearchSuggestionsFragment")
      binding.resultsContent.profileContent.profileContainer.visibility = View.GONE
    } else {
      removeFragment("com.dallanor.app.v3.feature.search.tablet.SearchSuggestionsFragment")
    }
  }

  override fun getTrackingPath(): String = "/search"

  /**
   * Setting a radio checked fires the group listener, so onLocationChecked restyles the buttons. A
   * majorLocation matching none of the three ids leaves the current check as it is.
   */
  fun selectMajorLocation() {
    binding.resultsContent.locationGroup.visibility = if (viewModel.isStoreSearch) View.GONE else View.VISIBLE

    val arr = viewModel.searchParameters.majorLocation
    if (arr == MajorLocation.SOUTH_AFRICA.itemId) {
      binding.resultsContent.southAfricaRadio.isChecked = true
    } else if (arr == MajorLocation.INTERNATIONAL.itemId) {
      binding.resultsContent.internationalRadio.isChecked = true
    } else if (arr == MajorLocation.ALL.itemId) {
      binding.resultsContent.allRadio.isChecked = true
    }
  }

  fun observeViewModel() {
    disposables.add(viewModel.watchedTradeLiveData.subscribe {
      displayTrade -> refreshTradeItem(this@SearchActivity, displayTrade)
    })

    viewModel.detailLiveData.observe(this, Observer { resource -> onSavedSearchResult(this@SearchActivity, resource) })

    disposables.add(viewModel.noResults.subscribe { aNoResults -> onNoResultsChanged(this@SearchActivity, aNoResults) })

    // Debounced search-as-you-type on the main thread
    disposables.add(RxTextView.textChanges(binding.searchEditText)
      .debounce(250, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        sequence -> toStringValue(sequence)
      }
      .subscribe { keywords -> onSearchTextChanged(this@SearchActivity, keywords) })

    disposables.add(viewModel.resourceData.subscribe { resource -> onSearchResultLoaded(this@SearchActivity, resource) })
  }
  
  /**
   * Nothing changes while the filter drawer is open. INVISIBLE keeps the list's space in the
   * layout, while the location group is removed with GONE.
   */
  override fun onSearchActivated() {
    if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
      showSuggestions(true)
      binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
      binding.resultsContent.recyclerView.visibility = View.INVISIBLE
      binding.resultsContent.locationGroup.visibility = View.GONE
      binding.fab.hide()
    }
  }

  override fun onSearchFocused() {
    showKeyboard(binding.searchEditText)
  }

  /**
   * Runs only for a profile search with a known user. The store sheet binding is inflated only
   * when a store exists, and storeButton, the only caller of showStoreSheet, is wired in the same
   * block, so that lateinit is set before use. The profile contact button is hidden when a store
   * exists, since the store sheet has its own contact button.
   */
  fun bindUserProfile() {
    if (viewModel.searchType == SearchType.USER_PROFILE && viewModel.user != null) {
      PriceFormatter.loadAvatar(this, viewModel.user,
        binding.resultsContent.profileContent.avatarImage, null)
      binding.resultsContent.profileContent.nameText.text = PriceFormatter.getUserName(this,
        viewModel.user)
      binding.resultsContent.profileContent.verifiedIcon.visibility = if (viewModel.hasBuyerProtection()) View.VISIBLE else View.GONE
      binding.resultsContent.profileContent.detailText.text = PriceFormatter.getUserDetail(this,
        viewModel.user, viewModel.location)
      binding.resultsContent.profileContent.storeButton.setOnClickListener({ onProfileStoreClick(this@SearchActivity, it) })
      binding.resultsContent.profileContent.messageButton.setOnClickListener({
        onProfileMessageClick(this@SearchActivity, it) })
      binding.resultsContent.profileContent.contactButton.setOnClickListener({
        onProfileContactClick(this@SearchActivity, it) })
      binding.resultsContent.profileContent.profileContainer.visibility = View.VISIBLE

      viewModel.store?.let {aStore ->
        binding.storeButton.visibility = View.VISIBLE
        binding.resultsContent.profileContent.setStoreLogo(aStore.logo)
        binding.resultsContent.profileContent.contactButton.visibility = View.GONE

        val inflater: LayoutInflater = layoutInflater
        storeSheetBinding = SearchStoreBottomSheetBinding.inflate(layoutInflater, inflater.inflate(R.layout.search_store_bottom_sheet, null) as ViewGroup, false)

        binding.storeButton.setOnClickListener {
          showStoreSheet(this@SearchActivity, it)
        }

        storeSheetBinding.closeButton.setOnClickListener {
          hideStoreSheet(this@SearchActivity, it)
        }

        storeSheetBinding.contactButton.setOnClickListener {
          onStoreContactClick(this@SearchActivity, it)
        }

        storeSheetBinding.policyButton.setOnClickListener {
          onStorePolicyClick(this@SearchActivity, aStore, it)
        }

        storeSheetBinding.descriptionButton.setOnClickListener {
          onStoreDescriptionClick(this@SearchActivity, aStore, it)
        }

        binding.resultsContent.profileContent.storeInfoLayout.visibility = View.VISIBLE
      }
    }
  }

  override fun onBackPressed() {
    // Back first closes an open filter drawer and only otherwise leaves the screen.
    if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
      hideKeyboard(this)
      closeFilterDrawer()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    initViews()
    observeViewModel()

    viewState = getViewState()
    // The stored layout is applied only if the key exists; the getInt default is the current
    // layout's id.
    if (sharedPreferencesUtils.contains(LAST_LAYOUT_TYPE_KEY)) {
      onLayoutTypeChanged(LayoutType.getValue(
        sharedPreferencesUtils.getInt(LAST_LAYOUT_TYPE_KEY, viewModel.layoutType.itemId)
      ))
    }

    // On a fresh start, or when no search has run yet, intent params are applied. If they did not
    // set 1001, the state becomes 1007. Otherwise the saved code is restored, and getInt yields 0
    // if it was never saved.
    if (savedInstanceState == null || viewModel.isNoSearchYet) {
      applyIntentParams()
      if (viewState?.getState() != 1001) {
        viewState?.setState(1007)
      }
    } else {
      viewState?.setState(savedInstanceState.getInt(VIEW_STATE_KEY))
    }
  }

  override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_cart_only, aMenu)
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    // clear disposes every subscription but keeps the container usable.
    disposables.clear()
  }

  override fun onPause() {
    super.onPause()
    // While the suggestions fragment is attached, the keyboard is left as it is.
    if (findFragment("com.dallanor.app.v3.feature.search.tablet.SearchSuggestionsFragment") == null) {
      hideKeyboard(this)
    }
  }

  override fun onSaveInstanceState(aOutState: Bundle) {
    super.onSaveInstanceState(aOutState)

    // The state code is saved only if a manager was created.
    viewState?.apply {
      aOutState.putInt(VIEW_STATE_KEY, getState())
    }

    aOutState.putBoolean(SAVED_CURRENT_SEARCH_KEY, savedCurrentSearch)
  }

  override fun onFiltersOpened() {
    // Opening filters unlocks the drawer so that it can be swiped, which the search and clear
    // paths lock.
    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    binding.fab.hide()
    binding.resultsLayout.visibility = View.VISIBLE
    selectMajorLocation()
  }

  override fun onResultsShown() {
    // Results are revealed only when the adapter has items; focus is cleared in every case.
    with(searchAdapter) {
      if(itemCount > 0) {
        showSuggestions(false)
        binding.fab.show()
        binding.resultsLayout.visibility = View.VISIBLE
        binding.filterButton.visibility = View.VISIBLE
        binding.resultsContent.recyclerView.visibility = View.VISIBLE
      }
    }
    binding.searchEditText.clearFocus()
  }

  /**
   * Always returns a manager after the first call, creating it on demand and caching it in
   * viewState.
   */
  fun getViewState(): ViewStateManager? {
    if (viewState == null) {
      viewState = ViewStateManager(this)
    }
    return viewState
  }

  fun applyIntentParams() {
    intent?.let { aIntent ->
      if (aIntent.hasExtra(PARAMS_KEY)) {
        val params = aIntent.getSerializableExtra(PARAMS_KEY)
          as HashMap<String, String>
        params["SearchType"] = aIntent.getIntExtra("SearchType", 0).toString()
        viewModel.restoreSearch(params)
        viewState?.setState(1001)
      }
    }
  }

  override fun onSearchLoaded() {
    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    searchAdapter.setItems(viewModel.displayTrades)

    binding.fab.show()
    binding.resultsLayout.visibility = View.VISIBLE
    binding.filterButton.visibility = View.VISIBLE
    binding.resultsContent.recyclerView.visibility = View.VISIBLE

    // The listener's page is synced to the view model's page so that the next onLoadMore continues
    // after the pages already loaded.
    endlessScrollListener?.setCurrentPage(viewModel.pageNumber)
    selectMajorLocation()
  }

  fun onKeyboardVisibilityChanged(aVisible: Boolean) {
    // For example, with suggestionsShown false and the keyboard appearing, the code sets 1005 and
    // the flag becomes true; with no results, the empty container is hidden while the keyboard is
    // up and shown again when it goes.
    if (aVisible != suggestionsShown) {
      viewState?.setState(if (aVisible) 1005 else 1006)
      suggestionsShown = aVisible
      val noResults: Boolean = viewModel.noResults.value == true
      if (noResults) {
        binding.noResultsBinding.container.visibility = if (suggestionsShown) View.GONE else View.VISIBLE
      }
    }
  }

  companion object {
    /**
     * LAST_LAYOUT_TYPE_KEY is a preferences key, the next two are saved-state Bundle keys, and
     * PARAMS_KEY names the intent extra that holds the search map.
     */
    private val LAST_LAYOUT_TYPE_KEY = "LAST_LAYOUT_TYPE_KEY"
    private val VIEW_STATE_KEY = "VIEW_STATE_KEY"
    private val SAVED_CURRENT_SEARCH_KEY = "SAVED_CURRENT_SEARCH_KEY"
    private val PARAMS_KEY = "PARAMS_KEY"
  }
}
