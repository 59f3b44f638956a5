/*
 * Shows the seller's order statuses in a list and lets the user either assign one to an order or
 * switch into an edit mode for managing them. On first creation the intent's status and order ids
 * are copied into OrderStatusViewModel and a reload is triggered. The loaded list reaches the
 * adapter through the view model's statusList subject. Tapping a status outside edit mode asks the
 * view model to update the order, and a successful update sets RESULT_OK for the caller. The view
 * model must exist before the extras are read, and the adapter must exist before updateEditMode
 * runs, which is why onCreate orders its calls as it does.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerOrderStatus;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;

import java.util.List;

import io.reactivex.disposables.Disposable;
import com.dallanor.app.databinding.OrderStatusActivityBinding;
import com.dallanor.app.v3.util.ResourceUtils;

/**
 * Activity that displays a list of all order statuses of the current user (seller).
 */
public class OrderStatusActivity extends BaseUserActivity implements OrderStatusListener {

    public static final String EXTRA_SELLER_STATUS_ID = "com.dallanor.app.EXTRA_SELLER_STATUS_ID";
    public static final String EXTRA_ORDER_ID = "com.dallanor.app.EXTRA_ORDER_ID";
    private static final String EDIT_MODE_ACTIVE_KEY = "EDIT_MODE_ACTIVE_KEY";
    /**
     * Only results arriving with this request code are handled in onActivityResult.
     */
    private static final int REQUEST_EDIT_ORDER_STATUS = 72;

    /**
     * Both ids are stored as int extras, and readIntentExtras reads them back with -1 when they
     * are absent.
     */
    public static Intent createIntent(Context context, int orderStatusId, int orderId) {
        Intent intent = new Intent(context, OrderStatusActivity.class);
        intent.putExtra(EXTRA_SELLER_STATUS_ID, orderStatusId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    public boolean editMode;
    public Disposable statusSubscription;
    public ViewModelProvider.Factory viewModelFactory;
    public OrderStatusViewModel viewModel;
    public OrderStatusActivityBinding binding;
    public OrderStatusAdapter adapter;

    private void updateStatuses(List<SellerOrderStatus> orderStatuses) {
        adapter.setStatuses(orderStatuses);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the edit screen means a status was changed, so the list is fetched
        // again and the change is passed up to this screen's own caller.
        if (requestCode == REQUEST_EDIT_ORDER_STATUS) {
            if (resultCode == RESULT_OK) {
                viewModel.reload();
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Opens the edit order status screen, with the clicked status selected.
     */
    @Override
    public void onStatusEditRequested(SellerOrderStatus orderStatus) {
        if (orderStatus == null) return;

        getMenuHandler().openEditOrderStatus(this, orderStatus);
    }

    @Override
    public void onStatusSelected(SellerOrderStatus orderStatus) {
        if (orderStatus == null) return;

        // In edit mode taps are only for editing, so no order update is sent. Otherwise
        // selectStatus records the id and posts it, which makes the view model call
        // updateOrderStatus for the current order id.
        if (!editMode) {
            viewModel.selectStatus(orderStatus.getId());
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void resetReportFilters() {
        // Copies the intent's ids into the view model again, replacing any selection made since.
        readIntentExtras();
    }

    private void onAddClicked(View view) {
        getMenuHandler().openEditOrderStatus(this, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.order_status_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(OrderStatusViewModel.class);

        // A null bundle means a fresh start, so the ids are read and the list is loaded. After
        // recreation the view model obtained from ViewModelProvider keeps its ids and data, and
        // only editMode needs restoring.
        if (savedInstanceState == null) {
            readIntentExtras();
            viewModel.reload();
        } else {
            editMode = savedInstanceState.getBoolean(EDIT_MODE_ACTIVE_KEY);
        }

        bindListeners();
        setupRecycler();
        observeViewModel();
        updateEditMode();
    }

    /**
     * Subscribes to all the view model's observables.
     */
    public final void observeViewModel() {
        // statusList is a BehaviorSubject, so this subscription receives the last emitted list at
        // once. The Disposable is kept for onDestroy, while the LiveData observers end with the
        // lifecycle.
        statusSubscription = viewModel.getStatusList().subscribe(this::updateStatuses);
        viewModel.getUpdateResult().observe(this, this::handleUpdateResult);
        viewModel.getStatuses().observe(this, this::bindStatusesResource);
    }

    /**
     * Pre-populates the screen with the data that was passed in through the intent.
     */
    public final void readIntentExtras() {
        if (getIntent() == null) return;

        Intent intent = this.getIntent();
        viewModel.setStatusId(intent.getIntExtra(EXTRA_SELLER_STATUS_ID, -1));
        viewModel.setOrderId(intent.getIntExtra(EXTRA_ORDER_ID, -1));
    }

    private void handleUpdateResult(Resource<Void> resource) {
        binding.setResource(resource);
        // The screen stays open after a successful update; RESULT_OK only tells the caller that an
        // order's status changed.
        if (ResourceUtils.isSuccess(resource)) {
            setResult(RESULT_OK);
        }
    }

    private void bindStatusesResource(Resource<SellerOrderStatusesResponse> resource) {
        binding.setResource(resource);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EDIT_MODE_ACTIVE_KEY, editMode);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further lists from reaching the adapter once the activity is being
        // destroyed.
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
        super.onDestroy();
    }

    public final void bindListeners() {
        binding.addStatusButton.setOnClickListener(this::onAddClicked);
    }


    public final void setupRecycler() {
        adapter = new OrderStatusAdapter(this);
        binding.statusRecyclerView.setAdapter(adapter);
        // Highlights the status id taken from the intent, or -1 when none was passed.
        adapter.setSelectedStatusId(viewModel.getStatusId());
    }

    public final void updateEditMode() {
        binding.editModeView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
        // The view model re-emits the list, dropping its first entry in edit mode, and
        // invalidateOptionsMenu makes onCreateOptionsMenu inflate the matching menu.
        this.viewModel.setEditMode(editMode);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(editMode ? R.menu.menu_end_edit_option : R.menu.menu_edit_option, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Either edit action flips the mode, so the same code both enters and leaves edit mode.
        // The item is still passed on to the superclass.
        if (item.getItemId() == R.id.action_edit || item.getItemId() == R.id.action_end_edit_mode) {
            editMode = !editMode;
            updateEditMode();
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/mStatus/list";
    }
}
