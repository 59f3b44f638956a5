/*
 * Backs a change-email screen. It loads the current user to show the existing address and copies
 * the two new-address fields into a ChangeEmail model on every edit. submit() validates that model
 * and then sets submitParams, which switchMap turns into an updateEmail call. Both the submit
 * result and the user load are registered through observeSource. onChanged shows selected server
 * error messages under the email field, and fills in the current address when a User arrives.
 * Shown errors stay until the next change to any of the three fields, and finish() refreshes the
 * session before navigating back.
 */
package com.dallanor.app.v3.feature.settings.changeemailaddress;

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
import com.dallanor.app.v3.model.ChangeEmail;
import com.dallanor.app.v3.model.Contact;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.util.HashMap;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.navigation.Navigator;
import com.dallanor.app.v3.util.PropertyCallback;

public class ChangeEmailAddressViewModel extends BobeContextViewModel {

    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> newEmail = new ObservableField<>("");
    public final ObservableField<String> newEmailConfirm = new ObservableField<>("");
    public final ObservableBoolean emailErrorVisible = new ObservableBoolean(false);
    public final ObservableBoolean differentEmailsVisible = new ObservableBoolean(false);
    public LiveData<Resource<User>> userResult;
    public String differentEmailsMessage = "";
    public String emailErrorMessage = "";
    public final ChangeEmail changeEmail = new ChangeEmail();
    public final MutableLiveData<HashMap<String, String>> submitParams = new MutableLiveData<>();
    public final LiveData<Resource<Void>> submitResult;

    public final AccountRepository repository;
    public Navigator navigator;
    public SessionManager accountSession;

    public ChangeEmailAddressViewModel(@NonNull Application application, @NonNull AccountRepository repository, @NonNull Navigator navigator, @NonNull SessionManager accountSession) {
        super(application);
        this.repository = repository;
        this.navigator = navigator;
        this.accountSession = accountSession;
        userResult = repository.getUser();
        // One callback is shared by all three fields. A change to the current-address field also
        // clears errors and resyncs the model, even though that field is never copied into
        // ChangeEmail.
        PropertyCallback callback = new PropertyCallback(this::syncNewEmails);
        email.addOnPropertyChangedCallback(callback);
        newEmail.addOnPropertyChangedCallback(callback);
        newEmailConfirm.addOnPropertyChangedCallback(callback);
        // Each submit replaces the previous request's LiveData, so submitResult follows only the
        // latest submission.
        submitResult = Transformations.switchMap(submitParams, this::requestChange);
        observeSource((LiveData) submitResult);
        observeSource((LiveData) userResult);
    }

    private LiveData<Resource<Void>> requestChange(HashMap<String, String> params) {
        // An empty map produces EmptyLiveDataFactory output and makes no repository call. Maps
        // from buildParams always hold two keys, so only a map set directly on submitParams can
        // take the empty path.
        return params.isEmpty() ? EmptyLiveDataFactory.create() : repository.updateEmail(params);
    }

    public final void setEmailError(String message) {
        this.emailErrorMessage = message;
        this.emailErrorVisible.set(true);
    }

    public final void setDifferentEmailsError(String message) {
        this.differentEmailsMessage = message;
        this.differentEmailsVisible.set(true);
    }

    public ObservableBoolean getDifferentEmailsVisible() {
        return differentEmailsVisible;
    }

    public String getDifferentEmailsMessage() {
        return differentEmailsMessage;
    }

    public final void populateEmail(User user) {
        showEmail(user);
    }

    public void submit() {
        if (validate()) {
            // Parameters are posted only after validation passes, so an invalid form never starts
            // a request.
            submitParams.setValue(createParams());
        }
    }

    public final void syncNewEmails() {
        // Errors are cleared only when one is visible. The model is updated on every change, so
        // validate() always sees the latest text.
        if (hasErrors()) {
            clearErrors();
        }
        changeEmail.setNewEmail(newEmail.get());
        changeEmail.setNewEmailConfirm(newEmailConfirm.get());
    }

    /**
     * All three checks run with no early return. Both empty checks write the same message slot, so
     * when both fields are empty the confirm-field message wins. emailsDiffer is false whenever
     * either field is empty, so the mismatch error appears only once both fields are filled.
     */
    public final boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(changeEmail.getNewEmail())) {
            setEmailError(getApplication().getString(R.string.change_email_new_email_empty));
            valid = false;
        }

        if (TextUtils.isEmpty(changeEmail.getNewEmailConfirm())) {
            setEmailError(getApplication().getString(R.string.change_email_confirm_email_empty));
            valid = false;
        }

        if (emailsDiffer()) {
            setDifferentEmailsError(getApplication().getString(R.string.change_email_emails_different));
            valid = false;
        }

        return valid;
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource == null) {
            return;
        }

        // On ERROR, only the first error is inspected, and only three codes are shown. Any other
        // code is ignored and produces no visible error.
        switch (resource.getResourceStatus()) {
            case ERROR:
                if (resource.getErrors() != null) {
                    com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
                    if (error != null) {
                        switch (error.getCode()) {
                            case "USER_EMAIL_NOT_UNIQUE":
                            case "GENERIC_ERROR":
                            case "EMAIL_ADDRESS_NOT_VALID":
                                setEmailError(error.getMessage());
                                break;
                        }
                    }
                }
                break;
            case SUCCESS:
                // Only a User response fills in the current address. The submit result carries
                // Void, so its success response, including a null one, is skipped here.
                if (resource.getResponse() instanceof User) {
                    User user = (User) resource.getResponse();
                    populateEmail(user);
                }
        }
    }

    @NonNull
    public final HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent exactly as typed. Matching has already been checked
        // case-insensitively by validate().
        params.put("emailAddress", changeEmail.getNewEmail());
        params.put("emailAddressConfirm", changeEmail.getNewEmailConfirm());
        return params;
    }

    public final boolean emailsDiffer() {
        String email = changeEmail.getNewEmail();
        String confirmEmail = changeEmail.getNewEmailConfirm();
        return !TextUtils.isEmpty(email) &&
            !TextUtils.isEmpty(confirmEmail) &&
            !email.equalsIgnoreCase(confirmEmail);
    }

    public LiveData<Resource<Void>> getResult() {
        return submitResult;
    }

    public ObservableField<String> getNewEmailConfirm() {
        return newEmailConfirm;
    }

    public ObservableBoolean getEmailErrorVisible() {
        return emailErrorVisible;
    }

    public String getEmailErrorMessage() {
        return emailErrorMessage;
    }

    public ObservableField<String> getNewEmail() {
        return newEmail;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public final HashMap<String, String> createParams() {
        return buildParams();
    }

    public final boolean hasErrors() {
        return differentEmailsVisible.get() || emailErrorVisible.get();
    }

    /**
     * The session is refreshed before navigating back.
     */
    public void finish() {
        accountSession.refresh();
        navigator.navigateBack();
    }

    public final void showEmail(User user) {
        Contact contact = user.getContact();

        // Setting this field fires the shared callback when the value actually changes, which
        // clears any visible errors and resyncs the new-address model.
        email.set(contact.getEmail());
    }

    public final void clearErrors() {
        // The chained assignment empties both messages in one statement before the visibility
        // flags are reset.
        emailErrorMessage =
            differentEmailsMessage = "";
        emailErrorVisible.set(false);
        differentEmailsVisible.set(false);
    }
}
