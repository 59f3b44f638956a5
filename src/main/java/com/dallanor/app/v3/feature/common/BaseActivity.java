/*
 * Shared base for the app's activities. It holds the injected tracker, session, connectivity and
 * navigator, plus helpers for fragments, keyboards, bottom sheets and the options menu. The
 * lifecycle hooks work together. onContentChanged picks up the toolbar, and onCreate records a
 * screen view on a fresh start. onResume registers the local message receiver and compares the
 * login state with the one from the last resume, and onPause unregisters the receiver. Bottom
 * sheets are tracked through bottomSheetShowing, so back closes an open sheet before it leaves the
 * screen.
 */
package com.dallanor.app.v3.feature.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorFragment;
import com.dallanor.app.v3.model.AnalyticsEvent;
import com.dallanor.app.v3.util.BottomSheetDialogUtil;
import com.dallanor.app.v3.util.BottomSheetDialogUtilFragment;

import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.navigation.BuyerNavigator;
import com.dallanor.app.v3.di.DispatchingInjector;
import com.dallanor.app.v3.di.HasActivityInjector;
import com.dallanor.app.v3.di.HasFragmentInjector;
import com.dallanor.app.v3.di.InjectorProvider;
import com.dallanor.app.v3.util.MessageHandler;
import com.dallanor.app.v3.navigation.Navigator;
import com.dallanor.app.v3.network.NetworkConnectivity;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.util.SnackbarHelper;

public abstract class BaseActivity extends AppCompatActivity implements HasActivityInjector,
        HasFragmentInjector {

    /**
     * Set in onContentChanged from the view with id toolBar; it stays null when the layout has
     * none.
     */
    public Toolbar toolbar;
    public BuyerNavigator menuHandler;
    /**
     * The util most recently made by getBottomSheetUtil. Dismissing with usePrevious reaches it
     * through this field.
     */
    public BottomSheetDialogUtil bottomSheetUtil;
    public BottomSheetDialogUtilFragment bottomSheetFragmentUtil;
    // private: made on first use by the getters, which Kotlin screens reach as properties
    private MessageHandler messageHandler;
    private SnackbarHelper dialogHandler;
    /**
     * While true, back and navigateUp close the sheet instead of leaving the screen. dismissSheet
     * and showMyDallanor keep it up to date.
     */
    public boolean bottomSheetShowing;

    public Navigator navigator;

    public AnalyticsTracker tracker;

    public NetworkConnectivity connectivity;

    public SessionManager session;

    public DispatchingInjector<Activity> activityInjector;

    public DispatchingInjector<Fragment> fragmentInjector;

    /**
     * onCreateOptionsMenu reads this, so it must be changed before the menu is built or
     * invalidated.
     */
    public boolean defaultMenuEnabled = true;

    public boolean statusBarColorEnabled = true;

    /** The login state when last resumed; null before the first resume. */
    private Boolean wasLoggedIn;

    @Override
    public InjectorProvider<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public InjectorProvider<Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    /**
     * With no focused view, a new unattached view is used, so the call still has a view to ask for
     * a window token. The soft input mode is also set to hidden, which affects later focus changes
     * on this window.
     */
    public void hideKeyboard(final Activity activity) {
        if (activity == null) {
            return;
        }
        final InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hide the software keyboard

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // hide soft input from edit text
        View view = activity.getCurrentFocus();

        // check if no view has focus

        if (null == view) {
            view = new View(activity);
        }

        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setDefaultMenuEnabled(final boolean enabled) {
        defaultMenuEnabled = enabled;
    }

    public void setStatusBarColorEnabled(final boolean enabled) {
        statusBarColorEnabled = enabled;
    }

    /**
     * Does nothing below API 21 or after setStatusBarColorEnabled(false). colorRes is a color
     * resource id, not a color value.
     */
    public void setStatusBarColor(final int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarColorEnabled) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Pressing the icon finishes the screen with RESULT_CANCELED.
     */
    public void setToolbarNavigationIcon(Toolbar toolBar, int drawable) {
        toolBar.setNavigationIcon(ContextCompat.getDrawable(this, drawable));
        toolBar.setNavigationOnClickListener(this::cancelAndFinish);
    }

    private void cancelAndFinish(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Each call makes a new util and stores it in bottomSheetUtil, replacing any earlier one. It
     * is then shown under the given tag on the support fragment manager.
     */
    @SuppressWarnings("ConstantConditions")
    public void showBottomSheet(@NonNull final View view, @NonNull final String tag) {
        if (getFragmentManager() != null) {
            getBottomSheetUtil(view, false).show(getSupportFragmentManager(), tag);
        }
    }

    public void setKeyboardVisible() {
        // Show the software keyboard for the activity screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void trackEvent(@NonNull AnalyticsEvent event) {
        tracker.track(event);
    }

    /**
     * A null bundle means a fresh start; a non-null one means the screen is being recreated, for
     * example after rotation.
     */
    public boolean isFirstCreate(final Bundle savedInstanceState) {
        return savedInstanceState == null;
    }

    /**
     * Nothing is sent when the path is empty or null, or when no tracker has been injected.
     */
    public final void trackScreen() {
        if (!TextUtils.isEmpty(getTrackingPath()) && tracker != null) {
            tracker.track(AnalyticsEvents.screenView(getTrackingPath()));
        }
    }

    @Nullable
    public abstract String getTrackingPath();

    /**
     * Shows the "message" string of local broadcasts with action showAlertDialog. It is registered
     * only between onResume and onPause, so only the screen in front shows such messages.
     */
    public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            getMessageHandler().showMessage(intent.getStringExtra("message"));
        }
    };

    public final void registerMessageReceiver() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(messageReceiver, new IntentFilter("showAlertDialog"));
    }

    public final void unregisterMessageReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    /**
     * The tag check keeps a fragment that was already restored or added from being added twice.
     * commitAllowingStateLoss lets this run after state is saved, but such a change can be lost
     * when the screen is restored.
     */
    public void addFragmentIfAbsent(final int layout, final Fragment fragment,
            final String tag) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(layout, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    public void focusAndShowKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            setKeyboardVisible();
        }
    }

    public void dismissSheet() {
        bottomSheetShowing = false;
        dismissBottomSheetFragment();
    }

    /**
     * Replaces whatever menu items were there with the single rounded button, and expects its
     * action view to be a ConstraintLayout containing action_text.
     */
    public Menu setupMenuButton(final Menu menu, final String buttonText) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_rounded_border_button_white, menu);
        final MenuItem saveItem = menu.findItem(R.id.action_button);
        final ConstraintLayout view = (ConstraintLayout) saveItem.getActionView();

        final TextView buttonLabel = view.findViewById(R.id.action_text);
        buttonLabel.setText(buttonText);

        return menu;
    }

    public void removeFragment(final String tag) {
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentByTag(tag))
                    .commitAllowingStateLoss();
        }
    }

    public void replaceFragment(final int layout, final Fragment fragment,
            final String tag) {
        replaceFragmentWithAnimation(layout, fragment, tag, false);
    }

    /**
     * Does nothing when a fragment with this tag already exists. The same slide animations are
     * used for entering, leaving and both back-stack directions. When addToBackStack is true, the
     * back-stack entry is named by the tag.
     */
    public void replaceFragmentWithAnimation(final int layout, final Fragment fragment,
            final String tag, boolean addToBackStack) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction
                    .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in,
                            R.anim.slide_out);
            fragmentTransaction
                    .replace(layout, fragment, tag);
            if (addToBackStack) {
                fragmentTransaction
                        .addToBackStack(tag);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The focus and showSoftInput run 100 ms later, on the view's message queue.
     */
    public void showKeyboard(final View view) {
        final InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Give the view a moment before focusing it and showing the keyboard.
            view.postDelayed(() -> {
                view.requestFocus();
                inputManager.showSoftInput(view, 0);
            }, 100L);
        }
    }

    public void dismissBottomSheetFragment() {
        if (bottomSheetFragmentUtil != null) {
            bottomSheetFragmentUtil.dismiss();
        }
    }

    /**
     * Only dismisses the util already stored; with usePrevious set, getBottomSheetUtil never
     * creates one here.
     */
    public void dismissBottomSheetUtil(View view) {
        if (view == null) {
            return;
        }
        final BottomSheetDialogUtil previous = getBottomSheetUtil(view, true);
        if (previous != null) {
            previous.dismiss();
        }
    }

    public SessionManager getSession() {
        return session;
    }

    /**
     * usePrevious returns the stored util, which may be null. Otherwise a new util is made for the
     * view and replaces the stored one.
     */
    public BottomSheetDialogUtil getBottomSheetUtil(@NonNull final View view, boolean usePrevious) {
        if (usePrevious) {
            return bottomSheetUtil;
        }
        bottomSheetUtil = BottomSheetDialogUtil.newInstance(view);
        return bottomSheetUtil;
    }

    /**
     * Only creates and stores the sheet so that dismissBottomSheetFragment can reach it later; the
     * caller has to call show.
     */
    public BottomSheetDialogUtilFragment showBottomSheetFragment(BaseFragment fragment) {
        bottomSheetFragmentUtil = BottomSheetDialogUtilFragment.newInstance(fragment);
        return bottomSheetFragmentUtil;
    }

    /**
     * Made on first use. isFinishing is read once at that moment and is not updated afterwards.
     */
    public MessageHandler getMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new MessageHandler(this, isFinishing());
        }
        return messageHandler;
    }

    public BuyerNavigator getMenuHandler() {
        return menuHandler;
    }

    /** The navigator of the user's own screens (addresses, ...): the same one. */
    public BuyerNavigator getUserNavigator() {
        return menuHandler;
    }

    /**
     * Like the message handler, it is made once, and its finishing flag is taken at creation.
     */
    public SnackbarHelper getDialogHandler() {
        if (dialogHandler == null) {
            dialogHandler = new SnackbarHelper(this, isFinishing());
        }
        return dialogHandler;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hideKeyboardFor(final Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        final InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True only on a fresh start where the activity also has an intent.
     */
    public boolean hasIntentOnCreate(@Nullable Bundle savedInstanceState) {
        return isFirstCreate(savedInstanceState) && getIntent() != null;
    }

    public boolean isKeyboardVisible(View contentView) {
        final Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);

        final DisplayMetrics metrics = contentView.getResources().getDisplayMetrics();

        // The keyboard counts as shown when the window's visible frame ends more than 128dp above
        // the view's bottom. For example, at density 2.0 the threshold is 256 px; a bottom of 1800
        // with a visible frame ending at 1000 gives 800, so the result is true.
        return contentView.getBottom() - r.bottom > (128 * metrics.density);
    }

    /** Tells the user that the device is offline. */
    public void showNoNetworkMessage() {
        getDialogHandler().show(findViewById(android.R.id.content), getString(R.string.no_network_text));
    }

    public boolean isNetworkConnected() {
        return connectivity.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Do not consume 'back' event if the sheet was not dismissed.
        if (bottomSheetShowing) {
            dismissSheet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onContentChanged() {
        // Runs after every setContentView, including data-binding's, so any layout with a toolBar
        // view gets it as the action bar without extra code.
        super.onContentChanged();
        toolbar = findViewById(R.id.toolBar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen views are counted only on a fresh start, so recreating the screen does not count
        // it again.
        if (isFirstCreate(savedInstanceState)) {
            trackScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false keeps the menu from being shown at all.
        if (defaultMenuEnabled) {
            getMenuInflater().inflate(R.menu.menu_default, menu);
        }
        return defaultMenuEnabled;
    }

    /**
     * The search item opens the logged-in or the guest search depending on the session. Every
     * other item goes to the navigator, and the item is always reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Show the search page.
        if (item.getItemId() == R.id.action_search) {
            if (isLoggedIn()) {
                getMenuHandler().openSearch(this);
            } else {
                getMenuHandler().openGuestSearch(this);
            }
        } else {
            getMenuHandler().onMenuItemSelected(this, item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterMessageReceiver();
    }

    /**
     * A change of the login state since the last resume (a login or logout on another screen) is
     * passed to onUserLoggedIn or onUserLoggedOut.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Register message receiver task
        registerMessageReceiver();
        final boolean loggedIn = isLoggedIn();
        // On the first resume wasLoggedIn is null, so no callback runs. For example, a screen
        // resumed logged out, left for a login elsewhere and then resumed again gets
        // onUserLoggedIn once.
        if (wasLoggedIn != null && wasLoggedIn != loggedIn) {
            if (loggedIn) {
                onUserLoggedIn();
            } else {
                onUserLoggedOut();
            }
        }
        wasLoggedIn = loggedIn;
    }

    /**
     * Empty hooks; subclasses override them to react to the change found in onResume.
     */
    public void onUserLoggedIn() {
    }

    public void onUserLoggedOut() {
    }

    public void setBackground(final int colorRes) {
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setHomeAsUpButtonEnabled(final boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Goes through onBackPressed, so an open bottom sheet is closed before the screen is left.
     */
    public void navigateUp() {
        onBackPressed();
    }

    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    /** True on screens at least 600dp wide (values-sw600dp), where the two-pane layouts are used. */
    public boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }

    /** True when the screen is recreated from saved state rather than started afresh. */
    public boolean isRestoring(@Nullable Bundle savedInstanceState) {
        return savedInstanceState != null;
    }

    /** Asks for a login; the answer comes back as request 1001 (see BaseUserActivity). */
    public void navigateToLogin() {
        getMenuHandler().openLogin(this);
    }

    public SnackbarHelper getSnackbarHelper() {
        return getDialogHandler();
    }

    /** A sheet's message was shown: the sheet has done its work and closes. */
    public void onMessageShown() {
        dismissSheet();
    }

    public void openSessionScreen() {
        getMenuHandler().openSession(this);
    }

    /**
     * Opens up MyDallanor section if user is logged in, else shows it as a bottom sheet.
     */
    public void showMyDallanor() {
        // Any open sheet is closed first. A logged-out user then gets the section as a new sheet
        // tagged with the fragment's class name, and the flag is raised so back closes that sheet.
        bottomSheetShowing = false;
        dismissBottomSheetFragment();
        if (isLoggedIn()) {
            getMenuHandler().openMyDallanor(this);
        } else {
            bottomSheetShowing = true;
            final MyDallanorFragment fragment = new MyDallanorFragment();
            showBottomSheetFragment(fragment).show(getSupportFragmentManager(), fragment.getClass().getName());
        }
    }

}
