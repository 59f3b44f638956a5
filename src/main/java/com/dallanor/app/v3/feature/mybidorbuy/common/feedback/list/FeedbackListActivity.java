/*
 * Lists the buyer or seller feedback reviews that still need a rating and lets the user rate them
 * all or only the selected ones. onCreate reads the user type from the intent, hands it to the
 * view model, then wires the recycler view, the observers and pull-to-refresh. The view model's
 * subjects push the accumulated list and an empty flag back, and the activity updates the adapter,
 * floating button and overflow menu from them. Checked reviews go to the view model's selection,
 * startRating passes them to IntentResolver, and an OK result clears the selection and reloads
 * from page one. The two menu flags survive recreation through the saved state.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Review;

import java.util.List;

import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.databinding.FeedBackListActivityBinding;
import com.dallanor.app.v3.navigation.IntentResolver;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Feedback list
 */
public class FeedbackListActivity extends BaseUserActivity implements ReviewCheckListener {

  /**
   * Holds the subscriptions to the view model's subjects, which are not lifecycle-aware, so
   * onDestroy clears them to stop callbacks into a finished activity.
   */
  public final CompositeDisposable subscriptions = new CompositeDisposable();

  public FeedbackListViewModel viewModel;

  public FeedBackListActivityBinding binding;

  public ViewModelProvider.Factory viewModelFactory;

  public ReviewAdapter reviewAdapter;

  /**
   * True while at least one review is selected; drives the floating button and the "rate selected"
   * menu item with id 1.
   */
  public boolean selectedRateShown;

  /**
   * Set true when a page of reviews arrives and false on an empty-state emission; controls the
   * "rate all" menu item with id 0.
   */
  public boolean allRateShown;

  public final String selectedRateKey = "RATE_SELECTED_SHOWN";

  public final String allRateKey = "RATE_ALL_SHOWN";

  /**
   * Item id of the UserType, read from the intent extra and falling back to the buyer's id when
   * the extra is absent.
   */
  public int userType;

  public static Intent createIntent(@NonNull Context context, @NonNull UserType userType) {
    Intent i = new Intent(context, FeedbackListActivity.class);
    // Stored as the int item id under the same key that onCreate reads back.
    i.putExtra("com.dallanor.app.USER_TYPE", userType.getItemId());
    return i;
  }

  @WebDeepLink("/jsp/userreview/BulkUserReviewBuyer.jsp")
  public static TaskStackBuilder buyerReviews(Context context) {
    // Adds the parent stack so that back navigation from a deep link leads to the parent screen
    // rather than leaving the app.
    return TaskStackBuilder.create(context).addNextIntentWithParentStack(
        createIntent(context, UserType.BUYER));
  }

  @WebDeepLink("/jsp/userreview/BulkUserReview.jsp")
  public static TaskStackBuilder sellerReviews(Context context) {
    return TaskStackBuilder.create(context).addNextIntentWithParentStack(
        createIntent(context, UserType.SELLER));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.feed_back_list_activity);
    viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedbackListViewModel.class);

    userType = getIntent().getIntExtra("com.dallanor.app.USER_TYPE", UserType.BUYER.getItemId());
    // Must be set before any load, because fetchFeedback picks the buyer or seller endpoint from
    // it when the trigger fires.
    viewModel.setUserType(userType);

    // The adapter must exist before observeViewModel, since the BehaviorSubjects replay their
    // latest value on subscribe and onReviewsLoaded writes straight into the adapter.
    setupRecyclerView();
    observeViewModel();
    setupRefresh();

    // On first creation page 1 is requested and the spinner started; after recreation only the
    // flags are restored, and the list comes back through the retained view model's subjects
    // replaying.
    if (isFirstCreate(savedInstanceState)) {
      viewModel.loadFirstPage();
      binding.swipeRefresh.setRefreshing(true);
    }
    else {
      selectedRateShown = savedInstanceState.getBoolean(selectedRateKey);
      allRateShown = savedInstanceState.getBoolean(allRateKey);

      updateFabVisibility();
    }
  }

  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void resetReportFilters() {
    viewModel.loadFirstPage();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    subscriptions.clear();
    // Looks the view model up again through a factory that returns the current instance
    final ViewModelProvider vmp =
        new ViewModelProvider(this, new ViewModelProvider.Factory() {
          @NonNull
          @SuppressWarnings("unchecked")
          @Override
          public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) viewModel;
          }
        });
    vmp.get(FeedbackListViewModel.class);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // These ids match the items that onPrepareOptionsMenu adds.
    switch (item.getItemId()) {
      case 0:
        startRating(true);
        return true;
      case 1:
        startRating(false);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean(selectedRateKey, selectedRateShown);
    outState.putBoolean(allRateKey, allRateShown);
  }

  @Override
  public void onReviewChecked(@NonNull Review review) {
    // The view model adds or removes the review according to its current checked flag.
    viewModel.toggleReviewSelection(review);

    // Recomputed from the selection list, so unchecking the last review hides the button and menu
    // item.
    selectedRateShown = !viewModel.getSelectedReviews().isEmpty();
    supportInvalidateOptionsMenu();
    updateFabVisibility();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    MenuItem item;

    // The findItem check keeps repeated preparation from adding the item twice; order 98 places
    // "rate selected" above "rate all" at 99.
    if (menu.findItem(0) == null && allRateShown) {
      item = menu.add(0, 0, 99, getString(R.string.feedback_required_rate_all));
      item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    if (menu.findItem(1) == null && selectedRateShown) {
      item = menu.add(0, 1, 98, getString(R.string.feedback_required_rate_selected));
      item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }
    return true;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 106: result of the review screen
    if (resultCode == RESULT_OK && requestCode == 106) {
      onFeedbackSubmitted();
    }
  }

  @Nullable @Override public String getTrackingPath() {
    return userType == UserType.BUYER.getItemId()
        ? "/ratings/buyer/list"
        : "/ratings/seller/list";
  }

  public final void observeViewModel() {

    // LiveData follows this activity's lifecycle, unlike the two subjects, which are held in
    // subscriptions.
    viewModel.getResponseLiveData().observe(this, this::applyResource);
    subscriptions.add(viewModel
        .getReviewsSubject()
        .subscribe(this::onReviewsLoaded));
    subscriptions.add(viewModel
        .getEmptySubject()
        .subscribe(this::onEmptyStateChanged));
  }

  private void applyResource(Resource resource) {
    binding.setResource(resource);
  }

  /**
   * Each emission is the whole accumulated list rather than only the newest page, so the adapter
   * replaces its contents.
   */
  private void onReviewsLoaded(List<Review> reviews) {
    allRateShown = true;
    updateFabVisibility();
    supportInvalidateOptionsMenu();
    binding.swipeRefresh.setRefreshing(false);
    reviewAdapter.setReviews(reviews);
  }

  private void onEmptyStateChanged(Boolean value) {
    allRateShown = false;
    supportInvalidateOptionsMenu();
    binding.swipeRefresh.setRefreshing(false);

    // value is true only when the server reported zero total results.
    binding.emptyState.setVisibility(value ? View.VISIBLE : View.GONE);
    binding.emptyState.setText(getString(R.string.feedback_no_feedback_found));
  }

  public final void setupRefresh() {
    binding.swipeRefresh.setColorSchemeResources(R.color.orange);
    // A pull calls reloadReviews, which starts again from page 1.
    binding.swipeRefresh.setOnRefreshListener(this::reloadReviews);
  }

  public final void onFeedbackSubmitted() {
    // Shown after the rating screen returns OK, before the selection is cleared and the list
    // reloaded.
    getDialogHandler().show(binding.rootLayout,
        getString(R.string.feedback_feed_back_submitted));

    selectedRateShown = false;
    viewModel.clearSelection();
    updateFabVisibility();
    reloadReviews();
  }

  public final void reloadReviews() {
    viewModel.refresh();
    // The view model ignores refresh while a request is loading or refreshing, in which case this
    // only redraws the current list.
    reviewAdapter.notifyDataSetChanged();
  }

  public final void setupRecyclerView() {
    binding.fab.setOnClickListener(this::onRateButtonClicked);

    reviewAdapter = new ReviewAdapter(this, this);
    binding.recyclerView.setAdapter(reviewAdapter);

    binding.recyclerView.addOnScrollListener(new EndlessScrollListener(binding.recyclerView.getLayoutManager()) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        // The view model drops this call while a request is in flight or when the last response
        // reported no more results.
        viewModel.loadNextPage();
      }
    });
  }

  private void onRateButtonClicked(View view) {
    startRating(false);
  }

  public final void startRating(boolean all) {
    // all true: Rate all
    // all false: Rate Selected
    List<Review> selectedReviews;
    if (all) {
      // Reads the adapter's checked reviews here but the view model's selection list in the other
      // branch; either list goes to IntentResolver with the user type.
      selectedReviews = reviewAdapter.getCheckedReviews();
    }
    else {
      selectedReviews = viewModel.getSelectedReviews();
    }
    IntentResolver.startForResult(this, userType, selectedReviews, false, 0);
  }

  public final void updateFabVisibility() {
    if (selectedRateShown) {
      binding.fab.show();
    }
    else {
      binding.fab.hide();
    }
  }
}
