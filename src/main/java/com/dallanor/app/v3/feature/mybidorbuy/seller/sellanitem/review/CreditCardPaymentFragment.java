/*
 * Drives the credit card form used to pay a listing's fees. onViewCreated gets a
 * CreditCardViewModel, hands it the trade create response from the host activity's intent, wires
 * the form (budget period picker, expiry date separator, done key, save-card switch) and then
 * observes the view model. Submitting, from the pay item or the done key, asks the view model to
 * pay. Its outputs return through observers: a 3-D Secure response launches that flow, pending
 * state is bound to the form, an error opens a retry dialog, and a payment result opens the
 * listing details and closes the activity.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.databinding.BottomSheetDialogListViewBinding;
import com.dallanor.app.databinding.SellAnItemCreditCardPaymentFragmentBinding;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.feature.payments.PaymentRequestFactory;
import com.dallanor.app.v3.feature.payments.creditcard.CreditCardViewModel;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.model.ThreeDSecureResponse;

import org.parceler.Parcels;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows the payment fragment for listings with creditcard payments.
 */
public class CreditCardPaymentFragment extends BaseFragment {

    /**
     * Used as the tag when the budget period sheet is shown.
     */
    public static final String TAG = CreditCardPaymentFragment.class.getName();

    public ViewModelProvider.Factory viewModelFactory;

    public SellAnItemCreditCardPaymentFragmentBinding binding;
    public CreditCardViewModel viewModel;
    /** The card icon subscription, made with each view and disposed with it. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shows the sheet built once per view in setupBudgetPicker.
     */
    private void showBudgetPeriodPicker(BottomSheetDialogListViewBinding sheetBinding, View anchorView) {
        showBottomSheet(sheetBinding.getRoot(), TAG);
    }

    private void bindResource(Resource resource) {
        binding.creditCardForm.setResource(resource);
    }

    /**
     * Any payment result ends the flow, whatever it holds.
     */
    private void onPaymentChanged(Payment payment) {
        finishPayment();
    }

    private void setCardIconDrawable(Integer iconResourceId) {
        // Draws the card icon at the end of the card number field; the zeros leave the other sides
        // without a drawable.
        binding.creditCardForm.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResourceId, 0);
    }

    /**
     * Returning true consumes the done action; any other action falls through to the default
     * handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPayment();
            return true;
        } else {
            return false;
        }
    }

    private void setRememberCard(CompoundButton buttonView, boolean isChecked) {
        viewModel.setSaveCard(isChecked);
    }

    /**
     * The error dialog's cancel button gives up and leaves for the listing details.
     */
    private void onDialogCancel(DialogInterface dialog, int which) {
        finishPayment();
    }

    private void onBudgetPeriodSelected(BottomSheetDialogListViewBinding sheetBinding, AdapterView parent, View view, int position,
            long id) {
        // The row text is shown as it is and parsed into the number the view model needs, so each
        // entry in the budget period array must be one that parseBudgetPeriod accepts.
        String budgetPeriod = sheetBinding.list.getItemAtPosition(position).toString();
        binding.creditCardForm.budgetPeriod.setText(budgetPeriod);
        viewModel.setBudgetPeriod(PaymentRequestFactory.parseBudgetPeriod(budgetPeriod));
        dismissBottomSheetUtil(sheetBinding.getRoot());
    }

    public final void submitPayment() {
        // The keyboard is hidden first; the outcome arrives later through the observers, not as a
        // return value.
        BaseFragment.hideKeyboard(getView());
        viewModel.submitListingPayment();
    }

    public final void start3DSecure(ThreeDSecureResponse threeDSecureResponse) {

        // Nothing is launched while detached; the view model's payment request is passed along
        // with the response.
        if (getActivity() != null) {
            PaymentAppLauncher.launchThreeDSecure(getActivity(),
                    threeDSecureResponse,
                    viewModel.getPaymentRequest());
        }
    }

    public final void resetBudgetPeriod() {
        binding.creditCardForm.budgetPeriod.setText(getString(R.string.order_payment_credit_card_no_budgeting));
        // 0 stands for no budgeting, matching the label set just above.
        viewModel.setBudgetPeriod(0);
    }

    public final void showErrorDialog(String errorMessage) {
        if (getActivity() == null) {
            return;
        }

        // Retry has no listener, so it only dismisses the dialog and leaves the form for another
        // try; cancel calls finishPayment.
        final Dialog errorPopup = new AlertDialog.Builder(getActivity(), R.style.BobeCustomDialog)
                .setMessage(errorMessage)
                .setPositiveButton(getString(R.string.retry), null)
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onDialogCancel(dialog, which)).create();

        // Neither back nor a tap outside closes it, so one of the two buttons must be chosen.
        errorPopup.setCancelable(false);
        errorPopup.setCanceledOnTouchOutside(false);
        errorPopup.show();
    }

    public final void finishPayment() {
        if (getActivity() != null) {
            // Opens the details for the view model's purpose entity id, then finishes the host
            // activity; nothing happens while detached.
            PaymentAppLauncher.startListingDetails(getActivity(), viewModel.getPurposeEntityId());
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called and add the pay item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_payments, menu);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sell_an_item_credit_card_payment_fragment,
                container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_pay:
                submitPayment();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before setupViews and observeViewModel, which both use it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreditCardViewModel.class);

        binding.creditCardForm.setViewModel(viewModel);
        // The amount field can be neither edited nor focused.
        binding.creditCardForm.amountInput.setEnabled(false);
        binding.creditCardForm.amountInput.setFocusable(false);
        // Reads the extra CreditCardPaymentActivity.createIntent writes into the host's intent.
        if (getActivity() != null) {
            viewModel.setListingResponse(Parcels.unwrap(getActivity().getIntent()
                    .getParcelableExtra("com.dallanor.app.TRADE_CREATE_RESPONSE")));
        }

        setupViews();
        observeViewModel();
    }

    public final void setupBudgetPicker() {
        // One sheet per view, reused for every click on the budget period field.
        BottomSheetDialogListViewBinding sheetBinding = BottomSheetDialogListViewBinding.inflate(getLayoutInflater());

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array
                        .credit_card_budget_period,
                R.layout.bottom_sheet_text_list_row);
        sheetBinding.list.setAdapter(adapter);

        sheetBinding.list.setOnItemClickListener(
                (parent, view, position, id) -> onBudgetPeriodSelected(sheetBinding, parent, view, position, id));

        binding.creditCardForm.budgetPeriod.setOnClickListener(view -> showBudgetPeriodPicker(sheetBinding, view));
    }

    public final void observeViewModel() {
        // Observers use the view's lifecycle owner, so they stop with the view, and each new view
        // adds fresh ones.
        viewModel.getThreeDSecureResponse().observe(getViewLifecycleOwner(), threeDSecureResponse -> start3DSecure
                (threeDSecureResponse));
        viewModel.getPendingResult().observe(getViewLifecycleOwner(), resource -> bindResource(resource));
        viewModel.getPaymentResult().observe(getViewLifecycleOwner(), payment -> onPaymentChanged(payment));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> showErrorDialog(errorMessage));
        disposables.add(viewModel.getCardIconId().subscribe(iconResourceId -> setCardIconDrawable(iconResourceId)));
    }

    public final void setupViews() {
        // Every new view starts with no budgeting before the picker is wired.
        resetBudgetPeriod();
        setupBudgetPicker();

        binding.creditCardForm.amountInput.requestFocus();
        binding.creditCardForm.expiryDate.addTextChangedListener(createExpiryDateWatcher());
        // The done key on the last field submits just as the pay item does.
        binding.creditCardForm.finalInput.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> onEditorAction(v, actionId,
                event));
        binding.creditCardForm.header.setIcon(R.drawable.credit_card);
        binding.creditCardForm.header.setTitle(getString(R.string.credit_card_payment_heading));

        // The switch state goes straight to the view model's save-card flag.
        binding.creditCardForm.saveCardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setRememberCard(buttonView, isChecked));
    }

    @NonNull
    public final TextWatcher createExpiryDateWatcher() {
        return new TextWatcher() {
            // Text length before each edit, compared afterwards to tell typing from deleting.
            public int previousLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before every change, including the slash appended below.
                previousLength = binding.creditCardForm.expiryDate.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int currentLength = editable.length();
                // Insert the month/year separator once the month has been typed
                if (previousLength < currentLength && currentLength == 2) {
                    // Typing 1 then 2 moves the length from 1 to 2, so 12 becomes 12/; deleting
                    // the slash from 12/ gives length 2 after 3, so nothing is re-added, and the
                    // append itself re-enters this watcher at length 3, which does not match.
                    editable.append("/");
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, keeps the container usable for the next view's subscription.
        disposables.clear();
    }
}
