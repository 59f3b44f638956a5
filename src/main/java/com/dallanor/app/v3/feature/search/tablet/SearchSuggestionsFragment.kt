/*
 * Runs the tablet search suggestion panel, with lists for suggestions, recent searches and
 * matching users, all fed by a SearchViewModel shared with the host activity. onCreateView
 * inflates the binding, then onActivityCreated gets the view model, builds the adapters and
 * subscribes, so the binding exists before any handler writes to it. When standalone, a pick
 * either finishes the activity with a result or navigates; otherwise it goes to the view model. Rx
 * subscriptions share one CompositeDisposable, while LiveData observers follow viewLifecycleOwner,
 * and updateEmptyState or showUserSuggestions decide which list is visible.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.search.SearchViewModel
import com.dallanor.app.v3.model.RecentSearch
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.SearchSuggestion
import com.dallanor.app.v3.model.User
import com.dallanor.app.databinding.SearchSuggestionsFragmentBinding
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import io.reactivex.disposables.CompositeDisposable
import org.parceler.Parcels
import java.util.Locale
import javax.inject.Inject

/**
 * This class displays a suggestions/popup while a user types a keyword into the
 * search box.
 * **/
class SearchSuggestionsFragment : BaseFragment() {

    /**
     * Must be injected before onActivityCreated, because the view model is built from this factory
     * there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to requireActivity(), so it is the same instance the host search activity holds,
     * which is how non-standalone picks reach that screen.
     */
    private lateinit var searchViewModel: SearchViewModel

    private lateinit var binding: SearchSuggestionsFragmentBinding
    /**
     * Null until setupAdapters runs, and the handlers dereference it with !!, so setupAdapters
     * must come before observeViewModel.
     */
    private var suggestionAdapter: SuggestionAdapter? = null

    private var recentSearchAdapter: RecentSearchAdapter? = null
    /**
     * Size of the last recent-search list delivered. It starts at 0, so until the first delivery
     * the panel behaves as if there were no recent searches.
     */
    private var recentSearchCount: Int = 0
    /**
     * Stays null until a non-empty user list arrives; once set, handleRecentSearches treats the
     * panel as being in user mode.
     */
    private var userAdapter: UserAdapter? = null

    private val disposables = CompositeDisposable()

    /**
     * True on a screen of its own (SuggestedSearchTabletActivity), false inside a search screen,
     * whose view model then runs what the user picks.
     */
    private fun isStandalone(): Boolean = activity !is BaseSearchActivity

    fun setupAdapters() {
        suggestionAdapter = SuggestionAdapter(
            context,
            object : SuggestionListener {
                override fun onSuggestionClicked(aSearchSuggestion: SearchSuggestion) {
                    // Seller suggestions always go to the view model, even when standalone. A
                    // standalone non-seller pick hides the keyboard, returns or navigates, then
                    // finishes.
                    if (isStandalone() && !aSearchSuggestion.isSellerSearchSuggestion) {
                        hideKeyboard(view)
                        arguments.apply {
                            // A true "CallingActivity" argument returns the suggestion, wrapped
                            // with Parceler under "PARCELS_KEY", with result code 22. A missing
                            // argument or null arguments navigates through menuHandler instead.
                            if (this?.getBoolean(
                                    "CallingActivity",
                                    false
                                ) == true
                            ) {
                                activity!!.setResult(
                                    22,
                                    Intent().putExtra(
                                        "PARCELS_KEY",
                                        Parcels.wrap(aSearchSuggestion)
                                    )
                                )
                            } else menuHandler.navigateToSuggestion(activity!!, aSearchSuggestion)
                        }
                        // Runs in both branches, so the standalone screen always closes after
                        // returning a result or starting navigation.
                        activity!!.finish()
                    } else {
                        searchViewModel.onSuggestionSelected(aSearchSuggestion)
                    }
                }
            }
        )

        recentSearchAdapter = RecentSearchAdapter(
            requireContext(),
            object : RecentSearchListener {
                override fun onDeleteClicked(aRecentSearch: RecentSearch) {
                    searchViewModel.deleteRecentSearch(aRecentSearch)
                }

                // Same flow as onSuggestionClicked, but it uses result code 23 and has no seller
                // check, so every recent search is handled locally when standalone.
                override fun onRecentSearchClicked(aRecentSearch: RecentSearch) {
                    if (isStandalone()) {
                        hideKeyboard(view)
                        arguments.apply {
                            if (this?.getBoolean(
                                    "CallingActivity",
                                    false
                                ) == true
                            ) {
                                activity!!.setResult(
                                    23,
                                    Intent().putExtra(
                                        "PARCELS_KEY",
                                        Parcels.wrap(aRecentSearch)
                                    )
                                )
                            } else menuHandler.navigateToRecentSearch(activity!!, aRecentSearch)
                        }
                        activity!!.finish()
                    } else {
                        searchViewModel.onRecentSearchSelected(aRecentSearch)
                    }
                }
            }
        )

        binding.recentSearchesList.adapter = recentSearchAdapter
        binding.suggestionsList.adapter = suggestionAdapter

        // With nested scrolling off, these lists do not pass nested scroll events to a scrolling
        // parent.
        binding.recentSearchesList.isNestedScrollingEnabled = false
        binding.suggestionsList.isNestedScrollingEnabled = false
        binding.suggestionsList.isNestedScrollingEnabled = false
        binding.usersList.isNestedScrollingEnabled = false
    }

    /**
     * The positive action clears every recent search through the view model; the cancel listener
     * does nothing.
     */
    fun showClearRecentSearchesDialog() {
        getMessageHandler().showConfirmDialog(
            getString(R.string.clear_all_recent_searches_text),
            requireActivity()
                .resources
                .getString(R.string.clear_all_recent_searches_confirm_text),
            { _, _ -> searchViewModel.clearRecentSearches() },
            getString(R.string.cancel),
            { _, _ -> }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        searchViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SearchViewModel::class.java)

        // Order matters: LiveData can deliver a stored value as soon as it is observed, and the
        // handlers need the adapters to already exist.
        setupAdapters()
        observeViewModel()

        binding.clearAllButton.setOnClickListener { showClearRecentSearchesDialog() }
    }

    override fun onCreateView(
        aLayoutInflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val fragmentBinding = DataBindingUtil.inflate<SearchSuggestionsFragmentBinding>(
            aLayoutInflater,
            R.layout.search_suggestions_fragment,
            group,
            false
        )
        binding = fragmentBinding
        return fragmentBinding.root
    }

    fun observeViewModel() {
        // These subscriptions are tied to the view lifecycle. They live until onDestroyView
        // clears the bag.
        disposables.add(searchViewModel.resourceData.subscribe { handleResource(it) })
        disposables.add(
            searchViewModel.suggestionsLiveData.subscribe { handleSuggestions(it) }
        )
        // Observers tied to viewLifecycleOwner detach when the view is destroyed, so they need no
        // entry in the disposable bag.
        searchViewModel.recentSearches.observe(viewLifecycleOwner, { handleRecentSearches(it) })

        searchViewModel.userListLiveData.observe(viewLifecycleOwner, { handleUserSuggestions(it) })
    }

    private fun handleResource(resource: Resource<*>) {
        binding.setResource(resource)
    }

    private fun handleSuggestions(list: List<SearchSuggestion>?) {
        suggestionAdapter!!.setItems(list)
        // Every suggestion list, empty or not, refreshes the adapter and the current visibility.
        updateEmptyState()
    }

    /**
     * A non-empty list switches to user mode. An empty list falls back to the normal layout, in
     * which updateEmptyState hides usersList, but userAdapter stays set.
     */
    private fun handleUserSuggestions(userList: List<User>) {
        if (userList.isNotEmpty()) {
            showUserSuggestions()
            userAdapter!!.setItems(userList)
        } else updateEmptyState()
    }

    fun showUserSuggestions() {
        // A new adapter is created on each call, so items must be set after this call, as both
        // callers do.
        userAdapter = UserAdapter(this::onUserSelected)
        binding.usersList.visibility = View.VISIBLE
        binding.recentSearchesList.visibility = View.GONE
        binding.suggestionsList.visibility = View.GONE
        binding.usersList.adapter = userAdapter
        // we never show the clear recent user search button
        binding.recentSearchesTitle.visibility = View.GONE
        binding.recentSearchesHeader.visibility = View.GONE
        binding.clearAllButton.visibility = View.GONE
    }

    private fun onUserSelected(aUser: User) {
        // When not logged in or detached, the pick runs as a user search in the view model and is
        // saved as a recent user. When logged in with a calling activity, the user is returned
        // with result code 235 and the screen finishes. Otherwise the user is saved and a
        // USER_PROFILE search opens.
        if (!isLoggedIn || activity == null) {
            searchViewModel.searchByUserId(aUser.userId.toString())
            searchViewModel.addRecentUser(aUser)
        } else {
            if (arguments?.getBoolean(
                    "CallingActivity",
                    false
                ) == true
            ) {
                requireActivity().setResult(
                    235,
                    Intent().putExtra(
                        "com.dallanor.app.v3.model.USER",
                        Parcels.wrap(aUser)
                    )
                )
                requireActivity().finish()
            } else {
                searchViewModel.addRecentUser(aUser)

                // this is for logged in users
                menuHandler.navigateToSearch(
                    requireActivity(),
                    aUser.userId,
                    SearchType.USER_PROFILE
                )
            }
        }
    }

    private fun handleRecentSearches(recentSearches: List<RecentSearch>) {
        // Recent searches are shown only outside user mode. In user mode the user list is redrawn
        // from the view model's current value instead.
        if (userAdapter == null) {
            with(recentSearchAdapter!!) {
                setItems(recentSearches)
            }
            // Kept for updateEmptyState, which is called next and reads it.
            recentSearchCount = recentSearches.size
            updateEmptyState()
        } else {
            showUserSuggestions()
            userAdapter!!.setItems(searchViewModel.userListLiveData.value)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() leaves the bag usable, so a recreated view can subscribe again in
        // observeViewModel. dispose() in onDestroy makes the bag refuse any later additions.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    fun updateEmptyState() {
        // No recent searches
        if (isStandalone()
                .and(recentSearchCount == 0)
        ) {
            // Standalone with no recent searches hides the title and header. Otherwise they show
            // only while the suggestion adapter is empty. Example: embedded with 0 recent searches
            // shows the header at 0 suggestions and hides it at 3.
            binding.recentSearchesTitle.visibility = View.GONE
            binding.recentSearchesHeader.visibility = View.GONE
        } else {
            // Update the View display we got suggestions
            binding.recentSearchesTitle.visibility =
                if (suggestionAdapter!!.itemCount > 0) View.GONE else View.VISIBLE
            binding.recentSearchesHeader.visibility =
                if (suggestionAdapter!!.itemCount > 0) View.GONE else View.VISIBLE
        }

        // Update the header text and background
        if (activity != null) {
            if (recentSearchCount > 0)
                // getString needs an attached fragment, hence the activity check. Locale.ROOT
                // keeps the uppercasing the same whatever the device locale is.
                binding.recentSearchesTitle.text = getString(R.string.recent_searches_text).uppercase(Locale.ROOT)
            else
                binding.recentSearchesTitle.text =
                    getString(R.string.no_recent_searches_text).uppercase(Locale.ROOT)

            // The title equals the uppercased no-recent text only when recentSearchCount is 0. So
            // the header is transparent for a user who is not logged in and has no recent
            // searches, and white in every other case.
            val showBorder =
                !isLoggedIn &&
                        (binding.recentSearchesTitle.text ==
                                getString(R.string.no_recent_searches_text).uppercase(Locale.ROOT))
            binding.recentSearchesHeader.setBackgroundColor(
                if (showBorder)
                    resources.getColor(R.color.transparent)
                else resources.getColor(R.color.white)
            )
        }

        // Are we showing the recent searches
        val showRecentSearch =
            recentSearchCount > 0 && suggestionAdapter!!.itemCount == 0
        // Example: 4 recent searches and 0 suggestions show the list and the clear button, while 4
        // recent searches and 2 suggestions hide both. This path always hides usersList and always
        // shows suggestionsList, even when it is empty.
        binding.clearAllButton.visibility = if (showRecentSearch) View.VISIBLE else View.GONE
        binding.recentSearchesList.visibility = if (showRecentSearch) View.VISIBLE else View.GONE
        binding.usersList.visibility = View.GONE

        // Are we showing the suggestions
        binding.suggestionsList.visibility = View.VISIBLE
    }
}
