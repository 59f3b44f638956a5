/*
 * Lets the user enter an offer amount and a quantity for a trade, shows the totals with fees, and
 * returns the new offer id to the caller. onCreate binds the layout and gets the view model from
 * the injected factory. It then loads either a previous offer or a bare trade from the intent,
 * observes the view model's LiveData and wires the amount watcher and the quantity bottom sheet.
 * Amount edits go to the view model and refresh the summary, and the confirm menu button submits.
 * A successful result sends RESULT_OK with the offer id and closes the screen. A non-empty message
 * opens a dialog asking the user to add an address.
 */
package com.dallanor.app.v3.feature.itempage.makeanoffer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.OfferDetail
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.databinding.BottomSheetDialogCustomViewBinding
import com.dallanor.app.databinding.MakeAnOfferActivityBinding
import com.dallanor.app.v3.feature.registration.CountrySpinnerBindingFactory
import com.dallanor.app.v3.util.ResourceUtils
import org.parceler.Parcels

/**
 * This class (activity) is responsible for allowing users to make offers on items
 */
class MakeAnOfferActivity: BaseActivity() {
    /**
     * This field is not assigned in this class, so it must be set before onCreate reaches the
     * ViewModelProvider call, or the lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: MakeAnOfferViewModel

    lateinit var binding: MakeAnOfferActivityBinding

    private fun observeViewModel() {
        // Each errorMessage value is passed straight to messageHandler for display.
        viewModel.errorMessage.observe(this, Observer(::onInputChanged))
        // Observed with the activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        viewModel.message.observe(this, Observer(::showAddressDialog))
        viewModel.result.observe(this, Observer(::onOfferResult))
    }

    private fun onInputChanged(aErrorMessage: String?) {
        messageHandler.showMessage(aErrorMessage)
    }

    private fun showAddressDialog(aMessage: String?){
        //Ask to add an address
        if(aMessage!!.isNotEmpty()) {
            messageHandler.showConfirmation(
                aMessage,
                getString(R.string.item_place_a_bid_add_address_dialog_title_add),
                DialogInterface.OnClickListener{ dialog, which ->  onAddressConfirmed(dialog, which) },
                getString(R.string.item_place_a_bid_add_address_dialog_title_cancel),
                DialogInterface.OnClickListener{ dialog, which -> onAddressCancelled(dialog, which) }
            )
        }
    }

    private fun onAddressConfirmed(dialog: DialogInterface, which: Int) {
        // Opens the add-address screen, then clears the message so the prompt is not shown again.
        menuHandler.openAddAddress(this);
        viewModel.message.value = "";
    }

    private fun onAddressCancelled(dialog: DialogInterface, which: Int) {
        viewModel.message.value = "";
    }

    private fun onOfferResult(aResource: Resource<OfferDetail>) {
        // Every result state is handed to the content binding first, so it is shown even when the
        // result is not a success.
        binding.content.setResource(aResource)

        if(ResourceUtils.isSuccess(aResource)) {
            // The new offer id is returned under this key to whichever screen started this one for
            // a result.
            val intent = Intent().putExtra("com.dallanor.app.OFFER_ID", aResource.response!!.offerId)
            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }

    private fun onQuantitySelected(adapter: BottomSheetDialogCustomViewBinding, aParent: AdapterView<*>, aView: View, aPosition: Int, aId: Long) {
        // Copies the chosen option's text into the quantity field, recalculates the totals and
        // closes the sheet.
        binding.content.quantityField.text = adapter.spinner.getItemAtPosition(aPosition).toString();
        updateSummary();
        dismissBottomSheetUtil(adapter.root)
    }

    private fun onQuantityFieldClick(adapter: BottomSheetDialogCustomViewBinding, aView: View) {
        showBottomSheet(adapter.root, trackingPath);
    }

    private fun setupQuantityDropdown() {
        val layoutInflater = layoutInflater

        // One binding built from the view model's quantity options is captured by both listeners,
        // so the sheet that opens is the one whose items are read on click.
        val quantityAdapter = CountrySpinnerBindingFactory.create(this, layoutInflater, viewModel.getQuantityOptions());

        quantityAdapter.spinner.setOnItemClickListener(
            { aParent, aView, aPosition, aId -> onQuantitySelected(quantityAdapter, aParent, aView, aPosition, aId) }
        );

        binding.content.quantityField.setOnClickListener { onQuantityFieldClick(quantityAdapter, it) }
    }

    private fun setupTextWatcher() {
        binding.content.amountField.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(aEditable: Editable) {
                // The raw text goes to the view model before the totals are recalculated, so the
                // summary reflects the latest amount.
                viewModel.setAmount(aEditable.toString())

                updateSummary()
            }

            override fun beforeTextChanged(aCharSequence: CharSequence, aI: Int, aI1: Int, aI2: Int) {

            }

            override fun onTextChanged(aCharSequence: CharSequence, aI: Int, aI1: Int, aI2: Int) {

            }
        })
    }

    private fun loadOfferFromIntent() {
        if (intent != null) {
            // With a previous offer, both the last offer and its trade are set. Otherwise only the
            // trade extra is read.
            if (intent.hasExtra("com.dallanor.app.models.OfferDetail")) {
                val offer = Parcels.unwrap<OfferDetail>(intent.getParcelableExtra<Parcelable>("com.dallanor.app.models.OfferDetail"));
                viewModel.setLastOffer(offer);
                viewModel.trade = offer.trade
            } else {
                val trade =  Parcels.unwrap<Trade>(intent.getParcelableExtra<Parcelable>("com.dallanor.app.v3.model.Trade"));
                viewModel.trade = trade
            }
        }
    }

    private fun updateSummary() {
        binding.content.feesTotal.text = viewModel.calculateOfferTotalWithFees()
        binding.content.offerTotal.text = viewModel.calculateOfferTotal()
    }

    override fun onActivityResult(aRequestCode: Int, aResultCode: Int, aData: Intent?) {
        super.onActivityResult(aRequestCode, aResultCode, aData)

        // Only request code 2 with RESULT_OK triggers a new submit.
        if (aResultCode == Activity.RESULT_OK && aRequestCode == 2) {
            viewModel.submit();
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.make_an_offer_activity)

        //Setup the viewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(MakeAnOfferViewModel::class.java)
        // Gives the layout's binding expressions access to the view model.
        binding.content.viewModel = viewModel;

        //Focus the amount field
        focusAndShowKeyboard(binding.content.amountField)

        //Get ready to make an offer
        loadOfferFromIntent();

        observeViewModel()

        setupTextWatcher()

        // Must run after the view model exists, because it reads getQuantityOptions.
        setupQuantityDropdown()
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val confirmItem = setupMenuButton(menu, getString(R.string.menu_confirm_action))
        // The confirm button is a custom action view, so its click listener is set on that view
        // rather than through onOptionsItemSelected.
        confirmItem.findItem(R.id.action_button).actionView.setOnClickListener(::onConfirmClick)
        return true
    }

    private fun onConfirmClick(aView: View) {
        // Submits first, then hides the keyboard.
        viewModel.submit()

        hideKeyboard(this)
    }

    override fun getTrackingPath(): String {
        return "/makeanoffer"
    }

    companion object {
        /**
         * Creates a new intent for this activity
         *
         * @param context   Context.
         */
        fun createIntent(context: Context?, aTrade: Trade): Intent {
            // This intent carries only the trade extra, so loadOfferFromIntent takes its trade
            // branch.
            return Intent(context, MakeAnOfferActivity::class.java)
                    .putExtra("com.dallanor.app.v3.model.Trade", Parcels.wrap(aTrade))
        }
    }

}
