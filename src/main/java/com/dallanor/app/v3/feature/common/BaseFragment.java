/*
 * Shared base for the app's fragments, mirroring the activity base with the injected tracker,
 * session, connectivity and navigator. Helpers that need a host activity check getActivity, so
 * they do nothing or return the stored value while detached. Message and snackbar handlers are
 * made on first use, bottom-sheet utils are stored for later dismissal, and the keyboard helpers
 * are static so any view or context can use them.
 */
package com.dallanor.app.v3.feature.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dallanor.app.R;
import com.dallanor.app.v3.model.AnalyticsEvent;
import com.dallanor.app.v3.util.BottomSheetDialogUtil;
import com.dallanor.app.v3.util.BottomSheetDialogUtilFragment;

import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.navigation.BuyerNavigator;
import com.dallanor.app.v3.di.DispatchingInjector;
import com.dallanor.app.v3.di.HasSupportFragmentInjector;
import com.dallanor.app.v3.di.InjectorProvider;
import com.dallanor.app.v3.util.MessageHandler;
import com.dallanor.app.v3.network.NetworkConnectivity;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.util.SnackbarHelper;

public abstract class BaseFragment extends Fragment implements HasSupportFragmentInjector {

    public AnalyticsTracker tracker;

    public SessionManager session;

    public NetworkConnectivity connectivity;

    public BuyerNavigator menuHandler;

    // private: made on first use by the getters, which Kotlin screens reach as properties
    private MessageHandler messageHandler;

    public BottomSheetDialogUtil bottomSheetUtil;

    public BottomSheetDialogUtilFragment bottomSheetFragmentUtil;

    private SnackbarHelper dialogHandler;

    public DispatchingInjector<Fragment> childFragmentInjector;

    @Override
    public InjectorProvider<Fragment> supportFragmentInjector() {
        return childFragmentInjector;
    }

    /**
     * When detached it returns false, leaving the item unhandled. Otherwise search is routed by
     * login state, any other item goes to the navigator, and the item counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (getActivity() != null) {
            // Show the search page.
            if (item.getItemId() == R.id.action_search) {
                if (isLoggedIn()) {
                    getMenuHandler().openSearch(getActivity());
                } else {
                    getMenuHandler().openGuestSearch(getActivity());
                }
            } else {
                getMenuHandler().onMenuItemSelected(getActivity(), item);
            }
            return true;
        }
        return false;
    }

    public SessionManager getSession() {
        return session;
    }

    /**
     * A new util is made only when usePrevious is false and an activity is attached. Otherwise the
     * stored util, possibly null, is returned.
     */
    public BottomSheetDialogUtil getBottomSheetUtil(final View view, boolean usePrevious) {
        if (usePrevious || getActivity() == null) {
            return bottomSheetUtil;
        }
        bottomSheetUtil = BottomSheetDialogUtil.newInstance(view);
        return bottomSheetUtil;
    }

    public BottomSheetDialogUtilFragment showBottomSheetFragment(BaseFragment fragment) {
        bottomSheetFragmentUtil = BottomSheetDialogUtilFragment.newInstance(fragment);
        return bottomSheetFragmentUtil;
    }

    /**
     * Returns null when no handler has been made yet and the fragment has no activity. isDetached
     * is read only once, at creation.
     */
    public MessageHandler getMessageHandler() {
        if (messageHandler == null && getActivity() != null) {
            messageHandler = new MessageHandler(getActivity(), this.isDetached());
        }
        return messageHandler;
    }

    public BuyerNavigator getMenuHandler() {
        return menuHandler;
    }

    /** Opens the help pages (e.g. the voucher help). */
    public BuyerNavigator getHelpHandler() {
        return menuHandler;
    }

    /**
     * As with the message handler, this is null until first made while attached, and the detached
     * flag is fixed at creation.
     */
    public SnackbarHelper getDialogHandler() {
        if (dialogHandler == null && getActivity() != null) {
            dialogHandler = new SnackbarHelper(getActivity(), this.isDetached());
        }
        return dialogHandler;
    }

    public boolean hasArguments() {
        return getArguments() != null;
    }

    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    public boolean isSessionValid() {
        return session.isValid();
    }

    /**
     * Uses the child fragment manager. The tag check stops a restored child from being added
     * twice, and the commit is allowed after state is saved.
     */
    public void addChildFragment(int layout, @NonNull final Fragment fragment,
            @NonNull final String tag) {
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(layout, fragment, tag)
                    .commitAllowingStateLoss();
        }
    }

    /** True on a tablet, whose screens show two panes side by side. */
    public boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }

    public boolean isFirstCreate(final Bundle savedInstanceState) {
        return savedInstanceState == null;
    }

    public void trackEvent(@NonNull AnalyticsEvent event) {
        tracker.track(event);
    }

    /**
     * Works from any view, using its context and window token. It is static, so callers outside a
     * fragment can use it too.
     */
    public static void hideKeyboard(final View view) {
        if (view == null) {
            return;
        }

        try {
            final InputMethodManager inputManager =
                    (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager == null) {
                return;
            }

            // hide soft input from edit text
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            // Hiding the keyboard is best effort; failures are ignored.
        }
    }

    /**
     * Only an Activity context has a window to change; any other context is ignored.
     */
    public static void setKeyboardVisible(@NonNull final Context context) {
        if (context instanceof Activity) {
            // Show the software keyboard for the activity screen.
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public static void keepKeyboardHidden(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Keep the software keyboard hidden for the activity screen.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * If the view's context is not an Activity, the view only gets focus and the soft input mode
     * stays unchanged.
     */
    public void focusAndShowKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            setKeyboardVisible(view.getContext());
        }
    }

    /**
     * The inflater is the one passed to onCreateOptionsMenu. The menu is cleared and holds only
     * the button, whose action view must be a ConstraintLayout.
     */
    public Menu setupMenuButton(final Menu menu, final MenuInflater inflater,
            final String buttonText) {
        menu.clear();
        inflater.inflate(R.menu.menu_rounded_border_button_white, menu);
        final MenuItem saveItem = menu.findItem(R.id.action_button);
        final ConstraintLayout view = (ConstraintLayout) saveItem.getActionView();

        final TextView buttonLabel = view.findViewById(R.id.action_text);
        buttonLabel.setText(buttonText);

        return menu;
    }

    public void dismissBottomSheetFragment() {
        if (bottomSheetFragmentUtil != null) {
            bottomSheetFragmentUtil.dismiss();
        }
    }

    /**
     * Dismisses the util created by the last showBottomSheet, if there is one.
     */
    public void dismissBottomSheetUtil(@NonNull final View view) {
        final BottomSheetDialogUtil previous = getBottomSheetUtil(view, true);
        if (previous != null) {
            previous.dismiss();
        }
    }

    /**
     * Always makes a new util, stores it for dismissBottomSheetUtil, and shows it on the fragment
     * manager this fragment belongs to.
     */
    @SuppressWarnings("ConstantConditions")
    public void showBottomSheet(@NonNull final View view, @NonNull final String tag) {
        if (getFragmentManager() != null) {
            getBottomSheetUtil(view, false).show(getFragmentManager(), tag);
        }
    }
}
