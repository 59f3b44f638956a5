/*
 * Lets the buyer pick a shipping option during checkout and returns the chosen ShippingCost to the
 * calling screen. The screen starts in one of two ways. One is a single cost with no default,
 * which shows the default-cost layout. The other is a list of costs, which the view model sorts
 * into courier radio buttons or an adapter-backed list. The activity only reacts to three
 * BehaviorSubjects on CheckoutShippingMethodViewModel. It redraws whenever a new list, an
 * availability flag or a default-cost flag is emitted. The menu's done action finishes the screen
 * with the view model's current selected cost.
 */
package com.dallanor.app.v3.feature.checkout.shipping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ShippingMethodSystemType;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.ShippingCost;
import com.dallanor.app.v3.model.ShippingMethod;

import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.CheckoutShippingMethodActivityBinding;
import com.dallanor.app.databinding.UepShippingMethodRadioButtonBinding;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ListUtils;

import org.parceler.Parcels;

import io.reactivex.disposables.CompositeDisposable;

public class CheckoutShippingMethodActivity extends BaseActivity {

    /**
     * The result intent reuses EXTRA_SHIPPING_COSTS, but there it carries a single wrapped
     * ShippingCost rather than a list.
     */
    private static final String EXTRA_SHIPPING_COSTS = "EXTRA_SHIPPING_COSTS";
    private static final String EXTRA_NO_DEFAULT_SHIPPING_COST = "EXTRA_NO_DEFAULT_SHIPPING_COST";

    public CheckoutShippingMethodActivityBinding binding;
    public CheckoutShippingMethodViewModel viewModel;
    public ShippingMethodAdapter adapter;

    /**
     * onCreate hands this factory to ViewModelProvider, so it has to be set before onCreate runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the three view-model subscriptions made in observeViewModel so that onDestroy can end
     * them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Puts the cost under the no-default key. readIntentExtras then passes it to setSelectedCost,
     * which raises needsDefaultCost, so the default-cost layout is shown instead of any list.
     */
    public static Intent newIntentForCost(Context context, ShippingCost shippingCost) {
        final Intent intent = new Intent(context, CheckoutShippingMethodActivity.class);
        intent.putExtra(EXTRA_NO_DEFAULT_SHIPPING_COST, Parcels.wrap(shippingCost));
        return intent;
    }

    /**
     * An empty or null list is not put into the intent at all. In that case readIntentExtras
     * passes whatever the missing extra unwraps to, and the view model builds a default cost.
     */
    public static Intent newIntentForCosts(Context context, List<ShippingCost> shippingCosts) {
        final Intent intent = new Intent(context, CheckoutShippingMethodActivity.class);
        if (ListUtils.isNotEmpty(shippingCosts)) {
            intent.putExtra(EXTRA_SHIPPING_COSTS, Parcels.wrap(shippingCosts));
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =
                DataBindingUtil.setContentView(this, R.layout.checkout_shipping_method_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CheckoutShippingMethodViewModel.class);
        binding.setViewModel(viewModel);

        // The adapter must exist before observeViewModel runs. The shipping-costs subject may
        // replay a list on subscribe, and updateShippingCosts can hand that list straight to
        // adapter.setItems.
        setupAdapter();
        observeViewModel();

        // Intent extras are read only on a fresh start. After recreation the view model keeps its
        // state, and the subjects replay it to the new subscriptions.
        if (isFirstCreate(savedInstanceState)) {
            readIntentExtras();
        }
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/checkout/shippingmethods";
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    /**
     * Every menu item, not only done, ends the screen with RESULT_OK and the view model's selected
     * cost, which may be null if nothing was ever selected.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        hideKeyboard(this);
        final Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_SHIPPING_COSTS, Parcels.wrap(viewModel.getSelectedCost()));
        setResult(RESULT_OK, returnIntent);
        finish();
        return true;
    }

    /**
     * Each BehaviorSubject emits its current value as soon as it is subscribed to, so the views
     * are brought up to date straight away. This is in addition to later updates.
     */
    public final void observeViewModel() {
        disposables.add(viewModel.getShippingCostsData().subscribe(this::updateShippingCosts));
        disposables.add(viewModel.getHasAvailableMethods().subscribe(this::showEmptyState));
        disposables.add(viewModel.getNeedsDefaultCost().subscribe(this::updateListVisibility));
    }

    /** The view model outlives a recreated screen, so this one's subscriptions end with it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * hasAvailableMethods starts at false, so getValue is never null here. The list is visible
     * only when no default is needed and no courier methods are available.
     */
    private void updateListVisibility(Boolean needsDefault) {
        // Show the default cost view only when a default cost is needed.
        binding.defaultCostLayout.setVisibility(needsDefault ? View.VISIBLE : View.GONE);
        // If we need a default cost or courier methods are shown, hide the recycler view.
        binding.shippingMethodsList.setVisibility(
                needsDefault || viewModel.getHasAvailableMethods().getValue() ? View.GONE : View.VISIBLE);
    }

    /**
     * Acts only on true; a false value leaves the visibilities as they are.
     */
    private void showEmptyState(Boolean hasAvailableMethods) {
        if (hasAvailableMethods) {
            binding.defaultCostLayout.setVisibility(View.GONE);
            binding.shippingMethodsList.setVisibility(View.GONE);
            binding.courierMethodsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Courier methods are drawn as radio buttons built by hand. Any other list goes to the
     * adapter.
     */
    private void updateShippingCosts(List<ShippingCost> shippingCosts) {
        if (viewModel.getHasAvailableMethods().getValue()) {
            renderShippingMethods(shippingCosts);
        } else {
            adapter.setItems(shippingCosts);
        }
    }

    public final void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }

        final Intent intent = getIntent();

        // The two extras exclude each other: a single-cost extra always wins and the list extra is
        // not read.
        if (intent.hasExtra(EXTRA_NO_DEFAULT_SHIPPING_COST)) {
            viewModel.setSelectedCost(
                    (ShippingCost) Parcels.unwrap(intent.getParcelableExtra(EXTRA_NO_DEFAULT_SHIPPING_COST)));
        } else {
            final List<ShippingCost> shippingCosts =
                    Parcels.unwrap(intent.getParcelableExtra(EXTRA_SHIPPING_COSTS));
            viewModel.setShippingCosts(shippingCosts);
        }
    }

    /**
     * Runs on both check and uncheck, but only a check selects this method's id. selectMethod then
     * clears every flag and sets only the matching one.
     */
    private void onMethodChecked(ShippingMethod shippingMethod, CompoundButton button,
            boolean checked) {
        shippingMethod.setSelected(checked);
        if (checked) {
            viewModel.selectMethod(shippingMethod.getShippingMethodId());
        }
    }

    /**
     * Costs with a null cost or a null method are skipped without a view.
     */
    public final void addShippingMethodView(ShippingCost shippingCost) {
        if (shippingCost == null) {
            return;
        }

        final ShippingMethod shippingMethod = shippingCost.getShippingMethod();

        if (shippingMethod != null) {
            final UepShippingMethodRadioButtonBinding radioButtonBinding =
                    DataBindingUtil.inflate(getLayoutInflater(),
                            R.layout.uep_shipping_method_radio_button, binding.shippingMethodsContainer, false);
            radioButtonBinding.costText.setText(AmountFormatter.format(shippingCost.getTotalCost()));
            radioButtonBinding.radioButton.setText(shippingMethod.getName());
            // The checked state is set before the listener is attached, so building the view does
            // not call back into onMethodChecked.
            radioButtonBinding.radioButton.setChecked(shippingMethod.isSelected());
            radioButtonBinding.radioButton.setOnCheckedChangeListener(
                    (button, checked) -> onMethodChecked(shippingMethod, button, checked));
            // Checking one button makes selectMethod emit the list again. That emission comes back
            // through updateShippingCosts into renderShippingMethods, which rebuilds every button
            // from the updated flags, and so the other buttons end up unchecked.
            binding.shippingMethodsContainer.addView(radioButtonBinding.getRoot());
        }
    }

    /**
     * On an empty or null list the current buttons are left in place.
     */
    public final void renderShippingMethods(final List<ShippingCost> shippingCosts) {
        if (ListUtils.isNotEmpty(shippingCosts)) {
            // Clearing first keeps a re-emitted list from stacking a second set of buttons under
            // the first.
            binding.shippingMethodsContainer.removeAllViews();
            // The logo is chosen from the first cost alone, and that cost's method must be
            // non-null. Any system type other than UAFRICA swaps in the other courier logo
            // drawable.
            if (shippingCosts.get(0).getShippingMethod()
                    .getShippingMethodSystemType() != ShippingMethodSystemType.UAFRICA) {
                binding.courierLogo
                        .setImageDrawable(
                                getResources().getDrawable(R.drawable.parcelninja));
            }
            StreamSupport.stream(shippingCosts).forEach(this::addShippingMethodView);
        }
    }

    /**
     * The adapter reports picks and edited totals back through this listener. Both are forwarded
     * to the view model, which owns the selection state.
     */
    public final void setupAdapter() {
        adapter = new ShippingMethodAdapter(this, new ShippingMethodListener() {
            @Override
            public void onMethodSelected(final int shippingMethodId) {
                CheckoutShippingMethodActivity.this.viewModel.selectMethod(shippingMethodId);
            }

            @Override
            public void onTotalCostChanged(final double cost) {
                CheckoutShippingMethodActivity.this.viewModel.updateTotalCost(cost);
            }
        });

        binding.shippingMethodsList.setAdapter(adapter);
    }

}
