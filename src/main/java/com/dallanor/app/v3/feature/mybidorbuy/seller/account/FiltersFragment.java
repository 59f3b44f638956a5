/*
 * Shows and edits the report filters in the account screen's drawer: a date range, a trade ID and
 * a reset. It takes the AccountViewModel scoped to its activity, so each change goes straight into
 * the shared report state and the pager fragments see the resulting responses. Every edit calls a
 * view model setter that issues a request. It then re-reads the date or trade ID from the view
 * model to redraw the field.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerAccountResponse;

import java.util.Calendar;

import com.dallanor.app.databinding.AccountFilterFragmentBinding;
import com.dallanor.app.v3.util.DateUtils;

/**
 * Filters drawer fragment.
 *
 */
public class FiltersFragment extends BaseFragment {

    /**
     * Passed to ViewModelProvider in onActivityCreated, so it must be set before then.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public AccountViewModel viewModel;

    public AccountFilterFragmentBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an activity nothing is bound and no listeners are installed, which leaves the
        // fields empty.
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                    .get(AccountViewModel.class);
            binding.setViewModel(viewModel);
            // The dates come from the view model, which loadDates overwrites with each successful
            // response's range, so the fields show the last reported range.
            showDate(binding.toDateText, viewModel.getToDate2());
            showDate(binding.fromDateText, viewModel.getFromDate2());
            binding.tradeIdInput.setText(viewModel.getTradeId());

            bindListeners();
            observeData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = AccountFilterFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public final void bindListeners() {
        binding.resetButton.setOnClickListener(this::onResetClicked);
        // The date pickers are built with getContext(), so their click listeners are installed
        // only when a context exists.
        if (getContext() != null) {
            binding.fromDateText.setOnClickListener(this::showFromDatePicker);
            binding.toDateText.setOnClickListener(this::showToDatePicker);
        }
        binding.tradeIdInput.setOnEditorActionListener(this::onEditorAction);
    }

    public final void observeData() {
        viewModel.getResourceLiveData().observe(getViewLifecycleOwner(), this::bindResource);
    }

    private void bindResource(Resource<SellerAccountResponse> resource) {
        binding.setResource(resource);
    }

    private void onResetClicked(View view) {
        // reset replaces both Calendars and the trade ID, so all three fields are redrawn from the
        // view model afterwards.
        viewModel.reset();

        showDate(binding.toDateText, viewModel.getToDate2());
        showDate(binding.fromDateText, viewModel.getFromDate2());
        binding.tradeIdInput.setText(viewModel.getTradeId());
    }

    public final void showDate(@NonNull TextView textView, @NonNull Calendar date) {
        String formatted = DateUtils.formatDateMillis(getContext(), date.getTimeInMillis());
        textView.setText(formatted);
    }

    private void showFromDatePicker(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this::onFromDateSet,
                viewModel.getFromDate2().get(Calendar.YEAR),
                viewModel.getFromDate2().get(Calendar.MONTH),
                viewModel.getFromDate2().get(Calendar.DAY_OF_MONTH));
        // The from date cannot go past today; the to date does not bound it.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    private void showToDatePicker(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this::onToDateSet,
                viewModel.getToDate2().get(Calendar.YEAR),
                viewModel.getToDate2().get(Calendar.MONTH),
                viewModel.getToDate2().get(Calendar.DAY_OF_MONTH));
        // The to date cannot fall before the current from date or after today.
        datePickerDialog.getDatePicker().setMinDate(viewModel.getFromDate2().getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits; returning false for other actions leaves them to default
        // handling. An empty field submits an empty ID, which restores the default report.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.setTradeId(binding.tradeIdInput.getText().toString());
            hideKeyboard(getView());
            return true;
        }
        return false;
    }

    private void onFromDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based and setFromDate keeps it that way. The request is issued
        // before the field is redrawn.
        viewModel.setFromDate(year, month, dayOfMonth);
        showDate(binding.fromDateText, viewModel.getFromDate2());
    }

    private void onToDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        viewModel.setToDate(year, month, dayOfMonth);
        showDate(binding.toDateText, viewModel.getToDate2());
    }
}
