/*
 * Drives a one-time PIN screen. submitPin and triggerResend post into two MutableLiveData
 * triggers, and switchMap turns each new value into a repository call: confirmPin with the stored
 * userId and the entered pin, or resendPin. Both result streams are passed to observeSource, and
 * onChanged maps each Resource status onto the bindable fields. Errors raise pinError and keep a
 * message. A successful resend refreshes the phone details, description and input. Any other
 * success emits true on successEvent. onOtpRequired has to run before submitting or resending,
 * because it supplies userId, mobile and send time.
 */
package com.dallanor.app.v3.feature.onetimepinconfirmation;

import android.app.Application;
import android.text.Spanned;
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
import com.dallanor.app.v3.model.Error;
import com.dallanor.app.v3.model.OneTimePinResendResponse;
import com.dallanor.app.v3.model.OtpRequiredResponse;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.util.DateUtils;
import com.dallanor.app.v3.util.EmailValidator;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

public class OneTimePinConfirmationViewModel extends BobeContextViewModel
{
    public final OneTimePinRepository repository;
    public final ObservableField<Spanned> description = new ObservableField<>();
    public final ObservableField<String> pinInput = new ObservableField<>("");
    public final ObservableBoolean pinError = new ObservableBoolean(false);
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after a success
     * still receives true.
     */
    public final BehaviorSubject<Boolean> successEvent = BehaviorSubject.create();
    public final MutableLiveData<String> pinSubmission = new MutableLiveData<>();
    public final MutableLiveData<Integer> resendRequest = new MutableLiveData<>();

    public final LiveData<Resource<Void>> confirmResult;
    public final LiveData<Resource<OneTimePinResendResponse>> resendResult;
    public final Action resendAction;
    public final Action submitAction;
    public String mobile;
    public String smsSendTime;
    public String errorMessage;
    public int userId;

    @SuppressWarnings("WeakerAccess")
    public OneTimePinConfirmationViewModel(Application application, OneTimePinRepository repository)
    {
        super(application);
        this.repository = repository;
        // Each new pin value starts a fresh confirmation and drops the previous source. confirmPin
        // reads the userId field at that moment.
        confirmResult = Transformations.switchMap(pinSubmission, this::requestConfirmation);
        resendResult = Transformations.switchMap(resendRequest, this::requestResend);
        // Wrapping the methods as RxJava Actions lets callers invoke them through getSubmitCommand
        // and getResendCommand.
        resendAction = this::triggerResend;
        submitAction = this::submitPin;

        observeSource(confirmResult);
        observeSource(resendResult);
    }

    private LiveData<Resource<Void>> requestConfirmation(String pin)
    {
        return repository.confirmPin(userId, pin);
    }

    /**
     * The parameter shadows the field; it is the userId value posted by triggerResend.
     */
    private LiveData<Resource<OneTimePinResendResponse>> requestResend(Integer userId)
    {
        return repository.resendPin(userId);
    }

    private void triggerResend() throws Exception
    {
        // LiveData.setValue has to be called on the main thread.
        resendRequest.setValue(userId);
    }

    @Override
    public void onChanged(@Nullable Resource resource)
    {
        super.onChanged(resource);

        if (resource == null)
        {
            return;
        }

        switch (resource.getResourceStatus())
        {
            case ERROR:
                // pinError is raised even when the resource carries no error list, and in that
                // case errorMessage keeps its previous text.
                pinError.set(true);
                if (resource.getErrors() != null)
                {
                    // Only the first error's message is kept.
                    Error error = (Error) resource.getErrors().getErrors().get(0);
                    if (error != null)
                    {
                        errorMessage = error.getMessage();
                    }
                }
                break;
            case SUCCESS:
                pinError.set(false);
                // Only a resend carries a OneTimePinResendResponse. A confirmation result is
                // Resource<Void>, so it takes the else branch and signals success.
                if (resource.getResponse() != null && resource.getResponse() instanceof OneTimePinResendResponse)
                {
                    OneTimePinResendResponse response = (OneTimePinResendResponse) resource.getResponse();
                    mobile = response.getMobile();
                    smsSendTime = response.getSmsSendTime();
                    updateDescription();
                    // Clearing the input after a resend makes the user enter the new PIN.
                    pinInput.set("");
                }
                else
                {
                    successEvent.onNext(true);
                }
                break;
            // Any other status, such as an in-progress one, clears the error flag.
            default:
                pinError.set(false);
                break;
        }
    }

    public void submitPin()
    {
        String enteredPin = pinInput.get();
        // isEmpty is true for both null and "", so neither triggers a request.
        if (TextUtils.isEmpty(enteredPin))
        {
            pinError.set(true);
            errorMessage = getApplication().getString(R.string.registration_otp_empty_error);
        }
        else
        {
            // LiveData dispatches every setValue call, so submitting the same PIN twice starts a
            // second confirmation.
            pinSubmission.setValue(enteredPin);
        }
    }

    public Action getSubmitCommand()
    {
        return submitAction;
    }

    public LiveData<Resource<Void>> getConfirmResult()
    {
        return confirmResult;
    }

    public BehaviorSubject<Boolean> getSuccessEvent()
    {
        return successEvent;
    }

    public ObservableField<Spanned> getDescription()
    {
        return description;
    }

    public ObservableField<String> getPinInput()
    {
        return pinInput;
    }

    public ObservableBoolean getPinError()
    {
        return pinError;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public Action getResendCommand()
    {
        return resendAction;
    }

    public LiveData<Resource<OneTimePinResendResponse>> getResendResult()
    {
        return resendResult;
    }

    public void onOtpRequired(@NonNull OtpRequiredResponse response)
    {
        mobile = response.getUser().getMobile();
        smsSendTime = response.getSmsSendTime();
        // This userId is what requestConfirmation and triggerResend send later.
        userId = response.getUser().getUserId();
        updateDescription();
    }

    public final void updateDescription()
    {
        // With no send time the date text is empty. Otherwise it is "on " followed by
        // DateUtils.formatDateTime's output, called with " at " as its separator argument.
        final String dateText = TextUtils.isEmpty(smsSendTime) ?
                "" : "on " + DateUtils.formatDateTime(getApplication(), smsSendTime, " at ");

        String rawDescription = getApplication().getString(R.string.registration_otp_description, mobile, dateText);
        // The formatted string resource goes through EmailValidator.fromHtml to become the Spanned
        // held in description.
        description.set(EmailValidator.fromHtml(rawDescription));
    }
}
