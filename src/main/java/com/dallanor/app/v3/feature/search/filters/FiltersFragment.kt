/*
 * Runs the main search filter screen by wiring a data-bound layout to the shared view model.
 * Widget events from the price inputs, offers toggle, search text, layout radios and
 * include/exclude buttons go to view model setters, and three Rx streams push changes back into
 * the views. onCreateView must run first to create mBinding. After that, onActivityCreated sets up
 * the list adapter, binds the views and subscribes, and onResume syncs the layout radios. Listener
 * lambdas hand the fragment explicitly to companion helpers, and all subscriptions share one
 * CompositeDisposable that is cleared when the view or the fragment is destroyed.
 */
package com.dallanor.app.v3.feature.search.filters

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallanor.app.R
import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.User
import com.dallanor.app.databinding.SearchFiltersFragmentBinding
import com.dallanor.app.v3.util.ButtonStateHelper
import io.reactivex.disposables.CompositeDisposable

class FiltersFragment : BaseFilterFragment(), UserSelectionListener {

    /**
     * The exclude and include buttons pass one of these to setSellerListMode to say how the typed
     * seller alias is applied.
     */
    enum class FilterMode {
        INCLUDE,
        EXCLUDE
    }

    /**
     * Created in onCreateView, so touching it earlier throws UninitializedPropertyAccessException;
     * the Rx handlers and companion helpers all reach the views through it.
     */
    lateinit var mBinding: SearchFiltersFragmentBinding
    /**
     * Emptied with clear() rather than dispose(), so the same container can take new subscriptions
     * when onActivityCreated runs again for a recreated view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until onActivityCreated, which is why onSelectionsChanged uses a safe call on it.
     */
    private var listAdapter: FilterOptionAdapter? = null

    /**
     * Each price input gets its own instance, and any editor action on either input applies the
     * price range; returning false leaves the action unconsumed, so the default IME behaviour
     * still runs.
     */
    private fun createEditorActionListener(): TextView.OnEditorActionListener {
        return TextView.OnEditorActionListener { _, _, _ ->
            viewModel.applyPriceRange()
            false
        }
    }

    /**
     * Each subscription goes into disposables, which onDestroyView and onDestroy clear.
     */
    private fun observeViewModel() {
        disposables.add(viewModel.getResourceData().subscribe { resource -> onResourceChanged(this, resource) })
        disposables.add(viewModel.priceError.subscribe { invalid -> onPriceRangeInvalid(this, invalid) })
        disposables.add(viewModel.sellersLiveData.subscribe { users -> onSelectionsChanged(this, users) })
    }

    /**
     * FilterOptionAdapter is given this fragment as its listener, so picking a user in the list
     * removes that user through the view model.
     */
    override fun onUserSelected(aUser: User) {
        viewModel.removeIncludedUser(aUser)
    }

    /**
     * Runs from onActivityCreated and again on every resource emission; each run reapplies
     * visibility and replaces the listeners, since these Android setters hold one listener per
     * view.
     */
    private fun bindViews() {
        mBinding.viewModel = viewModel
        mBinding.minPriceInput.setOnEditorActionListener(createEditorActionListener())
        mBinding.maxPriceInput.setOnEditorActionListener(createEditorActionListener())

        // Seller related rows are hidden when searching within a user profile
        val isUserProfile = viewModel.searchType == SearchType.USER_PROFILE
        mBinding.sellerGroup.visibility = if (isUserProfile) View.GONE else View.VISIBLE
        mBinding.profileRow.visibility = if (isUserProfile) View.GONE else View.VISIBLE
        mBinding.profileDivider.visibility = if (isUserProfile) View.GONE else View.VISIBLE
        // This assignment replaces the one above, so the seller group is hidden for both
        // USER_PROFILE and SELLER_STORE searches, while the profile row and divider hide only for
        // USER_PROFILE.
        mBinding.sellerGroup.visibility =
            if (isUserProfile || viewModel.searchType == SearchType.SELLER_STORE) View.GONE
                                else View.VISIBLE

        mBinding.allowOffersToggle.setOnCheckedChangeListener { button, checked ->
            onToggleChanged(this, button, checked)
        }
        mBinding.searchEditText.setOnEditorActionListener { view, actionId, event ->
            onSearchTextSubmitted(this, view, actionId, event)
        }
        mBinding.layoutTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            onLayoutTypeChanged(this, group, checkedId)
        }

        mBinding.excludeButton.setOnClickListener { view -> onExcludeClicked(this, view) }
        mBinding.includeButton.setOnClickListener { view -> onIncludeClicked(this, view) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.toolbar.title = getString(R.string.search_filters_title)
        mBinding.listener = filterSelectedCallback

        listAdapter = FilterOptionAdapter(this)
        mBinding.recyclerView.adapter = listAdapter
        // context!! throws if the fragment is no longer attached at this point.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context!!)

        bindViews()
        // The adapter already exists when the subscriptions start, so a seller list emitted right
        // away is loaded into it rather than skipped by the safe call.
        observeViewModel()
    }

    override fun onCreateView(aInflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(aInflater, R.layout.search_filters_fragment, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the subscriptions whose handlers write into the binding of the view being torn
        // down.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Runs after onActivityCreated has installed the radio group listener, so checking a radio
        // here also fires onLayoutTypeChanged and restyles both buttons.
        when (viewModel.layoutType) {
            LayoutType.GRID -> {
                mBinding.gridRadio.isChecked = true
            }
            LayoutType.LINEAR -> {
                mBinding.linearRadio.isChecked = true
            }
        }
    }

    companion object {

        /**
         * The emitted resource is ignored; any change simply rebinds the whole screen.
         */
        private fun onResourceChanged(fragment: FiltersFragment, resource: Resource<*>?) {
            fragment.bindViews()
        }

        private fun onPriceRangeInvalid(fragment: FiltersFragment, invalid: Boolean) {
            // isAdded guards getString, which would throw once the fragment is detached; a false
            // value shows nothing.
            if (invalid && fragment.isAdded) {
                fragment.getMessageHandler().showMessage(fragment.getString(R.string.search_filters_maximum_price_cannot_be_less_than_minimum_price_error_text))
            }
        }

        private fun onSelectionsChanged(fragment: FiltersFragment, users: List<User>?) {
            // Clears the alias input after every seller list change, then fills the adapter from
            // the current value of sellersLiveData rather than from the emitted list.
            fragment.mBinding.aliasEditText.setText("")
            fragment.listAdapter?.setItems(fragment.viewModel.sellersLiveData.value)
        }

        private fun onToggleChanged(fragment: FiltersFragment, aVisibilityButton: CompoundButton, checked: Boolean) {
            fragment.viewModel.setAllowOffers(checked)
        }

        /**
         * Returns false so the editor action is not consumed.
         */
        private fun onSearchTextSubmitted(fragment: FiltersFragment, aTextView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            fragment.viewModel.setSearchText(aTextView.text.toString())
            return false
        }

        // Highlights the checked layout radio and dims the other one
        private fun onLayoutTypeChanged(fragment: FiltersFragment, aRadioGroup: RadioGroup, checkedId: Int) {
            // For example, a checkedId equal to linearRadio's id styles linearRadio as checked and
            // gridRadio as unchecked, and any other id does the reverse.
            val containListRadio =  if (checkedId == fragment.mBinding.linearRadio.id) fragment.mBinding.linearRadio else fragment.mBinding.gridRadio
            ButtonStateHelper.applyCheckedStyle(listOf(containListRadio), fragment.context, true)

            val containGridRadio = if (checkedId == fragment.mBinding.linearRadio.id) fragment.mBinding.gridRadio else fragment.mBinding.linearRadio
            ButtonStateHelper.applyUncheckedStyle(listOf(containGridRadio), fragment.context, true)
        }

        /**
         * The mode is set before searching so the search runs under EXCLUDE; the alias is trimmed,
         * so "  abc " is searched as "abc".
         */
        private fun onExcludeClicked(fragment: FiltersFragment, aView: View) {
            fragment.viewModel.setSellerListMode(FilterMode.EXCLUDE)
            fragment.viewModel.searchSellerAlias(fragment.mBinding.aliasEditText.text.toString().trim())
        }

        /**
         * Same order as the exclude path, but with INCLUDE as the mode.
         */
        private fun onIncludeClicked(fragment: FiltersFragment, aView: View) {
            fragment.viewModel.setSellerListMode(FilterMode.INCLUDE)
            fragment.viewModel.searchSellerAlias(fragment.mBinding.aliasEditText.text.toString().trim())
        }
    }
}
