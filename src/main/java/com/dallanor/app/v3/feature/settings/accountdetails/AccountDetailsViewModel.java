/*
 * Backs an account-details form: it loads a user and a country list from repositories, mirrors the
 * user's contact data into observable fields for two-way binding, and submits edits as an account
 * update. Each text field has a property callback that copies the new value into the shared user
 * object and sets or clears that field's invalid flag and error text. save runs validate, fills
 * requestFields and pushes them into requestParams, which switchMap turns into an updateAccount
 * call whose result becomes otpResource. onChanged then turns success and error resources into the
 * Rx subjects and per-field error state that the screen observes.
 */
package com.dallanor.app.v3.feature.settings.accountdetails;

import android.app.Application;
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
import com.dallanor.app.v3.model.Contact;
import com.dallanor.app.v3.model.Country;
import com.dallanor.app.v3.model.Errors;
import com.dallanor.app.v3.model.OtpRequiredResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.repository.CountryRepository;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.PropertyCallback;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Inherits getApplication, observeSource and the onChanged callback it overrides below from
 * BobeContextViewModel.
 */
public class AccountDetailsViewModel extends BobeContextViewModel {

    /**
     * Sentinel for no country, checked against countryId in validate and against the matched id in
     * setCountryIndex. It has the same value as unsetCountry, so the two are interchangeable in
     * those checks.
     */
    public final int unsetValue = -1;

    public final AccountRepository accountRepository;

    public final LiveData<Resource<User>> userResource;
    public final LiveData<Resource<List<Country>>> countriesResource;
    /**
     * Each value set here by save starts a new update request through the switchMap built in the
     * constructor; an empty map yields an empty LiveData instead of a request.
     */
    public final MutableLiveData<HashMap<String, String>> requestParams = new MutableLiveData<>();
    public final LiveData<Resource<OtpRequiredResponse>> otpResource;

    //Observables
    public final ObservableField<String> firstName = new ObservableField<>("");
    public final ObservableField<String> lastName = new ObservableField<>("");
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> alias = new ObservableField<>("");
    public final ObservableField<String> mobileNumber = new ObservableField<>("");
    public final ObservableField<String> telephone = new ObservableField<>("");
    public final ObservableField<String> address1 = new ObservableField<>("");
    public final ObservableField<String> address2 = new ObservableField<>("");
    public final ObservableField<String> postalCode = new ObservableField<>("");

    /**
     * Set true by the show*Error methods, by validate and by onChanged; the sync methods reset
     * them to false once a field becomes acceptable. countryInvalid changes only through
     * setCountryInvalid.
     */
    public final ObservableBoolean firstNameInvalid = new ObservableBoolean(false);
    public final ObservableBoolean lastNameInvalid = new ObservableBoolean(false);
    public final ObservableBoolean emailInvalid = new ObservableBoolean(false);
    public final ObservableBoolean aliasInvalid = new ObservableBoolean(false);
    public final ObservableBoolean mobileInvalid = new ObservableBoolean(false);
    public final ObservableBoolean telephoneInvalid = new ObservableBoolean(false);
    public final ObservableBoolean address1Invalid = new ObservableBoolean(false);
    public final ObservableBoolean address2Invalid = new ObservableBoolean(false);
    public final ObservableBoolean postalCodeInvalid = new ObservableBoolean(false);
    public final ObservableBoolean countryInvalid = new ObservableBoolean(false);

    //Request fields
    public final HashMap<String, String> requestFields = new HashMap<>();

    //Events
    public final BehaviorSubject<Boolean> enabledEvent = BehaviorSubject.createDefault(false);
    /**
     * A PublishSubject delivers an OTP response only to subscribers present when onChanged emits
     * it, while the BehaviorSubjects beside it replay their latest value to late subscribers;
     * enabledEvent starts as false.
     */
    public final PublishSubject<OtpRequiredResponse> otpRequiredEvent = PublishSubject.create();
    public final BehaviorSubject<String> genericErrorEvent = BehaviorSubject.create();
    public final BehaviorSubject<String> emailTakenEvent = BehaviorSubject.create();


    /**
     * Replaced as a whole by setCountries; setCountryIndex reads it to turn a spinner position
     * into a country id. While it is empty, every position maps to unsetCountry.
     */
    public List<Country> countries = new ArrayList<>();
    /**
     * Spinner position, starting at 0; changed by findCountryIndex and setCountryIndex, and
     * returned by both getCountrySpinnerPosition and getCountryIndex.
     */
    public int countryIndex;
    /**
     * Id of the chosen country, sent as the country request field; -1 until a country is picked.
     * The value 193 turns on extra mobile and postal code checks in syncMobileNumber and validate.
     */
    public int countryId = -1;

    //Messages - holding for error messages
    public String firstNameError = "";
    /**
     * Error texts start empty and are replaced by the show*Error methods; clearing a field's
     * invalid flag leaves its last text in place.
     */
    public String lastNameError = "";
    public String emailError = "";
    public String aliasError = "";
    public String mobileError = "";
    public String telephoneError = "";
    public String address1Error = "";
    public String address2Error = "";
    public String postalCodeError = "";

    /**
     * Shared target of the sync methods, which write each edited value into it; after bindUser
     * swaps in the loaded user, edits go to that object. fillRequestFields reads only its userId.
     */
    public User user = new User();
    public final int unsetCountry = -1;
    /**
     * Holds the id of the country chosen in setCountryIndex, or unsetCountry when the position
     * matched none; hasMatchedCountry tests it.
     */
    public int matchedCountryIndex = unsetCountry;
    public boolean saving;

    /**
     * Wiring happens once here: the repository sources are taken first, the switchMap is built,
     * field callbacks are bound, and the three results are then passed to observeSource.
     */
    public AccountDetailsViewModel(Application application, AccountRepository accountRepository, CountryRepository countryRepository) {
        super(application);

        this.accountRepository = accountRepository;

        userResource = accountRepository.getUser();
        countriesResource = countryRepository.getCountries();

        // switchMap drops the previous update source whenever requestParams changes, so only the
        // latest save's result reaches otpResource.
        otpResource = Transformations.switchMap(requestParams, this::fetchAccount);

        // Because callbacks are registered here, later set calls from bindContact also run the
        // sync methods.
        bindFieldCallbacks();

        // The raw LiveData casts let these differently typed sources go to the same observeSource
        // call; onChanged tells them apart by the response type.
        observeSource((LiveData) otpResource);
        observeSource((LiveData) userResource);
        observeSource((LiveData) countriesResource);
    }

    /**
     * Chosen per requestParams value: a non-empty map becomes an updateAccount call, an empty one
     * an empty LiveData so no request is made.
     */
    private LiveData fetchAccount(HashMap<String, String> params) {
        return params.isEmpty() ? EmptyLiveDataFactory.create() : accountRepository.updateAccount(params);
    }

    /**
     * Nothing is sent when validate fails; the invalid flags it set are what the screen shows.
     * requestParams receives the same requestFields map on every save, refilled each time.
     */
    public void save() {
        if (validate()) {
            fillRequestFields();
            requestParams.setValue(requestFields);
        }
    }

    public LiveData<Resource<OtpRequiredResponse>> getOtpResource() {
        return otpResource;
    }

    public BehaviorSubject<Boolean> getEnabledEvent() {
        return enabledEvent;
    }

    public LiveData<Resource<User>> getUserResource() {
        return userResource;
    }

    public LiveData<Resource<List<Country>>> getCountriesResource() {
        return countriesResource;
    }

    public PublishSubject<OtpRequiredResponse> getOtpRequiredEvent() {
        return otpRequiredEvent;
    }

    /* Managing First Name */

    public ObservableField<String> getFirstName() {
        return firstName;
    }

    public String getFirstNameError() {
        return firstNameError;
    }

    public ObservableBoolean getFirstNameInvalid() {
        return firstNameInvalid;
    }

    /**
     * The value is copied into the user before the check, so an empty name still reaches the user
     * object while the field is marked invalid.
     */
    public final void syncFirstName() {
        user.getContact().setFirstName(firstName.get());
        if (TextUtils.isEmpty(firstName.get())) {
            showFirstNameError(getApplication().getString(R.string.registration_error_first_name));
        } else {
            firstNameInvalid.set(false);
        }
    }

    /**
     * Called from syncFirstName, validate and onChanged; the view reads the stored text through
     * getFirstNameError.
     */
    public final void showFirstNameError(String firstNameError) {
        firstNameInvalid.set(true);
        this.firstNameError = firstNameError;
    }

    /* Managing Last Name */

    public ObservableField<String> getLastNameField() {
        return lastName;
    }

    public String getLastNameError() {
        return lastNameError;
    }

    public ObservableBoolean getLastNameInvalid() {
        return lastNameInvalid;
    }

    public final void syncLastName() {
        user.getContact().setLastName(lastName.get());
        if (TextUtils.isEmpty(lastName.get())) {
            showLastNameError(getApplication().getString(R.string.registration_error_last_name));
        } else {
            lastNameInvalid.set(false);
        }
    }

    public final void showLastNameError(String lastNameError) {
        lastNameInvalid.set(true);
        this.lastNameError = lastNameError;
    }

    /* Managing Email */

    public ObservableField<String> getEmail2() {
        return email;
    }

    public String getEmailError() {
        return emailError;
    }

    public ObservableBoolean getEmailInvalid() {
        return emailInvalid;
    }

    /**
     * An empty email is stored but neither marked nor cleared, so the flag keeps whatever state it
     * had; only a non-empty value is checked with EmailValidator.
     */
    public final void syncEmail() {
        user.getContact().setEmail(email.get());
        if (!TextUtils.isEmpty(email.get())) {
            if (EmailValidator.isValidEmail(email.get())) {
                emailInvalid.set(false);
            } else {
                showEmailError(getApplication().getString(R.string.registration_error_email_address_not_valid));
            }
        }
    }

    public final void showEmailError(String emailError) {
        emailInvalid.set(true);
        this.emailError = emailError;
    }

    /* Managing Alias */

    public ObservableField<String> getAlias() {
        return alias;
    }

    public String getAliasError() {
        return aliasError;
    }

    public ObservableBoolean getAliasInvalid() {
        return aliasInvalid;
    }

    /**
     * The alias is stored on the user itself rather than on its contact.
     */
    public final void syncAlias() {
        user.setAlias(alias.get());
        if (TextUtils.isEmpty(alias.get())) {
            showAliasError(getApplication().getString(R.string.registration_error_username));
        } else {
            aliasInvalid.set(false);
        }
    }

    public final void showAliasError(String aliasError) {
        aliasInvalid.set(true);
        this.aliasError = aliasError;
    }

    /* Managing Mobile Number */

    public ObservableField<String> getMobileNumber() {
        return mobileNumber;
    }

    public String getMobileError() {
        return mobileError;
    }

    public ObservableBoolean getMobileInvalid() {
        return mobileInvalid;
    }

    /**
     * Unlike the other sync methods, the flag is cleared first and the user is written last. Empty
     * input always fails; non-empty input is checked with isValidMobileNumber only when countryId
     * is 193, so for other countries any non-empty value passes.
     */
    public final void syncMobileNumber() {
        mobileInvalid.set(false);
        if (!TextUtils.isEmpty(mobileNumber.get())) {
            if (countryId == 193 && !EmailValidator.isValidMobileNumber(mobileNumber.get()))
                showMobileError(getApplication().getString(R.string.registration_error_mobile_number));
        } else {
            showMobileError(getApplication().getString(R.string.registration_error_mobile_number));
        }
        user.setMobile(mobileNumber.get());
    }

    public final void showMobileError(String mobileError) {
        mobileInvalid.set(true);
        this.mobileError = mobileError;
    }

    /* Managing Telephone */

    public ObservableField<String> getTelephone() {
        return telephone;
    }

    public String getTelephoneError() {
        return telephoneError;
    }

    public ObservableBoolean getTelephoneInvalid() {
        return telephoneInvalid;
    }

    /**
     * Same pattern as the name fields: store into the contact's telephone1, then mark invalid only
     * when empty.
     */
    public final void syncTelephone() {
        user.getContact().setTelephone1(telephone.get());
        if (TextUtils.isEmpty(telephone.get())) {
            showTelephoneError(getApplication().getString(R.string.registration_error_telephone_number));
        } else {
            telephoneInvalid.set(false);
        }
    }

    public final void showTelephoneError(String telephoneError) {
        telephoneInvalid.set(true);
        this.telephoneError = telephoneError;
    }

    /* Managing Address 1 */

    public ObservableField<String> getAddress1() {
        return address1;
    }

    public String getAddress1Error() {
        return address1Error;
    }

    public ObservableBoolean getAddress1Invalid() {
        return address1Invalid;
    }

    public final void syncAddress1() {
        user.getContact().setAddress1(address1.get());
        if (TextUtils.isEmpty(address1.get())) {
            showAddress1Error(getApplication().getString(R.string.registration_error_address_line_one));
        } else {
            address1Invalid.set(false);
        }
    }

    public final void showAddress1Error(String address1Error) {
        address1Invalid.set(true);
        this.address1Error = address1Error;
    }

    /* Managing Address 2 */

    public ObservableField<String> getAddress2() {
        return address2;
    }

    public String getAddress2Error() {
        return address2Error;
    }

    public ObservableBoolean getAddress2Invalid() {
        return address2Invalid;
    }

    /**
     * Address line two is required here just as line one is; an empty value marks it invalid.
     */
    public final void syncAddress2() {
        user.getContact().setAddress2(address2.get());
        if (TextUtils.isEmpty(address2.get())) {
            showAddress2Error(getApplication().getString(R.string.registration_error_address_line_two));
        } else {
            address2Invalid.set(false);
        }
    }

    public final void showAddress2Error(String address2Error) {
        address2Invalid.set(true);
        this.address2Error = address2Error;
    }

    /* Managing Postal Code */

    public ObservableField<String> getPostalCode() {
        return postalCode;
    }

    public String getPostalCodeError() {
        return postalCodeError;
    }

    public ObservableBoolean getPostalCodeInvalid() {
        return postalCodeInvalid;
    }

    /**
     * Only emptiness is checked here; the length and digit rules for countryId 193 run in validate
     * alone.
     */
    public final void syncPostalCode() {
        user.getContact().setZipCode(postalCode.get());
        if (TextUtils.isEmpty(postalCode.get())) {
            showPostalCodeError(getApplication().getString(R.string.registration_error_postal_code));
        } else {
            postalCodeInvalid.set(false);
        }
    }

    public final void showPostalCodeError(String postalCodeError) {
        postalCodeInvalid.set(true);
        this.postalCodeError = postalCodeError;
    }

    /* Managing Countries */

    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Replaces the list reference only; countryIndex, countryId and the matched id are not
     * recomputed.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * Linear scan for the first country whose id equals the user's country; countryIndex is left
     * unchanged when none matches. For ids 5, 9, 12 and a user country of 9, countryIndex becomes
     * 1.
     */
    public void findCountryIndex(List<Country> countryList, User user) {
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getId() == user.getCountry()) {
                countryIndex = i;
                break;
            }
        }
    }

    /**
     * Returns the same value as getCountryIndex.
     */
    public int getCountrySpinnerPosition() {
        return countryIndex;
    }

    public int getCountryIndex() {
        return countryIndex;
    }

    /**
     * The country at newPosition of the list becomes the matched country (its id); countryInvalid
     * is true while none matches. countryId is then taken from the matched country.
     */
    public void setCountryIndex(int newPosition) {
        countryIndex = newPosition;
        // An out-of-range position, such as -1 or countries.size(), maps to unsetCountry instead
        // of throwing. With country ids 3 and 193 and position 1, the matched id and countryId
        // both become 193.
        setMatchedCountryIndex(newPosition >= 0 && newPosition < countries.size()
                ? countries.get(newPosition).getId() : unsetCountry);
        setCountryInvalid(getMatchedCountryIndex() == unsetValue);
        countryId = getMatchedCountryIndex();
    }

    /**
     * Sets countryId directly without touching matchedCountryIndex or countryInvalid.
     */
    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public boolean hasMatchedCountry() {
        return matchedCountryIndex != unsetCountry;
    }

    public int getMatchedCountryIndex() {
        return matchedCountryIndex;
    }

    public void setMatchedCountryIndex(int matchedCountryIndex) {
        this.matchedCountryIndex = matchedCountryIndex;
    }

    public boolean isSaving() {
        return saving;
    }

    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    public BehaviorSubject<String> getGenericErrorEvent() {
        return genericErrorEvent;
    }

    public BehaviorSubject<String> getEmailTakenEvent() {
        return emailTakenEvent;
    }

    /**
     * The argument is written straight to countryInvalid, so passing true marks the country
     * invalid.
     */
    public final void setCountryInvalid(boolean valid) {
        countryInvalid.set(valid);
    }

    /**
     * Null resources and statuses other than SUCCESS and ERROR are ignored.
     */
    @Override
    public void onChanged(@Nullable Resource resource) {
        if (resource == null) {
            return;
        }

        switch (resource.getResourceStatus()) {
            case SUCCESS:
                // A successful update carries an OtpRequiredResponse; its user's status picks the
                // event, and a status other than the three listed emits nothing.
                if (resource.getResponse() instanceof OtpRequiredResponse) {
                    OtpRequiredResponse otpResponse = (OtpRequiredResponse) resource.getResponse();
                    if (otpResponse.getUser() != null) {
                        switch (otpResponse.getUser().getStatus()) {
                            case "OTP Unconfirmed":
                                otpRequiredEvent.onNext(otpResponse);
                                break;
                            case "Enabled":
                                enabledEvent.onNext(true);
                                break;
                            case "Unconfirmed":
                                // The unconfirmed message is formatted with the email from the
                                // returned user's contact.
                                emailTakenEvent.onNext(
                                        getApplication().getString(R.string.update_account_unconfirmed_message, otpResponse.getUser().getContact().getEmail()));
                                break;
                        }
                    } else {
                        // A success without a user is reported with the email-taken message.
                        emailTakenEvent.onNext(getApplication().getString(R.string.update_account_email_taken_message));
                    }
                } else if (resource.getResponse() instanceof User) {
                    // A loaded user replaces the form contents through bindUser.
                    bindUser((User) resource.getResponse());
                }
                break;
            case ERROR:
                // Each error is handled in turn, so one response can flag several fields. Only the
                // email-uniqueness code is matched ignoring case; the generic code must match
                // exactly.
                Errors errors = resource.getErrors();
                if (errors != null) {
                    for (com.dallanor.app.v3.model.Error error : errors.getErrors()) {
                        String errCode = error.getCode();
                        String errMessage = error.getMessage();

                        if (ErrorCode.USER_EMAIL_NOT_UNIQUE.getShortName().equalsIgnoreCase(errCode)) {
                            emailTakenEvent.onNext(getApplication().getString(R.string.update_account_email_taken_message));
                            continue;
                        }

                        if (ErrorCode.GENERIC_ERROR.getShortName().equals(errCode)) {
                            genericErrorEvent.onNext(errMessage);
                            continue;
                        }

                        // Remaining errors are routed by their message, which names the field and
                        // is also stored as that field's error text; for example a message of
                        // zipCode marks the postal code invalid with the text zipCode. Messages
                        // not listed are ignored.
                        switch (errMessage) {
                            case "firstName":
                                showFirstNameError(errMessage);
                                break;
                            case "lastName":
                                showLastNameError(errMessage);
                                break;
                            case "emailAddress":
                                showEmailError(errMessage);
                                break;
                            case "alias":
                                showAliasError(errMessage);
                                break;
                            case "mobileNumber":
                                showMobileError(errMessage);
                                break;
                            // A duplicate mobile number reuses the email-taken message rather than
                            // flagging the mobile field.
                            case "duplicateMobileNumber":
                                emailTakenEvent.onNext(getApplication().getString(R.string.update_account_email_taken_message));
                                break;
                            case "telephone1":
                                showTelephoneError(errMessage);
                                break;
                            case "address1":
                                showAddress1Error(errMessage);
                                break;
                            case "address2":
                                showAddress2Error(errMessage);
                                break;
                            case "zipCode":
                                showPostalCodeError(errMessage);
                                break;
                            case "country":
                                // The country has no error text, only its invalid flag.
                                setCountryInvalid(true);
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each text field gets a PropertyCallback wrapping its sync method, so every change validates
     * that field and copies it into user.
     */
    @SuppressWarnings("unchecked")
    public final void bindFieldCallbacks() {
        firstName.addOnPropertyChangedCallback(new PropertyCallback(this::syncFirstName));
        lastName.addOnPropertyChangedCallback(new PropertyCallback(this::syncLastName));
        email.addOnPropertyChangedCallback(new PropertyCallback(this::syncEmail));
        alias.addOnPropertyChangedCallback(new PropertyCallback(this::syncAlias));
        mobileNumber.addOnPropertyChangedCallback(new PropertyCallback(this::syncMobileNumber));
        address1.addOnPropertyChangedCallback(new PropertyCallback(this::syncAddress1));
        address2.addOnPropertyChangedCallback(new PropertyCallback(this::syncAddress2));
        postalCode.addOnPropertyChangedCallback(new PropertyCallback(this::syncPostalCode));
        telephone.addOnPropertyChangedCallback(new PropertyCallback(this::syncTelephone));
    }

    /**
     * The user is replaced before bindContact runs, so the sync callbacks fired by its set calls
     * write into the new user.
     */
    public final void bindUser(User user) {
        this.user = user;
        bindContact(user);
    }

    public final void bindContact(User user) {
        Contact c = user.getContact();
        // Each set may fire that field's callback, which can mark an empty loaded value invalid
        // straight away.
        firstName.set(c.getFirstName());
        lastName.set(c.getLastName());
        email.set(c.getEmail());
        alias.set(user.getAlias());
        // Null or empty address, postal code and telephone values become empty strings; first
        // name, last name, email and alias are set as they come.
        address1.set((TextUtils.isEmpty(c.getAddress1())) ? "" : c.getAddress1());
        address2.set((TextUtils.isEmpty(c.getAddress2())) ? "" : c.getAddress2());
        postalCode.set((TextUtils.isEmpty(c.getZipCode())) ? "" : c.getZipCode());
        telephone.set((!TextUtils.isEmpty(c.getTelephone1())) ? c.getTelephone1() : "");
    }

    /**
     * Keys are overwritten on each call, so the map always holds the latest form values. When
     * reached through save, validate has already passed, so country is never sent as -1 there.
     */
    public final void fillRequestFields() {
        // userId comes from the bound user, not from a form field.
        requestFields.put("userId", String.valueOf(user.getUserId()));
        requestFields.put("firstName", firstName.get());
        requestFields.put("lastName", lastName.get());
        requestFields.put("alias", alias.get());
        requestFields.put("emailAddress", email.get());
        requestFields.put("mobileNumber", mobileNumber.get());
        requestFields.put("address1", address1.get());
        requestFields.put("telephone1", telephone.get());
        requestFields.put("address2", address2.get());
        requestFields.put("zipCode", postalCode.get());
        requestFields.put("country", String.valueOf(countryId));
        requestFields.put("notifyLevel", String.valueOf(-1));
    }

    /**
     * Every check runs without returning early, so all failing fields are flagged in one pass; it
     * only sets invalid flags and never clears them. For example, an empty first name with
     * countryId -1 marks both firstName and country invalid and returns false.
     */
    public final boolean validate() {
        Application app = getApplication();
        boolean valid = true;
        if (TextUtils.isEmpty(firstName.get())) {
            showFirstNameError(app.getString(R.string.registration_error_first_name));
            valid = false;
        }
        if (TextUtils.isEmpty(lastName.get())) {
            showLastNameError(app.getString(R.string.registration_error_last_name));
            valid = false;
        }
        // Unlike syncEmail, an empty email is also tested here, and a different error string is
        // shown.
        if (!EmailValidator.isValidEmail(email.get())) {
            showEmailError(app.getString(R.string.account_details_invalid_email_error));
            valid = false;
        }
        if (TextUtils.isEmpty(mobileNumber.get())) {
            showMobileError(app.getString(R.string.registration_error_mobile_number));
            valid = false;
        }
        if (TextUtils.isEmpty(telephone.get())) {
            showTelephoneError(app.getString(R.string.registration_error_telephone_number));
            valid = false;
        }
        if (TextUtils.isEmpty(alias.get())) {
            showAliasError(app.getString(R.string.registration_error_username));
            valid = false;
        }
        if (TextUtils.isEmpty(address1.get())) {
            showAddress1Error(app.getString(R.string.registration_error_address_line_one));
            valid = false;
        }
        if (TextUtils.isEmpty(address2.get())) {
            showAddress2Error(app.getString(R.string.registration_error_address_line_two));
            valid = false;
        }
        if (TextUtils.isEmpty(postalCode.get())) {
            showPostalCodeError(app.getString(R.string.registration_error_postal_code));
            valid = false;
        }
        if (countryId == unsetValue) {
            setCountryInvalid(true);
            valid = false;
        }

        // Extra rules apply when countryId is 193: the postal code must be at least 4 characters
        // and digits only, and the mobile number at least 10 characters. A postal code of 12a
        // fails both postal checks and gets the same error twice; 1234 passes both.
        if (countryId == 193) {
            if (!TextUtils.isEmpty(postalCode.get())
                    && postalCode.get().length() < 4) {
                showPostalCodeError(app.getString(R.string.registration_error_postal_code));
                valid = false;
            }

            if (!TextUtils.isEmpty(postalCode.get())
                    && !TextUtils.isDigitsOnly(postalCode.get())) {
                showPostalCodeError(app.getString(R.string.registration_error_postal_code));
                valid = false;
            }
            // Empty values skip these length checks because the emptiness checks above have
            // already flagged them.
            if (!TextUtils.isEmpty(mobileNumber.get())
                    && mobileNumber.get().length() < 10) {
                showMobileError(app.getString(R.string.registration_error_mobile_number));
                valid = false;
            }
        }

        return valid;
    }
}
