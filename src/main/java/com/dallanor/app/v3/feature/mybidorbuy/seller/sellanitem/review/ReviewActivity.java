/*
 * Shows the review of a listing being created and submits it. onCreate loads the listing and
 * options response from the intent into ReviewViewModel, fills the views from it, then observes
 * the create result, errors and create response. The create item submits once; the response opens
 * either the fee payment or the new listing's details. The duration and enhancement sections open
 * their own screens, and an OK result carrying enhancements feeds them back into the view model.
 * URL clicks from the view model and the rate card link open in a browser.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.navigation.IntentResolver;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;

import com.dallanor.app.v3.util.AnalyticsEvents;
import io.reactivex.disposables.CompositeDisposable;
import com.dallanor.app.databinding.SellAnItemActivityReviewBinding;
import com.bumptech.glide.request.RequestOptions;
import com.dallanor.app.v3.util.MoneyFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import org.parceler.Parcels;

/**
 * Activity responsible for showing the review screen when creating listings
 */
public class ReviewActivity extends BaseActivity {

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Holds the URL click and error subscriptions; cleared in onDestroy.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public SellAnItemActivityReviewBinding binding;

    public ReviewViewModel viewModel;

    /**
     * @param enhancementIntent will contain the listing enhancements
     * @return intents to be used when starting this activity.
     */
    public static Intent createIntent(@NonNull AppCompatActivity activity, @NonNull SellAnItemListing listing,
            SellAnItemResponse enhancementIntent) {
        Intent intent = new Intent(activity, ReviewActivity.class);
        intent.putExtra("com.dallanor.app.LISTING", Parcels.wrap(listing));
        // The listing goes under LISTING and the options response under OPTIONS_RESPONSE;
        // loadIntentData reads both.
        intent.putExtra("com.dallanor.app.OPTIONS_RESPONSE", Parcels.wrap(enhancementIntent));

        return intent;
    }

    private void bindLoadingState(Resource resource) {
        binding.setResource(resource);
    }

    /**
     * The message is both tracked as an analytics error and shown to the user.
     */
    private void showError(com.dallanor.app.v3.model.Error error) {
        trackEvent(AnalyticsEvents.error(error.getMessage()));
        getMessageHandler().showMessage(error.getMessage());
    }

    private void onTradeCreated(SellAnItemTradeCreateResponse createResponse) {
        if (createResponse != null) {
            // Prepayment comes first: the payment screen opens instead of the listing details.
            if (createResponse.getFeePrePaymentRequired()) {
                IntentResolver.startListingPayment(this, createResponse);
            } else if (createResponse.getTrade() != null) {
                trackEvent(AnalyticsEvents.listingCreated(createResponse.getTrade()));
                // The details screen is started with its parent stack, so going back from it
                // follows that stack instead of returning to this review.
                TaskStackBuilder.create(ReviewActivity.this)
                        .addNextIntentWithParentStack(IntentResolver.listingDetails(ReviewActivity.this, createResponse.getTradeId()))
                        .startActivities();

                finish();
            }
        }

        // Reached in every case, including a null response, so the review always closes here.
        finish();
    }

    private void onEditListingClick(View view) {
        openListingPreview();
    }

    public final void observeViewModel() {
        viewModel.getCreateResult().observe(this, resource -> bindLoadingState(resource));
        subscriptions.add(viewModel.getErrorEvent().subscribe(error -> showError(error)));
        viewModel.getCreateResponseEvent().observe(this, createResponse -> onTradeCreated(createResponse));
    }

    public final void setupViews() {
        // The edit row gets an arrow and a click handler only when editing is allowed; otherwise
        // tapping it does nothing.
        if (viewModel.canEditListing()) {
            binding.editListingLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_right, 0);
            binding.editListingRow.setOnClickListener(this::onEditListingClick);
        }

        // The bar's colour follows the listing's trade type.
        binding.tradeTypeBar.setBackgroundColor(MoneyFormatter.tradeTypeColor(viewModel.getListing().getTradeType()));
        // Lets links inside the rate card text be tapped.
        binding.rateCardText.setMovementMethod(LinkMovementMethod.getInstance());

        updateSectionVisibility();

        binding.listingFeeText.setText(viewModel.getListingFeeText());
        setTitle(viewModel.getTitle());
        // The same small placeholder serves while loading and on failure; the image is
        // centre-cropped.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_small_error)
                .error(R.drawable.placeholder_small_error).priority(Priority.NORMAL))
                .load(viewModel.getFirstImageUrl())
                .into(binding.listingImage);
    }

    /**
     * Run again in onActivityResult after enhancements are applied, so the notice follows the view
     * model's current answer.
     */
    public final void updateSectionVisibility() {
        // Update the prompt for prepayment
        binding.prepaymentNotice.setVisibility(viewModel.updatePrepayment() ? View.VISIBLE : View.GONE);
    }

    /**
     * The listing must be in the view model before setupViews, which reads it.
     */
    public final void loadIntentData() {
        viewModel.setResponse(Parcels.unwrap(
                getIntent().getParcelableExtra("com.dallanor.app.OPTIONS_RESPONSE")));
        viewModel.setListing(Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.LISTING")));
        binding.setListing(viewModel.getListing());
    }

    public final void openUrl(@Nullable String url) {
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checked first so that a device without a handler gets a message instead of a failed
            // startActivity.
            if (IntentResolver.canResolve(this, intent)) {
                startActivity(intent);
            } else {
                getDialogHandler().show(binding.rootLayout, getString(R.string.no_browser_installed));
            }
        }
    }

    public final void applyEnhancementsAlpha() {
        // 255 is full opacity.
        binding.enhancementsBadge.getBackground().setAlpha(255);
        binding.enhancementsBadge.setVisibility(View.VISIBLE);
    }

    public final void openListingPreview() {
        IntentResolver.startListingPreview(this, viewModel.getListing(), viewModel.getEnhancementInfo(),
                viewModel.getEnhancementTotalText());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result shows the result notice; enhancements change only when the
        // ENHANCEMENTS_CARRIER extra is present.
        if (resultCode == RESULT_OK) {
            binding.resultNotice.setVisibility(View.VISIBLE);

            if (data != null && data.hasExtra("com.dallanor.app.ENHANCEMENTS_CARRIER")) {
                viewModel.applyEnhancementIntent(data);
                // The badge's count is no observable: the view model is bound again to show it.
                binding.setViewModel(viewModel);
                applyEnhancementsAlpha();
                updateSectionVisibility();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sell_an_item_activity_review);
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(ReviewViewModel.class);
        binding.setViewModel(viewModel);

        subscriptions.add(viewModel.getUrlClickEvent().subscribe(this::openUrl));
        // Order matters: the listing has to be loaded before setupViews and before default times
        // are filled.
        loadIntentData();
        setupViews();
        observeViewModel();
        if (hasIntentOnCreate(savedInstanceState)) {
            viewModel.fillDefaultTimes();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both Rx subscriptions; the LiveData observers end with the activity's lifecycle.
        subscriptions.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_create:
                // After the first submit, further taps only show the already-submitted message, so
                // the listing is not created twice.
                if (!viewModel.isSubmitted()) {
                    viewModel.submit();
                    // Tracked when the submit starts, not when the create response arrives.
                    trackEvent(AnalyticsEvents.forAction("listing_success"));
                } else {
                    getMessageHandler().showMessage(getString(R.string.sell_an_item_item_submitted));
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles the duration section click event.
     */
    public void toDuration(View v) {
        IntentResolver.startDuration(this, viewModel.getListing(), viewModel.getEnhancementInfo(), viewModel.getResponse());
    }

    /**
     * Handles the enhancement section click event.
     */
    public void toEnhancements(View v) {
        IntentResolver.startEnhancements(this, viewModel.getListing(), viewModel.getEnhancementInfo(), viewModel.getResponse());
    }

    /**
     * Handles the rate card link pressed
     */
    public void toRateCard(View v) {
        // The fee rates URL from the options response goes through openUrl, so an empty one does
        // nothing.
        openUrl(viewModel.getResponse().getDallanorFeeRates());
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/review";
    }
}
