/*
 * Drives a seller's payment options screen: it loads the options through the repository, splits
 * the enabled methods into active and inactive lists for the UI, and saves toggles and PayPal
 * settings back. A successful fetch stores the response in `options`, which nearly every later
 * call reads or changes, so only the LiveData getters and `toggleLabelRes` are usable before that
 * fetch succeeds. A toggle flips one flag in `options`, remembers the option in `pendingToggle`
 * and sends the whole flag map. Success triggers a refetch, while failure restores the flag.
 * PayPal account and currency live in one shared PayPalRequest, filled on fetch and read when
 * building the update.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.R
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.PayPalCurrency
import com.dallanor.app.v3.model.PayPalRequest
import com.dallanor.app.v3.model.SellerPaymentOption
import com.dallanor.app.v3.model.SellerPaymentOptionsResponse
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult

class PaymentOptionsViewModel(private val app: Application, private val repository: OptionsRepository) : AndroidViewModel(app) {
    private val paypalRequestInfo = PayPalRequest()
    private val loadingState = MutableLiveData<Boolean>()
    private val savedState = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()
    private val activeOptionsData: MutableLiveData<List<SellerPaymentOption>> = MutableLiveData()
    private val inactiveOptionsData: MutableLiveData<List<SellerPaymentOption>> = MutableLiveData()
    /**
     * Set only by a successful fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var options: SellerPaymentOptionsResponse
    lateinit var payPalCurrencies: List<PayPalCurrency>
    /**
     * Working buffers refilled on each fetch; observers only ever get copies of them.
     */
    private val inactiveOptions: MutableList<SellerPaymentOption> = mutableListOf()
    private var activeOptions: MutableList<SellerPaymentOption> = mutableListOf()
    // Index used when the seller has no PayPal currency set
    private val defaultCurrencyIndex = 1
    /**
     * Sentinel value of `options.paypalCurrency` meaning the seller has no currency chosen.
     */
    private val noCurrencyId = -1
    /**
     * Holds the option as it was before the toggle, so its `active` is the old value the revert
     * writes back.
     */
    private var pendingToggle: SellerPaymentOption? = null

    /**
     * Starts loading as soon as the model is created; `fetchOptions` launches its own coroutine as
     * well.
     */
    init {
        viewModelScope.launch {
            fetchOptions()
        }
    }

    fun loadingLiveData(): LiveData<Boolean> {
        return loadingState
    }

    fun savedLiveData(): LiveData<Boolean> {
        return savedState
    }

    fun activeOptionsLiveData(): LiveData<List<SellerPaymentOption>> {
        return activeOptionsData
    }

    /**
     * The label names the action, not the state: an active option gets the disable label.
     */
    fun toggleLabelRes(aOption: SellerPaymentOption): Int {
        return if (aOption.active) {
            R.string.seller_tools_payment_disable_option
        } else {
            R.string.seller_tools_payment_enable_option
        }
    }

    fun inactiveOptionsLiveData(): LiveData<List<SellerPaymentOption>> {
        return inactiveOptionsData
    }

    fun errorLiveData(): LiveData<String> {
        return errorMessage
    }

    /**
     * Indexes the list from the last fetch, the same list as `payPalCurrencies`; an index outside
     * it throws.
     */
    fun selectCurrency(index: Int) {
        paypalRequestInfo.setCurrency(options.paypalCurrencies[index])
    }

    /**
     * Examples: a currency of -1 returns 1; an id that sits at position 3 of the list returns 3;
     * an id found nowhere falls through to -1.
     */
    fun findCurrencyIndex(): Int {
        if (options.paypalCurrency == noCurrencyId) {
            return defaultCurrencyIndex
        } else {
            options.paypalCurrencies.forEachIndexed { index, _ ->
                if (options.paypalCurrencies[index].id == options.paypalCurrency) {
                    return index
                }
            }
        }
        return -1
    }

    fun payPalRequest(): PayPalRequest {
        return paypalRequestInfo
    }

    /**
     * Every method flag is sent on each save, not just the toggled one, together with the PayPal
     * account id and currency id.
     */
    private fun buildUpdateMap(): HashMap<String, String> {
        val data: HashMap<String, String> = HashMap()
        data["PaymentOptions_EFTActive"] = options.eftActive.toString()
        data["PaymentOptions_ScodeActive"] = options.scodeActive.toString()
        data["PaymentOptions_PayPalActive"] = options.paypalActive.toString()
        data["PaymentOptions_ZapperActive"] = options.zapperActive.toString()
        data["PaymentOptions_VoucherActive"] = options.voucherActive.toString()
        data["PaymentOptions_PayFlexActive"] = options.payFlexActive.toString()
        data["PaymentOptions_MobicredActive"] = options.mobicredActive.toString()
        data["PaymentOptions_SnapScanActive"] = options.snapScanActive.toString()
        data["PaymentOptions_CreditCardActive"] = options.creditCardActive.toString()
        data["PaymentOptions_MasterpassActive"] = options.masterpassActive.toString()
        data["PaymentOptions_CashDepositActive"] = options.cashDepositActive.toString()
        data["PaymentOptions_DiscoveryMilesActive"] = options.discoveryMilesActive.toString()
        data["PaymentOptions_PayPalAccountId"] = payPalRequest().getAccountId()
        // With no currency selected the safe call gives null, and `toString()` on null sends the
        // text "null".
        data["PaymentOptions_PayPalCurrency"] = payPalRequest().getCurrency()?.id.toString()
        return data
    }

    private fun handleUpdateError(result: ApiResult.Error<ErrorConverter>) {
        val firstError = result.errors?.getFirstError()
        if (firstError != null) {
            // Only a first error whose param names one of the two PayPal fields, compared ignoring
            // case, is shown; any other first error is dropped here.
            when {
                "PaymentOptions_PayPalCurrency".equals(firstError.param, true) -> {
                    payPalRequest().accountIdError.set(firstError.message)
                }
                "PaymentOptions_PayPalAccountId".equals(firstError.param, true) -> {
                    payPalRequest().accountIdError.set(firstError.message)
                }
            }
        }
    }

    private fun showLoading() {
        loadingState.value = true
    }

    private fun hideLoading() {
        loadingState.value = false
    }

    /**
     * Disabled methods go into neither list, and `noMore` is stored as `required`. For example,
     * EFT enabled and active becomes an active option with required true, while a disabled PayPal
     * is left out.
     */
    private fun addOption(method: PaymentMethod, active: Boolean, locked: Boolean, enabled: Boolean, noMore: Boolean = false) {
        if (enabled) {
            if (active) {
                activeOptions.add(SellerPaymentOption(active = active, method = method, locked = locked, required = noMore))
            } else {
                inactiveOptions.add(SellerPaymentOption(active = active, method = method, locked = locked, required = noMore))
            }
        }
    }

    /**
     * Only the flag in `options` is flipped here. The lists are rebuilt by the fetch that follows
     * a successful update. If the update fails, the flipped flag is set back in `options`.
     */
    fun toggleOption(aOption: SellerPaymentOption) {
        when (aOption.method) {
            PaymentMethod.EFT -> options.eftActive = !aOption.active
            PaymentMethod.SCODE -> options.scodeActive = !aOption.active
            PaymentMethod.PAYPAL -> options.paypalActive = !aOption.active
            PaymentMethod.ZAPPER -> options.zapperActive = !aOption.active
            PaymentMethod.VOUCHER -> options.voucherActive = !aOption.active
            PaymentMethod.PAYFLEX -> options.payFlexActive = !aOption.active
            PaymentMethod.SNAPSCAN -> options.snapScanActive = !aOption.active
            PaymentMethod.MOBICRED -> options.mobicredActive = !aOption.active
            PaymentMethod.MASTERPASS -> options.masterpassActive = !aOption.active
            PaymentMethod.CASH_DEPOSIT -> options.cashDepositActive = !aOption.active
            PaymentMethod.CREDIT_CARD_ONLINE -> options.creditCardActive = !aOption.active
            PaymentMethod.DISCOVERY_MILES_POINTS -> options.discoveryMilesActive = !aOption.active
        }
        // Must be set before `updateOptions` starts, since that call's failure branch reads it to
        // undo the flip.
        pendingToggle = aOption
        updateOptions()
    }

    private fun revertPendingToggle() {
        // Returns early when nothing is pending, so a second revert does nothing; the field is
        // cleared before the flag is restored.
        val option = pendingToggle ?: return
        pendingToggle = null
        when (option.method) {
            PaymentMethod.EFT -> options.eftActive = option.active
            PaymentMethod.SCODE -> options.scodeActive = option.active
            PaymentMethod.PAYPAL -> options.paypalActive = option.active
            PaymentMethod.ZAPPER -> options.zapperActive = option.active
            PaymentMethod.VOUCHER -> options.voucherActive = option.active
            PaymentMethod.PAYFLEX -> options.payFlexActive = option.active
            PaymentMethod.SNAPSCAN -> options.snapScanActive = option.active
            PaymentMethod.MOBICRED -> options.mobicredActive = option.active
            PaymentMethod.MASTERPASS -> options.masterpassActive = option.active
            PaymentMethod.CASH_DEPOSIT -> options.cashDepositActive = option.active
            PaymentMethod.CREDIT_CARD_ONLINE -> options.creditCardActive = option.active
            PaymentMethod.DISCOVERY_MILES_POINTS -> options.discoveryMilesActive = option.active
        }
    }

    /**
     * A non-success result leaves `options` and both lists as they were; loading is hidden in
     * every case.
     */
    fun fetchOptions() {
        viewModelScope.launch {
            showLoading()
            val result = repository.fetchOptions()
            when (result) {
                is ApiResult.Success -> {
                    options = result.data
                    // Cleared before refilling so a refetch does not repeat entries.
                    activeOptions.clear()
                    inactiveOptions.clear()
                    payPalCurrencies = options.paypalCurrencies
                    payPalRequest().setAccountId(options.paypalAccountId)
                    // Null when no currency id matches, which includes the -1 sentinel.
                    payPalRequest().setCurrency(options.paypalCurrencies.firstOrNull { it.id == options.paypalCurrency })

                    // The order of these calls sets the display order within each list; only the
                    // first three pass `noMore`.
                    addOption(PaymentMethod.EFT, options.eftActive, options.eftLocked, options.eftEnabled, noMore = true)
                    addOption(PaymentMethod.CASH_DEPOSIT, options.cashDepositActive, options.cashDepositLocked, options.cashDepositEnabled, noMore = true)
                    addOption(PaymentMethod.VOUCHER, options.voucherActive, options.voucherLocked, options.voucherEnabled, noMore = true)
                    addOption(PaymentMethod.CREDIT_CARD_ONLINE, options.creditCardActive, options.creditCardLocked, options.creditCardEnabled)
                    addOption(PaymentMethod.MOBICRED, options.mobicredActive, options.mobicredLocked, options.mobicredEnabled)
                    addOption(PaymentMethod.DISCOVERY_MILES_POINTS, options.discoveryMilesActive, options.discoveryMilesLocked, options.discoveryMilesEnabled)
                    addOption(PaymentMethod.SCODE, options.scodeActive, options.scodeLocked, options.scodeEnabled)
                    addOption(PaymentMethod.ZAPPER, options.zapperActive, options.zapperLocked, options.zapperEnabled)
                    addOption(PaymentMethod.SNAPSCAN, options.snapScanActive, options.snapScanLocked, options.snapScanEnabled)
                    addOption(PaymentMethod.MASTERPASS, options.masterpassActive, options.masterpassLocked, options.masterpassEnabled)
                    addOption(PaymentMethod.PAYFLEX, options.payFlexActive, options.payFlexLocked, options.payFlexEnabled)
                    addOption(PaymentMethod.PAYPAL, options.paypalActive, options.paypalLocked, options.paypalEnabled)
                    // The working lists are cleared and refilled in place; a fresh copy of each is
                    // posted on every fetch.
                    activeOptionsData.value = activeOptions.toList()
                    inactiveOptionsData.value = inactiveOptions.toList()
                }
                else -> {}
            }
            hideLoading()
        }
    }

    /**
     * Sends the current state of `options`, including any flag already flipped by `toggleOption`.
     */
    fun updateOptions() {
        viewModelScope.launch {
            showLoading()
            val result = repository.updateOptions(buildUpdateMap())
            when (result) {
                is ApiResult.Done -> {
                    // Cleared so that a later failed save cannot revert a change the server has
                    // accepted.
                    pendingToggle = null
                    savedState.value = true
                    // The success text goes out through the same LiveData that `errorLiveData`
                    // exposes, so its observers receive it.
                    errorMessage.value = app.getString(R.string.payment_options_saved)
                    // Refetching rebuilds both lists from the server's copy rather than patching
                    // them locally.
                    fetchOptions()
                }
                is ApiResult.Error -> {
                    revertPendingToggle()
                    handleUpdateError(result)
                }
                else -> {
                    // Any other result also undoes the flip, but no message is shown.
                    revertPendingToggle()
                }
            }
            hideLoading()
        }
    }
}
