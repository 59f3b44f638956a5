/*
 * Runs the credit card form for paying a seller account amount. onViewCreated gets a
 * CreditCardViewModel, seeds it with the amount from the host activity's intent and a budget
 * period of 0, wires the form views, then observes the view model: account payment resources go
 * into the form binding, a payment result opens a success dialog and error messages go to the
 * message handler. Payment is submitted from the pay menu item or the done action on the final
 * input.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.payments.creditcard.CreditCardViewModel;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.AccountPaymentCreditCardFragmentBinding;
import com.dallanor.app.databinding.BottomSheetDialogListViewBinding;
import com.dallanor.app.v3.feature.payments.PaymentRequestFactory;

import io.reactivex.disposables.CompositeDisposable;

public class AccountPaymentCreditCardFragment extends BaseFragment
{
    public static final String TAG = AccountPaymentCreditCardFragment.class.getName();
    public AccountPaymentCreditCardFragmentBinding binding;

    public CreditCardViewModel viewModel;
    /** The card icon subscription, made with each view and disposed with it. */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public ViewModelProvider.Factory viewModelFactory;

    public static AccountPaymentCreditCardFragmentBinding getBinding(AccountPaymentCreditCardFragment fragment)
    {
        return fragment.binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the pay item from menu_payments
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_payments, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_payment_credit_card_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_pay)
        {
            submitPayment();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before the calls below, because initAmount and showNoBudgeting
        // write to it and the form binding binds to it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CreditCardViewModel.class);
        binding.form.setViewModel(viewModel);

        initAmount();
        setupViews();
        observeViewModel();
    }

    public final void observeViewModel()
    {
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not stack duplicate observers on the same view
        // model.
        viewModel.getAccountPaymentResult().observe(this.getViewLifecycleOwner(), this::onResourceChanged);
        viewModel.getPaymentResult().observe(this.getViewLifecycleOwner(), this::onPaymentReceived);
        viewModel.getErrorMessage().observe(this.getViewLifecycleOwner(), this::showError);
        // The Rx subscription is not lifecycle-aware, so it is held in disposables and cleared in
        // onDestroyView.
        disposables.add(viewModel.getCardIconId().subscribe(this::setCardIcon));
    }

    private void onResourceChanged(Resource resources)
    {
        binding.form.setResource(resources);
    }

    private void onPaymentReceived(Payment payment)
    {
        showPaymentSuccess();
    }

    private void showError(String message)
    {
        getMessageHandler().showMessage(message);
    }

    private void setCardIcon(Integer cardIconId)
    {
        // The icon goes in the right-hand slot of the card number field, with the other three
        // sides left empty.
        binding.form.cardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, cardIconId, 0);
    }

    public final void setupViews()
    {
        // Sets the no budgeting label and period 0 first, so the form has that default even if the
        // sheet is never opened.
        showNoBudgeting();
        setupBudgetPicker();

        binding.form.amountInput.requestFocus();

        binding.form.expiryDate.addTextChangedListener(createCardNumberWatcher());

        binding.form.finalInput.setOnEditorActionListener(this::onEditorDone);

        binding.form.header.setIcon(R.drawable.credit_card);
        binding.form.header.setTitle(getString(R.string.credit_card_payment_heading));
    }

    public final void setupBudgetPicker()
    {
        // The sheet is inflated once here, and the same view is shown on every budget period
        // click.
        final BottomSheetDialogListViewBinding sheet = BottomSheetDialogListViewBinding.inflate(getLayoutInflater());

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.credit_card_budget_period, R.layout.bottom_sheet_text_list_row);
        sheet.list.setAdapter(adapter);
        sheet.list.setOnItemClickListener((adapterView, view1, itemPosition, itemId) -> onBudgetPeriodSelected(sheet, adapterView, view1, itemPosition, itemId));


        binding.form.budgetPeriod.setOnClickListener(v -> showBudgetSheet(sheet, v));
    }

    private void showBudgetSheet(BottomSheetDialogListViewBinding sheet, View v)
    {
        showBottomSheet(sheet.getRoot(), TAG);
    }

    private void onBudgetPeriodSelected(BottomSheetDialogListViewBinding sheet, AdapterView<?> adapterView, View view1, int itemPosition, long itemId)
    {
        // The row's label is shown as is and also parsed into the numeric period, so the view
        // model's value comes from the same text the user sees.
        final String budgetPeriod = sheet.list.getItemAtPosition(itemPosition).toString();
        binding.form.budgetPeriod.setText(budgetPeriod);
        viewModel.setBudgetPeriod(PaymentRequestFactory.parseBudgetPeriod(budgetPeriod));
        dismissBottomSheetUtil(sheet.getRoot());
    }

    public final void showNoBudgeting()
    {
        binding.form.budgetPeriod.setText(getString(R.string.order_payment_credit_card_no_budgeting));
        viewModel.setBudgetPeriod(0);
    }

    public final void initAmount()
    {
        // getActivity is used without a null check, so this must run only while the fragment is
        // attached, as it is from onViewCreated; a missing extra gives 0.
        viewModel.setAmount(getActivity().getIntent().getDoubleExtra("com.dallanor.app.AMOUNT", 0));
    }

    @NonNull
    public final TextWatcher createCardNumberWatcher()
    {
        return new TextWatcher()
        {
            public int previousLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Records the field's length before each edit so afterTextChanged can tell growing
                // text from deleting.
                previousLength = getBinding(AccountPaymentCreditCardFragment.this).form.expiryDate.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Insert the month/year separator once the month has been typed
                int length = s.length();
                // Example: typing 1 then 2 grows the text from 1 to 2 characters, so it becomes
                // 12/; the append re-enters the watcher with length 3 and adds nothing. Deleting
                // from 12/ to 12 goes from 3 to 2, so no slash returns, and pasting 1225 at once
                // jumps past 2 and gets none.
                if (previousLength < length && length == 2)
                {
                    s.append("/");
                }
            }
        };
    }

    private boolean onEditorDone(TextView view, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            submitPayment();
            return true;
        }
        return false;
    }

    public final void submitPayment()
    {
        // Hides the keyboard, then asks the view model to send the account payment; the outcome
        // arrives through the observers set in observeViewModel.
        BaseFragment.hideKeyboard(getView());
        viewModel.submitAccountPayment();
    }

    public final void showPaymentSuccess()
    {
        // The payment result can arrive after the fragment has left its activity; this check skips
        // the dialog then.
        if (getActivity() != null)
        {
            getMessageHandler().showDialog("Payment successful", "Done", this::onPaymentDialogDismissed);
        }
    }

    private void onPaymentDialogDismissed(DialogInterface dialog, int which)
    {
        menuHandler.openMyAccount(getActivity());
        getActivity().finish();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // clear disposes the icon subscription but keeps the container usable, so the next
        // onViewCreated can add a new one.
        disposables.clear();
    }
}
