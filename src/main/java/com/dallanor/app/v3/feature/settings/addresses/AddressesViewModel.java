/*
 * Keeps the shipping address list for a settings screen. Setting refreshRequest makes a switchMap
 * fetch the addresses again, and setting updateRequest sends a parameter map to update them.
 * onChanged stores the list from a successful fetch, and pushes selectedAddress on errorEvent when
 * an error carries messages.
 */
package com.dallanor.app.v3.feature.settings.addresses;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Address;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ShippingAddressesResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.repository.AddressRepository;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.subjects.BehaviorSubject;
import java8.util.Optional;

public class AddressesViewModel extends BobeViewModel {

    /**
     * Each refreshRequest value starts a new getShippingAddresses call, and the value itself is
     * ignored.
     */
    public final LiveData<Resource<ShippingAddressesResponse>> addressesResult;
    public final LiveData<Resource<Void>> updateResult;

    public final MutableLiveData<Resource<ShippingAddressesResponse>> refreshRequest = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, String>> updateRequest = new MutableLiveData<>();

    /** Carries selectedAddress, empty while none is selected (RxJava takes no null). */
    public final BehaviorSubject<Optional<Address>> errorEvent = BehaviorSubject.create();

    public boolean dirty;
    public List<Address> addresses;
    public Address selectedAddress;

    public AddressesViewModel(@NonNull final AddressRepository addressRepository) {
        addressesResult = Transformations.switchMap(refreshRequest,
                request -> addressRepository.getShippingAddresses());
        updateResult = Transformations.switchMap(updateRequest, addressRepository::updateShippingAddresses);
        observeSource((LiveData) addressesResult);
        observeSource((LiveData) updateResult);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource == null) {
            return;
        }

        // updateResult also arrives here, but a Resource<Void> response can only be null, so a
        // successful update leaves addresses unchanged.
        switch (resource.getResourceStatus()) {
            case SUCCESS:
                if (resource.getResponse() instanceof ShippingAddressesResponse) {
                    setAddresses(((ShippingAddressesResponse) resource.getResponse()).getAddresses());
                }
                break;
            case ERROR:
                if (resource.getErrors() != null
                        && !resource.getErrors()
                                .getErrors()
                                .isEmpty()) {
                    // The BehaviorSubject keeps this value, so a subscriber that attaches later
                    // still gets the last error.
                    errorEvent.onNext(Optional.ofNullable(selectedAddress));
                }
                break;
            default:
                break;
        }
    }

    public void refresh() {
        // The current result only acts as a trigger. setValue dispatches even for an unchanged or
        // null value, and it must run on the main thread.
        refreshRequest.setValue(addressesResult.getValue());
    }

    @NonNull
    public LiveData<Resource<ShippingAddressesResponse>> getAddressesResult() {
        return addressesResult;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * The list is stored by reference. Null becomes a new empty list, so a call never leaves
     * addresses null.
     */
    public final void setAddresses(@Nullable final List<Address> addresses) {

        if (addresses == null) {
            this.addresses = new ArrayList<>();
        } else {
            this.addresses = addresses;
        }
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Returns true from 10 addresses up: 10 gives true and 9 gives false.
     */
    public boolean isAddressLimitReached() {
        return ListUtils.isNotEmpty(addresses) && addresses.size()
                >= 10;
    }
}
