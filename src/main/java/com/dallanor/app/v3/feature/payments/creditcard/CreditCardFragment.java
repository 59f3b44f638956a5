/*
 * Runs the credit card payment form. onViewCreated gets the view model, reads the order and any
 * saved card from the host intent, sets up the form, then observes the view model. With a saved
 * card the form is hidden and the payment is submitted at once; otherwise the pay button or the
 * Done key goes through hideKeyboard, which submits. A 3-D Secure response or a finished payment
 * opens the next screen and finishes the host, while errors go to the message handler and resource
 * updates are bound into the form.
 */
package com.dallanor.app.v3.feature.payments.creditcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SavedCard;
import com.dallanor.app.v3.model.ThreeDSecureResponse;

import com.dallanor.app.databinding.BottomSheetDialogListViewBinding;
import com.dallanor.app.databinding.OrderPaymentCreditCardFragmentBinding;
import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentRequestFactory;
import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

import io.reactivex.disposables.CompositeDisposable;

public class CreditCardFragment extends BasePaymentFragment {

  /**
   * Must be set before onViewCreated, which builds the view model with it.
   */
  public ViewModelProvider.Factory viewModelFactory;

  public CreditCardViewModel viewModel;
  /** The card icon subscription, made with each view and disposed with it. */
  private final CompositeDisposable disposables = new CompositeDisposable();

  public OrderPaymentCreditCardFragmentBinding binding;

  public OrderDetail orderDetail;

  /**
   * Read from the SAVED_CARD_AMOUNT extra. It is 0 when the extra is absent.
   */
  public double savedCardAmount;

  public static final String className = CreditCardFragment.class.getName();

  /**
   * Null means the card is entered by hand. Non-null means the saved-card flow submits as soon as
   * the view is created.
   */
  public SavedCard savedCard;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(inflater, R.layout.order_payment_credit_card_fragment,
        container, false);

    return binding.getRoot();
  }

  public final void initializeDropDown() {
    BottomSheetDialogListViewBinding addressTypeSheetBinding =
        BottomSheetDialogListViewBinding.inflate(getLayoutInflater());

    ArrayAdapter<CharSequence> adapter =
        ArrayAdapter.createFromResource(getContext(),
            R.array.credit_card_budget_period,
            R.layout.bottom_sheet_text_list_row);

    addressTypeSheetBinding.list.setAdapter(adapter);

    addressTypeSheetBinding.list.setOnItemClickListener((parent, view, position, id) -> {

      // The chosen label is shown as is and is also parsed into the numeric period the view model
      // keeps.
      String budget = addressTypeSheetBinding.list.getItemAtPosition(position).toString();
      binding.creditCardForm.budgetPeriod.setText(budget);
      viewModel.setBudgetPeriod(PaymentRequestFactory.parseBudgetPeriod(budget));
      dismissBottomSheetUtil(addressTypeSheetBinding.getRoot());
    });

    binding.creditCardForm.budgetPeriod.setOnClickListener(
        view -> showBottomSheet(addressTypeSheetBinding.getRoot(), className));
  }

  public final void subscribeToViewModel() {
    // These observers use the view lifecycle owner, so they are removed along with the view. The
    // card icon stream is an Rx subscription and goes into disposables instead.
    viewModel.getThreeDSecureResponse().observe(getViewLifecycleOwner(), threeDSecureResponse
        -> onThreeDSecureResponse(threeDSecureResponse));
    viewModel.getPaymentResult().observe(getViewLifecycleOwner(),
        payment -> onPaymentSuccess(payment));
    viewModel.getErrorMessage().observe(getViewLifecycleOwner(), this::showMessage);
    viewModel.getOrderPaymentResult().observe(getViewLifecycleOwner(),
        resource -> bindResource(resource));
    disposables.add(viewModel.getCardIconId().subscribe(this::showCardIcon));
  }

  private void showMessage(String message) {
    getMessageHandler().showMessage(message);
  }

  private void bindResource(Resource resource) {
    binding.creditCardForm.setResource(resource);
  }

  private void showCardIcon(Integer res) {
    // Places the icon on the right of the card number field. A resource id of 0 removes it.
    binding.creditCardForm.cardNumber
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
  }

  public final void showProgress() {
    binding.creditCardForm.getRoot().setVisibility(View.GONE);
    binding.progress.setVisibility(View.VISIBLE);

    // Only reached with a saved card, so the view model is told to pay with it before submitting.
    viewModel.useSavedCard = true;
    viewModel.submitOrderPayment();
  }

  public final void setupUi() {
    binding.creditCardForm.amountInput.requestFocus();
    binding.creditCardForm.amountInput
        .setText(AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));

    binding.creditCardForm.expiryDate.addTextChangedListener(createExpiryDateWatcher());

    // Runs before the dropdown is built, so the field starts with the no-budgeting label and a
    // period of 0 until the user picks one.
    setNoBudgeting();
    initializeDropDown();
    setupEditorAction(binding.creditCardForm.finalInput);
    setupToolbar(binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_credit_card);
    binding.creditCardForm.header.setIcon(R.drawable.credit_card);
    binding.creditCardForm.header.setTitle(getString(R.string.credit_card_payment_heading));
    binding.creditCardForm.amountSummary.amountText
        .setText(AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));
    binding.creditCardForm.saveCardSwitch.setOnCheckedChangeListener((view, isChecked) ->
        viewModel.setSaveCard(isChecked)
    );

    viewModel.setAmountFromOrder(this.orderDetail);
  }

  @NonNull
  public final TextWatcher createExpiryDateWatcher() {
    return new TextWatcher() {
      private int previousTextLength = 0;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousTextLength = binding.creditCardForm.expiryDate.getText().toString()
            .length();
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        int textLength = s.length();

        // Add the month/year separator once two digits have been typed
        if (previousTextLength < textLength) {
          // The length is compared with the one captured in beforeTextChanged. Typing "1" then "2"
          // goes from 1 to 2 and gives "12/". The append fires this watcher again, but that pass
          // grows 2 to 3, so no second slash is added. Deleting "12/" to "12" shrinks the text, so
          // the slash can be removed. Pasting "1225" jumps from 0 to 4 and gets no slash.
          if (textLength == 2) {
            s.append("/");
          }
        }
      }
    };
  }

  public final void readIntentExtras() {
    // These extra keys match those written by BasePaymentActivity's intent builders.
    orderDetail = Parcels.unwrap(getActivity().getIntent()
        .getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
    savedCard = Parcels.unwrap(getActivity().getIntent()
        .getParcelableExtra("com.dallanor.app.SAVED_CARD"));
    savedCardAmount = getActivity().getIntent()
        .getDoubleExtra("com.dallanor.app.SAVED_CARD_AMOUNT", 0);
    viewModel.setOrderDetail(orderDetail);

    // With a saved card the form is skipped. The card and its amount go to the view model, and
    // submission starts before setupUi and the observers run.
    if (savedCard != null) {
      viewModel.setSavedCard(savedCard);
      viewModel.setAmount(savedCardAmount);
      showProgress();
    }
  }

  public final void onPaymentSuccess(@NonNull Payment payment) {
    // Skipped when the fragment is detached, so a late result opens nothing.
    if (getActivity() != null) {
      PaymentAppLauncher
          .launchPaymentResult(getActivity(), orderDetail.getOrderId(), payment);
      getActivity().finish();
    }
  }

  public final void onThreeDSecureResponse(@NonNull ThreeDSecureResponse response) {
    if (getActivity() != null) {
      PaymentAppLauncher
          .launchThreeDSecure(getActivity(), response, viewModel.getPaymentRequest());
      getActivity().finish();
    }
  }

  public final void setNoBudgeting() {
    binding.creditCardForm.budgetPeriod
        .setText(getString(R.string.order_payment_credit_card_no_budgeting));
    // A period of 0 goes with the no-budgeting label.
    viewModel.setBudgetPeriod(0);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    menu = setupMenuButton(menu, inflater, getContext().getString(R.string.action_pay));

    MenuItem buttonMenuItem = menu.findItem(R.id.action_button);

    // A custom action view does not trigger onOptionsItemSelected on its own, so its click is
    // forwarded together with the menu item.
    menu.findItem(R.id.action_button).getActionView().setOnClickListener(view ->
        onOptionsItemSelected(buttonMenuItem));

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_button) {
      // In this class hideKeyboard also submits the payment when no saved card is in use, so this
      // acts as the pay action.
      hideKeyboard();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel =
        new ViewModelProvider(
            this,
            viewModelFactory).get(CreditCardViewModel.class);

    binding.creditCardForm.setViewModel(viewModel);
    readIntentExtras();
    setupUi();
    subscribeToViewModel();
  }

  @Override
  public void hideKeyboard() {
    super.hideKeyboard();
    // The saved-card flow already submitted from showProgress, so only hand-entered payments
    // submit here. Both the pay button and the Done key arrive through this method.
    if (savedCard == null) {
      viewModel.submitOrderPayment();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Using clear rather than dispose keeps the composite usable for the next view's subscription.
    disposables.clear();
  }
}
