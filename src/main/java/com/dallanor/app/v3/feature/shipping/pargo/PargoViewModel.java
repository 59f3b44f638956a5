package com.dallanor.app.v3.feature.shipping.pargo;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.PargoPoint;
import com.dallanor.app.v3.model.PargoPointResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.util.HashMap;
import java.util.Map;

import com.dallanor.app.v3.repository.AddressRepository;
import com.dallanor.app.v3.repository.UserRepository;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.PermissionUtils;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import java8.util.Optional;

/**
 * View model that responsible for providing and update Pargo points information for the view.
 */

public class PargoViewModel extends BobeContextViewModel {

    /**
     * Every change of this field runs search() through the property callback.
     */
    public final ObservableField<String> postCode = new ObservableField<>("");

    public final ObservableBoolean errorVisible = new ObservableBoolean(false);

    public final MutableLiveData<String> postCodeQuery = new MutableLiveData<>();

    public final MutableLiveData<Map<String, Double>> coordinates = new MutableLiveData<>();

    public final BehaviorSubject<Optional<PargoPoint>> pointSubject = BehaviorSubject.create();

    public final UserRepository userRepository;

    /**
     * Not observable. Bound views learn of changes only through errorVisible.
     */
    public String errorMessage = "";
    public PargoPoint selectedPoint;

    public Disposable subscription;

    public volatile User user;

    public final LiveData<Resource<PargoPointResponse>> pointsByPostCode;

    public final LiveData<Resource<PargoPointResponse>> pointsByLocation;

    public boolean resourceLoaded;


    @SuppressWarnings("unchecked")
    public PargoViewModel(
            AddressRepository addressRepository,
            Application application,
            @NonNull UserRepository userRepository) {
        super(application);

        this.userRepository = userRepository;

        postCode.addOnPropertyChangedCallback(new PropertyCallback(this::search));

        // Once a new query is set, switchMap stops forwarding results of the earlier one.
        pointsByPostCode = Transformations.switchMap(postCodeQuery, addressRepository::getPointsByPostCode);

        pointsByLocation = Transformations.switchMap(coordinates, addressRepository::getPointsByLocation);

        // Until the user arrives, loadUserPostCode does nothing.
        subscribeUser();

        observeSource((LiveData) pointsByPostCode);
        observeSource((LiveData) pointsByLocation);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // This flag gates search(): while it is true, only a changed post code is sent. Every
        // incoming resource from either stream resets it.
        resourceLoaded = ResourceUtils.isLoading(resource);

        if (!ResourceUtils.isSuccess(resource)) return;

        // 200 carries a single point or the user. 204 is a success without content, meaning no
        // pick up points were found.
        switch (resource.getCode()) {

            case 200: {
                // Point lists arrive as PargoPointResponse and match neither check here. The
                // activity handles them.
                if (resource.getResponse() instanceof PargoPoint) {
                    pointSubject.onNext(Optional.of((PargoPoint) resource.getResponse()));
                } else if (resource.getResponse() instanceof User) {
                    setUser((User) resource.getResponse());
                }

                break;
            }

            case 204: {
                // Clears any earlier point before the error is shown.
                pointSubject.onNext(Optional.empty());
                showError(getApplication().getString(R.string.no_pargo_pickup_points_found_text));
                break;
            }
        }
    }

    /**
     * Search pickup points by postcode.
     */
    public final void search() {

        final String value = postCode.get();

        // Post codes shorter than 4 characters show an error and send nothing. For example, "80"
        // fails and "8001" passes.
        final boolean valid = EmailValidator.hasMinLength(value, 4);

        if (valid) {
            clearError();

            if (!resourceLoaded || !TextUtils.equals(value, postCodeQuery.getValue())) {
                // Set before the query is posted, so a second change in the same pass cannot send
                // a duplicate query.
                resourceLoaded = true;
                postCodeQuery.setValue(postCode.get());
            }
        } else {
            showError(getApplication().getString(R.string.registration_error_postal_code_min_legth_error));
        }
    }

    /**
     * Set search location based on latitude and longitude.
     *
     * @param lat  Latitude.
     * @param longi Longitude.
     */
    public void setLocation(double lat, double longi) {
        // The repository receives this map. The keys "lat" and "long" are what it gets.
        final HashMap<String, Double> values = new HashMap<>();
        values.put("lat", lat);
        values.put("long", longi);

        coordinates.setValue(values);
    }

    public final void subscribeUser() {
        // Runs on the io scheduler. setUser stores the user without switching threads.
        subscription = userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .subscribe(this::setUser, Throwable::printStackTrace);
    }

    /**
     * Provides Pargo points depends on latitude and longitude values.
     *
     * @return Live data that contains result of search request. Could be loading error or success.
     */
    public LiveData<Resource<PargoPointResponse>> getPointsByLocation() {
        return pointsByLocation;
    }

    /**
     * Provides Pargo points depends on search query by post code.
     *
     * @return Live data that contains result of search request. Could be loading error or success.
     */
    public LiveData<Resource<PargoPointResponse>> getPointsByPostCode() {
        return pointsByPostCode;
    }

    /**
     * Obtain user post code.
     */
    public void loadUserPostCode() {

        // When the user, contact or zip code is missing, the field keeps its text and no search
        // runs.
        if (user != null && user.getContact() != null) {
            final String zipCode = user.getContact().getZipCode();

            if (!TextUtils.isEmpty(zipCode)) {
                // Setting the field runs search() through the property callback.
                postCode.set(zipCode);
            }
        }
    }

    /**
     * Provides visibility state for the error message view.
     *
     * @return Is error view visible.
     */
    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops user updates once the view model is cleared.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Obtain error message.
     *
     * @return Error message.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Obtain post code value.
     *
     * @return Observable post code instance.
     */
    public ObservableField<String> getPostCode() {
        return postCode;
    }

    /**
     * Clear error state and message text.
     */
    public final void clearError() {
        errorVisible.set(false);
        errorMessage = "";
    }

    public final void setUser(User user) {
        this.user = user;
    }

    /**
     * Set error message and show error view.
     *
     * @param message Error message.
     */
    public final void showError(String message) {
        errorMessage = message;
        if (errorVisible.get()) {
            errorVisible.notifyChange();
        } else {
            errorVisible.set(true);
        }
    }

    /**
     * Get selected Pargo pick up point model.
     *
     * @return Selected point.
     */
    public PargoPoint getSelectedPoint() {
        return selectedPoint;
    }

    /**
     * Save the selected Pargo point instance.
     *
     * @param point Selected point.
     */
    public void setSelectedPoint(PargoPoint point) {
        selectedPoint = point;
    }

    /**
     * Check is permission granted.
     *
     * @return {@code true} when permission granted.
     */
    public boolean hasLocationPermission() {
        // Checks against the application context. The activity performs its own check for the same
        // permission.
        return PermissionUtils.hasPermission(getApplication(),
                Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
