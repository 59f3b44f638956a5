/*
 * Renders the rating summary and the paged review list from the activity's shared
 * UserRatingsViewModel. Two channels feed it. The LiveData resource controls whether the summary
 * and list are visible. The reviews BehaviorSubject supplies the adapter's items and the summary.
 * Scrolling near the end asks the view model for the next page. Setup runs in onActivityCreated,
 * after onCreateView has created the binding.
 */
package com.dallanor.app.v3.feature.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SearchType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Review;
import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.model.UserReviewsResponse;

import java.util.List;

import com.dallanor.app.databinding.RatingsListFragmentBinding;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;

public class UserRatingsListFragment extends BaseFragment {
	public UserListAdapter adapter;
	public RatingsListFragmentBinding binding;
	public Disposable subscription;
	public UserRatingsViewModel viewModel;

	private void applyResourceState(Resource<UserReviewsResponse> resource) {
		binding.setResource(resource);

		if (ResourceUtils.isSuccess(resource)) {
			binding.summary.content.setVisibility(View.VISIBLE);
			binding.reviewsList.setVisibility(View.VISIBLE);
		} else if (ResourceUtils.isLoading(resource)) {
			// The view model sets loading only in loadNextPage, so content is hidden for a
			// first-page load but stays visible while a further page is fetched below it.
			if (!viewModel.isLoading()) {
				binding.summary.content.setVisibility(View.INVISIBLE);
				binding.reviewsList.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void bindReviews(List<Review> reviews) {
		adapter.setItems(reviews);
		// The summary is read when the list is emitted, so it comes from the slot of the type
		// selected at that moment.
		binding.setRatingSummary(viewModel.getRatingSummary2());
	}

	private void openUserProfile(User user) {
		getMenuHandler().navigateToSearch(getContext(), user.getUserId(),
						SearchType.USER_PROFILE);
	}

	public final void setupRecyclerView() {
		if (binding.reviewsList == null || getContext() == null) {
			return;
		}
		// The adapter is kept across view recreation and only reattached to the new RecyclerView.
		if (this.adapter == null) {
			this.adapter = new UserListAdapter(this::openUserProfile);
		}
		binding.reviewsList.setAdapter(this.adapter);

		binding.reviewsList.setNestedScrollingEnabled(false);

		// setup loading next page
		binding.reviewsList.addOnScrollListener(new EndlessScrollListener(binding.reviewsList.getLayoutManager()) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// Extra scroll triggers are harmless: loadNextPage ignores calls while a page is
				// loading or when the last response reports no more results.
				viewModel.loadNextPage();
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			// No factory is passed here, so this relies on the activity having created the
			// instance with its factory in its own onCreate; this call then returns that instance.
			this.viewModel = new ViewModelProvider(getActivity()).get(UserRatingsViewModel.class);
			setupRecyclerView();
			observeViewModel();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
					@Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.ratings_list_fragment, container,
						false);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null) {
			subscription.dispose();
		}
	}

	public final void observeViewModel() {
		// Using the view lifecycle stops delivery when the view is destroyed, even if the fragment
		// instance lives on.
		viewModel.getResource().observe(getViewLifecycleOwner(), this::applyResourceState);

		// Any earlier subscription is disposed so a repeated call does not bind every list twice;
		// the BehaviorSubject replays its latest list, so the adapter fills at once.
		if (subscription != null) {
			subscription.dispose();
		}
		subscription = viewModel.getReviewsSubject().subscribe(this::bindReviews);
	}
}
