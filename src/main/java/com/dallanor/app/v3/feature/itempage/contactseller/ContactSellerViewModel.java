/*
 * Backs a contact-the-seller form with name, email, telephone and note fields. Each field is
 * validated when it changes, and all four are validated together before submitting. submitContact
 * publishes the field values plus prompt answers to submitParams, and switchMap turns that into a
 * repository submitContact call for the current trade id. onChanged handles incoming resources. On
 * success it prefills the form when contactEnabled is set, stores any prompts and signals
 * successEvent. On error it routes each error to a field by its error body, or to errorEvent when
 * no field matches. setTrade must come before loadContact and submitContact, since both read the
 * trade id.
 */
package com.dallanor.app.v3.feature.itempage.contactseller;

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
import com.dallanor.app.v3.model.ClassifiedContactResponse;
import com.dallanor.app.v3.model.Contact;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PromptUtils;
import com.dallanor.app.v3.util.PropertyCallback;

public class ContactSellerViewModel extends BobeContextViewModel {

    public final ObservableBoolean nameErrorFlag = new ObservableBoolean(false);
    public final ObservableBoolean noteErrorFlag = new ObservableBoolean(false);
    public final ObservableBoolean emailErrorFlag = new ObservableBoolean(false);
    public final ObservableBoolean telephoneErrorFlag = new ObservableBoolean(false);
    public final ObservableField<String> nameField = new ObservableField<>("");
    public final ObservableField<String> noteField = new ObservableField<>("");
    public final ObservableField<String> emailField = new ObservableField<>("");
    public final ObservableField<String> telephoneField = new ObservableField<>("");

    /**
     * Each map published here becomes a submitContact request through switchMap, and
     * resultLiveData follows only the newest one.
     */
    public final MutableLiveData<Map<String, String>> submitParams = new MutableLiveData<>();
    public final LiveData<Resource<Void>> resultLiveData;
    public Trade trade;

    /**
     * Unlike the other three messages, the note message is an ObservableField, so a change to its
     * text is itself observable.
     */
    public ObservableField<String> noteError = new ObservableField<>();

    public final ContactRepository repository;
    public String emailError;
    public String telephoneError;
    public String nameError;
    public final MutableLiveData<Boolean> successEvent = new MutableLiveData<>();
    public final MutableLiveData<String> errorEvent = new MutableLiveData<>();
    /**
     * Stays null until a successful response carries a non-empty prompt list; submitContact passes
     * whatever is here to PromptUtils.
     */
    public List<Prompt> prompts = null;
    /**
     * When false, applyContact leaves the form fields as they are.
     */
    public boolean contactEnabled;

    /**
     * Each field's change callback clears and then re-validates that field, so its error follows
     * the latest edit.
     */
    public ContactSellerViewModel(Application application, ContactRepository repository) {
        super(application);
        this.repository = repository;
        resultLiveData = Transformations.switchMap(submitParams, inputParams -> requestContact(repository, inputParams));
        nameField.addOnPropertyChangedCallback(new PropertyCallback(this::onNameChanged));
        emailField.addOnPropertyChangedCallback(new PropertyCallback(this::onEmailChanged));
        telephoneField.addOnPropertyChangedCallback(new PropertyCallback(this::onTelephoneChanged));
        noteField.addOnPropertyChangedCallback(new PropertyCallback(this::onNoteChanged));
        observeSource((LiveData) resultLiveData);
    }

    /**
     * Reads the trade when each new map arrives, so a trade must be set before submitContact.
     */
    private LiveData requestContact(ContactRepository repository, Map<String, String> inputParams) {
        return repository.submitContact(trade.getTradeId(), inputParams);
    }

    /**
     * successEvent fires only when the response carries prompts; with an empty prompt list nothing
     * is stored and nothing is signalled.
     */
    public final void handlePrompts(ClassifiedContactResponse response) {
        if (ListUtils.isNotEmpty(response.getPrompts())) {
            setPrompts(response.getPrompts());
            successEvent.setValue(true);
        }
    }

    public final void onEmailChanged() {
        clearEmailError();
        validateEmail();
    }

    public final void onNameChanged() {
        clearNameError();
        validateName();
    }

    public final void onNoteChanged() {
        clearNoteError();
        validateNote();
    }

    public final void onTelephoneChanged() {
        clearTelephoneError();
        validateTelephone();
    }

    /**
     * Prefills name, email and telephone from the saved contact. A telephone of "n/a" in any
     * letter case, or an empty one, becomes "". Setting these fields runs their change callbacks
     * and therefore their validation.
     */
    public final void applyContact(@NonNull ClassifiedContactResponse response) {
        if (contactEnabled && response.getContact() != null) {
            Contact contact = response.getContact();
            nameField.set(contact.getFirstName());
            emailField.set(contact.getEmail());
            telephoneField.set("n/a".equalsIgnoreCase(contact.getTelephone1()) || TextUtils.isEmpty(contact.getTelephone1()) ? ""
                    : contact.getTelephone1());
        }
    }

    public final void clearEmailError() {
        emailErrorFlag.set(false);
        emailError = "";
    }

    public final void clearNameError() {
        nameErrorFlag.set(false);
        nameError = "";
    }

    public final void clearNoteError() {
        noteErrorFlag.set(false);
        noteError.set("");
    }

    public final void clearTelephoneError() {
        telephoneErrorFlag.set(false);
        telephoneError = "";
    }

    public final void setEmailError(String errorMessage) {
        emailErrorFlag.set(true);
        emailError = errorMessage;
    }

    public final void setNameError(String errorMessage) {
        nameErrorFlag.set(true);
        nameError = errorMessage;
    }

    public final void setNoteError(String errorMessage) {
        noteErrorFlag.set(true);
        noteError.set(errorMessage);
    }

    public void setPrompts(List<Prompt> prompts) {
        this.prompts = prompts;
    }

    public final void setTelephoneError(String errorMessage) {
        telephoneErrorFlag.set(true);
        telephoneError = errorMessage;
    }

    public void setTrade(Trade trade) {
        this.trade = trade;
    }

    public void setContactEnabled(boolean contactEnabled) {
        this.contactEnabled = contactEnabled;
    }

    /**
     * Sends only when no flag is set. A telephone of "n/a" passes validateTelephone because it is
     * not empty, but is sent as "". The note goes under the key "Bid_UserDefined1".
     */
    public void submitContact() {
        validateAll();
        if (isFormValid()) {
            Map<String, String> submitParams = new HashMap<>();
            submitParams.put("firstName", nameField.get());
            submitParams.put("emailAddress", emailField.get());
            submitParams.put("telephone1", "n/a".equalsIgnoreCase(telephoneField.get()) ? "" : telephoneField.get());
            submitParams.put("Bid_UserDefined1", noteField.get());
            PromptUtils.addPrompts(submitParams, getPrompts());
            this.submitParams.setValue(submitParams);
        }
    }

    /**
     * Validate email.
     */
    public final void validateEmail() {
        // The accepted email format is whatever EmailValidator accepts; no other check is made
        // here.
        if (!EmailValidator.isValid(emailField.get())) {
            setEmailError(getApplication().getString(R.string.item_contact_seller_email_error));
        }
    }

    /**
     * Validate entire contact seller.
     */
    public final void validateAll() {
        // Validators only set flags, so isFormValid afterwards reflects these checks plus any
        // server errors still standing from before the fields were edited.
        validateName();
        validateEmail();
        validateTelephone();
        validateNote();
    }

    /**
     * Validate name.
     */
    public final void validateName() {
        if (TextUtils.isEmpty(nameField.get())) {
            setNameError(getApplication().getString(R.string.item_contact_seller_enter_name_error));
        }
    }

    /**
     * Validate note.
     */
    public final void validateNote() {
        if (TextUtils.isEmpty(noteField.get())) {
            setNoteError(getApplication().getString(R.string.item_contact_seller_note_error));
        }
    }

    /**
     * Validate telephone.
     */
    public final void validateTelephone() {
        // Only checks that the text is present; no phone format is enforced here.
        if (TextUtils.isEmpty(telephoneField.get())) {
            setTelephoneError(getApplication().getString(R.string.item_contact_seller_telephone_error));
        }
    }

    /**
     * SUCCESS with a ClassifiedContactResponse prefills the form first, then handles prompts.
     * ERROR walks every error in the list and matches its body case-insensitively against field
     * keys; the note's key here is "sellerNote". A later error for the same field overwrites its
     * message. Each unmatched error is set on errorEvent, so with several of them the last one is
     * the stored value. Other statuses are ignored.
     */
    @Override
    public void onChanged(@androidx.annotation.Nullable Resource resource) {
        super.onChanged(resource);
        if (resource != null) {
            switch (resource.getResourceStatus()) {
                case SUCCESS:
                    if (resource.getResponse() instanceof ClassifiedContactResponse) {
                        applyContact((ClassifiedContactResponse) resource.getResponse());
                        handlePrompts((ClassifiedContactResponse) resource.getResponse());
                    }
                    break;
                case ERROR:
                    if (resource.getErrors() != null) {
                        List<com.dallanor.app.v3.model.Error> errors = resource.getErrors().getErrors();
                        for (com.dallanor.app.v3.model.Error error : errors) {
                            String errorBody = error.getErrorBody();
                            if ("firstName".equalsIgnoreCase(errorBody)) {
                                setNameError(error.getMessage());
                            } else if ("emailAddress".equalsIgnoreCase(errorBody)) {
                                setEmailError(error.getMessage());
                            } else if ("telephone1".equalsIgnoreCase(errorBody)) {
                                setTelephoneError(error.getMessage());
                            } else if ("sellerNote".equalsIgnoreCase(errorBody)) {
                                setNoteError(error.getMessage());
                            } else {
                                errorEvent.setValue(error.getMessage());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the trade id, so setTrade must run first; the returned stream is handed to
     * observeSource just like the submission results.
     */
    public void loadContact() {
        final LiveData contactLiveData = (LiveData) repository.getContact(this.trade.getTradeId());
        observeSource(contactLiveData);
    }

    /**
     * True only when all four flags are clear; a flag set by validation or by a server error keeps
     * this false until its field is edited.
     */
    public final boolean isFormValid() {
        return !nameErrorFlag.get()
                && !noteErrorFlag.get()
                && !telephoneErrorFlag.get()
                && !emailErrorFlag.get();
    }

    public ObservableBoolean getEmailErrorFlag() {
        return emailErrorFlag;
    }

    public String getEmailError() {
        return emailError;
    }

    public ObservableField<String> getEmailField() {
        return emailField;
    }

    public ObservableBoolean getNameErrorFlag() {
        return nameErrorFlag;
    }

    public String getNameError() {
        return nameError;
    }

    public ObservableField<String> getNameField() {
        return nameField;
    }

    public ObservableBoolean getNoteErrorFlag() {
        return noteErrorFlag;
    }

    public ObservableField<String> getNoteError() {
        return noteError;
    }

    public ObservableField<String> getNoteField() {
        return noteField;
    }

    public MutableLiveData<String> getErrorEvent() {
        return errorEvent;
    }

    public MutableLiveData<Boolean> getSuccessEvent() {
        return successEvent;
    }

    public List<Prompt> getPrompts() {
        return prompts;
    }

    public LiveData<Resource<Void>> getResultLiveData() {
        return resultLiveData;
    }

    public ObservableBoolean getTelephoneErrorFlag() {
        return telephoneErrorFlag;
    }

    public String getTelephoneError() {
        return telephoneError;
    }

    public ObservableField<String> getTelephoneField() {
        return telephoneField;
    }
}
