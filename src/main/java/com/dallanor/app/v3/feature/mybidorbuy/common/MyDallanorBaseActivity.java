package com.dallanor.app.v3.feature.mybidorbuy.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.common.BaseUserActivity;

/**
 * Base activity for those activity of my dallanor section.
 * It supports two-pane for both tablet and single pane for phone.
 * Also provide with add/replace fragment.
 */
public abstract class MyDallanorBaseActivity extends BaseUserActivity {
    public ViewModelProvider.Factory viewModelFactory;
    public ViewDataBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        // The phone layout is the default. The tablet layout holds the left and right containers
        // used below.
        int layout = R.layout.mybidorbuy_single_fragment_layout;
        if (isTablet()) {
            layout = R.layout.mybidorbuy_tablet_container_layout;
        }

        binding = DataBindingUtil.setContentView(this, layout);
    }

    public void addFragment(BaseFragment fragment, String backStackTag) {
        // A null fragment or an empty tag is ignored. On a phone, every fragment goes into the
        // single container.
        if (fragment != null && !TextUtils.isEmpty(backStackTag)) {
            if (isTablet()) {
                addFragmentIfAbsent(R.id.left_fragment_container, fragment, backStackTag);
            } else {
                addFragmentIfAbsent(R.id.mybidorbuy_single_fragment_container, fragment, backStackTag);
            }
        }
    }

    public void addRightFragment(BaseFragment fragment, String backStackTag) {
        // This is a no-op on a phone, where there is no right pane.
        if (fragment != null && !TextUtils.isEmpty(backStackTag) && isTablet()) {
            addFragmentIfAbsent(R.id.right_fragment_container, fragment, backStackTag);
        }
    }

    public View getRootView() {
        // Valid only after onCreate has set binding.
        return binding.getRoot();
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false without calling super, so no menu item is handled here.
        return false;
    }

    /** Shows [fragment] in the single pane, or in the left pane on a tablet. */
    public void showFragment(BaseFragment fragment, String tag) {
        replaceFragment(isTablet() ? R.id.left_fragment_container : R.id.mybidorbuy_single_fragment_container,
                fragment, tag);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /** A login asked for by showLogin succeeded. */
    @Override
    public void resetReportFilters() {
        onSessionReady();
    }

    /** The user logged in from this screen; its content can load. */
    public void onSessionReady() {
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    /** Asks for a login: a cancelled login closes the screen, a successful one calls onSessionReady. */
    public void showLogin() {
        navigateToLogin();
    }

    /** The tracking path: the screen's path, else its route path, else its My-area sub-tab path. */
    @Override
    public String getPagePath() {
        return getScreenPath();
    }

    public String getScreenPath() {
        return getRoutePath();
    }

    public String getRoutePath() {
        return getMyDallanorSubTabPath();
    }

    public String getMyDallanorSubTabPath() {
        return null;
    }
}
