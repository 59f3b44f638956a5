/*
 * Drives the sign-in screen: it checks the typed username and password, sends them for login, and
 * turns each outcome into messages, flags or one-shot events for the view. Every repository call
 * is a switchMap on a trigger LiveData. The login, cart, cart-sync and confirmation-resend results
 * all feed the single onChanged, which tells them apart by status and by the response's runtime
 * type. Text edits keep credentials current through updateCredentials, so attemptLogin only needs
 * to check that field. A successful login offers to save the credentials through the credentials
 * helper, unless they came from the password manager.
 */
package com.dallanor.app.v3.feature.login;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.AuthCredentials;
import com.dallanor.app.v3.model.CartItem;
import com.dallanor.app.v3.model.CartItemsResponse;
import com.dallanor.app.v3.model.LoginResponse;
import com.dallanor.app.v3.model.OtpRequiredResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.model.WatchListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.feature.search.WatchListRepository;
import com.dallanor.app.v3.repository.CartRepository;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.NotificationUtils;
import com.dallanor.app.v3.util.PropertyCallback;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;

import io.reactivex.subjects.PublishSubject;

public class LoginViewModel extends BobeContextViewModel {

    public final LiveData<Resource<WatchListResponse>> watchListResult;

    public final LiveData<Resource<LoginResponse>> loginResult;

    public final LiveData<Resource<List<CartItem>>> cartResult;

    public final ObservableField<String> username = new ObservableField<>("");

    public final ObservableField<String> password = new ObservableField<>("");

    public final ObservableBoolean usernameInvalid = new ObservableBoolean(false);

    public final ObservableBoolean passwordError = new ObservableBoolean(false);

    /**
     * Emits save-credential intents for the view to launch after a successful login.
     */
    public final PublishSubject<Intent> intentEvents = PublishSubject.create();

    /**
     * Emits when the server asks for an OTP and reports when it sent one.
     */
    public final PublishSubject<OtpRequiredResponse> otpRequiredEvents =
            PublishSubject.create();

    /**
     * Emits true for an unconfirmed account, after confirmationMessage has been set.
     */
    public final PublishSubject<Boolean> confirmationEmailEvents =
            PublishSubject.create();

    public final MutableLiveData<AuthCredentials> credentialsTrigger =
            new MutableLiveData<>();

    public final MutableLiveData<HashMap<String, String>> watchListParams =
            new MutableLiveData<>();

    public final MutableLiveData<List<CartItem>> cartItemsTrigger =
            new MutableLiveData<>();

    /**
     * Holds a single "uid" entry; each new value asks the repository to resend the confirmation
     * email.
     */
    public final MutableLiveData<HashMap<String, Integer>> userIdParams =
            new MutableLiveData<>();

    /**
     * Each value written here, even a repeated true, restarts the cart fetch through the
     * cartResult switchMap.
     */
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public final LiveData<Resource<Void>> registrationResult;

    public final SessionManager sessionStore;

    public final NotificationUtils preferences;

    public final AnalyticsTracker analytics;

    public String errorMessage;

    public String usernameError;

    public String registrationMessage;

    public String confirmationMessage;

    /**
     * Non-null only while both fields hold text; updateCredentials rebuilds it on every edit.
     */
    public AuthCredentials credentials;

    public List<CartItem> cartItems;

    /**
     * Set only when a login fails because the account is unconfirmed; loadUserData and the
     * registration message read its id and email.
     */
    public User loginUser;

    public boolean fromPasswordManager;

    public final CredentialsHelper credentialsHelper;

    public LoginViewModel(LoginRepository loginRepository,
                          SessionManager sessionStore,
                          Application application,
                          WatchListRepository tradeRepository,
                          NotificationUtils preferences,
                          CredentialsHelper credentialsHelper,
                          AnalyticsTracker analytics,
                          CartRepository cartRepository) {
        super(application);
        this.sessionStore = sessionStore;
        this.preferences = preferences;
        this.credentialsHelper = credentialsHelper;
        this.analytics = analytics;
        loginResult = Transformations
                .switchMap(credentialsTrigger, loginRepository::login);
        watchListResult = Transformations
                .switchMap(watchListParams, tradeRepository::getWatchList);
        // The sync result is observed here but not exposed; it comes back through onChanged, where
        // a CartItemsResponse triggers a cart reload.
        LiveData cartItemsResult = Transformations
                .switchMap(cartItemsTrigger, cartRepository::syncCartItems);
        cartResult = Transformations.switchMap(loadingState, load ->
                cartRepository.getCartItems());
        registrationResult = Transformations
                .switchMap(userIdParams, loginRepository::resendConfirmationEmail);

        // One callback serves both fields, so any change in either rebuilds credentials.
        PropertyCallback onChange = new PropertyCallback(this::updateCredentials);

        username.addOnPropertyChangedCallback(onChange);
        password.addOnPropertyChangedCallback(onChange);

        // All four results are funnelled into onChanged through the base class, which is why
        // onChanged branches on the response type.
        observeSource((LiveData) cartResult);
        observeSource(cartItemsResult);
        observeSource((LiveData) loginResult);
        observeSource((LiveData) registrationResult);

        // Starts the first cart fetch as soon as the view model exists.
        loadingState.setValue(true);
    }

    public void attemptLogin() {
        clearErrors();
        // credentials is null when either field is empty, so at least one field is flagged here;
        // for example, username "anna" with an empty password sets only passwordError and its
        // message.
        if (credentials == null) {
            if (TextUtils.isEmpty(username.get())) {
                usernameInvalid.set(true);
                usernameError = getApplication().getString(R.string.sign_in_username_error);
            }
            if (TextUtils.isEmpty(password.get())) {
                passwordError.set(true);
                errorMessage = getApplication().getString(R.string.sign_in_password_error);
            }
        } else {
            // Setting the same credentials again still emits, so a retry sends a new login
            // request.
            credentialsTrigger.setValue(credentials);
        }
    }

    public void onCredentialResult(int requestCode, Intent data) {
        // 99 is the request code of the credential picker
        if (requestCode == 99) {
            if (data != null) {
                Credential credential = credentialsHelper.getCredential(data);
                if (credential != null) {
                    username.set(credential.getId());
                    password.set(credential.getPassword());
                    // Marks this login so analytics records the password manager and the save
                    // prompt is skipped. Set after the fields, since editing them clears it.
                    fromPasswordManager = true;
                    attemptLogin();
                }
            }
        }
    }

    /**
     * Does nothing unless an earlier login failed as unconfirmed, since only that path sets
     * loginUser.
     */
    public void loadUserData() {
        if (loginUser != null) {
            HashMap<String, Integer> params = new HashMap<>();
            params.put("uid", loginUser.getUserId());
            userIdParams.setValue(params);
        }
    }

    public final void updateCredentials() {
        // Text changed by hand no longer comes from the password manager.
        fromPasswordManager = false;
        // An edit removes a shown password error at once; clearErrors also resets the username
        // flag and all messages.
        if (passwordError.get()) {
            clearErrors();
        }

        boolean isValid = !TextUtils.isEmpty(username.get()) &&
                !TextUtils.isEmpty(password.get());
        credentials = isValid ? new AuthCredentials(username.get(),
                password
                        .get()) : null;
    }

    public final void clearErrors() {
        errorMessage = "";
        usernameError = "";
        confirmationMessage = "";
        usernameInvalid.set(false);
        passwordError.set(false);
    }

    /**
     * Pushes the cart already held to the server; with none held it reloads the cart instead.
     */
    public void showCartItems() {
        if (ListUtils.isNotEmpty(cartItems)) {
            cartItemsTrigger.setValue(cartItems);
        } else {
            showLoading();
        }
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource != null) {
            switch (resource.getResourceStatus()) {
                case ERROR:
                    if (resource.getErrors() != null) {
                        // Any error that carries an error list flags the password field, whatever
                        // its code.
                        passwordError.set(true);
                        com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
                        if (error != null) {
                            // The error body is parsed before the code is checked because the OTP
                            // and unconfirmed branches need the user and the OTP send time from
                            // it.
                            LoginResponse loginResponse = new Gson()
                                    .fromJson(error
                                            .getErrorBody(), LoginResponse.class);
                            if (error.getCode()
                                    .equals(
                                            ErrorCode.LOGIN_NO_SUCH_USER_OR_PASSWORD
                                                    .getShortName())
                                    || error.getCode()
                                    .equals(
                                            ErrorCode.LOGIN_FAILED_USER_TIME_BLOCK
                                                    .getShortName())
                                    || error.getCode()
                                    .equals(
                                            ErrorCode.LOGIN_USER_DISABLED
                                                    .getShortName())
                                    || error.getCode()
                                    .equals(
                                            ErrorCode.LOGIN_USER_BLACKLISTED
                                                    .getShortName())) {
                                // For these four codes the server's own message is shown
                                // unchanged.
                                errorMessage = error.getMessage();
                            } else if (error
                                    .getCode()
                                    .equals(
                                            ErrorCode.LOGIN_USER_OTP_UNCONFIRMED
                                                    .getShortName())) {
                                // An empty send time means no OTP was sent, so a fixed message is
                                // shown instead of opening OTP entry.
                                if (TextUtils.isEmpty(loginResponse.getOtpSendTime())) {
                                    errorMessage = getApplication()
                                            .getString(R.string.login_otp_unconfirmed_error);
                                } else {
                                    OtpRequiredResponse otpResponse = new
                                            OtpRequiredResponse();
                                    otpResponse.setUser(loginResponse.getUser());
                                    otpResponse.setMobile(loginResponse.getUser()
                                            .getMobile());
                                    otpResponse.setSmsSendTime(loginResponse
                                            .getOtpSendTime());
                                    otpRequiredEvents.onNext(otpResponse);
                                }
                            } else if (error.getCode()
                                    .equals(ErrorCode.LOGIN_USER_UNCONFIRMED
                                            .getShortName())) {
                                // Kept so loadUserData can later resend the confirmation email for
                                // this user.
                                loginUser = loginResponse.getUser();
                                confirmationMessage = String.format(getApplication()
                                        .getString
                                                (R.string
                                                        .regenerate_confirmation_message),
                                        loginUser.getEmail());
                                confirmationEmailEvents.onNext(true);
                            }
                        }
                    }
                    break;
                case SUCCESS:
                    // Results are told apart by runtime type: a LoginResponse is a login, an
                    // ArrayList is the loaded cart, a CartItemsResponse is a finished sync, and
                    // anything else is taken to be the confirmation-email resend.
                    if (resource.getResponse() instanceof LoginResponse) {
                        sessionStore.saveSession(resource);
                        preferences.onLogin();
                        // fromPasswordManager is still true here only if no field was edited after
                        // the picker filled them.
                        String method = fromPasswordManager ? "password-manager" : "password";
                        analytics.track(AnalyticsEvents.loginEvent(true, method, ((LoginResponse) resource
                                .getResponse()).getUser()));
                        if (!fromPasswordManager) {
                            // Offer to save the credentials that were just used.
                            Credential credential =
                                    new Credential.Builder(username.get())
                                            .setName(username.get())
                                            .setPassword(getPasswordField().get())
                                            .build();
                            Intent intent = credentialsHelper.getSaveIntent(credential);
                            // Without Google Play services there is nothing to save to.
                            if (intent != null) {
                                intentEvents.onNext(intent);
                            }
                        }
                    } else if (resource.getResponse() instanceof ArrayList) {
                        cartItems = (ArrayList<CartItem>) resource.getResponse();
                    } else if (resource.getResponse() instanceof CartItemsResponse) {
                        // After a sync the cart is fetched again, so cartItems reflects the
                        // server.
                        showLoading();
                    } else {
                        // Relies on loginUser, which only the unconfirmed-account error path sets;
                        // that path comes before a resend.
                        registrationMessage = String.format(getApplication()
                                        .getString(R.string.registration_complete_confirm_email_message),
                                loginUser.getEmail());
                    }
                    break;
                default:
                    // Any other status clears earlier messages and flags.
                    clearErrors();
                    break;
            }

        }
    }

    public final void showLoading() {
        loadingState.setValue(true);
    }

    /**
     * Always asks for the first page; the map becomes the request sent through the watch-list
     * switchMap.
     */
    public void loadWatchList() {
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("pageNumber", "1");
        watchListParams.setValue(params1);
    }

    public Intent getCredentialsRequestIntent() {
        // Asks the credential picker to offer email addresses as sign-in hints.
        HintRequest hintRequest = new HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .build();
        return credentialsHelper.getHintIntent(hintRequest);
    }

    public LiveData<Resource<List<CartItem>>> getCartResult() {
        return cartResult;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ObservableBoolean getPasswordError() {
        return passwordError;
    }

    public LiveData<Resource<LoginResponse>> getLoginResult() {
        return loginResult;
    }

    public ObservableField<String> getPasswordField() {
        return password;
    }

    public PublishSubject<Intent> getIntentEvents() {
        return intentEvents;
    }

    public LiveData<Resource<Void>> getRegistrationResult() {
        return registrationResult;
    }

    public String getRegistrationMessage() {
        return registrationMessage;
    }

    public PublishSubject<OtpRequiredResponse> getOtpRequiredEvents() {
        return otpRequiredEvents;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public PublishSubject<Boolean> getConfirmationEmailEvents() {
        return confirmationEmailEvents;
    }

    public String getUsernameError() {
        return usernameError;
    }

    public ObservableField<String> getUsernameField() {
        return username;
    }

    public ObservableBoolean getUsernameInvalid() {
        return usernameInvalid;
    }

    public LiveData<Resource<WatchListResponse>> getWatchListResult() {
        return watchListResult;
    }
}
