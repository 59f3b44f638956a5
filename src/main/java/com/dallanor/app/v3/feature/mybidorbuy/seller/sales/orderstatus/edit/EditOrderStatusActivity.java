/*
 * Creates a new seller order status or edits an existing one, covering its name, colour,
 * lock-auctions flag and deletion. When the intent carries a status id, the screen is in editing
 * mode and EditOrderStatusViewModel loads that status. Each successful load runs populateViews
 * again, so the title, colour swatches and order count match the loaded status. Swatch clicks
 * write the chosen colour into the view model's status, any menu item saves, and a confirmed
 * delete sends a delete request. Save and delete results both arrive through getUpdateResult and,
 * on success, finish with RESULT_OK; isEditing and whether the delete confirmation was open
 * survive recreation.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SellerOrderStatusColorsType;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerOrderStatus;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;

import com.dallanor.app.databinding.EditSellerOrderStatusActivityBinding;
import com.dallanor.app.v3.util.ResourceUtils;

public class EditOrderStatusActivity extends BaseUserActivity implements OrderStatusViewClickListener {

    /**
     * The presence of this extra, not its value, switches the screen into editing an existing
     * status.
     */
    public static final String EXTRA_SELLER_STATUS_ID = "com.dallanor.app.EXTRA_SELLER_STATUS_ID";

    private static final String IS_EDITING_STATUS_KEY = "IS_EDITING_STATUS_KEY";
    private static final String IS_DISPLAYING_DELETE_DIALOG_KEY = "IS_DISPLAYING_DELETE_DIALOG_KEY";

    public ViewModelProvider.Factory viewModelFactory;
    public EditOrderStatusViewModel viewModel;
    public boolean isEditing;
    public boolean showingDeleteDialog;

    /**
     * A null status adds no extra, which opens the screen for a new status.
     */
    public static Intent createIntent(Context context, @Nullable SellerOrderStatus status) {
        Intent intent = new Intent(context, EditOrderStatusActivity.class);
        if (status != null) {
            intent.putExtra(EXTRA_SELLER_STATUS_ID, status.getId());
        }
        return intent;
    }

    public EditSellerOrderStatusActivityBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.edit_seller_order_status_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EditOrderStatusViewModel.class);
        binding.setViewModel(viewModel);

        // On a fresh start the intent decides the mode. After recreation the saved flags are used,
        // and the view model kept by ViewModelProvider still holds the status.
        if (savedInstanceState == null) {
            readIntentExtras();
        } else {
            this.isEditing = savedInstanceState.getBoolean(IS_EDITING_STATUS_KEY);
            this.showingDeleteDialog = savedInstanceState.getBoolean(IS_DISPLAYING_DELETE_DIALOG_KEY);
            // The confirmation was open when state was saved, so it is shown again.
            if (showingDeleteDialog) {
                showDeleteDialog();
            }
        }
        // This runs before any load completes, so it first renders whatever getStatus returns,
        // which is a default new status if nothing has loaded yet.
        populateViews();
        bindListeners();
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item in this menu saves, and the event is always reported as handled.
        viewModel.save();
        return true;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void resetReportFilters() {
        // Re-reads the intent, which loads the status again when an id was passed.
        readIntentExtras();
    }

    /**
     * Subscribes to all the view model's observables.
     */
    public final void observeViewModel() {
        viewModel.getUpdateResult().observe(this, this::handleSaveResult);
        viewModel.getStatusResource().observe(this, this::handleLoadResult);
    }

    /**
     * Pre-populates the screen with the data that was passed in through the intent.
     */
    public final void readIntentExtras() {
        if (getIntent() == null) return;

        Intent intent = this.getIntent();
        // Checks for the extra rather than for the -1 default, so the fallback value is not used
        // when the extra exists.
        if (intent.hasExtra(EXTRA_SELLER_STATUS_ID)) {
            isEditing = true;
            viewModel.loadStatus(intent.getIntExtra(EXTRA_SELLER_STATUS_ID, -1));
        }
    }

    @Override
    public void OnSellerOrderStatusViewClicked(View view) {
        if (view == null) return;

        // Clearing every swatch first keeps exactly one shown as selected. Hiding the check marks
        // the default colour as no longer chosen.
        resetColorSelection();
        binding.defaultColorCheck.setVisibility(View.GONE);

        // Each swatch view must carry its SellerOrderStatusColorsType as its tag. A view without a
        // tag gives null, which selectColor ignores.
        SellerOrderStatusColorsType colorsType = (SellerOrderStatusColorsType) view.getTag();
        view.setBackground(StatusColorDrawables.getSelectedBackground(this, colorsType));

        // Update the currently displayed order status color
        viewModel.selectColor(colorsType);
    }

    /**
     * Sets all ten swatches to their unselected look. The default white colour has no swatch
     * background and is shown by defaultColorCheck instead.
     */
    public final void resetColorSelection() {
        binding.blueColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.BLUE));
        binding.brownColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.BROWN));
        binding.yellowColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.YELLOW));
        binding.redColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.RED));
        binding.greenColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.GREEN));
        binding.lightBlueColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.LIGHT_BLUE));
        binding.purpleColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.PURPLE));
        binding.khakiColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.KHAKI));
        binding.plumColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.PLUM));
        binding.greyColorView.setBackground(StatusColorDrawables.getUnselectedBackground(this, SellerOrderStatusColorsType.GREY));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a new status gets the name field focused with the keyboard shown; an existing one
        // opens without it.
        if (!isEditing) {
            focusAndShowKeyboard(binding.nameInput);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_EDITING_STATUS_KEY, isEditing);
        outState.putBoolean(IS_DISPLAYING_DELETE_DIALOG_KEY, showingDeleteDialog);
    }

    public final void bindListeners() {
        binding.defaultColorView.setOnClickListener(this::onDefaultColorClicked);
        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
    }

    private void onDeleteClicked(View view) {
        // The flag is set before showing the dialog, so a recreation while it is open brings it
        // back.
        showingDeleteDialog = true;
        showDeleteDialog();
    }
    /**
     * Shows a generic dialog asking the user to confirm deletion.
     */
    public final void showDeleteDialog() {
        // The count of orders that have this status picks the plural form and is also formatted
        // into the message.
        String orderPlural = getResources().getQuantityString(R.plurals.order_plural, viewModel.getStatus().getOrdersWithStatus());
        String message = getString(R.string.edit_seller_order_status_activity_delete_message, viewModel.getStatus().getOrdersWithStatus(), orderPlural);

        showingDeleteDialog = true;
        // The confirm and cancel callbacks both clear showingDeleteDialog, so it is saved as true
        // only while the dialog is open.
        getMessageHandler().showConfirmation(message, getString(R.string.edit_seller_order_status_activity_delete_text), this::onDeleteConfirmed, getString(R.string.cancel), this::onDeleteCancelled);
    }

    private void onDeleteCancelled(DialogInterface dialogInterface, int i) {
        this.showingDeleteDialog = false;
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        // requestOrderCount posts the status id, and the view model's switchMap calls the
        // repository's deleteStatus with it. The outcome arrives in handleSaveResult, which
        // finishes the screen on success.
        viewModel.requestOrderCount();
        this.showingDeleteDialog = false;
    }


    private void onDefaultColorClicked(View view) {
        // White is the default colour and is marked by the check view instead of a swatch
        // background.
        resetColorSelection();
        viewModel.selectColor(SellerOrderStatusColorsType.WHITE);
        binding.defaultColorCheck.setVisibility(View.VISIBLE);
    }

    public final void populateViews() {
        // Hands this activity to the layout as its OrderStatusViewClickListener for swatch clicks.
        binding.setListener(this);
        resetColorSelection();
        selectCurrentColor();

        setTitle(getString(isEditing ? R.string.edit_seller_order_status_title : R.string.new_seller_order_status_title));
        // This section is shown only when an existing status is being edited.
        binding.editStatusSection.setVisibility(isEditing ? View.VISIBLE : View.GONE);

        // Set the Order status message with plural and parameter values
        String orderPlural = getResources().getQuantityString(R.plurals.order_plural, viewModel.getStatus().getOrdersWithStatus());
        String orderlabel = getString(R.string.edit_seller_order_status_activity_edit_or_delete_status_text, viewModel.getStatus().getOrdersWithStatus(), orderPlural);
        binding.ordersWithStatusText.setText(orderlabel);
    }

    public final void selectCurrentColor() {
        // Nothing changes here for a new status. For an existing one, the stored display class is
        // mapped to a colour, falling back to WHITE, and that swatch is drawn as selected.
        if (isEditing) {
            binding.defaultColorCheck.setVisibility(View.GONE);
            SellerOrderStatusColorsType colorsType = SellerOrderStatusColorsType.getValueOrDefault(viewModel.getStatus().getDisplayClass(), SellerOrderStatusColorsType.WHITE);
            if (colorsType == SellerOrderStatusColorsType.BLUE) {
                binding.blueColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.BLUE));
            } else if (colorsType == SellerOrderStatusColorsType.BROWN) {
                binding.brownColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.BROWN));
            } else if (colorsType == SellerOrderStatusColorsType.YELLOW) {
                binding.yellowColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.YELLOW));
            } else if (colorsType == SellerOrderStatusColorsType.RED) {
                binding.redColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.RED));
            } else if (colorsType == SellerOrderStatusColorsType.GREEN) {
                binding.greenColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.GREEN));
            } else if (colorsType == SellerOrderStatusColorsType.LIGHT_BLUE) {
                binding.lightBlueColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.LIGHT_BLUE));
            } else if (colorsType == SellerOrderStatusColorsType.PURPLE) {
                binding.purpleColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.PURPLE));
            } else if (colorsType == SellerOrderStatusColorsType.KHAKI) {
                binding.khakiColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.KHAKI));
            } else if (colorsType == SellerOrderStatusColorsType.PLUM) {
                binding.plumColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.PLUM));
            } else if (colorsType == SellerOrderStatusColorsType.GREY) {
                binding.greyColorView.setBackground(StatusColorDrawables.getSelectedBackground(this, SellerOrderStatusColorsType.GREY));
            } else {
                // WHITE, or any value without a swatch, is shown with the default check.
                binding.defaultColorCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleSaveResult(Resource<Void> result) {
        binding.setResource(result);
        // OrderStatusActivity reloads its list on RESULT_OK for its edit request code.
        if (ResourceUtils.isSuccess(result)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void handleLoadResult(Resource<SellerOrderStatusesResponse> result) {
        binding.setResource(result);
        // A successful load refreshes the title, colour selection and order count for the loaded
        // status.
        if (ResourceUtils.isSuccess(result)) {
            populateViews();
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/mStatus/edit";
    }
}
