/*
 * Backs the form for adding or editing a shipping address. Each part of the address is an
 * ObservableField bound by the UI and paired with an error-visible flag and a message string.
 * Property callbacks registered at construction clear and re-check a field whenever it changes.
 * validateAddress checks the whole form on save, and when it passes, saveAddress turns the fields
 * into a request map that a switchMap sends to the repository. A null originalAddress marks a new
 * address: it decides whether the user's contact prefills the form, which id the request carries
 * and how findCountryIndex picks its entry. onChanged turns repository results into
 * saveSuccessEvent, statusEvent and errorEvent for the screen.
 */
package com.dallanor.app.v3.feature.settings.addresses.edit;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.AddressType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Address;
import com.dallanor.app.v3.model.Contact;
import com.dallanor.app.v3.model.Country;
import com.dallanor.app.v3.model.CountryListResponse;
import com.dallanor.app.v3.model.Error;
import com.dallanor.app.v3.model.Errors;
import com.dallanor.app.v3.model.PargoPoint;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.repository.AddressRepository;
import com.dallanor.app.v3.repository.UserRepository;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Every show*Error method sets its flag to true and stores a message, and every clear*Error method
 * sets its flag to false. getErrorFlags and clearAllErrors work on these flags.
 */
public class EditAddressViewModel extends BobeContextViewModel {

    /**
     * Loaded once in the constructor. Unlike saveResult and removeResult, it has no request
     * trigger, so this class never fetches the countries again.
     */
    public final LiveData<Resource<CountryListResponse>> countriesResult;
    public final LiveData<Resource<Address>> saveResult;
    public final LiveData<Resource<Void>> removeResult;
    public final ObservableBoolean cityErrorVisible = new ObservableBoolean(false);

    public final ObservableField<String> city = new ObservableField<>("");
    public final UserRepository userRepository;
    public final ObservableBoolean nameErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableBoolean firstNameErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> firstName = new ObservableField<>("");
    public final ObservableBoolean lastNameErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> lastName = new ObservableField<>("");
    public final ObservableBoolean contactErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> mobileNumber = new ObservableField<>("");
    public final ObservableField<String> landLineNumber = new ObservableField<>("");
    public final ObservableField<String> type = new ObservableField<>("");
    public final ObservableBoolean addressLine1ErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> addressLine1 = new ObservableField<>("");
    public final ObservableBoolean addressLine2ErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> addressLine2 = new ObservableField<>("");
    public final ObservableBoolean suburbErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> suburb = new ObservableField<>("");
    public final ObservableBoolean provinceErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> province = new ObservableField<>("");
    public final ObservableBoolean postalCodeErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> postalCode = new ObservableField<>("");
    public final ObservableBoolean countryErrorVisible = new ObservableBoolean(false);
    /**
     * Starts at -1, which validateAddress treats as no country chosen because it fails the
     * greater-than-zero check. toRequestParams would send it as "-1".
     */
    public final ObservableField<Integer> countryId = new ObservableField<>(-1);
    public final ObservableField<Boolean> defaultAddress = new ObservableField<>(false);
    public final ObservableBoolean premisesErrorVisible = new ObservableBoolean(false);
    public final ObservableField<String> building = new ObservableField<>("");
    /**
     * Each new map, built by toRequestParams, starts saveShippingAddress through the switchMap
     * behind saveResult.
     */
    public final MutableLiveData<HashMap<String, String>> updateRequest = new MutableLiveData<>();
    /**
     * Each value set here starts removeShippingAddress through the switchMap behind removeResult.
     */
    public final MutableLiveData<Address> removeRequest = new MutableLiveData<>();
    /**
     * Receives false for a 202 success and true for a 204 success, whichever source produced it.
     */
    public final BehaviorSubject<Boolean> statusEvent = BehaviorSubject.create();
    /** Carries the address given to loadAddress, empty for a new one (RxJava takes no null). */
    public final BehaviorSubject<Optional<Address>> saveSuccessEvent = BehaviorSubject.create();
    /**
     * Holds only the first error of a failed Resource. The BehaviorSubject replays it to late
     * subscribers.
     */
    public final BehaviorSubject<Error> errorEvent = BehaviorSubject.create();
    /**
     * Starts empty and is replaced by reference through setCountries. findCountryIndex searches
     * this list.
     */
    public List<Country> countries = new ArrayList<>();
    public Disposable userSubscription;
    /**
     * Set by the first loadAddress call and never reset here. Its id becomes the request's address
     * id, and it is the value removeAddress sends.
     */
    public Address originalAddress;
    /**
     * Every message starts empty, and the UI reads it alongside the matching visible flag.
     */
    public String cityErrorMessage = "";
    public String nameErrorMessage = "";
    public String firstNameErrorMessage = "";
    public String lastNameErrorMessage = "";
    public String contactErrorMessage = "";
    public String addressLine1ErrorMessage = "";
    public String addressLine2ErrorMessage = "";
    public String suburbErrorMessage = "";
    public String provinceErrorMessage = "";
    public String postalCodeErrorMessage = "";
    public String premisesErrorMessage = "";
    /**
     * Stays at -1 until findCountryIndex finds a match or sees a new address.
     */
    public int countryIndex = -1;

    public EditAddressViewModel(@NonNull final AddressRepository addressRepository,
            @NonNull final Application application,
            @NonNull final UserRepository userRepository) {
        super(application);
        countriesResult = addressRepository.getCountries();
        saveResult = Transformations.switchMap(updateRequest, addressRepository::saveShippingAddress);
        removeResult = Transformations.switchMap(removeRequest, addressRepository::removeShippingAddress);
        this.userRepository = userRepository;
        // The user lookup starts before the field callbacks exist. Its result is posted to the
        // main looper, though, so it is applied only after the constructor returns, and its field
        // updates go through the callbacks.
        loadUser();
        observeSource((LiveData) countriesResult);
        observeSource((LiveData) saveResult);
        observeSource((LiveData) removeResult);
        // Registered last, so the callbacks fire for every later set, including those made by
        // loadAddress, applyUserContact and applyPargoPoint.
        subscribeFieldCallbacks();
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Results from all three sources arrive here. A 200 counts as a save only when the
        // response is an Address. A successful countries load, whose response is a
        // CountryListResponse, therefore emits nothing. 202 and 204 results feed statusEvent
        // whatever their source.
        if (ResourceUtils.isSuccess(resource)) {
            int code = resource.getCode();
            if (code == 200) {
                if (resource.getResponse() instanceof Address) {
                    saveSuccessEvent.onNext(Optional.ofNullable(originalAddress));
                }
            } else if (code == 202) {
                statusEvent.onNext(Boolean.FALSE);
            } else if (code == 204) {
                statusEvent.onNext(Boolean.TRUE);
            }
        } else if (ResourceUtils.isError(resource)) {
            Errors errors = resource.getErrors();
            // A failed Resource without an Errors object emits nothing.
            if (errors != null) {
                errorEvent.onNext(errors.getFirstError());
            }
        }
    }

    @NonNull
    public ObservableField<String> getCity() {
        return city;
    }

    @NonNull
    public LiveData<Resource<CountryListResponse>> getCountriesResult() {
        return countriesResult;
    }

    @NonNull
    public LiveData<Resource<Void>> getRemoveResult() {
        return removeResult;
    }

    @NonNull
    public BehaviorSubject<Optional<Address>> getSaveSuccessEvent() {
        return saveSuccessEvent;
    }

    @NonNull
    public LiveData<Resource<Address>> getSaveResult() {
        return saveResult;
    }

    @NonNull
    public final HashMap<String, String> toRequestParams(@Nullable final Address address) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("UserShippingAddress_ShippingAddressId",
                String.valueOf(address != null ? address.getShippingAddressId() : -1));
        requestParams.put("UserShippingAddress_Name", stringFieldOrEmpty(name));
        requestParams.put("UserShippingAddress_Type", stringFieldOrEmpty(type).toUpperCase(Locale.ROOT));
        requestParams.put("UserShippingAddress_FirstName", stringFieldOrEmpty(firstName));
        requestParams.put("UserShippingAddress_LastName", stringFieldOrEmpty(lastName));
        requestParams.put("UserShippingAddress_Address1", stringFieldOrEmpty(addressLine1));
        requestParams.put("UserShippingAddress_Address2", stringFieldOrEmpty(addressLine2));
        requestParams.put("UserShippingAddress_Suburb", stringFieldOrEmpty(suburb));
        requestParams.put("UserShippingAddress_City", stringFieldOrEmpty(city));
        requestParams.put("UserShippingAddress_Province", stringFieldOrEmpty(province));
        requestParams.put("UserShippingAddress_Country",
                String.valueOf(countryId.get()));
        requestParams.put("UserShippingAddress_ZipCode", stringFieldOrEmpty(postalCode));
        requestParams.put("UserShippingAddress_MobileNumber", stringFieldOrEmpty(mobileNumber));
        requestParams.put("UserShippingAddress_LandLineNumber", stringFieldOrEmpty(landLineNumber));
        requestParams.put("UserShippingAddress_Default", booleanFieldToString(defaultAddress));
        // Building is sent only for business and complex types. equalsIgnoreCase returns false for
        // a null type, so in that case the key is left out.
        if (AddressType.BUSINESS.getShortName().equalsIgnoreCase(type.get())
                || AddressType.COMPLEX.getShortName().equalsIgnoreCase(type.get())) {
            requestParams.put("UserShippingAddress_Building", stringFieldOrEmpty(building));
        }
        return requestParams;
    }

    /**
     * Only the first call fills the form. Later calls, even with a different address, are ignored,
     * so any edits already made are kept. Each set also runs that field's change callback.
     */
    public void loadAddress(@NonNull final Address address) {
        if (originalAddress == null) {
            originalAddress = address;
            name.set(address.getName());
            firstName.set(address.getFirstName());
            lastName.set(address.getLastName());
            mobileNumber.set(address.getMobileNumber());
            landLineNumber.set(address.getLandLineNumber());
            building.set(address.getBuilding());
            addressLine1.set(address.getAddress1());
            addressLine2.set(address.getAddress2());
            suburb.set(address.getSuburb());
            city.set(address.getCity());
            province.set(address.getProvince());
            postalCode.set(address.getPostcode());
            countryId.set(address.getCountry());
            type.set(address.getType());
        }
    }

    /**
     * Returns errorEvent, the first-error stream, not statusEvent.
     */
    @NonNull
    public BehaviorSubject<Error> getStatusErrorEvent() {
        return errorEvent;
    }

    @NonNull
    public ObservableField<String> getLastName() {
        return lastName;
    }

    @NonNull
    public ObservableField<String> getMobileNumber() {
        return mobileNumber;
    }

    @NonNull
    public ObservableField<String> getPostalCode() {
        return postalCode;
    }

    /**
     * -1 is the no-value marker and leaves the current postal code as it is. Any other value is
     * stored as its decimal text, so 8001 becomes "8001".
     */
    public void setPostalCode(int postalCode) {
        if (postalCode == -1) {
            return;
        }

        this.postalCode.set(String.valueOf(postalCode));
    }

    @NonNull
    public ObservableField<String> getProvince() {
        return province;
    }

    @NonNull
    public ObservableField<String> getSuburb() {
        return suburb;
    }

    @NonNull
    public ObservableField<String> getFirstName() {
        return firstName;
    }

    @NonNull
    public ObservableField<String> getType() {
        return type;
    }

    @NonNull
    public ObservableField<String> getName() {
        return name;
    }

    @NonNull
    public ObservableField<String> getLandLineNumber() {
        return landLineNumber;
    }

    @NonNull
    public ObservableField<String> getBuilding() {
        return building;
    }

    @NonNull
    public ObservableField<String> getAddressLine1() {
        return addressLine1;
    }

    @NonNull
    public ObservableField<String> getAddressLine2() {
        return addressLine2;
    }

    @NonNull
    public String getAddressLine1ErrorMessage() {
        return addressLine1ErrorMessage;
    }

    @NonNull
    public String getAddressLine2ErrorMessage() {
        return addressLine2ErrorMessage;
    }

    @NonNull
    public ObservableBoolean getNameErrorVisible() {
        return nameErrorVisible;
    }

    @NonNull
    public String getNameErrorMessage() {
        return nameErrorMessage;
    }

    @NonNull
    public ObservableBoolean getFirstNameErrorVisible() {
        return firstNameErrorVisible;
    }

    @NonNull
    public String getFirstNameErrorMessage() {
        return firstNameErrorMessage;
    }

    @NonNull
    public ObservableBoolean getLastNameErrorVisible() {
        return lastNameErrorVisible;
    }

    @NonNull
    public ObservableBoolean getContactErrorVisible() {
        return contactErrorVisible;
    }

    @NonNull
    public String getContactErrorMessage() {
        return contactErrorMessage;
    }

    @NonNull
    public ObservableBoolean getAddressLine1ErrorVisible() {
        return addressLine1ErrorVisible;
    }

    @NonNull
    public ObservableBoolean getCityErrorVisibleFlag() {
        return cityErrorVisible;
    }

    @NonNull
    public ObservableBoolean getAddressLine2ErrorVisibleFlag() {
        return addressLine2ErrorVisible;
    }

    @NonNull
    public ObservableBoolean getSuburbErrorVisible() {
        return suburbErrorVisible;
    }

    @NonNull
    public ObservableBoolean getProvinceErrorVisible() {
        return provinceErrorVisible;
    }

    @NonNull
    public ObservableBoolean getPostalCodeErrorVisible() {
        return postalCodeErrorVisible;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    @NonNull
    public ObservableBoolean getCountryErrorVisible() {
        return countryErrorVisible;
    }

    public void setCountryErrorVisible(boolean countryErrorVisible) {
        this.countryErrorVisible.set(countryErrorVisible);
    }

    @Nullable
    public String getCityErrorMessage() {
        return cityErrorMessage;
    }

    @Nullable
    public String getProvinceErrorMessage() {
        return provinceErrorMessage;
    }

    @Nullable
    public String getPostalCodeErrorMessage() {
        return postalCodeErrorMessage;
    }

    @Nullable
    public String getSuburbErrorMessage() {
        return suburbErrorMessage;
    }

    @Nullable
    public String getLastNameErrorMessage() {
        return lastNameErrorMessage;
    }

    @NonNull
    public ObservableBoolean getPremisesErrorVisible() {
        return premisesErrorVisible;
    }

    @NonNull
    public String getPremisesErrorMessage() {
        return premisesErrorMessage;
    }

    /**
     * The long is cast to int, which keeps only its low 32 bits.
     */
    public void setCountryId(final long countryId) {
        this.countryId.set((int) countryId);
    }

    public void setDefaultAddress(final boolean defaultAddress) {
        this.defaultAddress.set(defaultAddress);
    }

    public void setType(final String type) {
        this.type.set(type);
    }

    /**
     * Overwrites the location fields with the point's data and sets countryId to 193, the value
     * validateAddress uses for its extra postal-code checks. While type is PARGO, the suburb, city
     * and postal code callbacks return early, so these sets raise no inline errors. The
     * addressLine1 callback still clears and re-checks. A null point changes nothing.
     */
    public void applyPargoPoint(PargoPoint pargoPoint) {
        if (pargoPoint == null) {
            return;
        }

        suburb.set(pargoPoint.getSuburb());
        city.set(pargoPoint.getCity());
        postalCode.set(pargoPoint.getPostalCode());
        province.set(pargoPoint.getProvince());
        countryId.set(193);
        addressLine1.set(pargoPoint.getPargoPointCode());
        addressLine2.set(pargoPoint.getStoreName());
    }

    public final void loadUser() {
        // applyUserContact is posted to the main thread, where loadAddress and the field callbacks
        // run. The subscription is disposed in onCleared.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // getUser is subscribed on the io scheduler. A failure is only printed, and the form then
        // gets no prefill.
        userSubscription = userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .subscribe(user -> mainHandler.post(() -> applyUserContact(user)), Throwable::printStackTrace);
    }

    /**
     * Prefills the contact fields only for a new address whose user has a contact. The check runs
     * when the posted task executes, so if loadAddress has already run by then, the loaded values
     * are kept. Each set also fires that field's change callback, which clears and re-checks its
     * error.
     */
    public final void applyUserContact(User user) {
        if (user != null && isNewAddress() && user.getContact() != null) {
            Contact contact = user.getContact();
            firstName.set(contact.getFirstName());
            lastName.set(contact.getLastName());
            landLineNumber.set(EmailValidator.sanitize(contact.getTelephone1()));
            mobileNumber.set(EmailValidator.sanitize(user.getMobile()));
        }
    }

    public boolean isNewAddress() {
        return originalAddress == null;
    }

    public final void showNameError(String error) {
        nameErrorVisible.set(true);
        nameErrorMessage = error;
    }

    public final void showFirstNameError(String error) {
        firstNameErrorVisible.set(true);
        firstNameErrorMessage = error;
    }

    public final void showLastNameError(String error) {
        lastNameErrorVisible.set(true);
        lastNameErrorMessage = error;
    }

    public final void showContactError(String error) {
        contactErrorVisible.set(true);
        contactErrorMessage = error;
    }

    public final void showAddressLine1Error(String error) {
        addressLine1ErrorVisible.set(true);
        addressLine1ErrorMessage = error;
    }

    public final void showCityError(String error) {
        cityErrorVisible.set(true);
        cityErrorMessage = error;
    }

    public final void showSuburbError(String error) {
        suburbErrorVisible.set(true);
        suburbErrorMessage = error;
    }

    public final void showProvinceError(String error) {
        provinceErrorVisible.set(true);
        provinceErrorMessage = error;
    }

    public final void showPostalCodeError(String error) {
        postalCodeErrorVisible.set(true);
        postalCodeErrorMessage = error;
    }

    public final void showAddressLine2Error(String error) {
        addressLine2ErrorVisible.set(true);
        addressLine2ErrorMessage = error;
    }

    public final void showPremisesError(String error) {
        premisesErrorVisible.set(true);
        premisesErrorMessage = error;
    }

    public int getCountryIndex() {
        return countryIndex;
    }

    /**
     * Needs countries to be set first, because with an empty list countryIndex keeps its old
     * value. For an existing address, the first entry whose display name matches
     * case-insensitively wins, so "abc" matches "ABC". With no match the index stays as it was,
     * which is -1 at first. A new address always gets index 1, the second entry.
     */
    public void findCountryIndex() {
        if (!isNewAddress()) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i)
                        .getDisplayName()
                        .equalsIgnoreCase(originalAddress.getCountryDisplayName())) {
                    countryIndex = i;
                    break;
                }
            }
        } else {
            countryIndex = 1;
        }
    }

    /**
     * Nothing is sent when validation fails, and the errors it raised are what the user sees.
     * setValue must run on the main thread. The switchMap then starts the save, whose result
     * arrives in onChanged.
     */
    public void saveAddress() {
        if (validateAddress()) {
            updateRequest.setValue(toRequestParams(originalAddress));
        }
    }

    /**
     * For a new address this posts null.
     */
    public void removeAddress() {
        removeRequest.setValue(originalAddress);
    }

    public final void clearCityError() {
        cityErrorVisible.set(false);
        cityErrorMessage = "";
    }

    public final void clearNameError() {
        nameErrorVisible.set(false);
        nameErrorMessage = "";
    }

    public final void clearFirstNameError() {
        firstNameErrorVisible.set(false);
        firstNameErrorMessage = "";
    }

    public final void clearLastNameError() {
        lastNameErrorVisible.set(false);
        lastNameErrorMessage = "";
    }

    public final void clearAddressLine1Error() {
        addressLine1ErrorVisible.set(false);
        addressLine1ErrorMessage = "";
    }

    public final void clearAddressLine2Error() {
        addressLine2ErrorVisible.set(false);
    }

    public final void clearPremisesError() {
        premisesErrorVisible.set(false);
        premisesErrorMessage = "";
    }

    public final void clearContactError() {
        contactErrorVisible.set(false);
        contactErrorMessage = "";
    }

    public final void clearSuburbError() {
        suburbErrorVisible.set(false);
        suburbErrorMessage = "";
    }

    public final void clearProvinceError() {
        provinceErrorVisible.set(false);
    }

    public final void clearPostalCodeError() {
        postalCodeErrorVisible.set(false);
        postalCodeErrorMessage = "";
    }

    /**
     * These single-field checks run from the property callbacks and use fixed English text.
     * validateAddress uses string resources for most of the same fields.
     */
    public final void validateCity() {
        if (TextUtils.isEmpty(city.get())) {
            showCityError("Specify a city");
        }
    }

    public final void validateName() {
        if (TextUtils.isEmpty(name.get())) {
            showNameError("Specify address name");
        }
    }

    public final void validateFirstName() {
        if (TextUtils.isEmpty(firstName.get())) {
            showFirstNameError("Specify first name");
        }
    }

    public final void validateLastName() {
        if (TextUtils.isEmpty(lastName.get())) {
            showLastNameError("Specify last name");
        }
    }

    /**
     * Inline, an empty mobile number shows the contact error even when a landline is filled.
     * validateAddress on save accepts either number.
     */
    public final void validateMobile() {
        if (TextUtils.isEmpty(mobileNumber.get())) {
            showContactError("A mobile number is required for this type of address");
        }
    }

    public final void validateAddressLine1() {
        if (TextUtils.isEmpty(addressLine1.get())) {
            showAddressLine1Error("Specify an address line 1");
        }
    }

    public final void validateSuburb() {
        if (TextUtils.isEmpty(suburb.get())) {
            showSuburbError("Specify a suburb");
        }
    }

    public final void validatePremises() {
        if (TextUtils.isEmpty(building.get())) {
            showPremisesError("Specify a premises");
        }
    }

    public final void validatePostalCode() {
        if (TextUtils.isEmpty(postalCode.get())) {
            showPostalCodeError("Specify a postal code");
        }
    }

    @NonNull
    public BehaviorSubject<Boolean> getStatusEvent() {
        return statusEvent;
    }

    /**
     * Runs every check without stopping at the first failure, so all problem fields show at once.
     * Where a field fails more than one check, the last message set wins. For example, with
     * countryId 193 and postal code "12a", a length of 3 is under 4, then "12a" is not all digits,
     * so the digits-only message remains. An empty postal code with 193 gets the empty message and
     * then the min-length one. isDigitsOnly("") is true, so min-length stays.
     */
    public final boolean validateAddress() {
        Context context = getApplication();
        boolean valid = true;

        if (TextUtils.isEmpty(name.get())) {
            showNameError(context.getString(R.string.shipping_address_name_error));
            valid = false;
        }

        if (TextUtils.isEmpty(firstName.get())) {
            showFirstNameError(context.getString(R.string.shipping_address_first_name_error));
            valid = false;
        }

        if (TextUtils.isEmpty(lastName.get())) {
            showLastNameError(context.getString(R.string.shipping_address_last_name_error));
            valid = false;
        }

        if (TextUtils.isEmpty(addressLine1.get())) {
            showAddressLine1Error(context.getString(R.string.shipping_address_line_one_error));
            valid = false;
        }

        if (TextUtils.isEmpty(addressLine2.get())
                && !stringFieldOrEmpty(type).equalsIgnoreCase(AddressType.POSTAL.getShortName())) {
            showAddressLine2Error(context.getString(R.string.shipping_address_address_two_error));
            valid = false;
        }


        // Either phone number satisfies this check. Its message is fixed English, not a resource.
        if (TextUtils.isEmpty(mobileNumber.get())
                && TextUtils.isEmpty(landLineNumber.get())) {
            showContactError("Must have either a mobile number or telephone");
            valid = false;
        }

        if (TextUtils.isEmpty(city.get())) {
            showCityError(context.getString(R.string.shipping_address_city_error));
            valid = false;
        }

        if (TextUtils.isEmpty(postalCode.get())) {
            showPostalCodeError(context.getString(R.string.shipping_address_postal_code_error));
            valid = false;
        }

        // For countryId 193, the postal code must also be at least 4 characters long and contain
        // digits only.
        if (countryId.get() == 193) {
            if (stringFieldOrEmpty(postalCode).length()
                    < 4) {
                showPostalCodeError(
                        context.getString(R.string.registration_error_postal_code_min_legth_error));
                valid = false;
            }

            if (!TextUtils.isDigitsOnly(stringFieldOrEmpty(postalCode))) {
                showPostalCodeError(
                        context.getString(
                                R.string.registration_error_postal_code_digits_only_error));
                valid = false;
            }
        }

        if (TextUtils.isEmpty(suburb.get())) {
            showSuburbError(context.getString(R.string.shipping_address_suburb_error));
            valid = false;
        }

        if (TextUtils.isEmpty(province.get())) {
            showProvinceError(context.getString(R.string.shipping_province_error));
            valid = false;
        }

        // Catches the initial -1 as well as 0. Only the flag is set, because the country error has
        // no message string.
        if (countryId.get() <= 0) {
            setCountryErrorVisible(true);
            valid = false;
        }

        // Business and complex types both require building and differ only in their message.
        if (stringFieldOrEmpty(type).equalsIgnoreCase(AddressType.BUSINESS.getShortName())) {
            if (TextUtils.isEmpty(building.get())) {
                showPremisesError(context.getString(R.string.shipping_address_premises_error));
                valid = false;
            }
        }
        if (stringFieldOrEmpty(type).equalsIgnoreCase(AddressType.COMPLEX.getShortName())) {
            if (TextUtils.isEmpty(building.get())) {
                showPremisesError(context.getString(R.string.shipping_address_complex_error));
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Builds a new list on each call holding all 12 flags, including countryErrorVisible, which
     * has no clear*Error method of its own.
     */
    public final List<ObservableBoolean> getErrorFlags() {
        List<ObservableBoolean> errorFlags = new ArrayList<>();
        errorFlags.add(cityErrorVisible);
        errorFlags.add(provinceErrorVisible);
        errorFlags.add(addressLine1ErrorVisible);
        errorFlags.add(postalCodeErrorVisible);
        errorFlags.add(premisesErrorVisible);
        errorFlags.add(addressLine2ErrorVisible);
        errorFlags.add(lastNameErrorVisible);
        errorFlags.add(firstNameErrorVisible);
        errorFlags.add(contactErrorVisible);
        errorFlags.add(suburbErrorVisible);
        errorFlags.add(nameErrorVisible);
        errorFlags.add(countryErrorVisible);
        return errorFlags;
    }

    /**
     * Hides every error by resetting the flags only. The message strings keep their text until the
     * next show call replaces it.
     */
    public void clearAllErrors() {
        StreamSupport.stream(getErrorFlags())
                .forEach(errorField -> errorField.set(false));
    }

    /**
     * A null type gives false, because the literal is the receiver.
     */
    public final boolean isPargoType() {
        return "PARGO".equalsIgnoreCase(type.get());
    }

    /**
     * Most fields clear their error and re-check on every change. addressLine2 and province only
     * clear, so their errors return only from validateAddress. mobileNumber is watched, but
     * landLineNumber is not.
     */
    public final void subscribeFieldCallbacks() {
        name.addOnPropertyChangedCallback(
                new PropertyCallback(this::onNameChanged));

        firstName.addOnPropertyChangedCallback(
                new PropertyCallback(this::onFirstNameChanged));

        lastName.addOnPropertyChangedCallback(
                new PropertyCallback(this::onLastNameChanged));

        mobileNumber.addOnPropertyChangedCallback(
                new PropertyCallback(this::onMobileChanged));

        addressLine1.addOnPropertyChangedCallback(
                new PropertyCallback(this::onAddressLine1Changed));

        addressLine2.addOnPropertyChangedCallback(
                new PropertyCallback(this::clearAddressLine2Error));

        suburb.addOnPropertyChangedCallback(
                new PropertyCallback(this::onSuburbChanged));

        city.addOnPropertyChangedCallback(
                new PropertyCallback(this::onCityChanged));

        province.addOnPropertyChangedCallback(
                new PropertyCallback(this::clearProvinceError));

        postalCode.addOnPropertyChangedCallback(
                new PropertyCallback(this::onPostalCodeChanged));

        building.addOnPropertyChangedCallback(
                new PropertyCallback(this::onPremisesChanged));
    }

    public final void onFirstNameChanged() {
        clearFirstNameError();
        validateFirstName();
    }

    public final void onLastNameChanged() {
        clearLastNameError();
        validateLastName();
    }

    public final void onMobileChanged() {
        clearContactError();
        validateMobile();
    }

    public final void onAddressLine1Changed() {
        clearAddressLine1Error();
        validateAddressLine1();
    }

    /**
     * While type is PARGO this returns before clearing, so an error already shown for the field
     * stays visible. The city, premises and postal code handlers below follow the same rule.
     */
    public final void onSuburbChanged() {
        if (isPargoType()) {
            return;
        }

        clearSuburbError();
        validateSuburb();
    }

    public final void onCityChanged() {
        if (isPargoType()) {
            return;
        }

        clearCityError();
        validateCity();
    }

    public final void onNameChanged() {
        clearNameError();
        validateName();
    }

    public final void onPremisesChanged() {
        if (isPargoType()) {
            return;
        }

        clearPremisesError();
        validatePremises();
    }

    public final void onPostalCodeChanged() {
        if (isPargoType()) {
            return;
        }

        clearPostalCodeError();
        validatePostalCode();
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Ends the user subscription that loadUser started.
        if (userSubscription != null) {
            userSubscription.dispose();
        }
    }
}
