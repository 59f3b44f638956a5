/*
 * Runs the one-time-password step: it collects the code, submits it, can request a new code, and
 * on approval opens the order detail screen with a completed payment. onViewCreated creates
 * MobicredOtpViewModel, then loadArguments feeds it the order and request response from the host
 * intent, setupViews uses that response for the description, and observeViewModel connects results
 * and events to the views. Submitting goes through hideKeyboard from the pay menu item; resending
 * goes through the resend button.
 */
package com.dallanor.app.v3.feature.payments.mobicred;

import android.app.Activity;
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
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.model.MobicredRequestResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.OrderPaymentMobicredOtpFragmentBinding;
import com.dallanor.app.v3.util.AnalyticsEvents;

import org.parceler.Parcels;

public class MobicredOtpFragment extends BasePaymentFragment {
    public OrderDetail orderDetail;
    public MobicredRequestResponse response;
    public MobicredOtpViewModel viewModel;
    public OrderPaymentMobicredOtpFragmentBinding binding;

    public ViewModelProvider.Factory viewModelFactory;

    private void onResendClick(View view) {
        resendOtp();
    }

    /**
     * Depends on loadArguments having run, since the description is formatted with the mobile
     * number from response.
     */
    public final void setupViews() {
        binding.content.titleView.setIcon(R.drawable.mobicred);
        setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_mobicred);
        binding.content.titleView.setTitle(getString(R.string.mobicred_otp_description, response.getMobileNumberOTPSentTo()));
        binding.content.resendButton.setOnClickListener(this::onResendClick);
        setupEditorAction(binding.content.otpInput);
    }

    /**
     * Must run after the view model exists and before setupViews; the view model needs both values
     * before submit or resend, because their requests read the order id and references from them.
     */
    public final void loadArguments() {
        orderDetail = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        response = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.v3.feature.payments.mobicred.RESPONSE"));

        viewModel.setOrderDetail(orderDetail);
        viewModel.setResponse(response);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the pay item whose id, action_pay, onOptionsItemSelected looks for.
        inflater.inflate(R.menu.menu_payments, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_payment_mobicred_otp_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_pay) {
            hideKeyboard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(MobicredOtpViewModel.class);
        binding.content.setViewModel(viewModel);

        loadArguments();
        setupViews();
        observeViewModel();
    }

    /**
     * Both request results feed the same setResource binding, so the content reflects whichever
     * request changed last; messages and approval arrive as one-shot events.
     */
    public final void observeViewModel() {
        viewModel.getResendResult().observe(getViewLifecycleOwner(), this::showOtpResource);
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.getPaymentResult().observe(getViewLifecycleOwner(), this::showResendResource);
        viewModel.getApprovedEvent().observe(getViewLifecycleOwner(), this::onPurchaseApproved);
    }

    /**
     * Only a true approval completes the payment; any other value is ignored.
     */
    private void onPurchaseApproved(Boolean isApproved) {
        if (isApproved) {
            completePayment();
        }
    }

    private void showResendResource(Resource resource) {
        binding.content.setResource(resource);
    }

    private void showMessage(String message) {
        getDialogHandler().show(binding.messageView, message);
    }

    private void showOtpResource(Resource resource) {
        binding.content.setResource(resource);
    }

    /**
     * Submitting is tied to hiding the keyboard, so the pay item both dismisses it and sends the
     * code; submit sends only when validation leaves no error.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        viewModel.submit();
    }

    /**
     * Uses the static helper on the current view rather than the override, so a resend never also
     * submits the code.
     */
    public final void resendOtp() {
        BaseFragment.hideKeyboard(getView());
        viewModel.resend();
    }

    /**
     * Logs a confirmation screen view, opens the order detail screen with this order's id and a
     * payment marked COMPLETED, and finishes the host so back does not return to code entry.
     */
    public final void completePayment() {
        trackEvent(AnalyticsEvents.screenView("/order/payment/mobicred_confirmation"));

        Activity activity = getActivity();

        if (activity != null) {
            startActivity(OrderDetailActivity.newPaymentReturnIntent(
                    activity, orderDetail.getOrderId(), viewModel.buildCompletedPayment()));
            activity.finish();
        }
    }
}
