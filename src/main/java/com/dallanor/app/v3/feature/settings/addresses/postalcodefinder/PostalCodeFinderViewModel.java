/*
 * Drives a postal code lookup from a bound suburb field. Each change of the suburb clears the
 * current error, rebuilds the label shown under the field, and raises an error when the text is
 * shorter than four characters. search() pushes the text into searchQuery, and switchMap turns
 * that into a repository lookup whose results are handed to observeSource. onChanged reports a
 * successful HTTP 204 reply as a no-match error naming the suburb. lastSearchText stops the same
 * text, ignoring case, from being looked up twice in a row.
 */
package com.dallanor.app.v3.feature.settings.addresses.postalcodefinder;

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
import com.dallanor.app.v3.model.PostalCode;
import com.dallanor.app.v3.model.PostalCodeFinderResponse;
import com.dallanor.app.v3.model.Resource;

import java.net.HttpURLConnection;

import com.dallanor.app.v3.repository.AddressRepository;
import com.dallanor.app.v3.util.PropertyCallback;

public class PostalCodeFinderViewModel extends BobeContextViewModel {
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    public final LiveData<Resource<PostalCodeFinderResponse>> searchResult;
    public final ObservableField<String> suburb = new ObservableField<>("");
    public final ObservableField<String> containingText = new ObservableField<>("");
    public final ObservableBoolean hasError = new ObservableBoolean(false);
    public String errorMessage = "";
    public String lastSearchText;
    public PostalCode selectedPostalCode;

    public PostalCodeFinderViewModel(@NonNull AddressRepository addressRepository,
                                     @NonNull Application application) {
        super(application);
        // switchMap starts a new findPostalCodes call for each new query, and searchResult then
        // follows only the latest call. Emissions from earlier lookups no longer reach it.
        searchResult = Transformations.switchMap(searchQuery, addressRepository::findPostalCodes);
        suburb.addOnPropertyChangedCallback(new PropertyCallback(this::updateContainingText));
        observeSource((LiveData) searchResult);
    }

    /**
     * The error is cleared first so that an old no-match message disappears on any edit.
     * validateSuburb then raises the length error again if it still applies: "Kew" gets the label
     * and the error, while "Kews" gets only the label.
     */
    public final void updateContainingText() {
        clearError();
        // An empty or null suburb gives a blank label instead of a formatted string with an empty
        // argument.
        containingText.set(TextUtils.isEmpty(suburb.get())
            ? ""
            : getApplication().getString(R.string.postal_code_finder_containing_text, suburb.get()));
        validateSuburb();
    }

    public final void clearError() {
        hasError.set(false);
        errorMessage = "";
    }

    public void setSelectedPostalCode(@NonNull PostalCode selectedPostalCode) {
        this.selectedPostalCode = selectedPostalCode;
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource == null) {
            return;
        }

        switch (resource.getResourceStatus()) {
            case SUCCESS:
                // Only 204 is treated specially; any other success code leaves the error state
                // untouched. The message uses the field's current text, which may differ from
                // lastSearchText if the user kept typing after the search.
                switch (resource.getCode()) {
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        setError(getApplication().getString(R.string.postal_code_finder_no_postal_code_found, suburb.get()));
                        break;
                }
                break;
            default:
                break;
        }
    }

    public final void setError(@NonNull String message) {
        hasError.set(true);
        errorMessage = message;
    }

    @NonNull
    public ObservableField<String> getSuburb() {
        return suburb;
    }

    @NonNull
    public ObservableField<String> getContainingText() {
        return containingText;
    }

    @NonNull
    public ObservableBoolean getHasError() {
        return hasError;
    }

    @Nullable
    public String getErrorMessage() {
        return errorMessage;
    }

    @Nullable
    public PostalCode getSelectedPostalCode() {
        return selectedPostalCode;
    }

    @NonNull
    public LiveData<Resource<PostalCodeFinderResponse>> getSearchResult() {
        return searchResult;
    }

    public void search() {
        // Only search when the text changed and has at least four characters
        if (suburb.get().equalsIgnoreCase(lastSearchText)) {
            return;
        }

        if (TextUtils.isEmpty(suburb.get()) || suburb.get().length() < 4) {
            return;
        }

        // Setting the query triggers the switchMap lookup. lastSearchText is recorded only once a
        // lookup has actually started, so rejected short texts never block a later search.
        searchQuery.setValue(suburb.get());
        lastSearchText = suburb.get();
    }

    public final void validateSuburb() {
        // Uses the same four-character threshold as search(), so the error appears exactly when a
        // search would be refused.
        if (TextUtils.isEmpty(suburb.get()) || suburb.get().length() < 4) {
            setError(getApplication().getString(R.string.postal_code_enter_suburb));
        }
    }
}
