/*
 * Shows the payment section of a buyer's order detail screen. It also has a seller variant that
 * shows the amount paid and the order status. onCreateView picks one of two layouts using
 * viewModel.isNewLayoutEnabled, and bindViewModel then attaches LiveData observers that push the
 * shared view model's order, payment, option and saved-card data into that layout's binding. The
 * user's chosen payment method is stored in viewModel.selectedPaymentMethod. selectPaymentMethod
 * marks the chosen method's row as selected, and the menu's pay action reads the same field to
 * send the user on to a payment screen through menuHandler. Only one of the two bindings is ever
 * initialised, so each code path must touch only the binding its layout inflated.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.enums.CreditCardType
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.SavedCard

import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.databinding.OrderPaymentSinglePaymentRowBinding
import com.dallanor.app.v3.util.DateUtils
import com.dallanor.app.v3.navigation.IntentResolver
import com.dallanor.app.databinding.OrderDetailBuyerPaymentFragmentLayoutBinding
import com.dallanor.app.databinding.OrderDetailPaymentFragmentBinding
import com.dallanor.app.v3.util.SpanBuilder

/**
 * Fragment for an order's payments; it also acts as the PaymentMethodListener that the option rows
 * call back into once observePaymentOptions registers it.
 */
class PaymentFragment : BaseUserFragment(), PaymentMethodListener {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the activity's other
     * fragments and outlives this fragment's view, including the stored payment selection.
     */
    private lateinit var viewModel: OrderDetailViewModelKt
    /**
     * Set only when isNewLayoutEnabled is true; every observer except the seller one reads it.
     */
    private lateinit var binding: OrderDetailPaymentFragmentBinding
    /**
     * Set only when isNewLayoutEnabled is false; observeSellerOrderDetail is its only reader.
     */
    private lateinit var sellerBinding: OrderDetailBuyerPaymentFragmentLayoutBinding

    /**
     * Clears any existing items before inflating the payment menu. The pay item uses a custom
     * action view, which receives taps itself, so the listener routes those taps through
     * onOptionsItemSelected to keep a single pay path.
     */
    override fun onCreateOptionsMenu(aMenu: Menu, inflater: MenuInflater) {
        aMenu.clear()
        inflater.inflate(R.menu.menu_payment, aMenu)

        val payButton = aMenu.findItem(R.id.action_pay_button)
        val paythLayout = payButton.actionView as ConstraintLayout
        paythLayout.setOnClickListener{
            onOptionsItemSelected(aMenu.findItem(R.id.action_pay_button))
        }
        super.onCreateOptionsMenu(aMenu, inflater)
    }

    /**
     * Options are enabled only for the new layout, so the pay button appears only when binding,
     * not sellerBinding, is inflated.
     */
    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, bundle: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity()).get(OrderDetailViewModelKt::class.java)
        setHasOptionsMenu(viewModel.isNewLayoutEnabled)
        return if (viewModel.isNewLayoutEnabled) {
            binding = DataBindingUtil.inflate(aInflater, R.layout.order_detail_payment_fragment, aContainer, false)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.root
        } else {
            sellerBinding = DataBindingUtil.inflate(aInflater, R.layout.order_detail_buyer_payment_fragment_layout, aContainer, false)
            sellerBinding.lifecycleOwner = viewLifecycleOwner
            sellerBinding.root
        }
    }

    /**
     * The pay item's result comes from onPaySelected, which always returns true, so the event
     * counts as handled.
     */
    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean {
        return when(aMenuItem.itemId) {
            R.id.action_pay_button -> {
                onPaySelected()
            }
            else -> super.onOptionsItemSelected(aMenuItem)
        }
    }

    /**
     * Observers are attached here rather than in onCreateView so that they can use
     * viewLifecycleOwner, which is only valid once the view exists.
     */
    override fun onViewCreated(aView: View, bundle: Bundle?) {
        super.onViewCreated(aView, bundle)
        bindViewModel()
    }

    private fun bindViewModel() {
        // The apply block is skipped when the fragment has no activity, so no observers are
        // attached in that case.
        activity?.apply {
            // The seller view fills sellerBinding, so it relies on the flag-off layout having been
            // inflated.
            if (viewModel.isSellerView()) {
                observeSellerOrder()
            } else {
                observeViewModel()
            }
        }
    }

    private fun observeSellerOrder() {
        observeSellerOrderDetail()
    }

    private fun observeSellerOrderDetail() {
        // Runs on every order emission. A result with 3 payments, for example, gets the summary
        // "Paid <formatted total> in 3 payments".
        viewModel.getOrderDetailData().observe(viewLifecycleOwner) {
            sellerBinding.content.orderDetail = it
            sellerBinding.content.paidSummaryText.text =
                buildPaidSummary(
                    AmountFormatter.format(it.totalPaidAmount),
                    "${it.payments.size} payments"
                )

            sellerBinding.content.sellerOrderStatus.run {
                // The status icon's background drawable is chosen by SellerStatusStyles from the
                // order's seller status.
                statusIcon.background = ContextCompat.getDrawable(requireContext(),
                    SellerStatusStyles.backgroundFor(it.sellerOrderStatus)
                )
                statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                statusText.text = it.status
                // The lambda's it is the order detail captured from the observer, not the clicked
                // view. The status screen opens only when the order has a seller status.
                statusButton.setOnClickListener { _ ->
                    val sellerOrderStatus = it.sellerOrderStatus
                    if (sellerOrderStatus != null) {
                        menuHandler.openOrderStatus(requireActivity(),
                        sellerOrderStatus.id,
                        it.orderId)
                    }
                }
            }
        }
    }

    /**
     * Registers all buyer observers. Payment options are observed before the order detail, so an
     * earlier selection is restored before the option rows are filtered.
     */
    private fun observeViewModel() {
        observePaymentList()
        observeCompletedPayments()
        observePaymentOptions()
        observeOrderDetail()
        observeSavedCards()
    }

    private fun observeOrderDetail() {
        // A paid order hides the method list and shows the change button; an unpaid one does the
        // reverse. Nothing here ever moves those two views into the same state.
        viewModel.getOrderDetailData().observe(viewLifecycleOwner) {
            binding.content.paymentMethodLayout.visibility =
                if (isPaymentComplete(it)) View.GONE else View.VISIBLE
            binding.content.isPaymentVisible = !isPaymentComplete(it)
            binding.content.changeButton.visibility =
                if (isPaymentComplete(it)) View.VISIBLE else View.GONE
            binding.content.totalAmount.text = AmountFormatter.format(PaymentDisplayHelper.totalPaid(it))

            // The listener is replaced on every emission. All three steps read
            // paymentMethodLayout's visibility before it flips. For example, starting from GONE,
            // the saved-card selector becomes VISIBLE, isPaymentVisible becomes true and the
            // layout becomes VISIBLE. Flipping the layout first would invert the other two
            // results.
            binding.content.changeButton.setOnClickListener {
                showSavedCardsSection()
                binding.content.isPaymentVisible = binding.content.paymentMethodLayout.visibility != View.VISIBLE
                binding.content.paymentMethodLayout.visibility = getPaymentLayoutVisibility()
            }
        }
    }

    private fun observeSavedCards() {
        // On each saved-card emission, fills the saved-card row: its view model, whether it is
        // shown, and a card-brand icon.
        viewModel.getSavedCardsData().observe(viewLifecycleOwner) { savedCards ->
            with(binding.content.savedCardCardInclude) {
                setViewModel(this@PaymentFragment.viewModel)
                root.visibility =
                    if (PaymentDisplayHelper.canShowSavedCards(this@PaymentFragment.viewModel.orderDetail)) View.VISIBLE else View.GONE
                // With no saved card selected, or an unknown card type, the icon falls back to
                // CreditCardType.UNSPECIFIED's image.
                val icon = (this@PaymentFragment.viewModel.getSavedCardField().get() as SavedCard?).let {
                    CreditCardType.getValueOrDefault(
                        it?.cardType,
                        CreditCardType.UNSPECIFIED
                    ).imageId()
                }
                setCardImage(
                    ContextCompat.getDrawable(
                        requireContext(),
                        icon
                    )
                )
            }
            viewModel.getSavedCardRequest().amount = PaymentDisplayHelper.totalPaid(orderDetail).toString()
        }
        // Registered once, outside the observer. It opens the saved-cards bottom sheet, and the
        // sheet's callback dismisses it.
        binding.content.savedCardCardInclude.changeButton.run {
            setOnClickListener {
                val modalBottomSheet =
                    showBottomSheetFragment(SavedCardsListBottomSheetDialog {
                        dismissBottomSheetFragment()
                    })
                modalBottomSheet.show(parentFragmentManager, "SavedCardsList")
            }
        }
    }

    private fun observeCompletedPayments() {
        // Each emission replaces the container's contents with one row for the completed payment.
        // removeAllViews keeps repeated emissions from stacking rows, and setOnClickListener(null)
        // drops any earlier tap handler.
        viewModel.getCompletedPaymentData().observe(viewLifecycleOwner) {
            binding.content.run {
                latestPaymentLayout.visibility = View.VISIBLE
                latestPaymentDetails.visibility = View.VISIBLE

                //Reusing the completed payment layout here
                latestPaymentContainer.visibility = View.VISIBLE
                latestPaymentContainer.setOnClickListener(null)
                latestPaymentContainer.removeAllViews()
                latestPaymentContainer.addView(OrderPaymentSinglePaymentRowBinding.inflate(
                    layoutInflater, latestPaymentContainer, false).run {
                    setPayment(it)
                    root
                })
            }
        }

        viewModel.getPendingPaymentData().observe(viewLifecycleOwner) {
            // A refresh without a pending payment hides the one shown before.
            if (it == null) {
                binding.content.paymentDetailsLayout.visibility = View.GONE
                // The latest-payment section stays visible if a completed payment is still shown
                // in its container.
                if (binding.content.latestPaymentContainer.visibility != View.VISIBLE) {
                    binding.content.latestPaymentLayout.visibility = View.GONE
                }
                return@observe
            }
            binding.content.run {
                paymentDetailsLayout.visibility = View.VISIBLE
                latestPaymentLayout.visibility = View.VISIBLE
                latestPaymentDetails.visibility = View.VISIBLE
                // A non-null pending payment fills in its date and a summary built by
                // PaymentDisplayHelper.describe.
                paymentDateText.text = DateUtils.format(it.createdTime)
                paymentSummaryText.text = PaymentDisplayHelper.describe(
                    it,
                    true,
                    requireContext()
                )

                // getValueOrNull yields null for an unrecognised method string, which skips the
                // block. Only cash-deposit and EFT payments get the incomplete-payment reasons.
                PaymentMethod.getValueOrNull(it.method)?.let {
                    if (it == PaymentMethod.CASH_DEPOSIT || it == PaymentMethod.EFT) {
                        binding.content.paymentReasonText.visibility = View.VISIBLE
                        binding.content.paymentReasonText.text = getString(R.string.incomplete_eft_cash_deposit_reasons)
                    }
                }
            }
        }
    }

    private fun observePaymentList() {
        // Rebuilds the list from scratch on each emission. An empty list still leaves the section
        // visible, with no rows.
        viewModel.getCompletedPaymentsListData().observe(viewLifecycleOwner) {
            binding.content.run {
                completedPayments.removeAllViews()
                completedPaymentsLayout.visibility = View.VISIBLE
                for (payment in it) {
                    completedPayments.addView(OrderPaymentSinglePaymentRowBinding.inflate(
                        layoutInflater, completedPayments, false).run {
                        setPayment(payment)
                        root
                    })
                }
            }
        }
    }

    private fun observePaymentOptions() {
        // Re-applies a selection already held by the shared view model, for example after the view
        // is recreated.
        viewModel.selectedPaymentMethod?.let {
            selectPaymentMethod(it)
        }
        viewModel.getPaymentOptionsData().observe(viewLifecycleOwner) {
            // A null options object, or one for which hasPaymentOptions is false, switches the
            // screen to the no-options message.
            if (it == null || !PaymentDisplayHelper.hasPaymentOptions(it)) {
                showNoPaymentOptions()
            } else {
                // The map pairs each method's selector row with its active flag, and inactive rows
                // are removed from paymentMethodLayout. Removed rows stay gone for the life of
                // this view, even if a later emission marks them active.
                binding.content.setListener(this)
                //remove inactive payment methods
                mapOf(
                    binding.content.creditCardInclude.selector to it.isCreditCardActive,
                    binding.content.eftInclude.selector to it.isEftActive,
                    binding.content.cashDepositInclude.selector to it.isCashDepositActive,
                    binding.content.voucherInclude.selector to it.isVoucherActive,
                    binding.content.mobicredInclude.selector to it.isMobicredActive,
                    binding.content.sCodeInclude.selector to it.isScodeActive,
                    binding.content.snapscanInclude.selector to it.isSnapScanActive,
                    binding.content.zapperInclude.selector to it.isZapperActive,
                    binding.content.masterpassInclude.selector to it.isMasterpassActive)
                    .filter{!it.value}
                    .forEach { binding.content.paymentMethodLayout.removeView(it.key) }
            }
        }
    }

    /**
     * Read from the view model on each access, so callers always see its current order detail.
     */
    private val orderDetail: OrderDetail
        get() = viewModel.orderDetail

    /**
     * Decides whether the method list or the change button is shown in observeOrderDetail.
     */
    private fun isPaymentComplete(aOrderDetail: OrderDetail) =
        PaymentDisplayHelper.isPaid(aOrderDetail)

    /**
     * The selection is stored before the rows are redrawn, so onPaySelected sees it even if a view
     * step fails. Every row is cleared first, leaving at most one row marked as selected.
     */
    override fun selectPaymentMethod(aMethod: PaymentMethod) {
        viewModel.selectedPaymentMethod = aMethod
        //clear the payment options
        clearPaymentMethodSelection()
        when(aMethod) {
            PaymentMethod.CREDIT_CARD_ONLINE -> markMethodSelected(binding.content.creditCardInclude.selector,
                binding.content.creditCardInclude.selectorRadio)
            PaymentMethod.MOBICRED -> markMethodSelected(binding.content.mobicredInclude.selector,
                binding.content.mobicredInclude.selectorRadio)
            PaymentMethod.VOUCHER -> markMethodSelected(binding.content.voucherInclude.selector,
                binding.content.voucherInclude.selectorRadio)
            PaymentMethod.SCODE -> markMethodSelected(binding.content.sCodeInclude.selector,
                binding.content.sCodeInclude.selectorRadio)
            PaymentMethod.EFT -> markMethodSelected(binding.content.eftInclude.selector,
                binding.content.eftInclude.selectorRadio)
            PaymentMethod.CASH_DEPOSIT -> markMethodSelected(binding.content.cashDepositInclude.selector,
                binding.content.cashDepositInclude.selectorRadio)
            PaymentMethod.SNAPSCAN -> markMethodSelected(binding.content.snapscanInclude.selector,
                binding.content.snapscanInclude.selectorRadio)
            PaymentMethod.ZAPPER -> markMethodSelected(binding.content.zapperInclude.selector,
                binding.content.zapperInclude.selectorRadio)
            PaymentMethod.MASTERPASS -> markMethodSelected(binding.content.masterpassInclude.selector,
                binding.content.masterpassInclude.selectorRadio)
            PaymentMethod.SAVED_CREDIT_CARD -> markMethodSelected(binding.content
                .savedCardCardInclude.selector,
                binding.content.savedCardCardInclude.selectorRadio)
        }
        updateSelectedPaymentDisplay(aMethod)
    }

    /**
     * Sets the selected state on both the row container and its radio image, so state-based
     * drawables on each show the selection.
     */
    private fun markMethodSelected(layout: ConstraintLayout, view: ImageView) {
        layout.isSelected = true
        view.isSelected = true
    }

    /**
     * The saved-card root is cleared separately because it is not a child of paymentMethodLayout.
     * Children that are not ConstraintLayouts are skipped by the safe cast.
     */
    private fun clearPaymentMethodSelection() {
        binding.content.savedCardCardInclude.root.isSelected = false
        (0 until binding.content.paymentMethodLayout.childCount)
            .map { binding.content.paymentMethodLayout.getChildAt(it) }
            .forEach { (it as? ConstraintLayout)?.isSelected = false }
    }

    private fun showNoPaymentOptions() {
        // Both option views are hidden in favour of the no-options layout.
        binding.content.paymentOptions.visibility = View.GONE
        //Show the no payment option section
        binding.content.paymentOptionsList.visibility = View.GONE
        binding.content.noPaymentOptionsLayout.visibility = View.VISIBLE
        // The contact message is built only when the order has a seller; otherwise the text is
        // left as it is.
        orderDetail.seller?.let {
            val leadingText = SpanBuilder().apply {
                append(String.format(getString(R.string.order_payment_no_options_part_one), orderDetail.seller.alias))
                pushSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.links
                        )
                    )
                )
                // The seller's email is shown in the link colour between the two message parts.
                // Linkify then makes it tappable as an email address.
                append(it.contact.email)
                popSpan()
                append(getString(R.string.order_payment_no_options_part_two))
            }.build()
            binding.content.noPaymentOptionsText.setText(TextUtils.concat(leadingText), TextView.BufferType.SPANNABLE)
            Linkify.addLinks(binding.content.noPaymentOptionsText, Linkify.EMAIL_ADDRESSES)
        }
    }

    /**
     * Only orders that have saved cards and allow credit-card payment get the saved-card selector
     * toggled. It is given the opposite of the method list's visibility.
     */
    private fun showSavedCardsSection() {
        if (orderDetail.savedCards.isNotEmpty() && orderDetail.paymentOptions.isCreditCardActive) {
            binding.content.savedCardCardInclude.selector.visibility = getPaymentLayoutVisibility()
        }
    }

    /**
     * Gives the inverse of the method list's visibility: VISIBLE gives GONE, and GONE or INVISIBLE
     * give VISIBLE.
     */
    private fun getPaymentLayoutVisibility() = if (binding.content.paymentMethodLayout.visibility == View.VISIBLE)
        View.GONE else View.VISIBLE

    private fun onPaySelected(): Boolean {
        // Copied into a local val so the null check smart-casts it for the when below.
        val paymentMethod = viewModel.selectedPaymentMethod
        if(paymentMethod != null) {
            activity?.run {
                // Each method goes to its own menuHandler screen, except that cash deposit and EFT
                // share openPaymentMethod, which receives the method. Saved cards are handled
                // in-fragment.
                when (paymentMethod) {
                    PaymentMethod.SNAPSCAN -> menuHandler.openSnapScan(requireActivity(), orderDetail)
                    PaymentMethod.MOBICRED -> menuHandler.openMobicred(requireActivity(), orderDetail)
                    PaymentMethod.CREDIT_CARD_ONLINE -> menuHandler.openCreditCard(requireActivity(), orderDetail)
                    PaymentMethod.ZAPPER -> menuHandler.openZapper(requireActivity(), orderDetail)
                    PaymentMethod.SCODE -> menuHandler.openSCode(requireActivity(), orderDetail)
                    PaymentMethod.MASTERPASS -> menuHandler.openMasterpass(requireActivity(), orderDetail)
                    PaymentMethod.CASH_DEPOSIT -> menuHandler.openPaymentMethod(requireActivity(), orderDetail, paymentMethod)
                    PaymentMethod.EFT -> menuHandler.openPaymentMethod(requireActivity(), orderDetail, paymentMethod)
                    PaymentMethod.VOUCHER -> menuHandler.openVoucher(requireActivity(), orderDetail)
                    PaymentMethod.SAVED_CREDIT_CARD -> paySavedCreditCard()
                }
            }
        } else {
            // With nothing selected, the user is prompted to pick a method instead of continuing.
            getMessageHandler().showMessage(getString(R.string.select_payment_option_prompt))
        }
        return true
    }

    /**
     * Shows the group describing the selected method, with text and a button label supplied by the
     * view model for that method.
     */
    private fun updateSelectedPaymentDisplay(aMethod: PaymentMethod) {
        binding.content.selectedPaymentGroup.visibility = View.VISIBLE
        binding.content.selectedPaymentDescription.text = viewModel.getPaymentDescription(aMethod)
        binding.content.selectedPaymentAction.text = viewModel.getPaymentButtonLabel(aMethod)
        // Only MOBICRED and VOUCHER get a tappable description. Any other method clears the
        // listener so that a handler from an earlier selection does not remain.
        if (aMethod == PaymentMethod.MOBICRED) {
            binding.content.selectedPaymentDescription.setOnClickListener {
                openMobicredRegistration()
            }
        } else if(aMethod == PaymentMethod.VOUCHER) {
            binding.content.selectedPaymentDescription.setOnClickListener {
                helpHandler.showVoucherHelp(context)
            }
        } else {
            binding.content.selectedPaymentDescription.setOnClickListener(null)
        }
    }

    private fun openMobicredRegistration() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mobicred.co.za/register/"))
        // startActivity would throw ActivityNotFoundException if nothing could handle the view
        // intent, so that case shows a dialog instead.
        if (IntentResolver.canResolve(context, intent)) {
            startActivity(intent)
        } else {
            getDialogHandler().show(binding.root, getString(R.string.no_browser_installed))
        }
    }

    private fun paySavedCreditCard() {
        // Nothing happens if the view model reports the saved card as invalid.
        if (viewModel.isSavedCardValid()) {
            menuHandler.openSavedCard(requireActivity(),
                orderDetail,
                orderDetail.savedCard,
                viewModel.getSavedCardRequest().amount.toDouble())
        }
    }

    /**
     * Builds "Paid <amount> in <count>", with the amount in bold and the count in the link colour.
     */
    private fun buildPaidSummary(aAmount: String, aCount: String): CharSequence {
        return with (SpanBuilder()) {
            append("Paid ")
            pushSpan(StyleSpan(Typeface.BOLD)).append(aAmount).popSpan()
            append(" in ")
            pushSpan(ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.links
                )
            ))
                .append(aCount).popSpan()
            build()
        }
    }
}
