/*
 * Backs a registration form whose five observable text fields each carry a property callback that
 * checks the input and keeps requestParams in step with it. submit runs a full validation, adds
 * fixed values and posts the map to paramsTrigger; switchMap turns each posted map into a
 * repository.register call exposed as otpResource. Results from otpResource and
 * newsletterSubscriptions are passed to observeSource and handled in onChanged. Success is
 * announced on the PublishSubjects. Errors become per-field flags and messages, or a status-only
 * User on userStatusEvent.
 */
package com.dallanor.app.v3.feature.registration;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.enums.UserStatus;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Country;
import com.dallanor.app.v3.model.MailList;
import com.dallanor.app.v3.model.NewsletterSubscriptionsResponse;
import com.dallanor.app.v3.model.OtpRequiredResponse;
import com.dallanor.app.v3.model.PasswordValidation;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.PropertyCallback;

import io.reactivex.subjects.PublishSubject;

public class RegistrationViewModel extends BobeContextViewModel {

	/**
	 * Sentinel for "no country chosen"; countryId starts at it and hasCountry compares against it.
	 */
	public final int unsetCountryId = -1;
	public final RegistrationRepository repository;
	public final AnalyticsTracker sessionManager;
	public final PasswordValidation passwordValidation;
	public final ObservableField<String> firstName;
	public final ObservableField<String> lastName;
	public final ObservableField<String> email;
	public final ObservableField<String> mobile;
	public final ObservableField<String> password;
	//Validation and error handling
	public final ObservableBoolean firstNameHasError;
	public final ObservableBoolean lastNameHasError;
	public final ObservableBoolean emailHasError;
	public final ObservableBoolean mobileHasError;
	public final ObservableBoolean passwordHasError;
	public final PublishSubject<PasswordValidation> passwordValidationEvent;
	public final PublishSubject<OtpRequiredResponse> otpRequiredEvent;
	public final PublishSubject<User> userStatusEvent;

	public final LiveData<Resource<OtpRequiredResponse>> otpResource;
	public final LiveData<Resource<List<Country>>> countriesResource;
	public final LiveData<Resource<NewsletterSubscriptionsResponse>> newsletterSubscriptions;
	/**
	 * Every value set here starts a new register query through switchMap, even when the map is the
	 * same instance as before.
	 */
	public final MutableLiveData<Map<String, String>> paramsTrigger = new MutableLiveData<>();
	public int selectedIndex;
	public ArrayList<MailList> mailLists = new ArrayList<>();
	/**
	 * Filled field by field by the change callbacks and setCountryId. submit posts this same
	 * instance, not a copy.
	 */
	public final Map<String, String> requestParams = new HashMap<>();
	/**
	 * Ids in the order they were ticked. A list id added twice stays twice, and remove drops only
	 * its first occurrence. The ids are joined into symbolicMailList on submit.
	 */
	public final ArrayList<String> subscribedListIds = new ArrayList<>();

	public String firstNameError;
	public String lastNameError;
	public String emailError;
	public String mobileError;
	public String passwordError;
	public List<Country> countries;
	public int countryId = unsetCountryId;
	public User currentUser;


	public RegistrationViewModel(Application application, RegistrationRepository repository, AnalyticsTracker sessionManager) {
		super(application);
		passwordValidation = new PasswordValidation();
		firstName = new ObservableField<>("");
		lastName = new ObservableField<>("");
		email = new ObservableField<>("");
		mobile = new ObservableField<>("");
		password = new ObservableField<>("");
		firstNameHasError = new ObservableBoolean(false);
		lastNameHasError = new ObservableBoolean(false);
		emailHasError = new ObservableBoolean(false);
		mobileHasError = new ObservableBoolean(false);
		passwordHasError = new ObservableBoolean(false);
		passwordValidationEvent = PublishSubject.create();
		otpRequiredEvent = PublishSubject.create();
		userStatusEvent = PublishSubject.create();

		this.repository = repository;
		this.sessionManager = sessionManager;
		this.newsletterSubscriptions = repository.getNewsletterSubscriptions();
		this.countriesResource = repository.getCountries();
		//register for changes
		otpResource = Transformations.switchMap(paramsTrigger, params -> queryForParams(params));
		// Runs after all fields exist, because each callback reads fields and requestParams.
		registerFieldCallbacks();
		//register for events
		observeSource((LiveData) otpResource);
		observeSource((LiveData) newsletterSubscriptions);
	}

	/**
	 * An empty map yields an empty LiveData, so no register call is made for it.
	 */
	private LiveData queryForParams(Map params) {
		if (!params.isEmpty()) {
			return repository.register(params);
		} else {
			return EmptyLiveDataFactory.create();
		}
	}

	public ObservableBoolean getPasswordHasError() {
		return passwordHasError;
	}

	public String getPasswordError() {
		return passwordError;
	}

	public PublishSubject<PasswordValidation> getPasswordValidationEvent() {
		return passwordValidationEvent;
	}

	public LiveData<Resource<OtpRequiredResponse>> getOtpResource() {
		return otpResource;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public PublishSubject<OtpRequiredResponse> getOtpRequiredEvent() {
		return otpRequiredEvent;
	}

	public PublishSubject<User> getUserStatusEvent() {
		return userStatusEvent;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	/**
	 * Does nothing when there is no error list or no first error. An email-not-unique code sends
	 * an UNCONFIRMED_EMAIL_TAKEN user. A generic or validation error with no body sends a DISABLED
	 * user. Any other code is ignored.
	 */
	public final void handleError(Resource resource) {

		if (resource.getErrors() == null) {
			return;
		}
		com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
		if (error == null) {
			return;
		}

		if (ErrorCode.USER_EMAIL_NOT_UNIQUE.getShortName().equalsIgnoreCase(error.getCode())) {
			userStatusEvent.onNext(createStatusUser(UserStatus.UNCONFIRMED_EMAIL_TAKEN));
		} else if (isGenericOrValidationError(error.getCode())) {
			if (TextUtils.isEmpty(error.getErrorBody())) {
				userStatusEvent.onNext(createStatusUser(UserStatus.DISABLED));
			} else {
				// The body names the request parameter at fault. For example, "mobileNumber" sets
				// mobileError to the server message and raises mobileHasError; an unknown body
				// changes nothing.
				switch (error.getErrorBody()) {
					case "emailAddress":
						emailHasError.set(true);
						emailError = error.getMessage();
						break;
					case "firstName":
						firstNameHasError.set(true);
						firstNameError = error.getMessage();
						break;
					case "lastName":
						lastNameHasError.set(true);
						lastNameError = error.getMessage();
						break;
					case "mobileNumber":
						mobileError = error.getMessage();
						mobileHasError.set(true);
						break;
					case "userPassword":
						passwordHasError.set(true);
						passwordError = error.getMessage();
						break;
				}
			}
		}

	}

	public boolean hasCountry() {
		return countryId != unsetCountryId;
	}

	/**
	 * Compares case-insensitively, and a null code matches neither name.
	 */
	public final boolean isGenericOrValidationError(String code) {
		return ErrorCode.GENERIC_ERROR.getShortName().equalsIgnoreCase(code)
				|| ErrorCode.VALIDATION_ERROR.getShortName().equalsIgnoreCase(code);
	}

	/**
	 * An empty address leaves both the flag and requestParams as they were. A valid one is stored.
	 * An invalid one is removed so an earlier valid address is not sent.
	 */
	public final void onEmailChanged() {
		if (!TextUtils.isEmpty(email.get())) {
			boolean isValid = EmailValidator.isValidEmail(email.get());
			if (isValid) {
				requestParams.put("emailAddress", email.get());
				emailHasError.set(false);
			} else {
				emailError = getApplication().getString(R.string.registration_error_email_address_not_valid);
				emailHasError.set(true);
				requestParams.remove("emailAddress");
			}
		}
	}

	/**
	 * Each edit hides the field's error first. An emptied field drops its key so no blank value is
	 * sent.
	 */
	public final void onFirstNameChanged() {
		firstNameHasError.set(false);
		if (!TextUtils.isEmpty(firstName.get())) {
			requestParams.put("firstName", firstName.get());
		} else {
			requestParams.remove("firstName");
		}
	}

	public final void onLastNameChanged() {
		lastNameHasError.set(false);
		if (!TextUtils.isEmpty(lastName.get())) {
			requestParams.put("lastName", lastName.get());
		} else {
			requestParams.remove("lastName");
		}
	}

	/**
	 * The number format is checked only when countryId is 193; for other countries any non-empty
	 * value is accepted. An empty value changes nothing here, and validateForm rejects it.
	 */
	public final void onMobileChanged() {
		mobileHasError.set(false);
		if (!TextUtils.isEmpty(mobile.get())) {
			if (countryId == 193 && !EmailValidator.isValidMobileNumber(mobile.get())) {
				mobileHasError.set(true);
				mobileError = getApplication().getString(R.string.registration_error_mobile_number);
			}
			// The flag was cleared at the start, so it is true here only if the 193 check just
			// failed.
			if (!mobileHasError.get()) {
				requestParams.put("mobileNumber", mobile.get());
			} else {
				requestParams.remove("mobileNumber");
			}
		}
	}

	/**
	 * Both paths emit passwordValidation so the UI can redraw its rules. An empty password resets
	 * the rules and returns without touching requestParams.
	 */
	public final void onPasswordChanged() {
		passwordHasError.set(false);
		if(TextUtils.isEmpty(password.get())){
			passwordValidation.reset();
			passwordValidationEvent.onNext(passwordValidation);
			return;
		}else{
			passwordValidation.configure(password.get());
		}
		requestParams.remove("userPassword");
		requestParams.put("userPassword", password.get());
		passwordValidationEvent.onNext(passwordValidation);

	}

	/**
	 * Only the flags and mobileError are reset; the other message strings keep their last text but
	 * stay hidden while their flags are false.
	 */
	public final void clearErrors() {
		firstNameHasError.set(false);
		lastNameHasError.set(false);
		lastNameHasError.set(false);
		mobileHasError.set(false);
		passwordHasError.set(false);
		emailHasError.set(false);
		mobileError = "";
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	/**
	 * The country is stored both as a field and as the decimal "country" parameter. It also
	 * decides whether mobile numbers get the 193 format check.
	 */
	public void setCountryId(int countryId) {
		this.countryId = countryId;
		requestParams.put("country", String.valueOf(countryId));
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public final void registerFieldCallbacks() {
		firstName.addOnPropertyChangedCallback(new PropertyCallback(() -> onFirstNameChanged()));
		lastName.addOnPropertyChangedCallback(new PropertyCallback(() -> onLastNameChanged()));
		email.addOnPropertyChangedCallback(new PropertyCallback(() -> onEmailChanged()));
		mobile.addOnPropertyChangedCallback(new PropertyCallback(() -> onMobileChanged()));
		password.addOnPropertyChangedCallback(new PropertyCallback(() -> onPasswordChanged()));
	}

	/**
	 * Nothing is posted unless the form validates. userId "-1" and notifyLevel "1" are added on
	 * every submit. setValue must run on the main thread.
	 */
	public void submit() {
		if (validateForm()) {
			requestParams.put("symbolicMailList", EmailValidator.join(subscribedListIds));
			requestParams.put("userId", String.valueOf(-1));
			requestParams.put("notifyLevel", String.valueOf(1));
			paramsTrigger.setValue(requestParams);
		}
	}

	/**
	 * A null list is ignored. The list's own flag and subscribedListIds are updated together so
	 * the UI and the submitted ids agree.
	 */
	public void updateSubscription(@Nullable MailList mailList, boolean setSubscribed) {
		if (mailList != null) {
			mailList.setSubscribed(setSubscribed);
			if (setSubscribed) {
				subscribedListIds.add(mailList.getListId());
			} else {
				subscribedListIds.remove(mailList.getListId());
			}
		}
	}

	/**
	 * Clears old errors, then checks every field without stopping at the first failure, so each
	 * bad field gets its flag and message in one pass. An empty mobile always fails. With
	 * countryId 193 the number must also pass isValidMobileNumber. The password check relies on
	 * passwordValidation as last configured by onPasswordChanged.
	 */
	public final boolean validateForm() {
		boolean isFormValid = true;
		clearErrors();
		Context context = getApplication();

		if (TextUtils.isEmpty(firstName.get())) {
			firstNameHasError.set(true);
			firstNameError = context.getString(R.string.registration_error_first_name);
			isFormValid = false;
		}
		if (TextUtils.isEmpty(lastName.get())) {
			lastNameHasError.set(true);
			lastNameError = context.getString(R.string.registration_error_last_name);
			isFormValid = false;
		}
		if (TextUtils.isEmpty(email.get()) || !EmailValidator.isValidEmail(email.get())) {
			emailHasError.set(true);
			emailError = context.getString(R.string.registration_error_email_address);
			isFormValid = false;
		}
		if ((countryId == 193 && !EmailValidator.isValidMobileNumber(mobile.get())) || mobile.get().length() == 0) {
			mobileHasError.set(true);
			mobileError = context.getString(R.string.registration_error_mobile_number);
			isFormValid = false;
		}

		if (TextUtils.isEmpty(password.get()) || !passwordValidation.isPasswordValid()) {
			passwordHasError.set(true);
			passwordError = context.getString(R.string.registration_error_password);
			isFormValid = false;
		}

		return isFormValid;
	}

	@Override
	public void onChanged(@Nullable Resource resource) {
		if (resource != null) {
			switch (resource.getResourceStatus()) {
				case SUCCESS:
					if (resource.getResponse() == null) break;
					if (resource.getResponse() instanceof NewsletterSubscriptionsResponse) {
						NewsletterSubscriptionsResponse response = (NewsletterSubscriptionsResponse) resource.getResponse();
						// Every list starts ticked, but subscribedListIds is not filled here, so
						// ids reach symbolicMailList only through updateSubscription.
						StreamSupport.stream(response.getMailLists()).forEach(mailList -> mailList.setSubscribed(true));
						mailLists = response.getMailLists();
					} else if (resource.getResponse() instanceof OtpRequiredResponse) {
						OtpRequiredResponse otpResponse = (OtpRequiredResponse) resource.getResponse();
						sessionManager.track(AnalyticsEvents.registrationEvent(Boolean.TRUE));
						// PublishSubject delivers synchronously, so subscribers run before
						// currentUser is assigned and getCurrentUser still returns the previous
						// user inside them.
						otpRequiredEvent.onNext(otpResponse);
						currentUser = otpResponse.getUser();
					}
					break;
				case ERROR:
					handleError(resource);
					break;
			}
		}
	}

	public List<Country> getCountries() {
		return countries;
	}

	public LiveData<Resource<List<Country>>> getCountriesResource() {
		return countriesResource;
	}

	/**
	 * Builds a User with only its status short name set, carrying an outcome on userStatusEvent
	 * without server user data.
	 */
	public final User createStatusUser(UserStatus unconfirmedEmail) {
		User user = new User();
		user.setStatus(unconfirmedEmail.getShortName());
		return user;
	}

	public ObservableField<String> getEmail() {
		return email;
	}

	public ObservableBoolean getEmailHasError() {
		return emailHasError;
	}

	public String getEmailError() {
		return emailError;
	}

	public ObservableField<String> getFirstName() {
		return firstName;
	}

	public ObservableBoolean getFirstNameHasError() {
		return firstNameHasError;
	}

	public String getFirstNameError() {
		return firstNameError;
	}

	public ObservableField<String> getLastName() {
		return lastName;
	}

	public ObservableBoolean getLastNameHasError() {
		return lastNameHasError;
	}

	public String getLastNameError() {
		return lastNameError;
	}

	public ArrayList<MailList> getMailLists() {
		return mailLists;
	}

	public ObservableField<String> getMobile() {
		return mobile;
	}

	public ObservableBoolean getMobileHasError() {
		return mobileHasError;
	}

	public String getMobileError() {
		return mobileError;
	}

	public LiveData<Resource<NewsletterSubscriptionsResponse>> getNewsletterSubscriptions() {
		return newsletterSubscriptions;
	}

	public ObservableField<String> getPassword() {
		return password;
	}

}
