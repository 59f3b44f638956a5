/*
 * Loads one user's reviews page by page and keeps separate response, summary and list slots: one
 * for TRADEOWNER and one shared by every other type. Setting pageRequest makes switchMap call the
 * repository with query params built from the current type and nextPageNo. Results come back
 * through onChanged, which is registered with observeSource. A first successful page fills the
 * selected slot, later pages are appended, and the list is pushed on reviewsSubject. Each getter
 * and setter picks its slot from reviewedUserType, so changing the type in updateFilter changes
 * which slot every read and write uses.
 */
package com.dallanor.app.v3.feature.profile;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.ReviewedUserType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.RatingSummary;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Review;
import com.dallanor.app.v3.model.UserReviewsResponse;

import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.BehaviorSubject;

public class UserRatingsViewModel extends BobeViewModel<UserReviewsResponse> {

	public final LiveData<Resource<UserReviewsResponse>> reviewsResource;
	public final MutableLiveData<Integer> pageRequest = new MutableLiveData<>();

	/**
	 * A BehaviorSubject replays the latest list to each new subscriber, so a recreated fragment
	 * gets the current reviews without a new request.
	 */
	public final BehaviorSubject<List<Review>> reviewsSubject = BehaviorSubject.create();
	public ReviewedUserType reviewedUserType = ReviewedUserType.TRADEOWNER;

	public UserReviewsResponse tradeOwnerResponse;
	public RatingSummary tradeOwnerSummary;
	public List<Review> tradeOwnerReviews;

	public UserReviewsResponse otherResponse;
	public RatingSummary otherSummary;
	public List<Review> otherReviews;

	public int userId;
	public boolean loading;

	// page sent with the next request
	private int nextPageNo = 1;

	// type the latest request was made for
	private ReviewedUserType requestedUserType = ReviewedUserType.TRADEOWNER;

	public UserRatingsViewModel(UserReviewsRepository repository) {
		super();
		// The value posted to pageRequest is the user id; it reaches the repository as its first
		// argument, while the page number travels in the params map. switchMap drops the previous
		// source when a new value arrives.
		this.reviewsResource = Transformations.switchMap(pageRequest,
						pageNo -> fetchReviews(repository, pageNo));
		observeSource((LiveData) this.reviewsResource);
	}

	private LiveData<Resource<UserReviewsResponse>> fetchReviews(UserReviewsRepository repository,
					Integer pageNo) {
		// Recording the type at request time lets onChanged recognise a response for a tab the
		// user has since left.
		requestedUserType = getReviewedUserType();
		return repository.getUserReviews(String.valueOf(pageNo), buildQueryParams());
	}

	@Override
	public void onChanged(@Nullable Resource resource) {
		super.onChanged(resource);

		// Example: a TRADEOWNER page is in flight and the user swipes to another type, so the
		// response is dropped rather than written into the other type's slot, and only the loading
		// flag is cleared.
		if (ResourceUtils.isSuccess(resource) && requestedUserType != getReviewedUserType()) {
			// The response belongs to a type that is no longer selected; that type requests again
			// when it is selected.
			loading = false;
		} else if (ResourceUtils.isSuccess(resource)) {
			setResponse((UserReviewsResponse) resource.getResponse());
			setRatingSummary(getResponse().getRatingSummary());

			// An empty or null slot means this is the type's first page.
			if (ListUtils.isEmpty(getReviews2())) {
				/*
				  This is the first call, so we do initialise the list.
				 */
				setReviews(getResponse().getReviews());
			} else {
				/*
				  This is from a lazy load as such we only add the items as needed.
				 */
				if (ListUtils.isNotEmpty(getResponse().getReviews())) {
					// This appends to the same list object that reviewsSubject already emitted, so
					// subscribers that hold it also see the added items.
					getReviews2().addAll(getResponse().getReviews());
				}
			}

			loading = false;

			reviewsSubject.onNext(getReviews2());
		} else if (ResourceUtils.isError(resource)) {
			// Clearing the flag on error lets a later scroll retry loadNextPage.
			loading = false;
		}
	}

	/**
	 * A null type or a user id of -1 keeps the current value. If the selected slot has no reviews,
	 * the page resets to 1 and a request is fired; otherwise the cached list is re-emitted without
	 * a network call.
	 */
	public void updateFilter(int userId, @Nullable ReviewedUserType reviewedUserType) {
		if (reviewedUserType != null) {
			this.reviewedUserType = reviewedUserType;
		}
		if (userId != -1) {
			this.userId = userId;
		}
		if (ListUtils.isEmpty(getReviews2())) {
			// if no reviews, we need to trigger a request
			nextPageNo = 1;
			// MutableLiveData.setValue notifies observers even when the value equals the previous
			// one, so the same user id still triggers a new fetch; it must be called on the main
			// thread.
			pageRequest.setValue(this.userId);
		} else {
			// Update the observable
			reviewsSubject.onNext(getReviews2());
		}
	}

	/**
	 * Example: with nextPageNo 3, pageNo is "3" and userType is the selected type's short name.
	 */
	public final HashMap<String, String> buildQueryParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("userType", getReviewedUserType().getShortName());
		params.put("pageNo", String.valueOf(nextPageNo));
		return params;
	}

	public ReviewedUserType getReviewedUserType() {
		return reviewedUserType;
	}

	public RatingSummary getRatingSummary2() {
		return getReviewedUserType() == ReviewedUserType.TRADEOWNER ? tradeOwnerSummary : otherSummary;
	}

	public final UserReviewsResponse getResponse() {
		return getReviewedUserType() == ReviewedUserType.TRADEOWNER ? tradeOwnerResponse : otherResponse;
	}

	public final List<Review> getReviews2() {
		return getReviewedUserType() == ReviewedUserType.TRADEOWNER ? tradeOwnerReviews : otherReviews;
	}

	public BehaviorSubject<List<Review>> getReviewsSubject() {
		return reviewsSubject;
	}

	public LiveData<Resource<UserReviewsResponse>> getResource() {
		return reviewsResource;
	}

	public boolean isLoading() {
		return loading;
	}

	public void loadNextPage() {
		// Example: the last response was page 2 and reports more results, so nextPageNo becomes 3.
		// Setting loading blocks repeat scroll triggers until onChanged clears it.
		if (!loading && getResponse() != null && getResponse().areMoreResultsAvailable()) {
			loading = true;
			nextPageNo = getResponse().getPageNumber() + 1;
			pageRequest.setValue(this.userId);
		}
	}

	public final void setRatingSummary(RatingSummary summary) {
		if (getReviewedUserType() == ReviewedUserType.TRADEOWNER) {
			this.tradeOwnerSummary = summary;
		} else {
			this.otherSummary = summary;
		}
	}

	public final void setResponse(UserReviewsResponse response) {
		if (getReviewedUserType() == ReviewedUserType.TRADEOWNER) {
			this.tradeOwnerResponse = response;
		} else {
			this.otherResponse = response;
		}
	}

	public final void setReviews(List<Review> reviews) {
		if (getReviewedUserType() == ReviewedUserType.TRADEOWNER) {
			this.tradeOwnerReviews = reviews;
		} else {
			this.otherReviews = reviews;
		}
	}
}
