/*
 * Shows the reviews a user has received, with one tab per reviewed user type. The screen is opened
 * by a web deep link or by the intent factories, which carry a user id and an optional type.
 * onCreate builds the activity-scoped UserRatingsViewModel and passes the extras to it through
 * updateFilter. It then builds the pager and selects the tab whose index equals the type's item
 * id. The order matters: readIntentExtras needs the view model, and setupViewPager reads the type
 * that readIntentExtras sets. Each later page swipe sends the new type to the view model and
 * passes -1 as the user id, so the stored id is kept.
 */
package com.dallanor.app.v3.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.enums.ReviewedUserType;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import com.dallanor.app.databinding.RatingsActivityBinding;

@SuppressWarnings("PMD.SingularField")
public class UserRatingsActivity extends BaseActivity {

	@WebDeepLink("/jsp/userprofile/UserReviewsReceived.jsp")
	public static TaskStackBuilder handleDeepLink(@NonNull final Context context,
					final Bundle deepLinkValues) {
		// Integer.parseInt throws NumberFormatException when a key is absent (getString gives
		// null) or its value is not numeric, so a malformed link fails here.
		final int userId = Integer.parseInt(
						deepLinkValues.getString("User_UserId"));
		final int reviewedUserType = Integer.parseInt(deepLinkValues.getString(
						"UserReview_ReviewedUserType"));

		final Intent intent = createIntentForUserAndType(context, userId, reviewedUserType);
		// addNextIntentWithParentStack puts this activity's declared parent chain before the
		// intent, so Back from a deep-linked screen returns through those parents.
		return TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
	}

	/**
	 * No type extra is added, so readIntentExtras falls back to TRADEOWNER.
	 */
	public static Intent createIntentForUser(final Context context, final int userId) {
		final Intent intent = new Intent(context, UserRatingsActivity.class);
		intent.putExtra("com.dallanor.app.v3.model.USER", userId);
		return intent;
	}

	public static Intent createIntentForUserAndType(final Context context, final int userId,
					final int reviewType) {
		final Intent intent = new Intent(context, UserRatingsActivity.class);
		intent.putExtra("com.dallanor.app.v3.model.USER", userId);
		intent.putExtra("com.dallanor.app.profile.USER_REVIEW_TYPE", reviewType);
		return intent;
	}

	public RatingsActivityBinding binding;
	public ViewModelProvider.Factory viewModelFactory;
	public UserRatingsViewModel viewModel;

	public final void readIntentExtras() {
		if (getIntent() == null) {
			return;
		}

		// A missing user extra gives -1, which updateFilter treats as "keep the current user id".
		int userId = getIntent().getIntExtra("com.dallanor.app.v3.model.USER", -1);

		ReviewedUserType reviewedUserType = ReviewedUserType.TRADEOWNER;
		if (getIntent().hasExtra("com.dallanor.app.profile.USER_REVIEW_TYPE")) {
			reviewedUserType = ReviewedUserType.getValue(
							getIntent().getIntExtra("com.dallanor.app.profile.USER_REVIEW_TYPE", 0));
		}

		viewModel.updateFilter(userId, reviewedUserType);
	}

	public final void setupViewPager() {
		UserRatingsPagerAdapter pagerAdapter = new UserRatingsPagerAdapter(getSupportFragmentManager());
		binding.viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		// The tab index is the type's item id, so the tab order must match those ids; getTabAt
		// returns null for an index out of range, which the check below absorbs.
		TabLayout.Tab tab = binding.tabLayout.getTabAt(viewModel.getReviewedUserType().getItemId());
		if (tab != null) {
			tab.select();
		}

		//we need to register the listener on the ViewPager so we can propagated the correct ratings type to the ViewModel
		binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// A position becomes a type through ReviewedUserType.getValue; the -1 keeps the
				// user id already set from the intent.
				viewModel.updateFilter(-1, ReviewedUserType.getValue(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	@Nullable
	public String getTrackingPath() {
		return "/user/ratings";
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.ratings_activity);

		// The view model is scoped to the activity, so the list fragments that ask for it through
		// getActivity() get this same instance.
		viewModel = new ViewModelProvider(this, viewModelFactory).get(UserRatingsViewModel.class);

		readIntentExtras();

		setupViewPager();
	}
}
