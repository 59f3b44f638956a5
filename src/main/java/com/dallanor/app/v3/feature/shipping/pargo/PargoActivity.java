package com.dallanor.app.v3.feature.shipping.pargo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.PargoPoint;
import com.dallanor.app.v3.model.PargoPointResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.databinding.PargoActivityBinding;
import com.dallanor.app.databinding.SearchFiltersToolBarBinding;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PermissionUtils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import org.parceler.Parcels;

/**
 * Activity that is the entry point for using the Pargo shipping type.
 * User can find Pargo pick up points by location or post code and choose one of them.
 */
public class PargoActivity extends BaseUserActivity
        implements PargoPointListener {

    /**
     * The same key serves as the intent extra and the saved state entry.
     */
    private static final String CAN_SELECT_PARGO_POINT_KEY = "CAN_SELECT_PARGO_POINT_KEY";

    /**
     * The request codes differ, so permission results and settings dialog results can be told
     * apart.
     */
    private static final int RC_LOCATION_PERMISSION = 34;

    private static final int RC_LOCATION_SETTINGS = 1002;

    /**
     * View-model factory instance .
     */
    public ViewModelProvider.Factory viewModelFactory;

    public FusedLocationProviderClient locationClient;

    public PargoActivityBinding binding;

    public PargoViewModel viewModel;

    /**
     * Stays true unless the intent carries the selection extra or saved state restores false.
     */
    public boolean canSelect = true;

    public Location lastLocation;

    private boolean settingsChecked;

    /**
     * Creates an instance of the {@link Intent} that is used in {@link PargoActivity}.
     *
     * @param context Application context.
     *
     * @return Instance of the {@link Intent}
     */

    public static Intent newIntent(@NonNull Context context) {
        return new Intent(context, PargoActivity.class);
    }

    /**
     * Creates an instance of the {@link Intent} that is used in {@link PargoActivity}
     * when a Pargo point can't be selected.
     *
     * @param context Application context.
     *
     * @return Instance of the {@link Intent}
     */
    public static Intent newSelectIntent(@NonNull Context context) {
        final Intent intent = new Intent(context, PargoActivity.class);
        // Only the presence of this extra is checked, not its value.
        intent.putExtra(CAN_SELECT_PARGO_POINT_KEY, false);
        return intent;
    }

    /**
     * Start location updates based on result of the location settings check.
     *
     * @param result Location settings result.
     */
    private void onLocationResult(LocationSettingsResponse result) {
        startLocationUpdates();
    }

    /**
     * Try to resolve a failed location settings check.
     *
     * @param fail Location settings failure.
     */
    private void onLocationError(Exception fail) {
        // Only resolvable failures open the system location settings dialog. Other failures, and a
        // failure to launch the dialog, fall back to the post code.
        if (fail instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) fail).startResolutionForResult(this, RC_LOCATION_SETTINGS);
            } catch (IntentSender.SendIntentException ignore) {
                fallbackToPostCode();
            }
        } else {
            fallbackToPostCode();
        }
    }

    /**
     * Populate Pargo points by location to the view.
     *
     * @param resource Response resource that contain Pargo points by location.
     */
    private void showNearLocationPoints(Resource resource) {

        binding.setResource(resource);

        // The list is shown only on success. Loading and error results hide it.
        final boolean visible = resource != null && resource.getResourceStatus() == ResourceStatus.SUCCESS;
        binding.pointsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);


        if (resource != null && resource.getResponse() != null) {
            hideKeyboard(this);
            binding.headingText.setText(R.string.pargo_points_heading_near_location);
            populatePoints((PargoPointResponse) resource.getResponse());
        }
    }


    /**
     * Populate Pargo points by post code to the view.
     *
     * @param resource Response resource that contain Pargo points by post code.
     */
    private void showPostCodePoints(Resource resource) {
        binding.setResource(resource);

        final boolean visible = resource != null && resource.getResourceStatus() == ResourceStatus.SUCCESS;
        binding.pointsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The post code field gets focus and the keyboard first. Both are dropped again once a
        // response with content arrives.
        focusAndShowKeyboard(binding.postCodeField);

        if (resource != null && resource.getResponse() != null) {
            hideKeyboard(this);

            binding.headingText.setText(
                    getString(R.string.pargo_points_heading_near_post_code,
                            viewModel.getPostCode().get())
            );
            populatePoints((PargoPointResponse) resource.getResponse());
        }
    }

    /**
     * Cancel Pargo points selection.
     *
     * @param v View that listen to click.
     */
    private void onCancelClick(View v) {
        finish();
    }

    /**
     * Submit pick up point selection.
     *
     * @param v View that listen to click.
     */
    private void onDoneClick(View v) {
        finishWithResult();
    }

    /**
     * Handle result of the get last location task.
     *
     * @param task Task with {@link Location}.
     */
    private void onLocationTask(Task<Location> task) {
        // A null result means no last location is known. The settings check then runs, and on
        // success it asks for the last location again. A second miss falls back to the post code.
        if (task.isSuccessful() && task.getResult() != null) {
            lastLocation = task.getResult();
            viewModel.setLocation(
                    lastLocation.getLatitude(),
                    lastLocation.getLongitude()
            );
        } else if (settingsChecked) {
            fallbackToPostCode();
        } else {
            settingsChecked = true;
            checkLocationSettings();
        }
    }

    /**
     * Triggered when the user confirms the permission rationale dialog.
     *
     * @param dialog Dialog view.
     * @param id     Clicked button identifier.
     */
    private void onPermissionRationaleOk(DialogInterface dialog, int id) {
        requestPermission();
    }

    /**
     * Create location request builder; check that location settings for it are satisfied.
     */
    public final void checkLocationSettings() {

        // The request is used only for the settings check. The location itself is always read
        // through getLastLocation.
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest());

        final Task<LocationSettingsResponse> result = LocationServices
                .getSettingsClient(this)
                .checkLocationSettings(builder.build());

        result.addOnSuccessListener(this::onLocationResult);
        result.addOnFailureListener(this::onLocationError);
    }

    /**
     * Subscribe on view model data update.
     */
    public final void observeViewModel() {
        viewModel.getPointsByLocation().observe(this, this::showNearLocationPoints);
        viewModel.getPointsByPostCode().observe(this, this::showPostCodePoints);
    }

    /**
     * Set listeners to the UI views.
     */
    public final void setupClickListeners() {
        final SearchFiltersToolBarBinding prompts = binding.promptsHeader;

        if (prompts != null) {
            prompts.cancelButton.setOnClickListener(this::onCancelClick);
            binding.promptsHeader.doneButton.setOnClickListener(this::onDoneClick);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.pargo_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(PargoViewModel.class);
        binding.setViewModel(viewModel);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // Reads the intent before the saved state, so a restored value overrides it.
        readIntentExtras();

        // The permission request and first location lookup run only on a fresh start, not after
        // recreation.
        if (savedInstanceState != null) {
            canSelect = savedInstanceState.getBoolean(CAN_SELECT_PARGO_POINT_KEY);
        } else {
            // Repeating this is harmless because it only ever sets canSelect to false.
            readIntentExtras();

            if (!viewModel.hasLocationPermission()) {
                requestLocationPermission();
            } else {
                startLocationUpdates();
            }
        }

        // Header buttons get listeners only for a logged in user. The done button is hidden when
        // selection is disabled.
        if (isLoggedIn()) {
            setupClickListeners();

            if (!canSelect) {
                binding.promptsHeader.doneButton.setVisibility(View.GONE);
            }
        }

        observeViewModel();
        setDefaultMenuEnabled(canSelect);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // With selection disabled, the hidden menu is inflated, so no done action is offered.
        getMenuInflater().inflate(canSelect ? R.menu.menu_done : R.menu.menu_hidden, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item finishes the screen. The selected point is returned only when selection is
        // allowed.
        finishWithResult();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(this);
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {

        // Results for other request codes are ignored.
        if (i != RC_LOCATION_PERMISSION) return;

        // On denial, the user's stored post code is searched. When offline, the search field gets
        // the keyboard instead.
        if (!PermissionUtils.allGranted(ints)) {

            if (isNetworkConnected()) {
                viewModel.loadUserPostCode();
            } else {
                showKeyboard(binding.searchField);
            }
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(CAN_SELECT_PARGO_POINT_KEY, canSelect);
    }

    /**
     * Request get last location updates.
     * Add listener that will be notified when location is got.
     */
    public final void startLocationUpdates() {

        // Ties the listener to this activity, so it is removed when the activity stops.
        locationClient.
                getLastLocation()
                .addOnCompleteListener(this, this::onLocationTask);
    }

    /**
     * Create location request for location change.
     *
     * @return Location request instance.
     */
    public final LocationRequest createLocationRequest() {

        final LocationRequest request = LocationRequest.create();
        request.setInterval(60_000);
        request.setFastestInterval(10_000);
        request.setNumUpdates(1);

        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return request;
    }

    /**
     * Show the permission rationale dialog or request the location permission directly.
     */
    public final void requestLocationPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            getDialogHandler().showDialog(
                    getString(R.string.need_location_permission_pargo_text),
                    getString(R.string.okay_text),
                    this::onPermissionRationaleOk
            );
        } else {
            requestPermission();
        }
    }

    public final boolean hasLocationPermission() {
        return PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final void requestPermission() {

        String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION };
        ActivityCompat.requestPermissions(this, permissions, RC_LOCATION_PERMISSION);
    }

    /**
     * If selection is allowed, the selected Pargo point is returned as the result.
     */
    public final void finishWithResult() {
        // Without selection, no result is set, and the caller receives RESULT_CANCELED. The
        // selected point is null until one is tapped, and it is passed as is.
        if (canSelect) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(
                    "com.dallanor.app.PARGO_POINT",
                    Parcels.wrap(viewModel.getSelectedPoint()))
            );
        }
        finish();
    }

    /**
     * Extract data from the {@link Intent}.
     * When the intent has the selection extra, Pargo points can't be selected.
     */
    public final void readIntentExtras() {

        if (getIntent() == null) return;

        if (getIntent().hasExtra(CAN_SELECT_PARGO_POINT_KEY)) {
            canSelect = false;
        }
    }

    /**
     * Show the received Pargo points in the list.
     *
     * @param response Response that contain Pargo points.
     */
    public final void populatePoints(PargoPointResponse response) {
        // An empty point list leaves the previous adapter and keyboard state in place.
        if (ListUtils.isNotEmpty(response.getPoints())) {
            final PargoPointAdapter adapter = new PargoPointAdapter(
                    response.getPoints(),
                    canSelect ? this : null);
            binding.pointsList.setAdapter(adapter);

            hideKeyboard(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK retries the last location lookup. Any other result falls back to the user's
        // post code.
        if (requestCode == RC_LOCATION_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                startLocationUpdates();
            } else {
                fallbackToPostCode();
            }
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/order/shipping/pargo/pointselect";
    }

    public final void fallbackToPostCode() {

        // When offline, no search is attempted and only the no network message is shown.
        if (isNetworkConnected()) {
            viewModel.loadUserPostCode();
        } else {
            showNoNetworkMessage();
        }
    }

    @Override
    public void onPointSelected(PargoPoint point) {
        viewModel.setSelectedPoint(point);
    }

    /** The login asked for was cancelled: this screen needs a user, so it closes. */
    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void resetReportFilters() {
        // No filters here.
    }

    @Override
    public void onUserLoggedIn() {
        // Empty.
    }

    @Override
    public void onUserLoggedOut() {
        // Empty.
    }
}
