/*
 * Fetches the support contact details on request and keeps the last successful result for the
 * screen. refresh posts to a trigger, switchMap turns each post into a new repository call, and
 * onChanged caches any successful ContactInfo response.
 */
package com.dallanor.app.v3.feature.settings.support;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.ContactInfo;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.util.ResourceUtils;

public class SupportViewModel extends BobeContextViewModel {

    public final LiveData<Resource<ContactInfo>> contactInfoResource;

    public final MutableLiveData<Void> refreshTrigger = new MutableLiveData<>();

    public ContactInfo contactInfo;

    public SupportViewModel(Application app, AccountRepository accountRepository) {
        super(app);

        // Nothing is requested until refresh is first called. Every setValue dispatches, even with
        // the same null, so each call to refresh starts a fresh request.
        contactInfoResource = Transformations.switchMap(refreshTrigger, (empty) ->
                accountRepository.getContactInfo());

        observeSource((LiveData) contactInfoResource);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        if (ResourceUtils.isSuccess(resource) &&
                resource.getResponse() instanceof ContactInfo) {
            // This is not cleared by later loading or failed results, so it holds the last
            // successful details.
            contactInfo = (ContactInfo) resource.getResponse();
        }
    }

    public void refresh() {
        refreshTrigger.setValue(null);
    }


    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public LiveData<Resource<ContactInfo>> getContactInfoResource() {
        return contactInfoResource;
    }
}
