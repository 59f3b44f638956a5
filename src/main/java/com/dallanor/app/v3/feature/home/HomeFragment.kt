/*
 * Fragment that builds the marketplace home screen from the shared HomeViewModel. onCreateView
 * inflates the binding, and onViewCreated fetches the view model and subscribes to its LiveData
 * streams. Each emission builds a fresh adapter for one section and hands it the items. Clicks go
 * either to menuHandler or to intents the view model builds from banner links. Watch-action
 * updates are routed by FeedType to whichever section adapters already exist, and onResume
 * rebuilds the shortcut menu and asks for the recently viewed trades again.
 */
package com.dallanor.app.v3.feature.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.databinding.HomeFragmentBinding
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.feature.promotions.PromotionsFragment
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.DisplayTrade
import com.dallanor.app.v3.model.HomeFeatureOfTheDay
import com.dallanor.app.v3.model.HomeFeaturedCategories
import com.dallanor.app.v3.model.SlidingBanner
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.DisplayTradeMapper
import com.dallanor.app.v3.util.UriParameterUtil

/**
 * Implements TradeClickListener and HomeOptionListener so it can pass itself to the feed adapters
 * as their trade listener and to HomeMenuAdapter as its option listener.
 */
class HomeFragment : BaseUserFragment(), TradeClickListener, HomeOptionListener {

    /**
     * Get a reference to the ViewModel scoped to this Activity.
     */
    private lateinit var mViewModel: HomeViewModel
    /**
     * Assigned in onCreateView; every bind method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var mBinding: HomeFragmentBinding

    /**
     * The feed adapters are assigned only when their LiveData first emits, which is why
     * observeViewModel checks isInitialized before forwarding watch updates to them.
     */
    private lateinit var mSuggestedTradesAdapter: TradeListAdapter
    private lateinit var mViewedItemsAdapter: TradeListAdapter
    private lateinit var mFeaturedTradesAdapter: TradeListAdapter
    private lateinit var mFeaturedCategoryAdapterTwo: FeaturedCategoryAdapter
    private lateinit var mFeaturedCategoryAdapterOne: FeaturedCategoryAdapter

    var viewModelFactory: ViewModelProvider.Factory? = null


    /**
     * Called by the feed adapters built with setTradeListener(this); it opens the tapped trade by
     * its tradeId.
     */
    override fun onTradeClick(aTrade: Trade) {
        menuHandler.openTrade(requireActivity(), aTrade.tradeId)
    }

    /**
     * Prefers an explicit LandingPage_LandingPageId query parameter, so a link ending in
     * "?LandingPage_LandingPageId=abc" opens landing page "abc" by id. If the parameter is missing
     * or empty, the id and URL name are pulled from the link by UriParameterUtil and the page is
     * opened by URL instead.
     */
    private fun openLandingPage(uri: String) {
        val idWithDoubleQuares: String? = Uri.parse(uri).getQueryParameter("LandingPage_LandingPageId")

        if (idWithDoubleQuares != null && idWithDoubleQuares.isNotEmpty()) {
            menuHandler.openLandingPageById(requireContext(), idWithDoubleQuares)
            return
        }

        // The string template turns whatever getId returns into text before it is passed on.
        val groupId: String = "${UriParameterUtil.getId(uri)}"
        val urlName: String = UriParameterUtil.getLandingPageUrl(uri)
        menuHandler.openLandingPageByUrl(requireContext(), groupId, urlName)
    }

    private fun routeBannerLink(banner: SlidingBanner) {
        val uri = banner.callToActionLink
        when {
            uri.contains("/content/") -> {
                openLandingPage(uri)
            }
            uri.contains("/search/") -> {
                val uu = Uri.parse(uri)
                val intent = mViewModel.buildSearchIntentFromPath(uu, requireContext())
                startActivity(intent)
            }
            uri.contains("/static/category/") -> {
                val intent = mViewModel.buildCategoryBrowseIntent(uri, requireContext())
                startActivity(intent)
            }
            uri.contains("/category/") -> {
                val intent = mViewModel.buildNamedCategoryIntent(uri, requireContext())
                startActivity(intent)
            }
            uri.contains("/deals/") -> {
                val intent = mViewModel.buildCategoryIntent(uri, requireContext())
                startActivity(intent)
            }
            // The blog, support and fallback branches all hand the link to openUrl, so a link
            // matching no path pattern still opens as a plain URL.
            uri.contains("blog.marketplace.example") -> {
                menuHandler.openUrl(requireContext(), uri)

            }
            uri.contains("support.marketplace.example") -> {
                menuHandler.openUrl(requireContext(), uri)

            }
            else -> {
                menuHandler.openUrl(requireContext(), uri)
            }
        }
    }

    /**
     * A new adapter is created on every emission, and the banners are shown in ascending slot
     * order; sortedBy returns a new list and leaves the emitted one untouched.
     */
    private fun bindSlidingBanners(recyclerView: RecyclerView, slidingBanners: List<SlidingBanner>) {
        val adapter = SlidingBannerAdapter {
            routeBannerLink(it)
        }
        recyclerView.adapter = adapter
        adapter.setItems(slidingBanners.sortedBy { it.slot })
    }

    /**
     * The container is made visible only here, so the section stays in its layout default state
     * until a feature of the day arrives. The banner opens the promotion by promoId, and trades in
     * the list open individually.
     */
    private fun bindFeatureOfTheDay(aFeatureOfTheDay: HomeFeatureOfTheDay) {
        val adapter = FeatureOfTheDayAdapter { aTrade ->
            menuHandler.openTrade(requireActivity(), aTrade.tradeId)
        }
        mBinding.featureOfTheDay.banner.bind(aFeatureOfTheDay.homeBanner)
        mBinding.featureOfTheDay.tradeList.adapter = adapter
        mBinding.featureOfTheDay.banner.clickArea.setOnClickListener {
            menuHandler.openPromotion(requireContext(), aFeatureOfTheDay.promoId)
        }
        mBinding.featureOfTheDay.container.visibility = View.VISIBLE
        adapter.setItems(aFeatureOfTheDay.featureTrades)
    }

    /**
     * The category is turned into a SlidingBanner by the view model. The banner listener ignores
     * its argument and always routes the banner built here. See-all opens a fresh Category
     * carrying only the categoryId. The adapter is kept in a field so watch updates tagged
     * FEATURED_CATEGORY_ONE can reach it.
     */
    private fun bindFeaturedCategoryOne(featuredCategories: HomeFeaturedCategories) {
        val slidingBanner = mViewModel.toSlidingBanner(featuredCategories)
        val listener: (SlidingBanner) -> Unit = {
            routeBannerLink(slidingBanner)
        }
        val adapter: FeaturedCategoryAdapter = AdapterBuilder()
                .setBannerListener(listener)
                .setBanner(slidingBanner)
                .setType(FeedType.FEATURED_CATEGORY_ONE)
                .setTradeListener(this)
                .setSeeAllAction {
                    val category = Category()
                    category.categoryId = featuredCategories.categoryId
                    menuHandler.openCategory(requireContext(), category)
                }
                .setTitle(featuredCategories.displayName)
                .setLoggedIn(isLoggedIn())
                .setViewModel(mViewModel).buildFeaturedCategoryAdapter()

        mFeaturedCategoryAdapterOne = adapter
        mBinding.featuredCategoryOne.adapter = adapter
        adapter.setItems(DisplayTradeMapper.toDisplayTrades(featuredCategories.featuredCategoryTrades, true))
    }

    /**
     * Mirrors bindFeaturedCategoryOne for the second slot. Its adapter is typed
     * FEATURED_CATEGORY_TWO and stored separately, so watch updates for the two slots never cross.
     */
    private fun bindFeaturedCategoryTwo(featuredCategories: HomeFeaturedCategories) {
        val slidingBanner = mViewModel.toSlidingBanner(featuredCategories)
        val listener: (SlidingBanner) -> Unit = {
            routeBannerLink(slidingBanner)
        }

        val adapter: FeaturedCategoryAdapter = AdapterBuilder()
                .setBanner(slidingBanner)
                .setTradeListener(this)
                .setLoggedIn(isLoggedIn())
                .setViewModel(mViewModel)
                .setBannerListener(listener)
                .setType(FeedType.FEATURED_CATEGORY_TWO)
                .setSeeAllAction {
                    val category = Category()
                    category.categoryId = featuredCategories.categoryId
                    menuHandler.openCategory(requireContext(), category)
                }
                .setTitle(featuredCategories.displayName)
                .buildFeaturedCategoryAdapter()
        mFeaturedCategoryAdapterTwo = adapter
        mBinding.featuredCategoryTwo.adapter = adapter
        adapter.setItems(DisplayTradeMapper.toDisplayTrades(featuredCategories.featuredCategoryTrades, true))
    }

    /**
     * The list passed in is whatever featuredListings emits. See-all reads the promo id from the
     * view model at click time, not at bind time.
     */
    private fun bindFeaturedItems(empty: List<DisplayTrade>) {
        mFeaturedTradesAdapter = AdapterBuilder()
                .setLoggedIn(isLoggedIn())
                .setTradeListener(this)
                .setSeeAllAction {
                    menuHandler.openPromotion(requireContext(), mViewModel.getFeaturedPromoId())
                }.setViewModel(mViewModel)
                .setShowAll(true)
                .setTitle(getString(R.string.home_featured))
                .setType(FeedType.FEATURED_ITEMS)
                .build()
        mBinding.featuredTrades.adapter = mFeaturedTradesAdapter
        mFeaturedTradesAdapter.setItems(empty)
    }

    /**
     * Runs from onResume, so isLoggedIn is read again on every resume and the menu adapter
     * reflects a login or logout done elsewhere.
     */
    private fun bindCategoryMenu() {
        val loggedIn = isLoggedIn()
        val adapter = HomeMenuAdapter(loggedIn, this)
        mBinding.categoryMenu.adapter = adapter

        val items: List<HomeMenuItem> = listOf(
                HomeMenuItem(getString(R.string.font_icon_browse_categories), getString(R.string.home_shop_by_category), HomeOption.SHOP_BY_CATEGORY),
                HomeMenuItem(getString(R.string.font_icon_stores), getString(R.string.home_stores), HomeOption.STORES),
                HomeMenuItem(getString(R.string.font_icon_star_two), getString(R.string.home_promotions), HomeOption.PROMOTIONS),
                HomeMenuItem(getString(R.string.font_icon_purchases), getString(R.string.home_purchases), HomeOption.PURCHASES, true),
                HomeMenuItem(getString(R.string.font_icon_charity_listings), getString(R.string.home_watchlist), HomeOption.WATCHLIST, true))

        adapter.setItems(items)
    }

    /**
     * Promotions opens as a bottom sheet in the child fragment manager, tagged with its class
     * name. The other options navigate through menuHandler, and any remaining HomeOption is
     * ignored.
     */
    override fun onOptionSelected(aOption: HomeOption) {
        when (aOption) {
            HomeOption.SHOP_BY_CATEGORY -> menuHandler.openShopByCategory(requireContext())
            HomeOption.STORES -> menuHandler.openStores(requireContext())
            HomeOption.PROMOTIONS -> {
                showBottomSheetFragment(PromotionsFragment())
                        .show(childFragmentManager, PromotionsFragment::class.java.name)
            }
            HomeOption.PURCHASES -> menuHandler.openPurchases(requireContext())
            HomeOption.WATCHLIST -> menuHandler.openWatchlist(requireContext())
            else -> {
            }
        }
    }

    /**
     * Same builder pattern as the featured feed. It is typed SUGGESTED_ITEMS so watch updates
     * route here, and its see-all opens the suggested promo id read at click time.
     */
    private fun bindSuggestedItems(suggestedItems: List<DisplayTrade>) {
        mSuggestedTradesAdapter = AdapterBuilder()
                .setLoggedIn(isLoggedIn())
                .setTradeListener(this)
                .setSeeAllAction {
                    menuHandler.openPromotion(requireContext(), mViewModel.getSuggestedPromoId())
                }
                .setViewModel(mViewModel)
                .setShowAll(true)
                .setTitle(getString(R.string.home_suggested))
                .setType(FeedType.SUGGESTED_ITEMS)
                .build()
        mBinding.suggestedItems.adapter = mSuggestedTradesAdapter
        mSuggestedTradesAdapter.setItems(suggestedItems)
    }

    /**
     * Marks each emitted Trade as local before mapping, which changes the objects held in the
     * LiveData value. Only the first six mapped trades are shown, so ten viewed trades display as
     * six.
     */
    private fun bindViewedItems(viewedItems: List<Trade>) {
        mViewedItemsAdapter = AdapterBuilder()
                .setLoggedIn(isLoggedIn())
                .setTradeListener(this)
                .setSeeAllAction { menuHandler.openRecentlyViewed(requireContext()) }
                .setTitle(getString(R.string.home_recently_viewed))
                .setViewModel(mViewModel)
                .setType(FeedType.VIEWED_TRADES).build()
        mBinding.viewedItems.adapter = mViewedItemsAdapter
        viewedItems.forEach { trade ->
            trade.setIsLocal(true)
        }
        mViewedItemsAdapter.setItems(DisplayTradeMapper.toDisplayTrades(viewedItems, true).take(6))

    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed, and a
     * new view adds a fresh set. This must run after mViewModel is assigned.
     */
    private fun observeViewModel() {
        mViewModel.getWatchActionLiveData().observe(this.viewLifecycleOwner, Observer {
            // Route the update to the feed adapter it belongs to
            when (it.type) {
                // Updates for a feed that has not been bound yet are skipped. FeedType values
                // without a branch are ignored.
                FeedType.SUGGESTED_ITEMS -> if (this::mSuggestedTradesAdapter.isInitialized) mSuggestedTradesAdapter.update(it)
                FeedType.FEATURED_ITEMS -> if (this::mFeaturedTradesAdapter.isInitialized) mFeaturedTradesAdapter.update(it)
                FeedType.VIEWED_TRADES -> if (this::mViewedItemsAdapter.isInitialized) mViewedItemsAdapter.update(it)
                FeedType.FEATURED_CATEGORY_ONE -> if (this::mFeaturedCategoryAdapterOne.isInitialized) mFeaturedCategoryAdapterOne.update(it)
                FeedType.FEATURED_CATEGORY_TWO -> if (this::mFeaturedCategoryAdapterTwo.isInitialized) mFeaturedCategoryAdapterTwo.update(it)
                else -> {
                }
            }
        })
        // Each new viewed-items list, including the one requested by onResume, rebuilds the
        // recently viewed adapter from scratch.
        mViewModel.viewedItems.observe(this.viewLifecycleOwner, Observer {
            bindViewedItems(it)
        })
        mViewModel.featureOfTheDay.observe(this.viewLifecycleOwner, Observer {
            bindFeatureOfTheDay(it)
        })
        mViewModel.featuredListings.observe(this.viewLifecycleOwner, Observer {
            bindFeaturedItems(it)
        })
        mViewModel.featuredCategories.observe(this.viewLifecycleOwner, Observer {
            bindFeaturedCategoryOne(it)

        })
        mViewModel.secondFeaturedCategories.observe(this.viewLifecycleOwner, Observer {
            bindFeaturedCategoryTwo(it)
        })
        // Top and bottom banners share bindSlidingBanners and differ only in the target
        // RecyclerView.
        mViewModel.topBanners.observe(this.viewLifecycleOwner, Observer {
            bindSlidingBanners(mBinding.slidingBanners, it)
        })
        mViewModel.bottomBanners.observe(this.viewLifecycleOwner, Observer {
            bindSlidingBanners(mBinding.slidingBannersBottom, it)
        })
        mViewModel.suggestedListings.observe(this.viewLifecycleOwner, Observer {
            bindSuggestedItems(it)
        })
    }

    /**
     * Setting lifecycleOwner lets LiveData expressions in the layout update, and menuHandler is
     * exposed as a binding variable for the layout's own click handlers.
     */
    override fun onCreateView(
            aLayoutInflater: LayoutInflater,
            aContainer: ViewGroup?,
            savedInstanceState: Bundle?): View {

        mBinding = HomeFragmentBinding.inflate(aLayoutInflater, aContainer, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.menuHandler = menuHandler

        return mBinding.root
    }

    /**
     * Fetches the viewed items on every resume so trades opened elsewhere show up on return. The
     * result arrives through the viewedItems observer, and mViewModel is already set because
     * onViewCreated runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        bindCategoryMenu()
        mViewModel.fetchViewedItems()
    }

    override fun onViewCreated(aView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(aView, savedInstanceState)
        // The view model belongs to the activity, so it outlives this view. LiveData replays its
        // latest value to the new observers, which rebinds every section at once when the view is
        // recreated.
        mViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        observeViewModel()
    }

    companion object
}
