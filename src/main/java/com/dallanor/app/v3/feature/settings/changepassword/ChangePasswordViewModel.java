/*
 * Backs a change-password screen that also handles password resets by token. Changes to the old
 * password copy both fields into a ChangePassword model. Changes to the new password update the
 * model and emit a PasswordValidation on validationSubject. Whether a token is set decides which
 * fields validate() requires, which map buildParams() builds, and whether requestChange calls
 * resetPassword or updatePassword, so setResetToken has to happen before submit. Server errors
 * from the switchMap'd submit result reach onChanged, which routes them by code and error body to
 * the old-password field, the new-password field or resetTokenError.
 */
package com.dallanor.app.v3.feature.settings.changepassword;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.ChangePassword;
import com.dallanor.app.v3.model.PasswordValidation;
import com.dallanor.app.v3.model.Resource;

import java.util.HashMap;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.navigation.Navigator;
import com.dallanor.app.v3.util.PropertyCallback;
import io.reactivex.subjects.PublishSubject;

public class ChangePasswordViewModel extends BobeContextViewModel {
    public final ObservableField<String> oldPassword = new ObservableField<>("");
    public final ObservableField<String> newPassword = new ObservableField<>("");
    public final ObservableBoolean oldPasswordErrorVisible = new ObservableBoolean(false);
    public final ObservableBoolean newPasswordErrorVisible = new ObservableBoolean(false);
    public String newPasswordErrorMessage = "";
    public String oldPasswordErrorMessage = "";
    public final ChangePassword changePassword = new ChangePassword();
    public final MutableLiveData<HashMap<String, String>> submitParams = new MutableLiveData<>();
    public final LiveData<Resource<Void>> submitResult;
    /**
     * A PublishSubject replays nothing, so a subscriber added after an edit sees only the
     * validations emitted from then on.
     */
    public final PublishSubject<PasswordValidation> validationSubject = PublishSubject.create();
    /**
     * This single instance is reconfigured in place and emitted on every edit, so every subscriber
     * receives the same object.
     */
    public final PasswordValidation passwordValidation = new PasswordValidation();
    public MutableLiveEvent<String> resetTokenError = new MutableLiveEvent<>();
    public final AccountRepository repository;
    public Navigator navigator;
    public SessionManager accountSession;

    public ChangePasswordViewModel(
        @NonNull Application application,
        @NonNull AccountRepository repository,
        @NonNull Navigator navigator,
        @NonNull SessionManager accountSession
    ) {
        super(application);
        this.repository = repository;
        this.navigator = navigator;
        this.accountSession = accountSession;
        // The two fields use different callbacks. Editing the new password hides only the
        // new-password error, while an old-password error stays until the old password itself is
        // edited.
        PropertyCallback syncSubscriber = new PropertyCallback(this::syncFields);
        oldPassword.addOnPropertyChangedCallback(syncSubscriber);
        newPassword.addOnPropertyChangedCallback(new PropertyCallback(this::validateNewPassword));
        submitResult = Transformations.switchMap(submitParams, this::requestChange);
        observeSource((LiveData) submitResult);
    }

    /**
     * hasToken is checked when the request is built, not when the screen opens, so a token set
     * later still switches the endpoint.
     */
    private LiveData<Resource<Void>> requestChange(HashMap<String, String> params) {
        if (params.isEmpty()) {
            return EmptyLiveDataFactory.create();
        }
        return hasToken()
            ? repository.resetPassword(params)
            : repository.updatePassword(params);
    }

    public void finish() {
        accountSession.refresh();
        navigator.navigateBack();
    }

    /**
     * The validation is emitted on every edit, including when the field is empty. An empty field
     * resets the validation and empties changePassword's new password.
     */
    public final void validateNewPassword() {
        // The new password is copied into the model here as well as in syncFields, so validate()
        // sees it even if the old password is never edited.
        newPasswordErrorVisible.set(false);
        changePassword.setNewPassword(newPassword.get());
        if (TextUtils.isEmpty(newPassword.get())) {
            // An empty field resets the validation instead of configuring it with an empty string.
            passwordValidation.reset();
        } else {
            passwordValidation.configure(newPassword.get());
        }
        validationSubject.onNext(passwordValidation);
    }

    public final void clearErrors() {
        oldPasswordErrorMessage = newPasswordErrorMessage = "";
        oldPasswordErrorVisible.set(false);
        newPasswordErrorVisible.set(false);
    }

    public final void setNewPasswordError(String message) {
        this.newPasswordErrorMessage = message;
        this.newPasswordErrorVisible.set(true);
    }

    public final void setOldPasswordError(@NonNull String message) {
        oldPasswordErrorVisible.set(true);
        oldPasswordErrorMessage = message;
    }

    /**
     * A null or empty token leaves hasToken false, so the screen stays in the normal change flow.
     */
    public void setResetToken(String token) {
        changePassword.setToken(token);
    }

    public final void setResetTokenError(String error) {
        resetTokenError.setValue(error);
    }

    public void submit() {
        if (validate()) {
            submitParams.setValue(buildParams());
        }
    }

    public final void syncFields() {
        if (hasErrors()) {
            clearErrors();
        }
        changePassword.setOldPassword(oldPassword.get());
        changePassword.setNewPassword(newPassword.get());
        // There is no separate confirm field, so the confirmation is always a copy of the new
        // password.
        changePassword.setNewPasswordConfirm(newPassword.get());
    }

    /**
     * Both checks run so that both fields can show errors at once. The old password is required
     * only without a token: with token "abc", an empty old password and a new password "x", the
     * form is valid.
     */
    public final boolean validate() {
        boolean validated = true;
        if (TextUtils.isEmpty(changePassword.getNewPassword())) {
            setNewPasswordError(getApplication().getString(R.string.change_password_new_password_empty));
            validated = false;
        }

        if (!hasToken() && TextUtils.isEmpty(changePassword.getOldPassword())) {
            setOldPasswordError(getApplication().getString(R.string.change_password_old_password_empty));
            validated = false;
        }
        return validated;
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource == null) {
            return;
        }

        // Only ERROR is handled, and only the first error. "GENERIC_ERROR" and
        // "newVerifiedPassword" are routed by error body: "newPassword" goes to the new-password
        // field and "resetToken" goes to the event. Any other code or body is ignored.
        switch (resource.getResourceStatus()) {
            case ERROR:
                if (resource.getErrors() != null) {
                    com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
                    if (error != null) {
                        switch (error.getCode()) {
                            case "LOGIN_INCORRECT_PASSWORD":
                            case "oldPassword":
                                setOldPasswordError(error.getMessage());
                                break;
                            case "GENERIC_ERROR":
                                switch (error.getErrorBody()) {
                                    case "newPassword":
                                        setNewPasswordError(error.getMessage());
                                        break;
                                    case "resetToken":
                                        setResetTokenError(error.getMessage());
                                        break;
                                }
                                break;
                            case "newPassword":
                            case "VALIDATION_ERROR":
                                setNewPasswordError(error.getMessage());
                                break;
                            case "newVerifiedPassword":
                                switch (error.getErrorBody()) {
                                    case "newPassword":
                                        setNewPasswordError(error.getMessage());
                                        break;
                                    case "resetToken":
                                        setResetTokenError(error.getMessage());
                                        break;
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    @NonNull
    public final HashMap<String, String> buildParams() {
        // The same hasToken test as requestChange, so the reset map always goes to resetPassword
        // and the change map always goes to updatePassword.
        return hasToken() ? buildResetParams() : buildChangeParams();
    }

    @NonNull
    public final HashMap<String, String> buildChangeParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", changePassword.getOldPassword());
        params.put("newPassword", changePassword.getNewPassword());
        // The verify value repeats the new password, since the screen has no confirm field.
        params.put("newPasswordVerify", changePassword.getNewPassword());
        return params;
    }


    @NonNull
    public final HashMap<String, String> buildResetParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("newPassword", changePassword.getNewPassword());
        params.put("newVerifiedPassword", changePassword.getNewPassword());
        // The reset map omits the old password and carries the token instead. This matches
        // validate(), which skips the old-password check when a token exists.
        params.put("resetToken", changePassword.getToken());
        return params;
    }

    /**
     * resetTokenError is not counted here, so syncFields never clears it.
     */
    public final boolean hasErrors() {
        return oldPasswordErrorVisible.get() || newPasswordErrorVisible.get();
    }

    public final boolean hasToken() {
        return !TextUtils.isEmpty(changePassword.getToken());
    }

    public LiveData<Resource<Void>> getResult() {
        return submitResult;
    }

    public PublishSubject<PasswordValidation> getValidation() {
        return validationSubject;
    }

    public MutableLiveEvent<String> getResetTokenError() {
        return resetTokenError;
    }


    public ObservableField<String> getNewPassword() {
        return newPassword;
    }

    public ObservableBoolean getOldPasswordErrorVisible() {
        return oldPasswordErrorVisible;
    }

    public ObservableField<String> getOldPassword() {
        return oldPassword;
    }

    public ObservableBoolean getNewPasswordErrorVisible() {
        return newPasswordErrorVisible;
    }

    public String getNewPasswordErrorMessage() {
        return newPasswordErrorMessage;
    }

    public String getOldPasswordErrorMessage() {
        return oldPasswordErrorMessage;
    }
}
