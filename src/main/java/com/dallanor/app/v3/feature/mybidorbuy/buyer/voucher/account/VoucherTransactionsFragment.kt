package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.VoucherAccountDisplay
import javax.inject.Inject
import com.dallanor.app.databinding.VoucherAccountListFragmentBinding
import com.dallanor.app.databinding.VoucherTransactionsSortSheetBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.feature.common.SortOrderListener
import io.reactivex.disposables.CompositeDisposable

class VoucherTransactionsFragment : BaseFragment(),
    ItemClickListener<VoucherAccountDisplay>, SortOrderListener {

    companion object {
        @JvmField
        val TAG: String = VoucherTransactionsFragment::class.java.name
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: VoucherTransactionsViewModel
    private lateinit var adapter: VoucherTransactionsAdapter
    private lateinit var binding: VoucherAccountListFragmentBinding
    private lateinit var sortSheet: VoucherTransactionsSortSheetBinding
    private val disposables = CompositeDisposable()

    override fun onActivityCreated(aSavedInstanceState: Bundle?) {
        super.onActivityCreated(aSavedInstanceState)
        setHasOptionsMenu(true)
        // Obtained from the activity's store, so it is shared with VoucherParentActivity and
        // outlives this fragment's recreation.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory)
            .get(VoucherTransactionsViewModel::class.java)

        setupViews()
        observeViewModel()

        // Loads only on a fresh start; a recreated fragment picks up the data the shared view
        // model already holds.
        if (isFirstCreate(aSavedInstanceState)) {
            viewModel.reload()
        }
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aInflater: MenuInflater) {
        val menu = setupMenuButton(
            aMenu, aInflater,
            requireContext().getString(R.string.action_buy_a_voucher))
        val menuItem = menu.findItem(R.id.action_button)
        // A menu item with an action view does not reach onOptionsItemSelected on its own, so its
        // click is forwarded by hand.
        menu.findItem(R.id.action_button).actionView.setOnClickListener {
            onMenuItemClick(menuItem)
        }
        super.onCreateOptionsMenu(menu, aInflater)
    }

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        aSavedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            aInflater, R.layout.voucher_account_list_fragment,
            aContainer, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onItemClick(aTransaction: VoucherAccountDisplay) {
        activity?.let {
            // No navigation once the fragment is detached from its activity.
            menuHandler.openPurposeEntity(it, aTransaction.purposeEntityId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_button) {
            menuHandler.openBuyVoucher(activity)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        activity?.let {
            adapter = VoucherTransactionsAdapter(it, this)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(
                binding.recyclerView.layoutManager) {
                // Page number and item count are ignored; the view model decides which page comes
                // next.
                override fun onLoadMore(aPage: Int, aTotalItemsCount: Int) {
                    viewModel.loadNextPage()
                }
            })
        }

        // The sort sheet is inflated once here and reused each time the sort button shows it.
        val binding = VoucherTransactionsSortSheetBinding.inflate(
            layoutInflater,
            layoutInflater.inflate(R.layout.voucher_transactions_sort_sheet, null)
                as ViewGroup,
            false)

        sortSheet = binding
        binding.setViewModel(viewModel)
        binding.setListener(this)
        binding.setSortOrder(viewModel.sortOrder)

        this.binding.sortButton.setOnClickListener {
            onSortButtonClick()
        }
        binding.closeButton.setOnClickListener {
            onSortSheetDismiss()
        }

        binding.executePendingBindings()
    }

    fun onMenuItemClick(aMenuItem: MenuItem) {
        onOptionsItemSelected(aMenuItem)
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so these observers are removed when the view is destroyed
        // and added again on the next onActivityCreated.
        viewModel.accountResource.observe(viewLifecycleOwner, Observer {
            onResourceChanged(it)
        })
        viewModel.balance.observe(viewLifecycleOwner, Observer {
            onBalanceChanged(it)
        })
        disposables.add(viewModel.transactions.subscribe {
            onTransactionsChanged(it)
        })
        disposables.add(viewModel.empty.subscribe {
            onLoadingChanged(it)
        })
    }

    private fun onResourceChanged(aResource: Resource<*>?) {
        binding.setResource(aResource)
    }

    private fun onTransactionsChanged(aTransactions: List<VoucherAccountDisplay>?) {
        adapter.setItems(aTransactions)
    }

    private fun onBalanceChanged(aBalance: String?) {
        binding.balanceHeader.balance.text =
            getString(R.string.voucher_account_balance, aBalance)
    }

    private fun onLoadingChanged(aEmpty: Boolean?) {
        binding.setLoading(aEmpty)
    }

    fun onSortButtonClick() {
        showBottomSheet(sortSheet.root,
            "SortSheet")
    }

    fun onSortSheetDismiss() {
        dismissBottomSheetUtil(sortSheet.root)
    }

    /**
     * The view model is updated first, then the sheet's selection is bound at once so it is
     * current before the sheet is dismissed.
     */
    override fun onSortOrderChanged(aSortOrder: SortOrderType) {
        viewModel.setSortOrder(aSortOrder)
        sortSheet.setSortOrder(aSortOrder)
        sortSheet.executePendingBindings()

        dismissBottomSheetUtil(sortSheet.root)
    }

    /**
     * Called by the parent activity's refreshCurrentTab.
     */
    fun reloadTransactions() {
        viewModel.refresh()
    }
}
