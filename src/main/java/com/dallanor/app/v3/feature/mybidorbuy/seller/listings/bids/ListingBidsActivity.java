/*
 * Shows the bid history of one listing as separate winning and losing bid lists and lets the
 * seller start deleting a bid. The trade arrives as a Parceler-wrapped intent extra, and loadTrade
 * hands it to ListingBidsViewModel, whose trade id drives the bid-history request. observeData
 * binds the LiveData resource to the trade header and subscribes to three BehaviorSubjects: one
 * per bid list and one no-bids flag. A successful result from the delete screen removes the bid
 * locally and marks this screen's own result OK, and once both lists are empty the screen
 * finishes; onDestroy disposes the Rx subscriptions.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SearchType;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.BidDeleteReason;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.TradeBidHistoryResponse;
import com.dallanor.app.v3.model.User;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.databinding.SellerListingBidsActivityBinding;
import org.parceler.Parcels;
import com.dallanor.app.v3.util.ResourceUtils;

/**
 * Activity which shows a list of bids for a listing (trade).
 */
public class ListingBidsActivity extends BaseUserActivity implements BidDeleteListener, ListingBidsNavigator {

	/**
	 * Keys for intent extras; the reasons key and the bid id key use the same strings as
	 * ListingDeleteBidActivity, which reads the reasons and returns the deleted bid id under them.
	 */
	private static final String EXTRA_TRADE = "com.dallanor.app.v3.model.Trade";
	private static final String EXTRA_REASONS = "com.dallanor.app.v3.model.BidDeleteReason";
	private static final String EXTRA_BID_ID = "EXTRA_BID_ID";

	@Inject
	public ViewModelProvider.Factory viewModelFactory;

	/**
	 * Rx subscriptions are not tied to the lifecycle like LiveData observers, so they are kept
	 * here and disposed in onDestroy.
	 */
	public Disposable losingBidsSubscription;
	public Disposable winningBidsSubscription;
	public Disposable noBidsSubscription;

	public SellerListingBidsActivityBinding binding;

	public ListingBidsViewModel viewModel;

	/**
	 * Create an intent which will open this activity and pass the trade and the bid delete reasons
	 * @param activity activity used to create an intent
	 * @param trade trade model
	 * @param bidDeleteReasons reasons a seller may give for deleting a bid
	 * @return an intent to open a {@link ListingBidsActivity} with a trade to show bids for
	 */
	public static Intent createIntent(Context activity, Trade trade, List<BidDeleteReason> bidDeleteReasons) {
		// Returns null when there is no trade or no delete reasons, so callers must check the
		// intent before starting it; the delete screen's own createIntent likewise refuses an
		// empty reason list.
		if (trade == null || ListUtils.isEmpty(bidDeleteReasons)) {
			return null;
		}

		Intent intent = new Intent(activity, ListingBidsActivity.class);
		intent.putExtra(EXTRA_TRADE, Parcels.wrap(trade));
		intent.putExtra(EXTRA_REASONS, Parcels.wrap(bidDeleteReasons));

		return intent;
	}

	/**
	 * The header is filled only on success, and from the trade stored in the view model rather
	 * than from the response.
	 */
	private void onTradeResource(Resource<TradeBidHistoryResponse> resource) {
		binding.setResource(resource);
		if (ResourceUtils.isSuccess(resource)) {
			binding.tradeLayout.setVisibility(View.VISIBLE);
			binding.setTrade(viewModel.getDisplayTrade());
			binding.setImageUrl(viewModel.getDisplayTrade().getImage());
		}
	}

	/**
	 * Builds a fresh adapter on each emission and hides the whole section when the list is null or
	 * empty; nested scrolling is off so the list scrolls with its parent.
	 */
	private void bindWinningBids(List<Bid> bids) {
		BidAdapter adapter = new BidAdapter(ListingBidsActivity.this, this);
		binding.winningBidsContainer.setVisibility(ListUtils.isEmpty(bids) ? View.GONE : View.VISIBLE);
		binding.winningBidsList.setNestedScrollingEnabled(false);
		binding.winningBidsList.setAdapter(adapter);
		adapter.setBids(bids);
	}

	private void bindLosingBids(List<Bid> bids) {
		BidAdapter adapter = new BidAdapter(ListingBidsActivity.this, this);
		binding.losingBidsContainer.setVisibility(ListUtils.isEmpty(bids) ? View.GONE : View.VISIBLE);
		binding.losingBidsList.setNestedScrollingEnabled(false);
		binding.losingBidsList.setAdapter(adapter);
		adapter.setBids(bids);
	}

	/**
	 * Receives the flag emitted by removeBid, which is true only when both lists are empty; the
	 * screen then returns RESULT_OK so the caller can refresh.
	 */
	private void onBidDeleted(Boolean isNoBids) {
		if (isNoBids) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onDeleteBid(long bidId) {
		if (getIntent() == null) {
			return;
		}

		// The reasons are read back from the launch intent, which createIntent only builds with a
		// non-empty list.
		getMenuHandler().openListingDeleteBid(
				this,
				viewModel.getDisplayTrade().getTradeId(),
				bidId,
				Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_REASONS))
		);
	}

	@Override
	public void closeScreen() {
		finish();
	}

	@Override
	public void resetReportFilters() {
		// Setting the trade again pushes its id into tradeIdLive, which makes the view model
		// request the bid history again.
		loadTrade();
	}

	/**
	 * Because the subjects replay their latest value, a re-created activity gets its lists rebound
	 * as soon as it subscribes.
	 */
	public final void observeData() {
		viewModel.getBidHistory().observe(
				this,
				this::onTradeResource
		);

		winningBidsSubscription = viewModel.getWinningBidsLive().subscribe(this::bindWinningBids);
		losingBidsSubscription = viewModel.getLosingBidsLive().subscribe(this::bindLosingBids);
		noBidsSubscription = viewModel.getNoBidsLive().subscribe(this::onBidDeleted);
	}

	public final void loadTrade() {
		if (getIntent() == null) {
			return;
		}

		viewModel.setTrade(Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_TRADE)));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 906 is the request code of the delete bid screen
		if (requestCode == 906 && resultCode == RESULT_OK) {
			// The id falls back to -1 when the extra is absent, so normally nothing matches; the
			// no-bids flag is still recomputed. RESULT_OK is set even if the screen stays open, so
			// the caller learns that the bids changed.
			viewModel.removeBid(data.getLongExtra(EXTRA_BID_ID, -1));
			setResult(RESULT_OK);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.seller_listing_bids_activity);
		viewModel = new ViewModelProvider(this, viewModelFactory).get(ListingBidsViewModel.class);

		// A retained view model that still has its trade keeps its pending request, so extras are
		// read again only on a first create or when the trade was lost.
		if (isFirstCreate(savedInstanceState) || viewModel.isTradeMissing()) {
			loadTrade();
		}

		// Observation starts after the trade is set so the first history resource and any replayed
		// lists are bound immediately.
		observeData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (losingBidsSubscription != null) {
			losingBidsSubscription.dispose();
		}

		if (winningBidsSubscription != null) {
			winningBidsSubscription.dispose();
		}

		if (noBidsSubscription != null) {
			noBidsSubscription.dispose();
		}

		new ViewModelProvider(this, new ViewModelProvider.Factory() {
			@NonNull
			@Override
			public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
				return (T) viewModel;
			}
		}).get(ListingBidsViewModel.class);
	}

	@Nullable
	@Override
	public String getPagePath() {
		return null;
	}

	@Override
	public void onUserClicked(User user) {
		// A null user is ignored; otherwise a user-profile search is opened for that user's id.
		if (user == null) {
			return;
		}

		getMenuHandler().openSearch(this, user.getUserId(), SearchType.USER_PROFILE);
	}
}
