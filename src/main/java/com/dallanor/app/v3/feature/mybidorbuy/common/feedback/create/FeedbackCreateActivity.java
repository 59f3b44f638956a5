/*
 * Screen where a buyer or seller leaves feedback on one or more reviews, or edits it. createIntent
 * packs the reviews, user type, edit flag and bid id into extras, and onCreate hands them to
 * FeedbackCreateViewModel through readIntentExtras. setupViews wires the buttons, and
 * bindObservers subscribes to the view model's rating and order error subjects and to its submit
 * result. The rating buttons call selectRating, which stores the rating and swaps the button
 * icons. The done menu, the bottom bar and the keyboard all submit through submitFeedback, and a
 * successful submit tracks an event, returns RESULT_OK and closes the screen.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ReviewCode;
import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Review;

import java.util.List;

import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.databinding.FeedBackCreateActivityBinding;
import org.parceler.Parcels;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.disposables.CompositeDisposable;

public class FeedbackCreateActivity extends BaseActivity {
    /**
     * Factory passed to ViewModelProvider in onCreate to build FeedbackCreateViewModel.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Holds the subscriptions to the view model's error subjects; onDestroy disposes them so the
     * activity stops receiving messages.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();


    public FeedbackCreateViewModel viewModel;
    public FeedBackCreateActivityBinding binding;

    /**
     * user is a UserType item id. A bidId of 0 makes the view model send an id for every review,
     * while a positive value sends only that bid.
     */
    public static Intent createIntent(@NonNull Context context, int user, @NonNull List<Review> reviews, boolean isEdit, int bidId) {
        Intent intent = new Intent(context, FeedbackCreateActivity.class);
        intent.putExtra("com.dallanor.app.Reviews", Parcels.wrap(reviews));
        intent.putExtra("com.dallanor.app.v3.enum.UserType", user);
        intent.putExtra("com.dallanor.app.Is.Edit", isEdit);
        intent.putExtra("com.dallanor.app.bidId", bidId);

        return intent;
    }


    private void showRatingError(String error) {
        getMessageHandler().showMessage(error);
    }

    private void showOrderError(String error) {

        getMessageHandler().showMessage(error);
    }

    private void handleSubmitResult(Resource resource) {
        // Every result state, whether loading, error or success, is passed to the layout; only a
        // success closes the screen.
        binding.content.setResource(resource);

        if (ResourceUtils.isSuccess(resource)) {
            onSubmitSuccess();
        }
    }

    private void onPositiveClick(View view) {
        selectRating(ReviewCode.POSITIVE);
    }

    private void onNegativeClick(View view) {
        selectRating(ReviewCode.NEGATIVE);
    }

    private void onNeutralClick(View view) {
        selectRating(ReviewCode.NEUTRAL);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        submitFeedback();

    }

    private boolean onEditorAction(TextView view, int action, KeyEvent event) {
        // Only the Done key submits; returning false for any other action leaves it to the default
        // handling.
        if (action == EditorInfo.IME_ACTION_DONE) {
            submitFeedback();
            return true;
        }

        return false;
    }

    public final void bindObservers() {
        // The subjects are BehaviorSubjects, so a subscription made after an error was raised, as
        // on a re-created screen, gets the latest message at once.
        disposables.add(viewModel.getRatingError().subscribe(this::showRatingError));
        disposables.add(viewModel.getOrderError().subscribe(this::showOrderError));

        // LiveData observation is tied to this activity's lifecycle, so it needs no disposal.
        viewModel.getSubmitResult().observe(this, this::handleSubmitResult);
    }

    public final void setupViews() {
        setTitle(viewModel.isEdit() ? R.string.title_activity_edit_feedback : R.string.title_activity_create_feedback);

        binding.content.positiveButton.setOnClickListener(this::onPositiveClick);
        binding.content.negativeButton.setOnClickListener(this::onNegativeClick);
        binding.content.neutralButton.setOnClickListener(this::onNeutralClick);
        // The title and thumbnail come from the first review. With more than one review the count
        // view shows how many others there are; for example, three reviews show 2.
        binding.content.setTradeTitle(viewModel.getReview(0).getTradeTitle());
        binding.content.setThumbnail(viewModel.getReview(0).getThumbnail());
        if (viewModel.getReviews().size() > 1) {
            binding.content.itemCountView.setVisibility(View.VISIBLE);
            binding.content.itemCountView.setText(String.format(getString(R.string.feedback_create_more_items_text), viewModel.getReviews().size() - 1));
        }

        // A null bottomBar means the inflated layout has no bottom bar, and then submitting goes
        // through the done menu item or the keyboard.
        if (binding.bottomBar != null) {
            binding.titleView.setText(getString(!viewModel.isEdit() ? R.string.title_activity_create_feedback : R.string.title_activity_edit_feedback));
            binding.bottomBar.cancelButton.setOnClickListener(this::onCancelClick);
            binding.bottomBar.submitButton.setOnClickListener(this::onSubmitClick);
        }

        binding.content.commentEditText.setOnEditorActionListener(this::onEditorAction);
    }

    public final void readIntentExtras() {
        // Missing extras fall back to a buyer, create mode and bidId 0.
        viewModel.setup(getIntent().getIntExtra("com.dallanor.app.v3.enum.UserType", UserType.BUYER.getItemId()),
                getIntent().getBooleanExtra("com.dallanor.app.Is.Edit", false),
                Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.Reviews")), getIntent().getIntExtra("com.dallanor.app.bidId", 0));
    }

    public final void onSubmitSuccess() {
        // The screen-view path depends on the user type: a seller gets the seller path, and any
        // other value gets the buyer path.
        trackEvent(AnalyticsEvents
                .screenView(viewModel.getUserType() == UserType.SELLER.getItemId() ? "/ratings/seller/feedbacksubmitted" : "/ratings/buyer/feedbacksubmitted"));
        setResult(RESULT_OK);
        finish();
    }

    @Nullable
    @Override
    public String getTrackingPath() {

        // Unlike onSubmitSuccess, this tests for a buyer, so any user type other than buyer gets
        // the sellers path.
        return getIntent().getIntExtra("com.dallanor.app.v3.enum.UserType", UserType.BUYER.getItemId()) == UserType.BUYER.getItemId() ? "/ratings/buyers/createfeedback"
                : "/ratings/sellers/createfeedback";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.feed_back_create_activity);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedbackCreateViewModel.class);
        binding.content.setViewModel(viewModel);

        // Order matters. setup fills in the reviews and creates submitResult, and setupViews and
        // bindObservers both read them, so it must run first. A re-created screen keeps the view
        // model's, with the user's rating, comment and any submit on its way.
        if (viewModel.getSubmitResult() == null) {
            readIntentExtras();
        }
        setupViews();
        bindObservers();

        setDefaultMenuEnabled(false);

        // Edit mode highlights the stored rating, and a re-created screen the chosen one. This
        // runs after setupViews so the rating buttons already exist.
        if (viewModel.isEdit() || !isFirstCreate(savedInstanceState)) {
            selectRating(viewModel.getRating());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Adds the done action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_done, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    public final void submitFeedback() {
        viewModel.submit();
        // The keyboard is hidden even when validation fails and nothing is sent.
        hideKeyboard(FeedbackCreateActivity.this);

    }

    public final void selectRating(@NonNull ReviewCode rating) {
        // The rating is stored first; a value matching none of the branches below, such as
        // UNSPECIFIED, is still stored but leaves the icons as they are.
        viewModel.setRating(rating);

        // Exactly one button gets its active icon and the other two are reset, so switching
        // ratings never leaves two highlighted.
        if (rating == ReviewCode.POSITIVE) {
            binding.content.positiveButton.setText(getString(R.string.font_icon_feedback_positive_active));
            binding.content.neutralButton.setText(getString(R.string.font_icon_feedback_neutral));
            binding.content.negativeButton.setText(getString(R.string.font_icon_feedback_negative));

        } else if (rating == ReviewCode.NEGATIVE) {
            binding.content.negativeButton.setText(getString(R.string.font_icon_feedback_negative_active));
            binding.content.positiveButton.setText(getString(R.string.font_icon_feedback_positive));
            binding.content.neutralButton.setText(getString(R.string.font_icon_feedback_neutral));
        } else if (rating == ReviewCode.NEUTRAL) {
            binding.content.neutralButton.setText(getString(R.string.font_icon_feedback_neutral_active));
            binding.content.negativeButton.setText(getString(R.string.font_icon_feedback_negative));
            binding.content.positiveButton.setText(getString(R.string.font_icon_feedback_positive));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            submitFeedback();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
