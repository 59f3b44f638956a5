/*
 * Hosts category browsing in a single fragment container. It builds the intents that open it,
 * either at the root or at a given category, and it handles the category map deep link. On tablets
 * a two-level menu fragment is placed in the container, while phones get a CategoryBrowseFragment,
 * seeded from the intent's category extras when they are present. Category picks from the
 * fragments come back through onCategorySelected and go to the menu handler. The screen view is
 * tracked by hand, since automatic tracking is switched off.
 */
package com.dallanor.app.v3.feature.categorybrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Category;

import com.dallanor.app.databinding.CategoryBrowseActivityBinding;
import com.dallanor.app.v3.feature.categorybrowse.tablet.CategoryBrowseTabletFragment;
import com.dallanor.app.v3.util.AnalyticsEvents;

public class CategoryBrowseActivity extends BaseActivity implements CategorySelectionListener {

    public static final String CATEGORY_ID = "com.dallanor.app.v3.feature.categorybrowse.CATEGORY_ID";
    public static final String CATEGORY_FULL_NAME = "com.dallanor.app.v3.feature.categorybrowse.CATEGORY_FULL_NAME";
    public static final String CATEGORY_NAME = "com.dallanor.app.v3.feature.categorybrowse.CATEGORY_NAME";
    public static final String CATEGORY_TRADE_COUNT = "com.dallanor.app.v3.feature.categorybrowse.CATEGORY_TRADE_COUNT";
    public Category currentCategory;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought forward and the
     * activities above it are closed, instead of a new one being stacked.
     */
    public static Intent createIntent(final Context context) {
        Intent createIntent = new Intent(context, CategoryBrowseActivity.class);
        createIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return createIntent;
    }

    /**
     * Puts the four category extras that loadCategoryFragment and trackScreen read back. The full
     * name is used only for the title and the tracking path.
     */
    public static Intent createIntentWithCategory(final Context context,
                                                  final Category category) {
        Intent intent = new Intent(context, CategoryBrowseActivity.class);
        intent.putExtra(CATEGORY_ID, category.getCategoryId());
        intent.putExtra(CATEGORY_TRADE_COUNT, category.getTotalTradeCount());
        intent.putExtra(CATEGORY_FULL_NAME, category.getFullName());
        intent.putExtra(CATEGORY_NAME, category.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        // Disable auto tracking because we add the category screen in trackScreen() in onCreate
        return null;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CategoryBrowseActivityBinding activityBinding = DataBindingUtil.setContentView(this,
                R.layout.category_browse_activity);
        setToolbarNavigationIcon(activityBinding.toolbarLayout.toolbar, R.drawable.x);
        loadCategoryFragment();
        setDefaultMenuEnabled(false);
    }

    public final void loadCategoryFragment() {
        Intent intent = getIntent();
        if (isTablet()) {
            // tablets: the two-level category menu takes the list's place, under the list's tag, so
            // no phone list is added below
            addFragmentIfAbsent(R.id.categoryFragmentContainer, new CategoryBrowseTabletFragment(),
                    CategoryBrowseFragment.TAG);
            // Makes the tablet fragment's add take effect right away, before the calls below use
            // the same tag.
            getSupportFragmentManager().executePendingTransactions();
        }
        if (intent.getExtras() != null && intent.hasExtra(CATEGORY_FULL_NAME)) {
            setTitle(intent.getExtras().getString(CATEGORY_FULL_NAME));
            // The category is rebuilt from the extras. getInt falls back to 0 when the id or count
            // extra is missing.
            currentCategory = new Category(
                    intent.getExtras().getString(CATEGORY_NAME),
                    intent.getExtras().getInt(CATEGORY_ID),
                    intent.getExtras().getInt(CATEGORY_TRADE_COUNT));
            addFragmentIfAbsent(R.id.categoryFragmentContainer,
                    CategoryBrowseFragment.newInstance(currentCategory),
                    CategoryBrowseFragment.TAG);
        } else {
            addFragmentIfAbsent(R.id.categoryFragmentContainer,
                    new CategoryBrowseFragment(),
                    CategoryBrowseFragment.TAG);
        }
        // Must run after currentCategory is set above, because trackScreen reads its id whenever a
        // full name is present.
        trackScreen(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // remove the transition animation
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void setToolbarNavigationIcon(final Toolbar toolbar, final int resourceId) {
        super.setToolbarNavigationIcon(toolbar, R.drawable.x);
        toolbar.setNavigationOnClickListener(
                (view) -> cancelAndFinish(view)
        );
    }

    @Override
    public void onCategorySelected(@Nullable final Category category) {
        // Categories that are not leaves and have a parent id other than 0 open their
        // subcategories. Other categories open directly, and a null pick opens a category built
        // from the "all" filter title and 1.
        boolean isNotLeafCategory = category != null
                && !category.getIsLeaf()
                && category.getParentId() != 0;
        if (isNotLeafCategory) {
            getMenuHandler().openSubcategory(this, category);
        } else if (category != null) {
            getMenuHandler().openCategory(this, category);
        } else {
            getMenuHandler().openCategory(this, new Category(getString(R.string.filter_options_all_title),
                    1));
        }
    }

    private void cancelAndFinish(final View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @WebDeepLink("/static/CategoryMap.html")
    public static TaskStackBuilder intentForTaskStackBuilderMethods(
            Context context, @Nullable Bundle routerParams) {
        // The parent stack is added first, so Back from a deep-linked launch returns to the
        // declared parent screens rather than leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntentWithParentStack(createIntent(context));
        return stackBuilder;
    }

    public final void trackScreen(final Intent intent) {
        // A missing intent or missing extras count as the root, tracked as "/category/" with id
        // "1".
        if (intent == null || intent.getExtras() == null) {
            tracker.track(AnalyticsEvents.screenViewEvent("/category/", "1"));
            return;
        }

        String categoryFullName = intent.getExtras().getString(CATEGORY_FULL_NAME);
        // Extras without a full name track nothing.
        if (TextUtils.isEmpty(categoryFullName)) {
            return;
        }

        // Dashes in the full name become path separators. For example, "Home-Garden" gives
        // "/category/Home/Garden/".
        String categoryUrl = "/category/".replace("-", "/");
        categoryUrl += categoryFullName.replace("-", "/");
        categoryUrl += "/";

        tracker.track(AnalyticsEvents.screenViewEvent(categoryUrl,
                String.valueOf(currentCategory.getCategoryId())));
    }
}
