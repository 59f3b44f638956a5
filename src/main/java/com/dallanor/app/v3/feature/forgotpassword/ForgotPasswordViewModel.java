/*
 * Validates the email typed into the reset form and, only when it is valid, hands it to the
 * repository through a switchMap whose result the activity observes. showError and errorMessage
 * carry the validation outcome to the layout.
 */
package com.dallanor.app.v3.feature.forgotpassword;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.util.EmailValidator;

import io.reactivex.functions.Action;

public class ForgotPasswordViewModel extends BobeViewModel {
    public final ObservableField<String> email = new ObservableField<>("");
    public final Resources resources;
    public final MutableLiveData<String> emailRequest = new MutableLiveData<>();
    public final LiveData<Resource<Void>> resetResult;
    public final ObservableBoolean showError = new ObservableBoolean(false);
    public final Action resetAction;

    public String errorMessage;

    public ForgotPasswordViewModel(Application application, ResetPasswordRepository repository) {
        resources = application.getResources();
        // Each new emailRequest value calls repository.resetPassword with that address, replacing
        // the previous request's LiveData.
        resetResult = Transformations.switchMap(emailRequest, repository::resetPassword);
        // Wraps resetPassword as an Action the layout can invoke.
        resetAction = this::resetPassword;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ObservableBoolean getShowError() {
        return showError;
    }

    public Action getResetAction() {
        return resetAction;
    }

    public LiveData<Resource<Void>> getResetResult() {
        return resetResult;
    }

    public void resetPassword() {
        String emailAddress = getEmail().get();
        // Clears the error first so a later valid submit hides an old message. For example, an
        // empty field sets the empty-email error, and an address failing EmailValidator sets the
        // invalid one; neither sends a request.
        showError.set(false);
        if (TextUtils.isEmpty(emailAddress)) {
            showError.set(true);
            errorMessage = resources.getString(R.string.reset_password_empty_email_error);
        } else if (EmailValidator.isValid(emailAddress)) {
            emailRequest.setValue(emailAddress);
        } else {
            showError.set(true);
            errorMessage = resources.getString(R.string.reset_password_invalid_email_error);
        }
    }
}
