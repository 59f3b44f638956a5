/*
 * Shows a seller's payment options in two lists, enabled and disabled, and lets a tap on any
 * option open a bottom sheet for toggling it. onCreate builds the view model and data-bound
 * layout, then setupContent wires both adapters and observes the view model's LiveData streams,
 * which fill the lists, close the sheet on save and show errors in a snackbar. Each tap builds a
 * fresh sheet binding into the shared enableDisableSheet field, and PayPal sheets also get a
 * currency spinner and a converter link. viewModelFactory must be assigned before onCreate runs.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.SellerPaymentOption

import com.dallanor.app.databinding.SellerPaymentOptionsActivityBinding
import com.dallanor.app.databinding.SellerPaymentOptionsEnableDisableSheetBinding
import com.dallanor.app.v3.feature.common.SpinnerTextAdapter
import com.dallanor.app.v3.util.OptionLabelFormatter

class PaymentOptionsActivity : BaseActivity() {

    /**
     * Must be set from outside before onCreate, which reads it to build the view model; otherwise
     * the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: PaymentOptionsViewModel

    private lateinit var binding: SellerPaymentOptionsActivityBinding
    private lateinit var enabledAdapter: PaymentOptionsAdapter
    private lateinit var disabledAdapter: PaymentOptionsAdapter
    /**
     * Replaced on every tap, so it always holds the most recently shown sheet; it stays
     * uninitialized until the first tap.
     */
    private lateinit var enableDisableSheet: SellerPaymentOptionsEnableDisableSheetBinding

    override fun getTrackingPath() = TRACKING_PATH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(false)
        viewModel = ViewModelProvider(this, viewModelFactory)[PaymentOptionsViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.seller_payment_options_activity)
        // Lets LiveData-backed expressions in the layout update while the activity is alive.
        binding.lifecycleOwner = this
        setupContent()
    }

    private fun setupContent() {
        binding.viewModel = viewModel

        val disclaimerFullText = getString(R.string.seller_tools_payment_disclaimer_text)
        binding.disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        // The link covers the disclaimer text from index 111 to its end.
        binding.disclaimerText.text = OptionLabelFormatter.format(
            text = disclaimerFullText,
            span = makeLinkSpan("https://www.marketplace.example/help/1021/payment_user_agreement"),
            start = 111,
            end = disclaimerFullText.length
        )

        // Both adapters take identical callbacks, so a tap opens the same sheet in either list and
        // a sheet request navigates back.
        enabledAdapter = PaymentOptionsAdapter(
            onItemClick = { showEnableDisableSheet(it) },
            onSheetRequested = { navigateBack() }
        )
        disabledAdapter = PaymentOptionsAdapter(
            onItemClick = { showEnableDisableSheet(it) },
            onSheetRequested = { navigateBack() }
        )
        binding.enabledRecycler.adapter = enabledAdapter
        binding.disabledRecycler.adapter = disabledAdapter

        viewModel.activeOptionsLiveData().observe(this) { list ->
            enabledAdapter.submitList(list)
        }

        viewModel.inactiveOptionsLiveData().observe(this) { list ->
            disabledAdapter.submitList(list)
            // The empty message follows only the disabled list; an empty enabled list shows
            // nothing extra.
            binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.savedLiveData().observe(this) {
            // The saved event can arrive before any sheet has been shown, and reading the lateinit
            // field then would throw.
            if (::enableDisableSheet.isInitialized) {
                dismissBottomSheetUtil(enableDisableSheet.root)
            }
        }

        viewModel.errorLiveData().observe(this) { message ->
            snackbarHelper.show(binding.root, message)
        }
    }

    private fun showEnableDisableSheet(option: SellerPaymentOption) {
        // This view only supplies layout parameters to the binding below; attachToRoot false keeps
        // the binding's root unattached until showBottomSheet adds it.
        val view = layoutInflater.inflate(
            R.layout.seller_payment_options_enable_disable_sheet,
            null
        ) as ViewGroup
        enableDisableSheet = SellerPaymentOptionsEnableDisableSheetBinding.inflate(layoutInflater, view, false).apply {
            viewModel = this@PaymentOptionsActivity.viewModel
            item = option
            lifecycleOwner = this@PaymentOptionsActivity
            confirmButton.setOnClickListener {
                dismissBottomSheetUtil(root)
            }
            // The view model picks the string resource for this option, and the method's display
            // name fills its format argument.
            messageText.text = getString(
                this@PaymentOptionsActivity.viewModel.toggleLabelRes(option),
                option.method.displayName
            )
            // Applies the bound viewModel and item at once, so the sheet has its values before it
            // is shown.
            executePendingBindings()
        }

        // Only PayPal gets the currency controls; for other methods the container keeps the
        // visibility set in the layout.
        if (option.method == PaymentMethod.PAYPAL) {
            setupPayPalCurrencies()
        }

        showBottomSheet(enableDisableSheet.root, "EnableDisableSheet")
    }

    private fun setupPayPalCurrencies() {
        enableDisableSheet.payPalContainer.visibility = View.VISIBLE
        val currencies = viewModel.payPalCurrencies

        setupSpinner(enableDisableSheet.payPalCurrency, currencies.map { it.displayName }.toMutableList())
        // The adapter is installed first, so the index the view model returns refers to the
        // displayed currency names, which are in the same order as payPalCurrencies.
        enableDisableSheet.payPalCurrency.setSelection(viewModel.findCurrencyIndex())

        val xeFullText = getString(R.string.seller_tools_payment_methods_xe)
        enableDisableSheet.xeText.movementMethod = LinkMovementMethod.getInstance()
        enableDisableSheet.xeText.text = OptionLabelFormatter.format(
            text = xeFullText,
            span = makeLinkSpan("https://www.xe.com/currencyconverter/"),
            start = 25,
            end = xeFullText.length
        )
    }

    private fun setupSpinner(spinner: Spinner, list: List<String>) {
        spinner.adapter = SpinnerTextAdapter(
            this,
            R.layout.spinner_text_layout,
            list
        )
        // Every selection, including position 0, is passed to the view model as a raw index into
        // payPalCurrencies.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.selectCurrency(position)
                if (position == 0) {
                    (spinner.selectedView as? TextView)?.error = ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                (spinner.selectedView as? TextView)?.error = ""
            }
        }
        // Hide the keyboard before opening the dropdown.
        spinner.setOnTouchListener { _, _ ->
            hideKeyboard(this)
            spinner.performClick()
            true
        }
    }

    private fun navigateBack() {
        menuHandler.goBack(this)
    }

    /**
     * Tapping the span opens the URL through menuHandler, and it is drawn in the links colour
     * without an underline.
     */
    private fun makeLinkSpan(url: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            this@PaymentOptionsActivity.menuHandler.openLink(this@PaymentOptionsActivity, url)
        }

        override fun updateDrawState(aPaint: TextPaint) {
            aPaint.isUnderlineText = false
            aPaint.color = ContextCompat.getColor(this@PaymentOptionsActivity, R.color.links)
        }
    }

    companion object {
        private const val TRACKING_PATH = "/mybidorbuy/seller/paymentoptions"

        /**
         * Lets Java callers build the launch intent without going through the companion instance.
         */
        @JvmStatic
        fun createIntent(aContext: Context) = Intent(aContext, PaymentOptionsActivity::class.java)
    }
}
