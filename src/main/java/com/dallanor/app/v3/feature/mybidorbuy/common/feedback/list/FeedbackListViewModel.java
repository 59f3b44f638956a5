/*
 * Loads feedback reviews page by page from the account repository for a buyer or a seller and
 * keeps the user's selection of reviews. Setting queryTrigger makes switchMap call fetchFeedback,
 * and onChanged records the loading state, keeps the last response for paging and publishes an
 * empty flag and the accumulated list through BehaviorSubjects. loadFirstPage, loadNextPage and
 * refresh all send the same shared queryParams map with a new pageNumber.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.FeedbackRequiredResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Review;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;

/**
 * ViewModel: feedback list
 */
public class FeedbackListViewModel extends BobeContextViewModel {

  public final BehaviorSubject<Boolean> emptySubject = BehaviorSubject.create();

  public final BehaviorSubject<List<Review>> reviewsSubject = BehaviorSubject.create();

  /**
   * Accumulates reviews across pages and is cleared only by refresh.
   */
  public final List<Review> reviews = new ArrayList<>();

  public int userType = UserType.BUYER.getItemId();

  public final ArrayList<Review> selectedReviews = new ArrayList<>();

  public LiveData<Resource<FeedbackRequiredResponse>> responseLiveData;

  /**
   * One map reused for every request; only the pageNumber entry is changed here.
   */
  public final HashMap<String, String> queryParams = new HashMap<>();

  public final MutableLiveData<HashMap<String, String>> queryTrigger = new MutableLiveData<>();

  /**
   * Source of the next page number and of whether more results exist.
   */
  public FeedbackRequiredResponse lastResponse;

  public boolean loading;

  public boolean refreshing;

  private LiveData<Resource<FeedbackRequiredResponse>> fetchFeedback(
      final AccountRepositoryProvider provider, HashMap<String, String> queryParams) {
    if (userType == UserType.BUYER.getItemId()) {
      return provider.getBuyerFeedback(queryParams);
    }

    return provider.getSellerFeedback(queryParams);
  }

  public FeedbackListViewModel(Application application,
      final AccountRepositoryProvider provider) {
    super(application);

    // Each trigger starts a new request for the given page
    responseLiveData = Transformations.switchMap(queryTrigger, queryParams -> {
      return fetchFeedback(provider, queryParams);
    });

    // Observe response
    observeSource(responseLiveData);
  }

  @Override public void onChanged(@Nullable Resource resource) {
    super.onChanged(resource);
    loading = ResourceUtils.isLoading(resource);
    // Cleared on every resource, including a loading one, so refresh is blocked only until the
    // first response state arrives.
    refreshing = false;
    if (ResourceUtils.isSuccess(resource) && resource.getResponse() instanceof FeedbackRequiredResponse) {
      lastResponse = (FeedbackRequiredResponse) resource.getResponse();

      // With totalResults 0 this emits true and leaves the list untouched; with 10 reviews held, a
      // page of 10 is appended and 20 are emitted.
      emptySubject.onNext(lastResponse.getTotalResults() == 0);
      if (!emptySubject.getValue()) {
        reviews.addAll(lastResponse.getReviews());
        reviewsSubject.onNext(reviews);
      }
    }
  }

  public BehaviorSubject<Boolean> getEmptySubject() {
    return emptySubject;
  }

  public BehaviorSubject<List<Review>> getReviewsSubject() {
    return reviewsSubject;
  }

  public LiveData<Resource<FeedbackRequiredResponse>> getResponseLiveData() {
    return responseLiveData;
  }

  public void toggleReviewSelection(@NonNull Review review) {
    // The review's checked flag must already reflect the user's tap, since it decides between
    // adding and removing.
    if (review.isChecked()) {
      selectedReviews.add(review);
    }
    else {
      selectedReviews.remove(review);
    }
  }

  public List<Review> getSelectedReviews() {
    return selectedReviews;
  }

  public void clearSelection() {
    selectedReviews.clear();
  }

  public void loadFirstPage() {
    queryParams.put("pageNumber", "1");
    queryTrigger.setValue(queryParams);
  }

  public void loadNextPage() {
    // Skips paging while a request is loading or a refresh is pending, so fast scrolling does not
    // request the same page twice.
    if (refreshing || loading) return;
    if (lastResponse != null && lastResponse.areMoreResultsAvailable()) {
      // For example, a last response for page 2 with more results sets pageNumber to "3".
      queryParams.put("pageNumber", String.valueOf(lastResponse.getPageNumber() + 1));
      queryTrigger.setValue(queryParams);
    }
  }

  public void refresh() {
    if (refreshing || loading) return;
    // Flagged before clearing, so scroll-driven loadNextPage calls are ignored until the page 1
    // response comes back.
    refreshing = true;
    reviews.clear();
    loadFirstPage();
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }
}
