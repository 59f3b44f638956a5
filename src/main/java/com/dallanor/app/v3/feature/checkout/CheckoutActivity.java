/*
 * Runs a tabbed checkout whose pages walk from item details to payment, started for a single bid,
 * a list of trades or an order, which loadFromIntent hands to the view model. Tabs after the
 * current one are dimmed and made unclickable, so moving forward goes through the action button,
 * which validates the next step before selecting its tab; back moves one tab left or, on the first
 * tab, asks whether to discard. The action button label decides what a press does: on tab 2 it
 * reads confirm and pay and submits, otherwise it advances. A successful checkout result at step 3
 * opens purchases or login and finishes with RESULT_OK. Errors from the view model's relay appear
 * as dialogs, and results from the prompt, address, shipping and note screens are passed to the
 * view model by request code.
 */
package com.dallanor.app.v3.feature.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesActivity;
import com.dallanor.app.v3.model.Address;
import com.dallanor.app.v3.model.CheckoutResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ShippingCost;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import com.dallanor.app.databinding.CheckoutActivityBinding;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;

/**
 * This activity is a main entry point for all kind of checkout flows to handle checkout. <br/>
 * to start checkout use below intent creation methods.
 * {@link #createBidIntent(Context, int)} will create checkout for concrete bid <br/>
 * {@link #createTradeIdsIntent(Context, List, boolean)} will create checkout for list of trades <br/>
 * {@link #createOrderIntent(Context, int)} will create checkout for concrete order.
 */

public class CheckoutActivity extends BaseUserActivity {

    /**
     * Request codes matched in onActivityResult to route each returned Intent to the right view
     * model call.
     */
    public static final int REQUEST_CODE_PROMPT = 2002;
    public static final int REQUEST_CODE_SHIPPING = 516;
    public static final int REQUEST_CODE_NOTE_TO_SELLER = 994;
    protected static final int REQUEST_CODE_ADDRESS = 1019;
    protected static final String DIALOG_BOX_VISIBLE_KEY = "DIALOG_BOX_VISIBLE_KEY";
    public static final String BID_ID_EXTRA = "BID_ID_EXTRA";
    public static final String TRADE_IDS_LIST_EXTRA = "TRADE_IDS_LIST_EXTRA";
    public static final String COMBINE_ORDERS_EXTRA = "COMBINE_ORDERS_EXTRA";
    private static final String CURRENT_VIEW_PAGER_POSITION = "CURRENT_VIEW_PAGER_POSITION";
    /**
     * store last selected view pager position for keeping on activity states recreation
     */
    public int currentPosition;
    public CheckoutActivityBinding binding;
    public CheckoutViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * First child of the TabLayout, holding one view per tab; disableTabsAfter and selectTab
     * change these views directly.
     */
    public LinearLayout tabStrip;
    /**
     * Saved in onSaveInstanceState so the discard dialog is shown again after recreation.
     */
    public boolean isDiscardDialogShown;
    /**
     * Holds the error relay subscription, which is cleared in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.checkout_activity);
        // viewModelFactory has to be set before this call.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel.class);
        binding.bottomBar.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.setViewModel(viewModel);
        observeViewModel();

        hideKeyboard(this);
        // Restores only when the view model still holds order details; otherwise the data is
        // requested again from the Intent. The restored position is used by setupViewPager below.
        if (savedInstanceState != null && viewModel.getOrderDetail() != null) {
            currentPosition = savedInstanceState.getInt(CURRENT_VIEW_PAGER_POSITION);
            isDiscardDialogShown = savedInstanceState.getBoolean(DIALOG_BOX_VISIBLE_KEY);
            if (isDiscardDialogShown) {
                showDiscardDialog();
            }
        } else {
            loadFromIntent();
        }

        // Runs after the position is restored so disableTabsAfter dims from the right tab.
        setupViewPager();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) viewModel;
            }
        }).get(CheckoutViewModel.class);
    }

    public final void observeViewModel() {
        // The relay subscription lasts until onDestroy clears it; the LiveData observer follows
        // the activity lifecycle.
        disposables.add(viewModel.getErrorRelay().subscribe(this::showError));
        viewModel.getCheckoutResult().observe(this, this::onCheckoutChanged);
    }

    @Override
    public void resetReportFilters() {
        // Resetting re-requests the checkout data from the starting Intent.
        loadFromIntent();
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/checkout/";
    }

    public final void disableTabsAfter(int position) {
        // Starts at the tab after position and dims each tab to 0.4 alpha and makes it unclickable
        // until getChildAt returns null past the end. Example: four tabs and position 1 disables
        // tabs 2 and 3, then getChildAt(4) is null and the loop stops.
        int nextPosition = position + 1;
        if (tabStrip != null) {
            while (tabStrip.getChildCount() >= nextPosition) {
                if (tabStrip.getChildAt(nextPosition) != null) {
                    tabStrip.getChildAt(nextPosition).setClickable(false);
                    ((ViewGroup) ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(nextPosition)).setAlpha(0.4f);
                    nextPosition++;
                } else {
                    break;
                }
            }
        }
    }


    public final void loadFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Defaults to false when absent; createBidIntent sets true and createOrderIntent false.
        boolean combineOrders = intent.getBooleanExtra(COMBINE_ORDERS_EXTRA, false);

        // A bid id wins over an order id, and the trade list is used only when neither is present.
        if (intent.hasExtra(BID_ID_EXTRA)) {
            viewModel.requestSingleBid(intent.getIntExtra(BID_ID_EXTRA, -1), combineOrders);
        } else if (intent.hasExtra("com.dallanor.app.EXTRA_ORDER_ID")) {
            viewModel.requestOrder(intent.getIntExtra("com.dallanor.app.EXTRA_ORDER_ID", -1));
        } else {
            List<Integer> tradeIds = Parcels.unwrap(intent.getParcelableExtra(TRADE_IDS_LIST_EXTRA));
            viewModel.requestTrades(tradeIds, combineOrders);
        }
    }

    public final void setupViewPager() {
        CheckoutPagerAdapter pagerAdapter =
                new CheckoutPagerAdapter(getSupportFragmentManager(), this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Cached here because disableTabsAfter and selectTab reach tab views through it; with a
        // fresh start currentPosition is 0, so every tab but the first is disabled.
        tabStrip = (LinearLayout) binding.tabLayout.getChildAt(0);
        disableTabsAfter(currentPosition);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The label is refreshed first because it depends on the newly selected tab.
                updateActionButton();
                hideKeyboard(CheckoutActivity.this);
                disableTabsAfter(i);
                //update checkout total when platform switched
                viewModel.updateTotal(i);
                // Kept for onSaveInstanceState and for onErrorDialogOk, which steps back from it.
                currentPosition = i;
                viewModel.setCheckoutStep(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void onCheckoutChanged(Resource<CheckoutResponse> resource) {
        binding.setResource(resource);
        updateActionButton();
        hideKeyboard(this);
        // Other successful results only refresh the binding and button; the screen closes only on
        // success at step 3.
        if (ResourceUtils.isSuccess(resource) && viewModel.getCheckoutStep() == 3) {
            if (isLoggedIn()) {
                getMenuHandler().openPurchases(this);
            } else {
                getMenuHandler().openLogin(this, viewModel.getOrderId(), null);
            }

            // Tells the caller checkout completed before closing.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * select a proper tab in tabLayout.
     *
     * @param position of tab in TabLayout.
     */
    public final void selectTab(int position) {
        hideKeyboard(this);
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        ViewGroup tabLayout = (ViewGroup) binding.tabLayout.getChildAt(0);
        if (tab != null && tabStrip != null) {
            // Undoes the dimming for the target tab; the page change listener then disables the
            // tabs after it.
            tab.select();
            tabStrip.getChildAt(position).setClickable(true);
            ((ViewGroup) tabLayout.getChildAt(position)).setAlpha(1);
        }

        // The view model step is set even when the tab or strip is missing.
        viewModel.setCheckoutStep(position);
    }


    public final void onNextClicked() {
        // The button text picks the action: confirm and pay submits, anything else, including the
        // empty label shown while cached, validates and advances.
        if (binding.bottomBar.actionButton.getText()
                .equals(getString(R.string.menu_confirm_and_pay))) {
            viewModel.submitOrder();
        } else {
            // Example: on tab 0 step becomes 1, which is validated and its params built before tab
            // 1 is selected; a ValidationException posts its message and the tab stays.
            int step = binding.tabLayout.getSelectedTabPosition();
            step += 1;
            try {
                viewModel.validateStep(step);
                viewModel.buildRequestParams();
                selectTab(step);
            } catch (ValidationException e) {
                viewModel.postError(e.getMessage());
            }
        }
    }

    public final void updateActionButton() {

        // Stays empty while the view model reports cached data.
        String actionButtonTitle = "";


        if (!viewModel.isCached()) {

            // Tab index 2 is the payment step, where the label switches to confirm and pay.
            boolean paymentPerspective = binding.tabLayout.getSelectedTabPosition() == 2;

            actionButtonTitle = getString(paymentPerspective ? R.string.menu_confirm_and_pay : R.string.menu_next_action);
        }

        binding.bottomBar.actionButton.setText(actionButtonTitle);
        binding.bottomBar.actionButton.setOnClickListener(this::onActionButtonClicked);

    }


    private void onCancelClicked(View view) {
        finish();
    }

    private void onActionButtonClicked(View view) {
        onNextClicked();
    }

    public final void showDiscardDialog() {
        // Set before the dialog appears so a save while it is open recreates it.
        isDiscardDialogShown = true;
        getMessageHandler()
                .showDialog(getString(R.string.checkout_discard_message),
                        getString(R.string.checkout_discard_positive_button),
                        this::onDiscardConfirmed, getString(R.string.checkout_discard_cancel),
                        this::onDiscardCancelled, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PROMPT:
                    viewModel.updateItemPrompts(Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.PROMPTS")),
                            data.getIntExtra("EXTRA_TRADE_ID", -1));
                    break;
                case REQUEST_CODE_ADDRESS:
                    Address address = Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.v3.ADDRESS"));
                    // The address goes to onAddressSelected when a shipping option other than
                    // Pargo is present, otherwise it becomes the delivery address.
                    if (viewModel.hasNonPargoShipping()) {
                        viewModel.onAddressSelected(address);
                    } else {
                        viewModel.updateDeliveryAddress(address);
                    }
                    break;
                case REQUEST_CODE_SHIPPING:
                    viewModel.selectShippingCost(
                            Parcels.<ShippingCost>unwrap(data.getParcelableExtra("EXTRA_SHIPPING_COSTS")));
                    break;
                case REQUEST_CODE_NOTE_TO_SELLER:
                    String noteToSeller = data.getStringExtra("EXTRA_NOTE");
                    viewModel.setNoteToSeller(noteToSeller);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: on tab 2 back selects tab 1; on tab 0 the position is -1 and the discard dialog
        // appears instead of closing.
        int prevTabPosition = binding.tabLayout.getSelectedTabPosition() - 1;
        if (prevTabPosition < 0) {
            showDiscardDialog();
        } else {
            selectTab(prevTabPosition);
        }
    }

    private void showError(com.dallanor.app.v3.model.Error error) {
        // NO_ERROR is compared by identity and acts as a sentinel meaning nothing to show.
        if (error != null && error != CheckoutViewModel.NO_ERROR) {
            getMessageHandler().showDialog(error.getMessage(), getString(R.string.okay_text),
                    (dialog, which) -> onErrorDialogOk(error, dialog, which));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(DIALOG_BOX_VISIBLE_KEY, isDiscardDialogShown);
        outState.putInt(CURRENT_VIEW_PAGER_POSITION, currentPosition);
    }

    /**
     * Returns intent for checkout with given bid id.
     *
     * @param bidId bid id of bid that need to be processed in checkout flow.
     */
    public static Intent createBidIntent(Context context, int bidId) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        // stored as an int because it is read back with getIntExtra
        intent.putExtra(BID_ID_EXTRA, bidId);
        // Bid checkouts always combine orders.
        intent.putExtra(COMBINE_ORDERS_EXTRA, true);
        return intent;
    }

    /**
     * Returns intent for checkout with given trades list.
     *
     * @param tradeIds       list of trade ids
     * @param combineOrders combine orders for trades from one seller to one or create separate orders?
     */
    public static Intent createTradeIdsIntent(Context context, List<Integer> tradeIds,
                                              boolean combineOrders) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        // Wrapped with Parcels and unwrapped the same way in loadFromIntent.
        intent.putExtra(TRADE_IDS_LIST_EXTRA, Parcels.wrap(tradeIds));
        intent.putExtra(COMBINE_ORDERS_EXTRA, combineOrders);
        return intent;
    }

    /**
     * Returns intent for checkout with given order id.
     *
     * @param orderId order id.
     */
    public static Intent createOrderIntent(Context context, int orderId) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("com.dallanor.app.EXTRA_ORDER_ID", orderId);
        intent.putExtra(COMBINE_ORDERS_EXTRA, false);
        return intent;
    }



    @WebDeepLink("/jsp/order/OrderForm.jsp")
    public static TaskStackBuilder handleCheckoutDeepLink(Context context, Bundle arguments) {
        if (arguments.containsKey("BidId")) {
            Intent checkoutIntent = createBidIntent(context,Integer.parseInt(arguments.getString("BidId")));
            // Back from the checkout returns to purchases and its parent stack.
            return TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(PurchasesActivity.getCallingIntent(context))
                    .addNextIntent(checkoutIntent);
        }

        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(PurchasesActivity.getCallingIntent(context));
    }

    private void onDiscardCancelled(DialogInterface dialogInterface, int i) {
        // Cleared so a later recreation does not show the dialog again.
        isDiscardDialogShown = false;
    }


    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void onErrorDialogOk(com.dallanor.app.v3.model.Error error, DialogInterface dialog, int which) {
        viewModel.clearError();
        // Errors carrying a code move the user back one tab from currentPosition to fix the
        // earlier step.
        if (!TextUtils.isEmpty(error.getCode())) {
            selectTab(currentPosition - 1);
        }
    }
}
