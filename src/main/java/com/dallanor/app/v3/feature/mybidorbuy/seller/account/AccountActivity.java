/*
 * Hosts the seller account report: a tabbed pager of report pages plus an end-side drawer that
 * holds FiltersFragment. The AccountViewModel it creates is scoped to this activity, so fragments
 * that ask their activity for it share one instance and its report state. Switching tabs maps the
 * page index to a report style in that view model. The drawer's open flag is saved across
 * recreation so that the filters reopen.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.TaskStackBuilder;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.common.BaseUserActivity;

import com.dallanor.app.databinding.AccountActivityBinding;

/**
 * Shows account report.
 *
 */

public class AccountActivity extends BaseUserActivity {

    public AccountActivityBinding binding;

    /**
     * Read by ViewModelProvider in onCreate, so it has to hold a factory before onCreate runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public AccountViewModel viewModel;

    public final String drawerOpenKey = "DRAWER_OPEN";
    /**
     * Kept current by the drawer callbacks and written to the saved state under drawerOpenKey.
     */
    public boolean drawerOpen;
    public ActionBarDrawerToggle drawerToggle;

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, AccountActivity.class);
    }

    /**
     * addNextIntentWithParentStack puts the parent activities declared for this screen ahead of
     * it, so Back from a deep-linked launch goes up through them.
     */
    @WebDeepLink("/jsp/fee/UserAccount.jsp")
    public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context) {
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(AccountActivity.createIntent(context));
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Forces the report back to the summary style.
     */
    @Override
    public void resetReportFilters() {
        // Setting style 0 first makes the next call differ from the current style.
        // changeReportStyle returns early when the style is unchanged, so a report already in
        // style 1 would otherwise be neither re-emitted nor re-requested.
        viewModel.setReportStyle(0);
        viewModel.changeReportStyle(1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        // Owned by this activity, so fragments that ask their activity's ViewModelProvider get
        // this same instance.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(AccountViewModel.class);
        //binding container
        binding = DataBindingUtil.setContentView(this, R.layout.account_activity);
        //setup
        setupPager();
        setupDrawer();
        // Reopens the drawer after recreation when it was open at save time. showFilters skips
        // adding a second FiltersFragment if the fragment manager has already restored one.
        if (savedInstanceState != null && savedInstanceState.getBoolean(drawerOpenKey)) {
            showFilters();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_my_account, menu);

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the flag that onCreate reads back to reopen the drawer.
        outState.putBoolean(drawerOpenKey, drawerOpen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The filter action opens the drawer; every other item goes to the base class.
        if (id == R.id.action_filter) {
            showFilters();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Init the fragments in the pager.
     */
    public final void setupPager() {
        binding.viewPager.setAdapter(new AccountPagerAdapter(getSupportFragmentManager(), this));
        // The tab layout mirrors the pager's pages as tabs.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 selects style 1, which requestDefaultReport sends as Summary with 25
                // results. Every other page selects style 0, sent as Detailed with 600 results.
                viewModel.changeReportStyle(i == 0 ? 1 : 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //show drawer with filter settings
    public final void showFilters() {
        // Adds FiltersFragment only when filtersFrame is empty, so repeated calls from the menu,
        // the drawer-open callback and state restore do not stack copies. commitAllowingStateLoss
        // lets the add run even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.filtersFrame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.filtersFrame, new FiltersFragment())
                    .commitAllowingStateLoss();
        }
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    public final void setupDrawer() {
        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                null, R.string.nav_drawer_open, R.string.nav_drawer_close) {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                drawerToggle.onConfigurationChanged(newConfig);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Closing the drawer hides the keyboard the trade ID field may have opened and
                // clears the flag that is saved for recreation.
                hideKeyboard(AccountActivity.this);
                AccountActivity.this.drawerOpen = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A drawer opened by swiping also goes through showFilters, so the fragment exists
                // whichever way the drawer was opened.
                showFilters();
                drawerOpen = true;
            }
        };
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // syncState aligns the toggle with the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    @Nullable
    @Override
    public String getPagePath() {
        return "/mybidorbuy/seller/myaccount/";
    }
}
