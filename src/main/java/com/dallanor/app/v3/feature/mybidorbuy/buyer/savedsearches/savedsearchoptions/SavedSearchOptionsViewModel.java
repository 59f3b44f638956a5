/*
 * Holds the saved search being edited and turns user actions into repository requests. Setting a
 * frequency and calling triggerUpdate posts query parameters that switchMap into an update call.
 * triggerSearchId posts the search id, which switchMaps into a delete call. setSavedSearch has to
 * come first, because it sets the initial frequency and emits true on searchLoaded, which the
 * fragment waits for before binding.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SavedSearchEmailFrequencyType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SavedSearch;
import com.dallanor.app.v3.model.SearchFilter;

import java.util.HashMap;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesRepository;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.subjects.BehaviorSubject;

public class SavedSearchOptionsViewModel extends BobeViewModel {

    /**
     * Each new value replaces the previous update source through switchMap, so only the latest
     * request's Resource reaches updateResult.
     */
    public final MutableLiveData<HashMap<String, String>> searchParams = new MutableLiveData<>();
    public final MutableLiveData<Integer> searchIdTrigger = new MutableLiveData<>();
    /**
     * BehaviorSubject replays its last value, so a late subscriber still learns that the search
     * was loaded.
     */
    public final BehaviorSubject<Boolean> searchLoaded = BehaviorSubject.create();

    public final LiveData<Resource<Void>> updateResult;
    public final LiveData<Resource<Void>> deleteResult;

    public SavedSearch savedSearch;
    public SavedSearchEmailFrequencyType emailFrequency;

    public SavedSearchOptionsViewModel(final SavedSearchesRepository repository) {
        updateResult = Transformations.switchMap(searchParams, input -> requestUpdate(repository, input));
        deleteResult = Transformations.switchMap(searchIdTrigger, repository::deleteSavedSearch);
        observeSource(updateResult);
        observeSource(deleteResult);
    }

    private LiveData<Resource<Void>> requestUpdate(SavedSearchesRepository repository, HashMap<String, String> queryParams) {
        // Reads savedSearch.getId() when the request is made, so setSavedSearch with a non-null
        // search must run before triggerUpdate. The fragment attaches its frequency listeners only
        // after searchLoaded emits, and that happens only after such a call.
        return repository.updateSavedSearch(savedSearch.getId(), queryParams);
    }

    public void triggerSearchId() {
        // Without a search, no delete request is posted.
        if (savedSearch != null) {
            searchIdTrigger.setValue(savedSearch.getId());
        }
    }


    public LiveData<Resource<Void>> getDeleteResult() {
        return deleteResult;
    }

    public SavedSearchEmailFrequencyType getEmailFrequency() {
        return emailFrequency;
    }

    public BehaviorSubject<Boolean> getSearchLoaded() { return searchLoaded; }

    public LiveData<Resource<Void>> getUpdateResult() {
        return updateResult;
    }

    public String getSearchTerms() {
        String searchTerms = "";
        if (savedSearch != null) {
            // Returns the value of the first filter whose display name is exactly Search Terms, or
            // an empty string. For example, filters Category=Phones and Search Terms=iphone give
            // iphone.
            if (ListUtils.isNotEmpty(savedSearch.getFiltersList())) {
                Optional<SearchFilter> filter = StreamSupport.stream(savedSearch.getFiltersList())
                        .filter(itemFilter -> itemFilter.getDisplayName().equals("Search Terms"))
                        .findFirst();
                if (filter.isPresent()) {
                    searchTerms = filter.get().getValue();
                }
            }
        }
        return searchTerms;
    }

    public void setEmailFrequency(SavedSearchEmailFrequencyType emailFrequency) {
        this.emailFrequency = emailFrequency;
    }

    public void setSavedSearch(SavedSearch savedSearch) {
        this.savedSearch = savedSearch;
        // A null search clears savedSearch but leaves emailFrequency and searchLoaded as they
        // were.
        if (savedSearch != null) {
            // The stored value is mapped through SavedSearchEmailFrequencyType.getValue, and
            // triggerUpdate later sends it back as getShortName.
            setEmailFrequency(SavedSearchEmailFrequencyType.getValue(savedSearch.getEmailFrequency()));
            searchLoaded.onNext(true);
        }
    }

    public void triggerUpdate() {
        // Without a frequency no request is posted. The only parameter sent is emailFrequency, set
        // to the type's short name.
        if (emailFrequency != null) {
            HashMap<String, String> searchParams = new HashMap<>();
            searchParams.put("emailFrequency", emailFrequency.getShortName());
            this.searchParams.setValue(searchParams);
        }
    }
}
