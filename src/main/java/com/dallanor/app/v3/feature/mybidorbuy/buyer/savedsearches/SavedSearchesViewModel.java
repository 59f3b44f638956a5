/*
 * Pages through saved searches. refresh and loadNextPage write pageNumber into the shared
 * queryParams map and push it into queryParamsLiveData, whose switchMap passes it to the
 * repository. onChanged appends each successful page to savedSearches, republishes the list
 * through savedSearchesSubject and sets emptyState. An error whose first entry has the generic
 * code and the exact message that no saved searches exist also reports empty, and loading blocks
 * page requests while one is running.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SavedSearch;
import com.dallanor.app.v3.model.SavedSearchesResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.subjects.BehaviorSubject;

public class SavedSearchesViewModel extends BobeViewModel {

    public final LiveData<Resource<SavedSearchesResponse>> results;
    public final HashMap<String, String> queryParams = new HashMap<>();
    public final MutableLiveData<HashMap<String, String>> queryParamsLiveData = new MutableLiveData<>();
    public final BehaviorSubject<Boolean> emptyState = BehaviorSubject.create();
    public final BehaviorSubject<List<SavedSearch>> savedSearchesSubject = BehaviorSubject.create();
    public boolean loading;
    public SavedSearchesResponse response;
    public List<SavedSearch> savedSearches;

    public SavedSearchesViewModel(final SavedSearchesRepository savedSearchesRepository) {
        results = Transformations.switchMap(queryParamsLiveData,
                new Function<HashMap<String, String>, LiveData<Resource<SavedSearchesResponse>>>() {
                    @Override
                    public LiveData<Resource<SavedSearchesResponse>> apply(
                            HashMap<String, String> input) {
                        // Every map, including an empty one, goes straight to the repository.
                        return savedSearchesRepository.getSavedSearches(input);
                    }
                });

        observeSource(results);
    }

    @Override
    public void onChanged(@Nullable Resource response) {
        super.onChanged(response);

        this.loading = isLoadingResource(response);

        if (isSuccessResource(response)) {
            // A null or empty list is replaced, so after refresh the first page starts a new list.
            if (ListUtils.isEmpty(savedSearches)) {
                savedSearches = new ArrayList<>();
            }

            this.response = (SavedSearchesResponse) response.getResponse();

            if (this.response != null){
                // True only when this page and the accumulated list are both empty; for example,
                // an empty third page after 40 loaded items keeps it false.
                emptyState.onNext(ListUtils.isEmpty(this.response.getSavedSearchList()) && ListUtils.isEmpty(savedSearches));

                // When false, the page is appended and the whole list republished, so 40 items
                // plus an empty page republishes the same 40.
                if (!emptyState.getValue().booleanValue()) {
                    savedSearches.addAll(this.response.getSavedSearchList());
                    savedSearchesSubject.onNext(savedSearches);
                }
            }
        } else if (isErrorResource(response)) {
            // Only the first error is inspected.
            com.dallanor.app.v3.model.Error error = response.getErrors().getFirstError();
            // The message must match this text exactly; any other error leaves emptyState
            // unchanged.
            if (error != null && error.getCode().equals(ErrorCode.GENERIC_ERROR.getShortName())
                    && !TextUtils.isEmpty(error.getMessage())
                    && error.getMessage().equals("You do not have any saved searches.")) {
                emptyState.onNext(true);
            }
        }
    }

    public void refresh() {
        // Clearing and publishing the empty list blanks the adapter before the new request
        // returns.
        if (ListUtils.isNotEmpty(savedSearches)) {
            savedSearches.clear();
            savedSearchesSubject.onNext(savedSearches);
        }
        // Only pageNumber is reset; any other key already in the map stays.
        queryParams.put("pageNumber", "1");

        queryParamsLiveData.setValue(queryParams);
    }

    public BehaviorSubject<Boolean> getEmptyState() {
        return emptyState;
    }

    public BehaviorSubject<List<SavedSearch>> getSavedSearches() {
        return savedSearchesSubject;
    }

    public LiveData<Resource<SavedSearchesResponse>> getResults() {
        return results;
    }

    public void loadNextPage() {
        // Example: if the last response was page 1 with more results, this requests "2". While
        // loading, or before any success, it does nothing.
        if (!loading && response != null && response.areMoreResultsAvailable()) {
            queryParams.put("pageNumber",
                    String.valueOf(response.getPageNumber() + 1));

            queryParamsLiveData.setValue(queryParams);
        }
    }

    public boolean isListEmpty() {
        return ListUtils.isEmpty(savedSearches);
    }
}
