/*
 * Drawer content that lets the seller choose a time period and an order status for the sales list.
 * It reads and writes the activity-scoped SalesViewModel: the period radio buttons are checked
 * from getPastFilter and write back through setPastFilter, while the status radio buttons are
 * built at runtime each time statusesSubject emits. Picking a status or pressing reset rebuilds
 * the status group from the view model's state, and each view model setter reloads the orders. The
 * status subscription opened in onActivityCreated is disposed in onDestroy.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SellerSalesPastFilterType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.SellerOrderStatus;

import java.util.List;

import java8.util.stream.StreamSupport;

import io.reactivex.disposables.Disposable;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.databinding.SellerSalesFiltersFragmentBinding;
import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.util.ListUtils;

public class SalesFiltersFragment extends BaseFragment {

  /**
   * Tag under which SalesFragment adds this fragment as a child in its drawer.
   */
  public static final String TAG = SalesFiltersFragment.class.getName();
  public SalesViewModel salesViewModel;
  public SellerSalesFiltersFragmentBinding binding;
  /**
   * Kept so onDestroy can dispose it; the subject outlives this fragment because the view model is
   * activity-scoped.
   */
  public Disposable statusSubscription;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getActivity() != null) {
      binding.toolbarLayout.toolbar.setTitle(getString(R.string.seller_sales_filters_title));
      salesViewModel = new ViewModelProvider(getActivity())
          .get(SalesViewModel.class);
    }

    // statusesSubject is a BehaviorSubject, so subscribing replays the latest status list at once
    // and the buttons appear immediately if statuses were already loaded.
    observeStatuses();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The binding is created here, before onActivityCreated uses it for the toolbar and the radio
    // groups.
    binding = DataBindingUtil
        .inflate(inflater, R.layout.seller_sales_filters_fragment, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (statusSubscription != null) {
      statusSubscription.dispose();
    }
  }

  public final void observeStatuses() {
    statusSubscription = salesViewModel.getStatusesSubject()
        .subscribe(this::showStatuses);
  }

  public final void showStatuses(List<SellerOrderStatus> statuses) {
    // The group is emptied first because this runs on every emission, status click and reset;
    // without it the buttons would pile up.
    binding.statusRadioGroup.removeAllViews();
    // Re-checks the period button that matches the view model before the status buttons are
    // rebuilt.
    updateFilterColors();
    if (ListUtils.isNotEmpty(statuses)) {
      binding.statusRadioGroup.setVisibility(View.VISIBLE);
      binding.statusTitle.setVisibility(View.VISIBLE);
      // Adds one button per status, in list order.
      StreamSupport.stream(statuses).forEach(this::addStatusButton);
    } else {
      // A null or empty list hides the status section. A later non-empty list shows it again.
      binding.statusRadioGroup.setVisibility(View.GONE);
      binding.statusTitle.setVisibility(View.GONE);
    }
    // The reset listener is rebound on each render, so a reset redraws with the list from the most
    // recent render.
    binding.resetFiltersButton.setOnClickListener(view -> onApplyFilters(statuses, view));
  }

  public final void updateFilterColors() {
    // Only the button matching the view model's period is turned orange and checked; no button is
    // set back to black here. On the first call the listeners below are not attached yet, so this
    // preselection reloads nothing. On later calls, checking a button that was unchecked fires its
    // listener, which writes the same period back and reloads.
    if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.YESTERDAY) {
      binding.yesterdayRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.yesterdayRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_TWO_DAYS) {
      binding.pastTwoDaysRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastTwoDaysRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_WEEK) {
      binding.pastWeekRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastWeekRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_MONTH) {
      binding.pastMonthRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastMonthRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_TWO_MONTHS) {
      binding.pastTwoMonthsRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastTwoMonthsRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_THREE_MONTHS) {
      binding.pastThreeMonthsRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastThreeMonthsRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_YEAR) {
      binding.pastYearRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastYearRadioButton.setChecked(true);
    } else if (salesViewModel.getPastFilter() == SellerSalesPastFilterType.PAST_TWO_YEARS) {
      binding.pastTwoYearsRadioButton.setTextColor(getResources().getColor(R.color.orange));
      binding.pastTwoYearsRadioButton.setChecked(true);
    }

    // Listeners are attached after the preselection and replaced on every call, so each button
    // holds one listener.
    binding.yesterdayRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onYesterdayChecked(compoundButton, isChecked)
    );
    binding.pastTwoDaysRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastTwoDaysChecked(compoundButton, isChecked)
    );
    binding.pastWeekRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastWeekChecked(compoundButton, isChecked)
    );
    binding.pastMonthRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastMonthChecked(compoundButton, isChecked)
    );
    binding.pastTwoMonthsRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastTwoMonthsChecked(compoundButton, isChecked)
    );
    binding.pastThreeMonthsRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastThreeMonthsChecked(compoundButton, isChecked)
    );
    binding.pastYearRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastYearChecked(compoundButton, isChecked)
    );
    binding.pastTwoYearsRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
        onPastTwoYearsChecked(compoundButton, isChecked)
    );
  }

  /**
   * The text color follows the check state, but only checking writes the period, through
   * setPastFilter.
   */
  private void onYesterdayChecked(CompoundButton button, boolean isChecked) {
    binding.yesterdayRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.YESTERDAY, isChecked);
  }

  private void onPastTwoDaysChecked(CompoundButton button, boolean isChecked) {
    binding.pastTwoDaysRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_TWO_DAYS, isChecked);
  }

  private void onPastWeekChecked(CompoundButton button, boolean isChecked) {
    binding.pastWeekRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_WEEK, isChecked);
  }

  private void onPastMonthChecked(CompoundButton button, boolean isChecked) {
    binding.pastMonthRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_MONTH, isChecked);
  }

  private void onPastTwoMonthsChecked(CompoundButton button, boolean isChecked) {
    binding.pastTwoMonthsRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_TWO_MONTHS, isChecked);
  }

  private void onPastThreeMonthsChecked(CompoundButton button, boolean isChecked) {
    binding.pastThreeMonthsRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_THREE_MONTHS, isChecked);
  }

  private void onPastYearChecked(CompoundButton button, boolean isChecked) {
    binding.pastYearRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_YEAR, isChecked);
  }

  private void onPastTwoYearsChecked(CompoundButton button, boolean isChecked) {
    binding.pastTwoYearsRadioButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
    setPastFilter(SellerSalesPastFilterType.PAST_TWO_YEARS, isChecked);
  }

  /**
   * Unchecked events are ignored, so moving from one period to another writes and reloads once,
   * for the newly checked button only.
   */
  public final void setPastFilter(SellerSalesPastFilterType filterType, boolean isChecked) {
    if (isChecked) {
      salesViewModel.setPastFilter(filterType);
    }
  }

  public final int getCheckedColor(boolean isChecked) {
    // Returns a color resource id, not a color value; callers resolve it through
    // getResources().getColor.
    return isChecked ? R.color.orange : R.color.black;
  }

  public final void addStatusButton(SellerOrderStatus status) {
    // Without a context no button can be built, so this status is skipped.
    if (getContext() == null) {
      return;
    }

    // Button params
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    // Radio button text styling
    Typeface face = Typeface.create("sans-serif-regular", Typeface.NORMAL);

    // Create new radio button and apply styles
    RadioButton statusButton = new RadioButton(getContext());
    // 8dp of vertical padding, converted to pixels by DimenUtil.dpToPx.
    statusButton.setPadding(0,
        DimenUtil.dpToPx(8),
        0,
        DimenUtil.dpToPx(8));
    statusButton.setTypeface(face);
    statusButton.setTextSize(16);
    statusButton.setLayoutParams(params);

    // Hide the default radio button image and show the custom one on the right side
    StateListDrawable listDrawable = new StateListDrawable();
    statusButton.setButtonDrawable(listDrawable);
    // Draws the custom_radio_button drawable at the end (right) of the text.
    statusButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.custom_radio_button, 0);

    // The status id becomes the view id, so onStatusSelected can read the chosen status back with
    // getId.
    int buttonId = status.getId();

    statusButton.setId(buttonId);
    statusButton.setText(EmailValidator.fromHtml(status.getName()));
    // A click listener rather than a checked-change listener, so clicking the already selected
    // status still stores it again and reloads.
    statusButton.setOnClickListener(view -> onStatusSelected(view));

    // The view model keeps -1 when no status is chosen; then no button starts checked unless a
    // status uses that id.
    int preselectedStatusId = salesViewModel.getStatusId();
    int groupColor = (statusButton.getId() == preselectedStatusId) ?
        ContextCompat.getColor(getContext(), R.color.orange) :
        ContextCompat.getColor(getContext(), R.color.black);
    statusButton.setTextColor(groupColor);
    statusButton.setChecked(statusButton.getId() == preselectedStatusId);

    binding.statusRadioGroup.addView(statusButton, params);
  }

  private void onStatusSelected(View statusButton) {
    // setStatusId stores the id and reloads the orders; the group is then rebuilt from the
    // subject's current list so the orange color and the check move to the new choice.
    salesViewModel.setStatusId(statusButton.getId());
    showStatuses(salesViewModel.getStatusesSubject().getValue());
  }

  private void onApplyFilters(List<SellerOrderStatus> statuses, View view) {
    // resetFilters clears the status to -1 and sets the period back to PAST_MONTH, then reloads;
    // the sort order is kept. Redrawing then unchecks every status and checks the past-month
    // button.
    salesViewModel.resetFilters();
    showStatuses(statuses);
  }
}
