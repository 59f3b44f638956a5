/*
 * Collects username, password and amount for a credit payment and drives the first request step.
 * onViewCreated obtains MobicredViewModel, loads the order from the host activity's intent, fills
 * the views and then subscribes to the view model. The pay action, from the menu item or its
 * action view, ends in hideKeyboard, which asks the view model to validate and submit. A
 * successful response arrives through the view model's response subject and goes to
 * PaymentAppLauncher with requestCode, and a matching RESULT_OK in onActivityResult finishes the
 * host with success.
 */
package com.dallanor.app.v3.feature.payments.mobicred;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.model.MobicredRequestResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.OrderPaymentMobicredFragmentBinding;
import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.navigation.IntentResolver;
import com.dallanor.app.v3.util.AmountFormatter;

import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;

public class MobicredFragment extends BasePaymentFragment {

    /**
     * Must be assigned before onViewCreated runs, because the view model is built from it there;
     * nothing in this class assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public MobicredViewModel viewModel;
    public OrderPaymentMobicredFragmentBinding binding;
    /**
     * Holds the subscription to the view model's response subject; it is cleared in onDestroyView
     * so a re-created view does not leave a second subscriber on the same long-lived subject.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public OrderDetail orderDetail;
    /**
     * Tags the launch in launchPayment and is matched in onActivityResult, so only results from
     * that launch close the activity.
     */
    public final int requestCode = 100;

    private void onForgotPasswordClick(View view) {
        openForgottenPasswordPage();
    }

    /**
     * Needs orderDetail and viewModel already set, as onViewCreated does first: the amount label
     * is formatted from the order, and bindOrderDetail pre-fills the editable amount, which can
     * fire the view model's amount validation.
     */
    public final void bindViews() {
        binding.content.titleView.requestFocus();
        setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_mobicred);
        setupEditorAction(binding.content.amountInput);

        binding.content.forgotPasswordButton.setOnClickListener(this::onForgotPasswordClick);
        binding.content.headerView.setTitle(getString(R.string.order_payment_mobicred_title));
        binding.content.headerView.setIcon(R.drawable.mobicred);
        binding.content.amountGroup.amountText.setText(AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));

        viewModel.bindOrderDetail(orderDetail);
    }

    private void onPayMenuClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    /**
     * Opens the forgotten-password web page with a VIEW intent; startActivity throws
     * ActivityNotFoundException when no app handles the intent, so the check routes that case to
     * the no-browser message instead.
     */
    public final void openForgottenPasswordPage() {
        Intent forgottenPasswordWebIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://live.mobicred.co.za/cgi-bin/wspd_113.sh/WService=wsb_mcrliv/run.w" +
                        "?run=forgottenpassword" +
                        "&obj=" +
                        "&mainWindow=yes" +
                        "&ctx=" +
                        "|:" +
                        "&mst=OPEN" +
                        "&portal=" +
                        "&rid=YOUR_RETAILER_ID"));

        if (getContext() != null && IntentResolver.canResolve(getContext(), forgottenPasswordWebIntent)) {
            startActivity(forgottenPasswordWebIntent);
        } else {
            showMessage(getString(R.string.no_browser_installed));
        }
    }

    private void showResource(Resource<MobicredRequestResponse> handleResponse) {
        binding.content.setResource(handleResponse);
    }

    /**
     * Receives each response the view model publishes and hands it to launchPayment.
     */
    private void handleResponse(MobicredRequestResponse mobicredRequestResponse) {
        if (mobicredRequestResponse != null) {
            launchPayment(mobicredRequestResponse);
        }
    }

    /**
     * Skipped while the fragment is detached, as there is no activity to start the payment app
     * from.
     */
    public final void launchPayment(@NonNull MobicredRequestResponse mobicredRequestResponse) {
        if (getActivity() != null) {
            PaymentAppLauncher.startPayment(getActivity(), this, mobicredRequestResponse, orderDetail, requestCode);
        }
    }

    /**
     * The pay action routes here, so hiding the keyboard also submits: submitPayment validates all
     * fields and sends the request only when none shows an error.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        viewModel.submitPayment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when it is RESULT_OK and carries this fragment's requestCode; the
        // parameter shadows the field, hence this.requestCode. The host then returns RESULT_OK to
        // its own caller and closes.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // setupMenuButton adds the pay button with a custom action view, and such a view does not
        // route taps to onOptionsItemSelected by itself, so the listener forwards them with the
        // menu item to reach the same hideKeyboard path.
        Menu myMenu = setupMenuButton(menu, inflater, getContext().getString(R.string.action_pay));
        MenuItem item = myMenu.findItem(R.id.action_button);
        myMenu.findItem(R.id.action_button).getActionView().setOnClickListener((view) -> onPayMenuClick(item, view));
        super.onCreateOptionsMenu(myMenu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_payment_mobicred_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the response subscription while the view model lives on; observeViewModel adds a
        // fresh one when the view is created again.
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            hideKeyboard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, so it and its response subject outlive view
        // re-creation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MobicredViewModel.class);

        binding.content.setViewModel(viewModel);
        // Read from the host activity's intent rather than fragment arguments; it must reach the
        // view model before any submit, because requestPayment reads its order id.
        orderDetail = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        viewModel.setOrderDetail(orderDetail);

        bindViews();
        observeViewModel();
    }

    public final void observeViewModel() {
        // LiveData observers follow the view lifecycle and stop on their own, but the Rx
        // subscription does not, which is why it goes into disposables.
        viewModel.getPaymentResult().observe(getViewLifecycleOwner(), this::showResource);
        disposables.add(viewModel.getResponseSubject()
                .subscribe(this::handleResponse));
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::showMessage);
    }

    private void showMessage(String message) {
        getDialogHandler().show(binding.messageView, message);
    }
}
