/*
 * Lets the seller pick a reason and confirm deleting one bid from a listing. The intent extras
 * (reasons, trade id and bid id) are stored in ListingDeleteBidViewModel. renderReasons rebuilds
 * one radio button per reason on every selection and highlights the one whose tag matches the
 * stored reason code. Delete requires a chosen reason, otherwise it shows a dialog; a successful
 * delete returns the bid id with RESULT_OK. Whether the dialog is visible survives re-creation
 * through the saved instance state.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.BidDeleteReason;
import com.dallanor.app.v3.model.Resource;

import java.util.List;

import javax.inject.Inject;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.databinding.SellerListingDeleteBidActivityBinding;
import org.parceler.Parcels;
import com.dallanor.app.v3.util.ResourceUtils;

/**
 * Activity in which a seller can delete a bid from one of their listings.
 */
public class ListingDeleteBidActivity extends BaseUserActivity {

	/**
	 * The reasons and bid id keys must match the strings ListingBidsActivity uses when launching
	 * this screen and reading its result.
	 */
	private static final String DIALOG_VISIBLE_KEY = "DIALOG_VISIBLE_KEY";
	private static final String EXTRA_REASONS = "com.dallanor.app.v3.model.BidDeleteReason";
	private static final String EXTRA_TRADE_ID = "EXTRA_TRADE_ID";
	private static final String EXTRA_BID_ID = "EXTRA_BID_ID";

	@Inject
	public ViewModelProvider.Factory viewModelFactory;

	public SellerListingDeleteBidActivityBinding binding;
	public ListingDeleteBidViewModel viewModel;

	/**
	 * Set when the no-reason dialog opens and cleared by its dismiss callback, so the dialog can
	 * be shown again after re-creation.
	 */
	public boolean dialogVisible = false;

	/**
	 * Generate an intent with required arguments
	 * @param activity activity used to create an intent
	 * @param reasons list of reasons
	 * @param bidId a bid to delete
	 * @param tradeId a trade id
	 * @return intent with arguments for {@link ListingDeleteBidActivity}
	 */
	public static Intent createIntent(Context activity, List<BidDeleteReason> reasons, long bidId, int tradeId) {
		// Returns null when no reasons are given, since the screen needs at least one reason to
		// offer.
		if (ListUtils.isEmpty(reasons)) {
			return null;
		}

		Intent intent = new Intent(activity, ListingDeleteBidActivity.class);
		intent.putExtra(EXTRA_REASONS, Parcels.wrap(reasons));
		intent.putExtra(EXTRA_TRADE_ID, tradeId);
		intent.putExtra(EXTRA_BID_ID, bidId);

		return intent;
	}

	private void onDeleteResource(Resource<Void> resource) {
		binding.setResource(resource);

		if (ResourceUtils.isSuccess(resource)) {
			Intent data = new Intent();
            // The bid id goes back under the key ListingBidsActivity reads in onActivityResult to
            // drop the bid from its lists.
            data.putExtra(EXTRA_BID_ID, viewModel.getBidId());
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private void onReasonSelected(View view) {
		// The button's tag holds the reason name, which becomes the code sent with the delete;
		// re-rendering recolours and rechecks every button.
		viewModel.setReasonCode((String) view.getTag());
		renderReasons();
	}

	private void onDeleteClicked(View view) {
		// A null or empty code stops here, so no request is sent without a reason.
		if (TextUtils.isEmpty(viewModel.getReasonCode())) {
			showNoReasonDialog();
			return;
		}

		viewModel.submitDelete();
	}

	private void onDialogDismissed(DialogInterface dialog, int which) {
		dialogVisible = false;
	}

	@Override
	public void closeScreen() {
		finish();
	}

	@Override
	public void resetReportFilters() {
		readExtras();
	}

	public final void observeResult() {
		viewModel.getDeleteResult().observe(
				this,
				this::onDeleteResource
		);
	}

	public final void addReasonButton(BidDeleteReason reason) {
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);

		final Typeface face = Typeface.create("sans-serif-regular", Typeface.NORMAL);

		RadioButton button = new RadioButton(this);
        button.setPadding(0, DimenUtil.dpToPx(8), 0, DimenUtil.dpToPx(8));
        button.setTypeface(face);
		button.setTextSize(16);
		button.setLayoutParams(lp);
		// The default radio drawable is replaced with an empty StateListDrawable and the custom
		// drawable is placed at the end, so the indicator sits on the right of the text.
		button.setButtonDrawable(new StateListDrawable());
		button.setCompoundDrawablesWithIntrinsicBounds(
				0,
				0,
				R.drawable.custom_radio_button,
				0
		);

		button.setTag(reason.getName());
		button.setText(reason.getDisplayName());
		button.setOnClickListener(
				this::onReasonSelected
		);

		// A null code becomes an empty string before comparing, so with no selection no button is
		// checked and all buttons are black.
		String code = TextUtils.isEmpty(viewModel.getReasonCode()) ? "" : viewModel.getReasonCode();
		button.setTextColor(ContextCompat.getColor(
                ListingDeleteBidActivity.this,
                button.getTag().equals(code) ? R.color.orange : R.color.black)
        );
		button.setChecked(button.getTag().equals(code));

		binding.reasonsContainer.addView(button, lp);
	}

	/**
	 * Missing ids fall back to -1; the reasons, ids and the stored code all live in the view
	 * model, so they outlive re-creation.
	 */
	public final void readExtras() {
		if (getIntent() == null) {
			return;
		}

		viewModel.setReasons(Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_REASONS)));
		viewModel.setTradeId(getIntent().getIntExtra(EXTRA_TRADE_ID, -1));
		viewModel.setBidId(getIntent().getLongExtra(EXTRA_BID_ID, -1));
	}

	public final void renderReasons() {
		// Old buttons are cleared first, otherwise each selection would append a second copy of
		// every reason.
		binding.reasonsContainer.removeAllViews();
		StreamSupport.stream(
				viewModel.getReasons()
		).forEach(
				this::addReasonButton
		);

		binding.deleteButton.setOnClickListener(
				this::onDeleteClicked
		);
	}

	public final void showNoReasonDialog() {
		dialogVisible = true;
		getDialogHandler().showDialog(getString(R.string.seller_listing_delete_bid_no_reason_selected_text),
				getString(R.string.dialog_okay),
				this::onDialogDismissed
		);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.seller_listing_delete_bid_activity);
		viewModel = new ViewModelProvider(this, viewModelFactory).get(ListingDeleteBidViewModel.class);

		// A fresh start, or a view model without reasons, reads the extras; otherwise the retained
		// view model keeps the reasons and selection, and the dialog flag is restored only on that
		// branch.
		if (savedInstanceState == null || viewModel.hasNoReasons()) {
			readExtras();
		} else {
			// restore the no-reason dialog after re-creation
			dialogVisible = savedInstanceState.getBoolean(DIALOG_VISIBLE_KEY);
			if (dialogVisible) {
				showNoReasonDialog();
			}
		}

		setDefaultMenuEnabled(false);
		// Rendering follows readExtras so the buttons reflect the reasons and any retained
		// selection.
		renderReasons();
		observeResult();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the dialog flag that onCreate reads back to show the dialog again.
		outState.putBoolean(DIALOG_VISIBLE_KEY, dialogVisible);
	}

	@Nullable
	@Override
	public String getPagePath() {
		return null;
	}
}
